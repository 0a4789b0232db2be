// Stand-in for BasePopup (razerdp) BasePopupWindow: a full-width PopupWindow around onCreateContentView, dropped below an anchor.
package razerdp.basepopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    private final Context mContext;
    private final View mContentView;
    private final PopupWindow mPopupWindow;

    public static abstract class OnDismissListener implements PopupWindow.OnDismissListener {
    }

    public BasePopupWindow(Context context) {
        mContext = context;
        mContentView = onCreateContentView();
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // This stub puts no dimmed backdrop behind the popup, while BasePopup lays a translucent
        // dark mask behind it by default.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
    }

    public abstract View onCreateContentView();

    public Context getContext() {
        return mContext;
    }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, null, false);
    }

    public View findViewById(int id) {
        return mContentView.findViewById(id);
    }

    public void showPopupWindow(View anchorView) {
        if (!mPopupWindow.isShowing()) mPopupWindow.showAsDropDown(anchorView);
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener listener) {
        mPopupWindow.setOnDismissListener(listener);
        return this;
    }
}
