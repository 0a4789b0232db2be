/*
 * Fills an item_study_plan row from a MyCourse. Every row gets the same tag, the type passed to
 * the constructor. The price label is chosen by isBuy first, then isFreeCourse, then
 * isDiscountCourse, and the last of these picks salePrice or price before a time suffix is added.
 */
package com.evdarex.ebayfinance.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.response.MyCourse
import com.evdarex.ebayfinance.utils.ImageUtils
import com.evdarex.ebayfinance.utils.MoneyUitls

/**
 * type defaults to an empty string, which leaves the tag blank on every row.
 */
class HomeStudyPlanAdapter( data: MutableList<MyCourse>,val type: String = "") :
    BaseQuickAdapter<MyCourse,BaseViewHolder>(R.layout.item_study_plan,data) {

    override fun convert(helper: BaseViewHolder, item: MyCourse) {
        helper.setText(R.id.tvTitle,item.courseTitle)
            .setText(R.id.tvAuthor,item.lecturerName)
            .setText(R.id.tvContent, item.courseBrief)
            .setText(R.id.tvBuyNum,item.buyPeopleNum.toString()+"人购买")
        helper.setText(R.id.tvTag,type)
        val tvCost = helper.getView<TextView>(R.id.tvCost)
        val tvBuyNum = helper.getView<TextView>(R.id.tvBuyNum)
        // Visibility is set both ways so recycled rows are correct; free courses hide the purchase
        // count.
        tvBuyNum.visibility = if (item.isFreeCourse==1) View.GONE else View.VISIBLE
        // Only isBuy 0 reaches pricing, and any other value shows the study label. For a non-free
        // course, buyPrice is read directly, so it must be present.
        tvCost.text = when (item.isBuy) {
            0 -> when (item.isFreeCourse) {
                1 -> {
                    "免费"
                }
                else -> {
                    "￥" + MoneyUitls.getInstance().formatDouble(if (item.isDiscountCourse == 1) item.buyPrice.salePrice else item.buyPrice.price) + when (item.buyPrice.time) {
                        // time 0 means permanent and time 1 means a plain month suffix. Otherwise
                        // the count is shown, so isDiscountCourse 1, salePrice 49.0 and time 6
                        // gives "￥", the formatted 49 and "/6月".
                        0 -> {
                            "/永久"
                        }
                        1 -> {
                            "/月"
                        }
                        else -> {
                            "/${item.buyPrice.time}月"
                        }
                    }
                }
            }
            else -> {
               "学习"
            }
        }
        val image:ImageView = helper.getView(R.id.image)
        ImageUtils.getInstance().showImage(item.picUrl,image)
    }
}
