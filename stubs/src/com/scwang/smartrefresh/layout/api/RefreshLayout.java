// Stand-in for SmartRefreshLayout 1.x RefreshLayout (scwang90): the layout as seen by its listeners.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Declares only getState; the library's interface has many more methods.
 */
public interface RefreshLayout {
    RefreshState getState();
}
