/*
 * Shows a short toast from any thread: toastOnUiThread compares the calling thread's looper with
 * the main looper, then shows the toast at once or posts that work to a handler on the main
 * looper.
 */
package com.evdarex.ebayfinance.ui.live;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public class BaseLayoutController {
    private boolean checkOnMainThread() {
        return (Looper.getMainLooper() == Looper.myLooper());
    }
    private void showToast(Context context, String text) {
        // Null or empty text shows nothing on either path.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
    public void toastOnUiThread(final Context context, final String msg) {
        if (!checkOnMainThread()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showToast(context, msg);
                }
            });
        } else {
            showToast(context, msg);
        }
    }
}
