/*
 * Binds each Live record into an item_tody_live row: title, lecturer, brief, a participant count,
 * a trimmed start time, a status label chosen by liveStatus, and the cover picture. Taps on the
 * price text are reported as child clicks.
 */
package com.evdarex.ebayfinance.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.response.Live
import com.evdarex.ebayfinance.utils.ImageUtils

class TodayLiveAdapter(data: MutableList<Live>) : BaseQuickAdapter<Live, BaseViewHolder>(R.layout.item_tody_live, data) {

    override fun convert(helper: BaseViewHolder, item: Live) {
        helper.setText(R.id.tvTitle, item.liveTitle)
                .setText(R.id.tvName, item.lecturerName)
                .setText(R.id.tvPrice, item.liveBrief)
                .setText(R.id.tvPeopleNum, "${item.buyPeopleNum}人参与")
        // Keeps the first 12 characters of liveTime and everything from index 18 onward, so a
        // 20-character value becomes 14 characters. liveTime must have at least 18 characters, or
        // substring throws.
        helper.setText(R.id.tvStartTime, StringBuilder().append(item.liveTime.substring(0, 12) + item.liveTime.substring(18, item.liveTime.length)))
        val tvStatus=helper.getView<TextView>(R.id.tvStatus)
        // Only statuses 0, 1 and 2 set a label; any other value leaves the recycled row's earlier
        // text.
        when(item.liveStatus){
            0->tvStatus.setText("待直播")
            1->tvStatus.setText("直播中")
            2->tvStatus.setText("已结束")
        }
        ImageUtils.getInstance().showImage(item.LivePicUrl,helper.getView(R.id.image))
        val tvPrice=helper.getView<TextView>(R.id.tvPrice)
        helper.addOnClickListener(R.id.tvPrice)
    }
}
