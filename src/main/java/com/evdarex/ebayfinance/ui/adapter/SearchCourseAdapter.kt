/*
 * Binds course search results into item_course rows: title, lecturer, brief, type label, price or
 * study label, and cover image. The type label is the value stored in SPUtils under the course
 * type id, or "LIVE" when nothing is stored. The price cell shows "学习" for bought courses and "免费"
 * for free ones. Otherwise it shows a "￥" price built from buyPrice. Taps on the brief reach the
 * adapter's child-click listener.
 */
package com.evdarex.ebayfinance.ui.adapter

import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.response.Course
import com.evdarex.ebayfinance.utils.ImageUtils
import com.evdarex.ebayfinance.utils.MoneyUitls
import com.evdarex.ebayfinance.utils.SPUtils

class SearchCourseAdapter(data:List<Course>,val type: String="LIVE"): BaseQuickAdapter<Course, BaseViewHolder>(R.layout.item_course,data) {
    override fun convert(helper: BaseViewHolder, item: Course) {

        helper.setText(R.id.tvTitle,item.courseTitle)
                .setText(R.id.tvName,item.lecturerName)
                .setText(R.id.tv_brief,item.courseBrief)

        // The default "" lets the cast to String succeed when the id has no entry. An empty result
        // then shows "LIVE".
        val courseShowName = SPUtils.getInstance().get(item.courseTypeId.toString(), "") as String
        helper.setText(R.id.tvType,if(courseShowName.isNullOrEmpty())"LIVE" else courseShowName)

        var tvBrief = helper.getView<TextView>(R.id.tv_brief)
        val webView = helper.getView<WebView>(R.id.webView)
        if ( item?.courseBrief.isNullOrEmpty()) {
            helper.setText(R.id.tv_brief,item.courseBrief)
        }

        helper.addOnClickListener(R.id.tv_brief)

        val btnBuy = helper.getView<TextView>(R.id.tvPrice)
        // isBuy 0 means the course is not yet bought. Any other value shows "学习" instead of a
        // price.
        if (item.isBuy == 0) {
            val str :String= if (item.isFreeCourse == 1) {
                //免费课程
                "免费"
            } else {
                val strBuilder = StringBuilder()
                // Discounted courses take their amount from salePrice, and the others from price.
                // Both follow the same format based on buyPrice.time: 0 gives just the amount, 1
                // appends "/月", and any other n appends "/n月". For example, time 3 gives
                // "￥<amount>/3月".
                if (item.isDiscountCourse == 1) {
                    //打折课程
                    if (item.buyPrice?.time==0) {
                        strBuilder.append('￥').append(MoneyUitls.getInstance().formatDouble(item.buyPrice?.salePrice
                                ?: 0.0))
                    } else if (item.buyPrice?.time?:0 == 1) {
                        //月
                        strBuilder.append('￥').append(MoneyUitls.getInstance().formatDouble(item.buyPrice?.salePrice
                                ?: 0.0)).append("/月")
                    } else {
                        //其他
                        strBuilder.append('￥').append(MoneyUitls.getInstance().formatDouble(item.buyPrice?.salePrice
                                ?: 0.0)).append('/').append(item.buyPrice?.time?:0).append('月')
                    }
                } else {
                    //非打折课程
                    if (item.buyPrice?.time==0) {
                        strBuilder.append('￥').append(MoneyUitls.getInstance().formatDouble(item.buyPrice?.price
                                ?: 0.0))
                    } else if (item.buyPrice?.time?:0 == 1) {
                        //月
                        strBuilder.append('￥').append(MoneyUitls.getInstance().formatDouble(item.buyPrice?.price
                                ?: 0.0)).append("/月")
                    } else {
                        //其他
                        strBuilder.append('￥').append(MoneyUitls.getInstance().formatDouble(item.buyPrice?.price
                                ?: 0.0)).append('/').append(item.buyPrice?.time?:0).append('月')
                    }

                }
                strBuilder.toString()
            }
            btnBuy.text = str
        } else {
            //已购买
            btnBuy.text = "学习"
        }


        ImageUtils.getInstance().showImage(item.coursePicUrl,helper.getView<ImageView>(R.id.image))
    }


}
