/*
 * Runs an Alipay payment for a signed order string and reports the outcome to a listener. Build it
 * with Builder (activity and order info), attach a listener, then call send, either directly or
 * through PayAPI. send runs PayTask.payV2 on a new thread and posts the result map to the main
 * thread. There, onResult picks a listener method according to resultStatus.
 */
package com.evdarex.ebayfinance.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AliPayReq2 {
    private Activity mActivity;
    private String mSignedAliPayOrderInfo;
    private OnAliPayListener mOnAliPayListener;

    public void send() {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // payV2 runs on the worker thread. Its result map is posted back through the
            // main-looper handler, so onResult and the listener run on the main thread.
            final Map<String, String> result = new PayTask(mActivity).payV2(mSignedAliPayOrderInfo, true);
            handler.post(() -> onResult(result));
        }).start();
    }

    private void onResult(Map<String, String> result) {
        // With no listener set, the result is dropped.
        if (mOnAliPayListener == null) {
            return;
        }
        // String.valueOf turns a missing status into the text null, which falls to the default
        // branch. Any other unlisted code also lands there and passes the memo entry to
        // onPayFailure.
        String status = String.valueOf(result.get("resultStatus"));
        switch (status) {
            case "9000":
                mOnAliPayListener.onPaySuccess(result.get("result"));
                break;
            case "8000":
                mOnAliPayListener.onPayConfirmimg(result.get("result"));
                break;
            case "6004":
                mOnAliPayListener.onPayCheck(status);
                break;
            default:
                mOnAliPayListener.onPayFailure(result.get("memo"));
        }
    }

    /**
     * The listener is read only when the result arrives, so it must be set before the payment
     * finishes.
     */
    public AliPayReq2 setOnAliPayListener(OnAliPayListener listener) {
        mOnAliPayListener = listener;
        return this;
    }

    public static class Builder {
        private Activity activity;
        private String signedAliPayOrderInfo;

        public Builder with(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setSignedAliPayOrderInfo(String signedAliPayOrderInfo) {
            this.signedAliPayOrderInfo = signedAliPayOrderInfo;
            return this;
        }

        public AliPayReq2 create() {
            AliPayReq2 req = new AliPayReq2();
            req.mActivity = activity;
            req.mSignedAliPayOrderInfo = signedAliPayOrderInfo;
            return req;
        }
    }

    public interface OnAliPayListener {
        void onPaySuccess(String resultInfo);

        void onPayFailure(String resultInfo);

        void onPayConfirmimg(String resultInfo);

        void onPayCheck(String status);
    }
}
