/*
 * Singleton that forwards either kind of payment request to that request's own send method and
 * adds no logic of its own.
 */
package com.evdarex.ebayfinance.pay;

public class PayAPI {
    private static final PayAPI INSTANCE = new PayAPI();

    public static PayAPI getInstance() {
        return INSTANCE;
    }

    public void sendPayRequest(AliPayReq2 req) {
        req.send();
    }

    public void sendPayRequest(WechatPayReq req) {
        req.send();
    }
}
