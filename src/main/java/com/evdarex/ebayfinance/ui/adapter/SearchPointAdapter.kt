/*
 * Binds viewpoint search results into item_opinion rows. It fills lecturer name, brief, time and
 * title as text and loads the picture from viewPicrUrl into the image view.
 */
package com.evdarex.ebayfinance.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.response.Viewpoint
import com.evdarex.ebayfinance.utils.ImageUtils

class SearchPointAdapter(data:List<Viewpoint>):BaseQuickAdapter<Viewpoint,BaseViewHolder>(R.layout.item_opinion,data) {
    override fun convert(helper: BaseViewHolder, item: Viewpoint) {
        // All four texts are set on every bind, so a reused row never keeps the previous
        // viewpoint's values.
        helper.setText(R.id.tvName,item.lecturerName)
                .setText(R.id.tvContent,item.viewpointBrief)
                .setText(R.id.tvTime,item.viewpointTime)
                .setText(R.id.tvTitle,item.title)


        ImageUtils.getInstance()
                .showImage(item.viewPicrUrl,helper.getView<ImageView>(R.id.image))

        // Clicks on tvContent go to the adapter's child-click listener.
        helper.addOnClickListener(R.id.tvContent)
    }
}
