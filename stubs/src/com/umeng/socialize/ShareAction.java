// Stand-in for Umeng's share action: a plain platform chooser; WeChat can't be reached here, so a share ends in onError.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA[] displayList = {};
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) { this.activity = activity; }

    /**
     * Ignored here; Umeng attaches the page to the share.
     */
    public ShareAction withMedia(UMWeb web) { return this; }

    public ShareAction withText(String text) { return this; }

    public ShareAction setDisplayList(SHARE_MEDIA... list) { displayList = list; return this; }

    public ShareAction setPlatform(SHARE_MEDIA platform) { this.platform = platform; return this; }

    public ShareAction setCallback(UMShareListener callback) { this.callback = callback; return this; }

    public void open() {
        String[] names = new String[displayList.length];
        for (int i = 0; i < names.length; i++) names[i] = displayList[i].name();
        new AlertDialog.Builder(activity).setItems(names, (d, i) -> setPlatform(displayList[i]).share()).show();
    }

    /**
     * Always ends in onError here; Umeng passes the share to the platform's app.
     */
    public void share() {
        final UMShareListener l = callback;
        if (l == null) return;
        l.onStart(platform);
        new Handler(Looper.getMainLooper()).post(() -> l.onError(platform, new Throwable("WeChat client is not available")));
    }
}
