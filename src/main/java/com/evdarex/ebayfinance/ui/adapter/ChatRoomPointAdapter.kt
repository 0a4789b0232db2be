/*
 * Binds each BigAll viewpoint to a chat-room row: title, lecturer, brief and time as text,
 * viewpointPicUrl through ImageUtils, and a selection icon in ivStatus. selectPosition starts at
 * -1, which leaves the icon as the layout set it; a caller sets it to a layout position and
 * refreshes, so the matching row shows icon_xuanzhong and the rest show icon_weixuanzhong.
 */
package com.evdarex.ebayfinance.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.response.BigAll
import com.evdarex.ebayfinance.utils.ImageUtils

//聊天室 点击 观点评论的adapter
class ChatRoomPointAdapter(data: List<BigAll>):
        BaseQuickAdapter<BigAll,BaseViewHolder>(R.layout.item_chat_room_point,data){
    var selectPosition = -1
    override fun convert(helper: BaseViewHolder, item: BigAll) {
        helper.apply {

            setText(R.id.tvTitle,item.viewpointTitle)
            setText(R.id.tvTeacherName,item.lecturerName)
            setText(R.id.tvClassifyTxt,item.viewpointBrief)
            setText(R.id.tvDate,item.viewpointTime)
        }.also {
            //获取控件
            val ivIcon = it.getView<ImageView>(R.id.image)
            val  ivStatus  = it.getView<ImageView>(R.id.ivStatus)
            ImageUtils.getInstance().showImage(item.viewpointPicUrl,ivIcon)
            if(selectPosition!= -1){
                ivStatus.setImageResource( if (selectPosition == helper.layoutPosition) R.mipmap.icon_xuanzhong else R.mipmap.icon_weixuanzhong )
            }
        }

    }

}
