/*
 * Wraps android.util.Base64. encode uses NO_WRAP, so its output contains no line breaks.
 */
package com.evdarex.ebayfinance.pay.alipay;

public final class Base64 {
    public static byte[] decode(String data) {
        return android.util.Base64.decode(data, android.util.Base64.DEFAULT);
    }

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
