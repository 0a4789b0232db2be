/*
 * Binds each MyCourseCollection to a collected-course row: name, lecturer and brief as text, a
 * type label derived from courseTypeId, and picUrl loaded through ImageUtils. Taps on the brief
 * text are passed to the adapter's child-click listener.
 */
package com.evdarex.ebayfinance.ui.adapter

import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.response.MyCourseCollection
import com.evdarex.ebayfinance.utils.ImageUtils

/**
 * 讲课收藏
 */
class CollectionCourseAdapter(data: List<MyCourseCollection>):
        BaseQuickAdapter<MyCourseCollection,BaseViewHolder>(R.layout.item_collection_course,data){
    override fun convert(helper: BaseViewHolder, item: MyCourseCollection) {
        //设置标题 讲师名字
        helper.setText(R.id.tvTitle,item.courseName)
                .setText(R.id.tvTeacherName,item.lecturerName)
                .setText(R.id.tvClassifyTxt,item.courseBrief)
        val tvClassifyTxt  = helper.getView<TextView>(R.id.tvClassifyTxt)
        val wvInfo  = helper.getView<WebView>(R.id.webView)

        helper.addOnClickListener (R.id.tvClassifyTxt)


        // The label comes from a fixed mapping, not from the SPUtils lookup that other adapters
        // use: 1000 gives "LIVE", 1003 gives "秘籍", and any id outside 1000–1003 gives "课程".
        val state = when (item.courseTypeId) {
            1000 -> "LIVE"
            1001 -> "视频"
            1002 -> "FM"
            1003 -> "秘籍"
            else -> {
                "课程"
            }
        }
        helper.setText(R.id.tvState, state)

        //获取控件
        val ivIcon = helper.getView<ImageView>(R.id.image)
        //给Icon 赋值
        ImageUtils.getInstance().showImage(item.picUrl,ivIcon)
    }
}
