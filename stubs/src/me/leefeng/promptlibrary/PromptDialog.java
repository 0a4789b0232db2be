// Stand-in for PromptDialog (limxing): bottom action sheet; the first button is the cancel row at the bottom.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PromptDialog {
    private final Activity mActivity;
    private final Builder mBuilder = new Builder();

    public PromptDialog(Activity activity) {
        mActivity = activity;
    }

    public Builder getDefaultBuilder() {
        return mBuilder;
    }

    public void showAlertSheet(String title, boolean cancelable, PromptButton... buttons) {
        final Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        LinearLayout sheet = new LinearLayout(mActivity);
        sheet.setOrientation(LinearLayout.VERTICAL);
        if (!TextUtils.isEmpty(title)) sheet.addView(row(dialog, title, Color.GRAY, null));
        for (int i = 1; i < buttons.length; i++) sheet.addView(row(dialog, buttons[i].text, buttons[i].textColor, buttons[i]));
        if (buttons.length > 0) {
            TextView cancel = row(dialog, buttons[0].text, buttons[0].textColor, buttons[0]);
            ((LinearLayout.LayoutParams) cancel.getLayoutParams()).topMargin = 16;
            sheet.addView(cancel);
        }
        dialog.setContentView(sheet);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setDimAmount(mBuilder.backAlpha / 255f);
        dialog.show();
    }

    private TextView row(final Dialog dialog, String text, int color, final PromptButton button) {
        TextView view = new TextView(mActivity);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 36, 0, 36);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(mBuilder.round);
        view.setBackground(background);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(24, 1, 24, 0);
        view.setLayoutParams(lp);
        if (button != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (button.listener != null) button.listener.onClick(button);
                }
            });
        }
        return view;
    }
}
