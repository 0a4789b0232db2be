// Stand-in for the app's copy of Tencent TUIKit: entry point (init, login over the TIMManager stand-in, user role).
package com.tencent.qcloud.uikit;

import android.content.Context;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.uikit.common.IUIKitCallBack;

public class TUIKit {
    public static int userRole;
    private static Context appContext;

    /**
     * sdkAppID is ignored; only the application context is kept.
     */
    public static void init(Context context, int sdkAppID) { appContext = context.getApplicationContext(); }

    public static Context getAppContext() { return appContext; }

    public static void login(String userId, String userSig, final IUIKitCallBack callBack) {
        TIMManager.getInstance().login(userId, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) { callBack.onError("TUIKit", code, desc); }

            @Override
            public void onSuccess() { callBack.onSuccess(null); }
        });
    }
}
