/*
 * Binds each VipMealMore to a chat-room course row: course name, lecturer and brief go to text
 * views, coursePicUrl is loaded through ImageUtils, a type label comes from SPUtils, and ivStatus
 * marks the row whose layout position equals selectPosition.
 */
package com.evdarex.ebayfinance.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.response.VipMealMore
import com.evdarex.ebayfinance.utils.ImageUtils
import com.evdarex.ebayfinance.utils.SPUtils

class ChatRoomCourseAdapter(data: List<VipMealMore>):
        BaseQuickAdapter<VipMealMore,BaseViewHolder>(R.layout.item_chat_room_course,data){
    var selectPosition = -1
    override fun convert(helper: BaseViewHolder, item: VipMealMore) {

        //课程名
        helper.setText(R.id.tvTitle,item.courseName)
            //讲师名字
            .setText(R.id.tvTeacherName,item.lecturerName)
            //内容摘要
            .setText(R.id.tvClassifyTxt,item.courseBrief)
        //获取控件
        val ivIcon = helper.getView<ImageView>(R.id.image)
        val  ivStatus  = helper.getView<ImageView>(R.id.ivStatus)

        //内容 图片
        ImageUtils.getInstance().showImage(item.coursePicUrl,ivIcon)


        // The label is read from SPUtils with courseTypeId as a string key, e.g. "1001", and falls
        // back to "视频" when nothing is stored; the cast throws if the stored value is not a
        // String.
        val state  = SPUtils.getInstance().get("${item.courseTypeId}","视频") as String
        helper.setText(R.id.tvState,state)
        if(selectPosition!= -1){
            ivStatus.setImageResource( if (selectPosition == helper.layoutPosition) R.mipmap.icon_xuanzhong else R.mipmap.icon_weixuanzhong )
        }

    }

}
