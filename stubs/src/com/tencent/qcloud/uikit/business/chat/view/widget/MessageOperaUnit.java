// Stand-in for TUIKit's "more" panel action (icon, title, click).
package com.tencent.qcloud.uikit.business.chat.view.widget;

import android.view.View;

public class MessageOperaUnit {
    private int iconResId;
    private int titleId;
    private View.OnClickListener onClickListener;

    public int getIconResId() { return iconResId; }

    public void setIconResId(int iconResId) { this.iconResId = iconResId; }

    public int getTitleId() { return titleId; }

    public void setTitleId(int titleId) { this.titleId = titleId; }

    public View.OnClickListener getOnClickListener() { return onClickListener; }

    public void setOnClickListener(View.OnClickListener l) { this.onClickListener = l; }
}
