/*
 * Binds each FamousTeacher course to a row on a lecturer's page: title, lecturer and brief as
 * text, coursePicUrl through ImageUtils, and a type label in tvState.
 */
package com.evdarex.ebayfinance.ui.adapter

import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.response.FamousTeacher
import com.evdarex.ebayfinance.utils.ImageUtils
import com.evdarex.ebayfinance.utils.SPUtils

class DernDetailsCourseAdapter(data: List<FamousTeacher>):BaseQuickAdapter<FamousTeacher,BaseViewHolder>(R.layout.item_dern_details_course,data){

    override fun convert(helper: BaseViewHolder, item: FamousTeacher) {
        //设置标题 讲师名字
        helper.setText(R.id.tvTitle,item.courseTitle)
                .setText(R.id.tvTeacherName,item.lecturerName)
                .setText(R.id.tvClassifyTxt,item.courseBrief)
        //获取控件
        val ivIcon = helper.getView<ImageView>(R.id.image)
        val tvClassifyTxt  = helper.getView<TextView>(R.id.tvClassifyTxt)
        val wvInfo  = helper.getView<WebView>(R.id.webView)
        //给Icon 赋值
        ImageUtils.getInstance().showImage(item.coursePicUrl,ivIcon)

        // isLive 0 gives the fixed label "LIVE"; any other value looks the label up in SPUtils
        // under courseTypeId, e.g. key "1001", and uses "视频" when nothing is stored.
        val  state = if(item.isLive==0){
            "LIVE"
        }else{
            SPUtils.getInstance().get("${item.courseTypeId}","视频") as String
        }
        helper.setText(R.id.tvState,state)
    }
}
