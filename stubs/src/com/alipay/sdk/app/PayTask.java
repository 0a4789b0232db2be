// Stand-in for the Alipay SDK (billing): answers unpaid (6001, cancelled) unless a test calls setPaid(true).
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paid;

    public static void setPaid(boolean value) { paid = value; }

    public PayTask(Activity activity) { }

    /**
     * Answers at once without Alipay's screen; showPayLoading is ignored and setPaid alone decides
     * success.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        String status = TextUtils.isEmpty(orderInfo) ? "4000" : paid ? "9000" : "6001";
        result.put("resultStatus", status);
        result.put("result", "9000".equals(status) ? orderInfo : "");
        result.put("memo", "9000".equals(status) ? "" : "4000".equals(status) ? "订单支付失败" : "用户中途取消");
        return result;
    }
}
