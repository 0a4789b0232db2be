/*
 * Binds set meals into the item_study_plan layout that is also used for courses. It uses a fixed
 * "详情" action text and a "套餐" type label in place of price and course type. Title, lecturer,
 * brief, expiry date, cover image and VIP badge come from the SetMeal.
 */
package com.evdarex.ebayfinance.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.response.SetMeal
import com.evdarex.ebayfinance.utils.ImageUtils

class StudyPlanMealAdapter(data: List<SetMeal>)
    : BaseQuickAdapter<SetMeal,BaseViewHolder>(R.layout.item_study_plan,data) {


    override fun convert(helper: BaseViewHolder, item: SetMeal) {

        helper.setText(R.id.tvTitle,item.setMealTitle)
                .setText(R.id.tvName,item.lecturerName)
                .setText(R.id.tv_brief,item.bigShotBrief)

        helper.setText(R.id.tvPrice,"详情")

        helper.setText(R.id.tvType,"套餐")


       val tvTime=  helper.getView<TextView>(R.id.tvBuyNum)
        // As for courses, only the text before the first space of endTime is kept as the expiry
        // date. A missing endTime clears the field left over from a reused row.
        if(!item.endTime.isNullOrEmpty()){
            val strs = item.endTime!!.split(" ")

            var date = strs[0]

            tvTime.text = "到期时间："+date
        }else{
            tvTime.text = ""
        }

        val tvCostPrice = helper.getView<TextView>(R.id.tvCostPrice)
        val ivImage=  helper.getView<ImageView>(R.id.image)
        val ivVip = helper.getView<ImageView>(R.id.ivVip)

        ImageUtils.getInstance().showImage(item.picUrl,ivImage)

        if(item.isBigShotVip==1){
            ivVip.visibility = View.VISIBLE
        }else{
            ivVip.visibility = View.GONE
        }
    }
}
