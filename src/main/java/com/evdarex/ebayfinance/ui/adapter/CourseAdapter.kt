/*
 * Binds each RecommendCourse to a course row for the lecture-hall and lecturer pages and decides
 * what the price area shows. Text and cover image are set first. Then the price view's padding,
 * background and visibility are reset, and a chain of checks picks the price text: bought courses
 * read "学习", free ones "免费", discount courses show the sale price plus the struck-through original
 * price, and all others show the original price alone. The type label comes last, from SPUtils.
 */
package com.evdarex.ebayfinance.ui.adapter

import android.graphics.Paint
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.blankj.utilcode.util.ConvertUtils
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.response.RecommendCourse
import com.evdarex.ebayfinance.utils.ImageUtils
import com.evdarex.ebayfinance.utils.MoneyUitls
import com.evdarex.ebayfinance.utils.SPUtils
import com.evdarex.ebayfinance.utils.UiUtils

/**
 * 大咖课堂  达人主页  课程列表 adapter
 */
class CourseAdapter (data:List<RecommendCourse>,val type:Int):BaseQuickAdapter<RecommendCourse,BaseViewHolder>(R.layout.item_course,data){

    override fun convert(helper: BaseViewHolder, item: RecommendCourse) {
        //设置标题 讲师名字
        helper.setText(R.id.tvTitle,item.courseTitle)
                .setText(R.id.tvTeacherName,item.lecturerName)
                .setText(R.id.tvContent,item.courseBrief)
                .setText(R.id.tvBuyNum,"${item.buyPeopleNum}人购买")

        val tvPrice  = helper.getView<TextView>(R.id.tvPrice)
        val tvClassifyTxt  = helper.getView<TextView>(R.id.tvContent)
        val wvInfo  = helper.getView<WebView>(R.id.webView)
        val tvBuyNum  = helper.getView<TextView>(R.id.tvBuyNum)
        if(item.courseBrief!=null){
            tvClassifyTxt.text = item.courseBrief
        }

        // Taps on tvContent go to the child-click listener rather than to the row click.
        helper.addOnClickListener (R.id.tvContent)
        val tvCostPrice  = helper.getView<TextView>(R.id.tvCostPrice)
        tvBuyNum.visibility = View.VISIBLE
        // Price visibility, padding and background are reapplied on every bind because the discount
        // branch below replaces them. Without this, a recycled row would keep the discount styling.
        val dp15 = ConvertUtils.dp2px(15f)
        val dp3 = ConvertUtils.dp2px(3f)
        //设置 tvPrice 边距和背景
        tvPrice.setPadding(dp15,dp3,dp15,dp3)
        tvPrice.setBackgroundResource(R.drawable.bg_course_price)
        tvPrice.visibility = View.VISIBLE

        //是否是减免课程
        if(item.isFreeAdmissionCourse==1){
            tvBuyNum.visibility = View.GONE
        }else{
            tvBuyNum.visibility = View.VISIBLE
        }

        //课程购买后 直接显示学习 按钮
        if(item.isBuy==1){
            tvPrice.text = "学习"
            tvCostPrice.visibility = View.GONE
        }else if (item.isFreeAdmissionCourse==1){//课程免费
            tvCostPrice.visibility = View.GONE
            tvPrice.text ="免费"
        }else{
            if (item.isDiscountCourse == 1) { //判断课程是否 折扣课程
                //折扣课程 且返回的数据中 buyPrice(是购买的数据)不为空 则显示
                item.buyPrice?.also {
                    // With salePrice 99, price 199 and time 12, tvPrice shows "￥" + formatted 99 +
                    // "/12月" and tvCostPrice shows the same for 199; time 0 replaces the month
                    // suffix with "/永久".
                    if (it.time == 0) { //判断时间是不是0  如果是0 则为永久
                        helper.setText(R.id.tvPrice, "￥"+MoneyUitls.getInstance().formatDouble(it.salePrice)+"/永久")
                                .setText(R.id.tvCostPrice, "￥"+MoneyUitls.getInstance().formatDouble(it.price)+"/永久")
                    } else {
                        helper.setText(R.id.tvPrice, "￥"+MoneyUitls.getInstance().formatDouble(it.salePrice)+"/" + it.time + "月")
                                .setText(R.id.tvCostPrice, "￥"+MoneyUitls.getInstance().formatDouble(it.price)+"/"+ it.time + "月")
                    }
                } //判断buyprice 是否为空
                        ?: let {
                            // also returns its non-null receiver, so this branch runs only when
                            // buyPrice is null; let is called on the adapter itself and its value
                            // is not used.
                            tvPrice.visibility = View.GONE
                            tvCostPrice.visibility = View.GONE
                        }
                // tvCostPrice is not reset at the top of convert, so a recycled row that hid it
                // needs this line to show the original price again.
                if (item.buyPrice != null) tvCostPrice.visibility = View.VISIBLE
                //为tvCostPrice 设置 删除线
                val tpCostPrice = tvCostPrice.paint
                // Assigning the flags replaces the paint's whole flag set with strike-through
                // alone instead of adding to it.
                tpCostPrice.flags = Paint.STRIKE_THRU_TEXT_FLAG //设置删除线
                //设置背景颜色
                tvPrice.setBackgroundColor(UiUtils.getInstance().getColor(R.color.color_fff))
                //重置背景边距
                tvPrice.setPadding(0, 0, 0, 0)
            } else { //显示购买现实的课程价格
                // A non-discount course shows only the original price, with the same 0 → "/永久" and
                // N → "/N月" suffix rule, and hides tvCostPrice. Without buyPrice both are hidden.
                item.buyPrice?.also {
                    if (it.time == 0) { //判断时间是不是0  如果是0 则为永久
                        helper.setText(R.id.tvPrice, "￥"+MoneyUitls.getInstance().formatDouble(it.price)+"/永久")
                    } else {
                        helper.setText(R.id.tvPrice,"￥"+ MoneyUitls.getInstance().formatDouble(it.price)+"/" + it.time + "月")
                    }

                    //非折扣课程中 价格不要删除线显示  直接隐藏即可
                    tvCostPrice.visibility = View.GONE
                } ?: let {
                    tvPrice.visibility = View.GONE
                    tvCostPrice.visibility = View.GONE
                }
            }

        }


        //获取控件
        val ivIcon = helper.getView<ImageView>(R.id.image)
        //给Icon 赋值
        ImageUtils.getInstance().showImage(item.coursePicUrl,ivIcon)

        val state  = SPUtils.getInstance().get("${item.courseTypeId}","视频") as String
        helper.setText(R.id.tvState,state)
    }
}
