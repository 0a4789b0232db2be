/*
 * Immutable holder of the wxPaySign and aliPaySign strings. The constructor stores them without
 * checks, so the getters return exactly what was passed, null included.
 */
package com.evdarex.ebayfinance.bean.response;

public final class Pay {
    private final String wxPaySign;
    private final String aliPaySign;


    public final String getAliPaySign() {
        return aliPaySign;
    }

    public final String getWxPaySign() {
        return wxPaySign;
    }



    public Pay(String wxPaySign, String aliPaySign) {
        this.wxPaySign = wxPaySign;
        this.aliPaySign = aliPaySign;
    }
}
