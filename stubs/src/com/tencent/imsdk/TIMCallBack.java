// Stand-in for the Tencent IM SDK callback (the SDK's native service can't be had here).
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
