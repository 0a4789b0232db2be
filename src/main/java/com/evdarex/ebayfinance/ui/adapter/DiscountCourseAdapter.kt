/*
 * Fills one item_discount_course row from a DiscountCourse: text fields, a sale price plus a
 * struck-through list price built from buyPrice, the course image, and a child click on the
 * content text. Price texts are written first, and then the bought-state block overwrites the sale
 * price with a study label. Because rows are recycled, each call resets list-price visibility,
 * background and padding for both the bought and unbought states. The final null checks run last
 * so they win over anything set earlier.
 */
package com.evdarex.ebayfinance.ui.adapter

import android.graphics.Paint
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.response.DiscountCourse
import com.evdarex.ebayfinance.utils.ImageUtils
import com.evdarex.ebayfinance.utils.MoneyUitls
import com.evdarex.ebayfinance.utils.UiUtils

class DiscountCourseAdapter(  data: MutableList<DiscountCourse>) :
    BaseQuickAdapter<DiscountCourse,BaseViewHolder>(R.layout.item_discount_course,data){
    override fun convert(helper: BaseViewHolder, item: DiscountCourse) {
        helper.setText(R.id.tvTitle, item.courseTitle)
            .setText(R.id.tvAuthor, item.lecturerName)
            .setText(R.id.tvContent, item.courseBrief)
            .setText(R.id.tvBuyNum, item.buyPeopleNum.toString()+"人购买")
            // buyPrice.time of 0 gets a permanent suffix on both prices; any other value is a
            // month count, so time 3 with salePrice 99.0 shows "￥", the formatted 99 and "/3月".
            if(item.buyPrice != null) {
                if (item.buyPrice.time == 0) {
                    helper.setText(
                        R.id.tvCost,
                        "￥" + MoneyUitls.getInstance().formatDouble(item.buyPrice.salePrice) + "/永久"
                    )
                        .setText(
                            R.id.tvCostPrice,
                            "￥" + MoneyUitls.getInstance().formatDouble(item.buyPrice.price) + "/永久"
                        )
                } else {
                    helper.setText(
                        R.id.tvCost,
                        "￥" + MoneyUitls.getInstance()
                            .formatDouble(item.buyPrice.salePrice) + "/" + item.buyPrice.time + "月"
                    )
                        .setText(
                            R.id.tvCostPrice,
                            "￥" + MoneyUitls.getInstance()
                                .formatDouble(item.buyPrice.price) + "/" + item.buyPrice.time + "月"
                        )
                }
            }
        val tvCost = helper.getView<TextView>(R.id.tvCost)
        val tvContent = helper.getView<TextView>(R.id.tvContent)
        val webView = helper.getView<WebView>(R.id.webView)

        helper.addOnClickListener(R.id.tvContent)
        val tvCostPrice = helper.getView<TextView>(R.id.tvCostPrice)
        // Made visible on every bind because the bought branch and the null-buyPrice check below
        // hide it, and a recycled row would otherwise keep it hidden.
        tvCostPrice.visibility = View.VISIBLE
        // Assigning the flag draws the list price crossed out, next to the sale price.
        tvCostPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        val image = helper.getView<ImageView>(R.id.image)
        ImageUtils.getInstance().showImage(item.coursePicUrl, image)
        // Any isBuy of 1 replaces the price set above with the study label, hides the list price
        // and adds a pill background padded 15dp by 3dp, converted to pixels.
        if(item.isBuy == 1){
            tvCost.text = "学习"
            tvCostPrice.visibility = View.GONE
            tvCost.setBackgroundResource(R.drawable.bg_course_price)
            tvCost.setPadding( ConvertUtils.dp2px(15f), ConvertUtils.dp2px(3f), ConvertUtils.dp2px(15f), ConvertUtils.dp2px(3f))
        }else {
            // Unbought rows reset background and padding so a row recycled from a bought item
            // loses the pill style.
            tvCost.setBackgroundColor(UiUtils.getInstance().getColor(R.color.color_fff))
            tvCost.setPadding(0,0,0,0)
        }
        // With no buyPrice there is no list price to show.
        if (item.buyPrice == null) tvCostPrice.visibility = View.GONE
        // An unbought row without buyPrice shows no price left from a recycled row.
        if (item.buyPrice == null && item.isBuy != 1) tvCost.text = ""

    }
}
