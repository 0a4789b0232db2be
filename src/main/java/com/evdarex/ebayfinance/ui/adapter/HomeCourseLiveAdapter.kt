/*
 * Fills a home live-course row with the title, the cover image and a status label taken from
 * isLive.
 */
package com.evdarex.ebayfinance.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.response.CourseLive
import com.evdarex.ebayfinance.utils.ImageUtils

class HomeCourseLiveAdapter(data: MutableList<CourseLive>) :
    BaseQuickAdapter<CourseLive, BaseViewHolder>(R.layout.item_home_course_live, data) {
    override fun convert(helper: BaseViewHolder, item: CourseLive) {
        helper.setText(R.id.tvTitle, item.liveTitle)
        val image = helper.getView<ImageView>(R.id.image)
        ImageUtils.getInstance().showImage(item.livePicUrl, image)
        val tvStatus = helper.getView<TextView>(R.id.tvStatus)
        // isLive 0, 1 and 2 map to the upcoming, live and ended labels. Any other value leaves
        // tvStatus unchanged, so a recycled row keeps its old label.
        when (item.isLive) {
            0 -> tvStatus.text = "待直播"
            1 -> tvStatus.text = "直播中"
            2 -> tvStatus.text = "已结束"
        }
    }
}
