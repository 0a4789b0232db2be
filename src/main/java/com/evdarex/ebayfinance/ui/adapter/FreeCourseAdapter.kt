/*
 * Fills one shared item_course row from a FreeAdmissionCourse, showing title, lecturer, brief and
 * image. The purchase count and list price are hidden, and the price slot always reads as free.
 * The tag comes from SPUtils, looked up by course type id.
 */
package com.evdarex.ebayfinance.ui.adapter

import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.response.FreeAdmissionCourse
import com.evdarex.ebayfinance.utils.ImageUtils
import com.evdarex.ebayfinance.utils.SPUtils

class FreeCourseAdapter(data: MutableList<FreeAdmissionCourse>): BaseQuickAdapter<FreeAdmissionCourse,BaseViewHolder>(R.layout.item_course,data) {
    override fun convert(helper: BaseViewHolder, item: FreeAdmissionCourse) {
        helper.setText(R.id.tvTitle,item.courseTitle)
            .setText(R.id.tvAuthor,item.lecturerName)
            .setText(R.id.tvContent,item.courseBrief)
            .setText(R.id.tvBuyNum,item.buyPeopleNum.toString()+"人购买")
        val tvCost = helper.getView<TextView>(R.id.tvCost)
        val tvContent = helper.getView<TextView>(R.id.tvContent)
        val webView = helper.getView<WebView>(R.id.webView)
        val tvBuyNum = helper.getView<TextView>(R.id.tvBuyNum)
        // The count text is still set above, but this view stays hidden for free courses.
        tvBuyNum.visibility = View.GONE
        // Taps on the content text go to the adapter's item-child click listener.
        helper.addOnClickListener(R.id.tvContent)
        val tvCostPrice = helper.getView<TextView>(R.id.tvCostPrice)
        val tvTag = helper.getView<TextView>(R.id.tvTag)
        tvCostPrice.visibility = View.GONE
        tvCost.text = "免费"
        val image = helper.getView<ImageView>(R.id.image)
        ImageUtils.getInstance().showImage(item.coursePicUrl, image)
        // The stored value is keyed by the course type id as a string, with "视频" as the default
        // when nothing is stored. The cast throws if a non-String is stored under that key.
        tvTag.text = SPUtils.getInstance().get(item.courseTypeId.toString(), "视频") as String
    }
}
