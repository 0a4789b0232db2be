/*
 * Builds Alipay and WeChat payment requests from server response beans and hands them to the
 * PayAPI singleton. The Alipay overloads pass only the signed order string. The WeChat overloads
 * first check that the WeChat app is installed, then copy seven fields from the bean into the
 * request. Each payment type has one overload with a built-in listener and one that takes the
 * caller's listener.
 */
package com.evdarex.ebayfinance.pay;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.evdarex.ebayfinance.bean.response.Pay;
import com.evdarex.ebayfinance.bean.response.WeChatPay;

import java.util.List;

public class PayUtils {
    /**
     * Walks every installed package and returns true on the first whose name equals the WeChat
     * package "com.tencent.mm"; a null list or no match gives false.
     */
    private static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Alipay with a built-in listener whose four callbacks are empty, so the caller learns nothing
     * of the outcome.
     */
    public static void pay(Activity context, Pay pay) {
        // The chained setter returns the request itself, so req2 starts with a null listener that
        // the anonymous one below replaces after sending.
        final AliPayReq2 req2 = new AliPayReq2.Builder()
                .with(context)
                .setSignedAliPayOrderInfo(pay.getAliPaySign()) // 订单信息签名
                .create()
                .setOnAliPayListener(null);
        PayAPI.getInstance().sendPayRequest(req2);
        req2.setOnAliPayListener(new AliPayReq2.OnAliPayListener() {
            @Override
            public void onPaySuccess(String payInfo) {
            }

            @Override
            public void onPayFailure(String error) {
            }

            @Override
            public void onPayConfirmimg(String payInfo) {
            }

            @Override
            public void onPayCheck(String status) {
            }

        });
    }

    /**
     * Same request as above, but the caller's listener is attached once the request has been
     * handed to PayAPI.
     */
    public static void pay(Activity context, Pay pay, AliPayReq2.OnAliPayListener listener) {
        final AliPayReq2 req2 = new AliPayReq2.Builder()
                .with(context)
                .setSignedAliPayOrderInfo(pay.getAliPaySign()) // 订单信息签名
                .create();
        PayAPI.getInstance().sendPayRequest(req2);
        req2.setOnAliPayListener(listener);
    }

    /**
     * WeChat with a built-in listener: success only logs, while failure finishes the given
     * Activity and logs the error code.
     */
    public static void pay(Activity context, WeChatPay pay) {
        // Without WeChat installed a short toast is shown and no request is built or sent.
        if (!isWeixinAvilible(context)) {
            Toast.makeText(context, "未安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        final WechatPayReq wechatPayReq = new WechatPayReq.Builder()
                .with(context)
                .setAppId(pay.getAppid())
                .setPartnerId(pay.getPartnerid()) // 商户号
                .setPrepayId(pay.getPrepayid()) // 预支付订单
                .setPackageValue(pay.getPackageX())
                .setNonceStr(pay.getNoncestr())
                .setTimeStamp(pay.getTimestamp()) // 时间戳
                .setSign(pay.getSign())
                .create();
        PayAPI.getInstance().sendPayRequest(wechatPayReq);
        wechatPayReq.setOnWechatPayListener(new WechatPayReq.OnWechatPayListener() {
            @Override
            public void onPaySuccess(int errorCode) {
                Logger.d("支付成功");
            }

            @Override
            public void onPayFailure(int errorCode) {
                // Finishing here closes the screen that started the payment.
                context.finish();
                Logger.d("支付失败：" + errorCode);
            }
        });
    }

    /**
     * When WeChat is missing this returns after the toast, and the caller's listener is never
     * attached or called.
     */
    public static void pay(Activity context, WeChatPay pay, WechatPayReq.OnWechatPayListener listener) {
        if (!isWeixinAvilible(context)) {
            Toast.makeText(context, "未安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        final WechatPayReq wechatPayReq = new WechatPayReq.Builder()
                .with(context)
                .setAppId(pay.getAppid())
                .setPartnerId(pay.getPartnerid()) // 商户号
                .setPrepayId(pay.getPrepayid()) // 预支付订单
                .setPackageValue(pay.getPackageX())
                .setNonceStr(pay.getNoncestr())
                .setTimeStamp(pay.getTimestamp()) // 时间戳
                .setSign(pay.getSign())
                .create();
        PayAPI.getInstance().sendPayRequest(wechatPayReq);
        wechatPayReq.setOnWechatPayListener(listener);
    }
}
