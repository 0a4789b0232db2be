/*
 * Binds each ClassicRecord to a chat-room classic-recording row: title, brief and time go to text
 * views, picUrl is loaded into the image through ImageUtils, and ivStatus shows a selection icon.
 * A caller sets selectPosition and refreshes the list; while it stays -1 the status icon is not
 * touched.
 */
package com.evdarex.ebayfinance.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.response.ClassicRecord
import com.evdarex.ebayfinance.utils.ImageUtils

//聊天室 点击经典录播的adapter
class ChatRoomClassicAdapter(data: List<ClassicRecord>):
        BaseQuickAdapter<ClassicRecord,BaseViewHolder>(R.layout.item_chat_room_classify,data){
    var selectPosition = -1
    override fun convert(helper: BaseViewHolder, item: ClassicRecord) {
        helper.apply {
            setText(R.id.tvTitle,item.classicRecordTitle)
            setText(R.id.tvClassifyTxt,item.classicRecordBrief)
            setText(R.id.tvDate,item.classicRecordTime)
        }.also {
            //获取控件
            val ivIcon = it.getView<ImageView>(R.id.image)
            val  ivStatus  = it.getView<ImageView>(R.id.ivStatus)
            ImageUtils.getInstance().showImage(item.picUrl,ivIcon)
            if(selectPosition!= -1){
                // With selectPosition 2, row 2 gets icon_xuanzhong and every other bound row gets
                // icon_weixuanzhong.
                ivStatus.setImageResource( if (selectPosition == helper.layoutPosition) R.mipmap.icon_xuanzhong else R.mipmap.icon_weixuanzhong )
            }

        }
    }

}
