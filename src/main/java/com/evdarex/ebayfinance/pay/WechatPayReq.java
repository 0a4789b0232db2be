/*
 * Starts a WeChat payment from prepaid order fields and reports the outcome. Builder writes the
 * activity and the PayReq fields straight into one instance. send creates the API object,
 * registers the app id and sends the request; then, on the main thread, it passes the activity's
 * intent to handleIntent with this object as handler. onResp tells the optional listener whether
 * errCode equals ERR_OK, and always posts a WeChatPay carrying that code on the default EventBus.
 */
package com.evdarex.ebayfinance.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.evdarex.ebayfinance.bean.response.WeChatPay;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WechatPayReq implements IWXAPIEventHandler {
    private Activity mActivity;
    private final PayReq mPayReq = new PayReq();
    private IWXAPI mWXApi;
    private OnWechatPayListener mOnWechatPayListener;

    public void send() {
        mWXApi = WXAPIFactory.createWXAPI(mActivity, null);
        // registerApp uses the app id set through the builder, so setAppId must be called before
        // send.
        mWXApi.registerApp(mPayReq.appId);
        mWXApi.sendReq(mPayReq);
        // Because this is posted to the main looper, handleIntent runs after the current
        // main-thread task finishes rather than inside send.
        new Handler(Looper.getMainLooper()).post(() -> mWXApi.handleIntent(mActivity.getIntent(), this));
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (mOnWechatPayListener != null) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                mOnWechatPayListener.onPaySuccess(resp.errCode);
            } else {
                mOnWechatPayListener.onPayFailure(resp.errCode);
            }
        }
        // The EventBus post happens whether or not a listener is set, so subscribers receive every
        // result, failures included.
        WeChatPay result = new WeChatPay();
        result.setCode(resp.errCode);
        EventBus.getDefault().post(result);
    }

    public WechatPayReq setOnWechatPayListener(OnWechatPayListener listener) {
        mOnWechatPayListener = listener;
        return this;
    }

    public static class Builder {
        /**
         * The setters write straight into this single instance. create therefore returns the same
         * object every time, and later setter calls still change it.
         */
        private final WechatPayReq req = new WechatPayReq();

        public Builder with(Activity activity) {
            req.mActivity = activity;
            return this;
        }

        public Builder setAppId(String appId) {
            req.mPayReq.appId = appId;
            return this;
        }

        public Builder setPartnerId(String partnerId) {
            req.mPayReq.partnerId = partnerId;
            return this;
        }

        public Builder setPrepayId(String prepayId) {
            req.mPayReq.prepayId = prepayId;
            return this;
        }

        public Builder setPackageValue(String packageValue) {
            req.mPayReq.packageValue = packageValue;
            return this;
        }

        public Builder setNonceStr(String nonceStr) {
            req.mPayReq.nonceStr = nonceStr;
            return this;
        }

        public Builder setTimeStamp(String timeStamp) {
            req.mPayReq.timeStamp = timeStamp;
            return this;
        }

        public Builder setSign(String sign) {
            req.mPayReq.sign = sign;
            return this;
        }

        public WechatPayReq create() {
            return req;
        }
    }

    public interface OnWechatPayListener {
        void onPaySuccess(int errorCode);

        void onPayFailure(int errorCode);
    }
}
