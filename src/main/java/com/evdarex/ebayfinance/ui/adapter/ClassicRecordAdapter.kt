/*
 * Binds each ClassicRecord to an item_classic_record row: title, brief and time go to three text
 * views, and picUrl is loaded into the cover image through ImageUtils. Unlike
 * ChatRoomClassicAdapter it keeps no selection state and registers no child clicks.
 */
package com.evdarex.ebayfinance.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.response.ClassicRecord
import com.evdarex.ebayfinance.utils.ImageUtils

class ClassicRecordAdapter(data: List<ClassicRecord>) :
        BaseQuickAdapter<ClassicRecord, BaseViewHolder>(R.layout.item_classic_record, data) {
    override fun convert(helper: BaseViewHolder, item: ClassicRecord) {
        helper.setText(R.id.tvTitle,item.classicRecordTitle)
            .setText(R.id.tvContent,item.classicRecordBrief)
            .setText(R.id.tvDate,item.classicRecordTime)

        val ivCover = helper.getView<ImageView>(R.id.image)
        ImageUtils.getInstance().showImage(item.picUrl,ivCover)
    }
}
