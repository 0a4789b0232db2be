// Stand-in for Umeng's share/sign-in API: WeChat can't be reached here, so sign-in completes with a stand-in WeChat account.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) { return INSTANCE; }

    /**
     * Completes with fixed account values here without reaching WeChat; Umeng gets the signed-in
     * user's details from the platform.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        final Map<String, String> account = new HashMap<>();
        account.put("openid", "wx-openid-1");
        account.put("uid", "wx-uid-1");
        account.put("name", "微信用户");
        account.put("iconurl", "");
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(platform, 2, account));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) { }
}
