/*
 * Binds the user's purchased courses into item_study_plan rows: title, lecturer, brief, expiry
 * date, type label, study or delisted state, cover image and VIP badge. StudyPlanMealAdapter fills
 * the same layout for set meals.
 */
package com.evdarex.ebayfinance.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.response.StudyCurriculum
import com.evdarex.ebayfinance.utils.ImageUtils
import com.evdarex.ebayfinance.utils.SPUtils

class StudyPlanAdapter(data: List<StudyCurriculum>)
    : BaseQuickAdapter<StudyCurriculum,BaseViewHolder>(R.layout.item_study_plan,data) {


    override fun convert(helper: BaseViewHolder, item: StudyCurriculum) {

        helper.setText(R.id.tvTitle,item.courseTitle)
                .setText(R.id.tvName,item.lecturerName)
                .setText(R.id.tv_brief,item.courseBrief)


       val tvTime=  helper.getView<TextView>(R.id.tvBuyNum)
        val ivImage=  helper.getView<ImageView>(R.id.image)
        // Only the part of endTime before the first space is shown, so "d t" appears as "到期时间：d".
        // An empty or null endTime clears the text.
        if(!item.endTime.isNullOrEmpty()){
            val strs = item.endTime!!.split(" ")
            tvTime.text = "到期时间："+strs[0]
        }else{
            tvTime.text = ""
        }



        val tvStudy=  helper.getView<TextView>(R.id.tvPrice)
        val tvCostPrice = helper.getView<TextView>(R.id.tvCostPrice)

        val courseShowName = SPUtils.getInstance().get(item.courseTypeId.toString(), "") as String
        // Type id "1000" always shows "LIVE". Any other id shows the name stored in SPUtils under
        // that id, or nothing if none is stored.
        helper.setText(R.id.tvType,if(item.courseTypeId== "1000")"LIVE" else courseShowName)

        var showState = ""
        // isLower 0 shows "学习". Any other value shows the course as delisted.
        if(item.isLower == 0){
            showState = "学习"
        }else{
            showState = "已下架"
        }

        tvStudy.text = showState

        ImageUtils.getInstance().showImage(item.picUrl,ivImage)

        val ivVip = helper.getView<ImageView>(R.id.ivVip)
        if(item.isBigShotVip==1){
            ivVip.visibility = View.VISIBLE
        }else{
            ivVip.visibility = View.GONE
        }


    }
}
