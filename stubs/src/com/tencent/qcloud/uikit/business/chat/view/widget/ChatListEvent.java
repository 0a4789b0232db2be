// Stand-in for TUIKit's chat list item events.
package com.tencent.qcloud.uikit.business.chat.view.widget;

import android.view.View;

import com.tencent.qcloud.uikit.business.chat.model.MessageInfo;

public interface ChatListEvent {
    void onItemClick(View view, int position, MessageInfo messageInfo);

    void onUserIconClick(View view, int position, MessageInfo messageInfo);

    void onMessageLongClick(View view, int position, MessageInfo messageInfo);
}
