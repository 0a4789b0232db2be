/*
 * Fills an item_opinion row from a Viewpoint with the lecturer, brief, time and title.
 */
package com.evdarex.ebayfinance.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.response.Viewpoint
import com.evdarex.ebayfinance.utils.ImageUtils

class OpinionAdapter(data: MutableList<Viewpoint>) :
    BaseQuickAdapter<Viewpoint,BaseViewHolder>(R.layout.item_opinion,data){
    override fun convert(helper: BaseViewHolder, item: Viewpoint) {
        helper.setText(R.id.tvAuthor,item.lecturerName)
            .setText(R.id.tvContent,item.viewpointBrief)
            .setText(R.id.tvTime,item.viewpointTime)
            .setText(R.id.tvTitle, item.viewpointTitle)
        // The picture is loaded into the image view through ImageUtils, from viewpointPicUrl.
        ImageUtils.getInstance().showImage(item.viewpointPicUrl,helper.getView<ImageView>(R.id.image))
    }
}
