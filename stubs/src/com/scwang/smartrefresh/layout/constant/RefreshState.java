// Stand-in for SmartRefreshLayout 1.x RefreshState (scwang90).
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    /**
     * Only three of the library's states.
     */
    None(false), Refreshing(true), Loading(true);

    public final boolean isOpening;

    RefreshState(boolean opening) {
        isOpening = opening;
    }
}
