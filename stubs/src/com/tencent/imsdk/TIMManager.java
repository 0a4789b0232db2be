// Stand-in for the Tencent IM SDK login manager: an in-process session, callbacks on the main thread.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();
    private String loginUser = "";

    public static TIMManager getInstance() { return INSTANCE; }

    static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    public void login(final String identifier, String userSig, final TIMCallBack cb) {
        if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
            post(() -> cb.onError(70001, "userSig or identifier is empty"));
            return;
        }
        // Any non-empty userSig is accepted; the SDK has the server verify it.
        post(() -> {
            loginUser = identifier;
            cb.onSuccess();
        });
    }

    public void logout(final TIMCallBack cb) {
        post(() -> {
            loginUser = "";
            TIMGroupManager.getInstance().members.clear();
            if (cb != null) cb.onSuccess();
        });
    }

    public String getLoginUser() { return loginUser; }
}
