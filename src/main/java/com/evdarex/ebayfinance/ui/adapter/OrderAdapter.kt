/*
 * Binds each purchased order into an item_my_order row: order number, course or big-shot name,
 * lecturer, pay time and brief as text, plus a VIP badge, a status label, a cover image and a
 * price line. BaseQuickAdapter reuses rows, so every view whose look depends on the order is set
 * in both branches. That way nothing from a previously shown order stays on screen. Taps on pay,
 * cancel and the brief go to the adapter's child-click listener.
 */
package com.evdarex.ebayfinance.ui.adapter

import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.response.MyOrder
import com.evdarex.ebayfinance.utils.ImageUtils
import com.evdarex.ebayfinance.utils.MoneyUitls

class OrderAdapter(data: List<MyOrder>) : BaseQuickAdapter<MyOrder, BaseViewHolder>(R.layout.item_my_order, data) {

    override fun convert(helper: BaseViewHolder, item: MyOrder) {

        helper.setText(R.id.tvOrderNum, "订单编号：" + item.orderNum)
                .setText(R.id.tvCourseName, item.courseOrBigShotName)
                .setText(R.id.tvName, item.lecturerName)
                .setText(R.id.tvTime, item.payTime)
                .setText(R.id.tv_brief, item.brief)
        var textView = helper.getView<TextView>(R.id.tv_brief)
        val webView = helper.getView<WebView>(R.id.webView)

        if (item.brief?.length ?: 0 > 10) {
        }

        val ivVip = helper.getView<ImageView>(R.id.ivVip)
        // The flag is compared as the string "1". Any other value, null included, hides the badge.
        if (item.isBigShotVip == "1") {
            ivVip.visibility = View.VISIBLE
        } else {
            ivVip.visibility = View.GONE
        }

        val tvState = helper.getView<TextView>(R.id.tvState)
        val tvType = helper.getView<TextView>(R.id.tvType)
        val btnPay = helper.getView<Button>(R.id.btnPay)
        val btnCancel = helper.getView<Button>(R.id.btnCancel)
        // Both buttons are hidden first, so only an unpaid order (status 0) shows them, even on a
        // reused row.
        btnPay.setVisibility(View.GONE)
        btnCancel.setVisibility(View.GONE)
        when (item.orderStatus) {
            0 -> {
                // 0 未支付
                tvState.text = "未支付"
                btnPay.setVisibility(View.VISIBLE)
                btnCancel.setVisibility(View.VISIBLE)
            }
            1 -> {
                tvState.text = "已支付"
            }
            2 -> {
                tvState.text = "已取消"
            }
            3 -> {
                tvState.text = "已关闭"
            }
        }


        ImageUtils.getInstance().showImage(item.picUrl, helper.getView<ImageView>(R.id.image))
        helper.addOnClickListener(R.id.btnPay)
                .addOnClickListener(R.id.btnCancel)
                .addOnClickListener(R.id.tv_brief)

        // Order numbers starting with "BK" are paid in shells: the amount is shown bare with a
        // "贝壳：" label. All other orders get a "￥" prefix and a "价格：" label.
        if (item.orderNum.startsWith("BK")) {
            tvType.text = "贝壳："
            val shells = MoneyUitls.getInstance().formatDouble(item.money)
            helper.setText(R.id.tvPrice, "" + shells)
        } else {
            tvType.text = "价格："
            helper.setText(R.id.tvPrice, "￥" + MoneyUitls.getInstance().formatDouble(item.money))
        }

    }
}
