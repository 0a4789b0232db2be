// Stand-in for the WeChat OpenSDK (billing): a pay request is answered unpaid (user cancelled) unless a test calls setPaid(true).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class WXAPIFactory {
    private static volatile boolean paid;

    public static void setPaid(boolean value) { paid = value; }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            private PayResp pending;

            @Override
            public boolean registerApp(String id) { return true; }

            @Override
            public boolean sendReq(BaseReq req) {
                // Nothing leaves the app: the reply, cancelled unless setPaid(true), is handed out
                // by the next handleIntent, whatever its intent.
                if (!(req instanceof PayReq)) return false;
                pending = new PayResp();
                pending.prepayId = ((PayReq) req).prepayId;
                pending.errCode = paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (pending == null) return false;
                PayResp resp = pending;
                pending = null;
                handler.onResp(resp);
                return true;
            }
        };
    }
}
