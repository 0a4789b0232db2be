/*
 * Fills an item_my_recommend row from a WeInvited, showing the nickname, time, shell count with a
 * "贝壳 +" prefix, and the avatar. llHead appears only on the first data row. isHeadView says
 * whether an adapter header takes layout position 0.
 */
package com.evdarex.ebayfinance.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.response.WeInvited
import com.evdarex.ebayfinance.utils.ImageUtils

class MyRecommendAdapter(data: MutableList<WeInvited>,var isHeadView: Boolean = false):
    BaseQuickAdapter<WeInvited,BaseViewHolder>(R.layout.item_my_recommend,data) {
    override fun convert(helper: BaseViewHolder, item: WeInvited) {
        helper.setText(R.id.tvAuthor,item.nickName)
            .setText(R.id.tvDate, item.time)
            .setText(R.id.tvShellNum,"贝壳 +"+item.shellNum)
        ImageUtils.getInstance().showImage(item.picUrl, helper.getView<ImageView>(R.id.ivHead))
        val llHead = helper.getView<LinearLayout>(R.id.llHead)
        // layoutPosition includes any header, so with a header the first item sits at position 1.
        // isHeadView is a var, and a change only takes effect when rows are rebound.
        if (isHeadView){
            if (helper.layoutPosition == 1){
                llHead.visibility = View.VISIBLE
            }else{
                llHead.visibility = View.GONE
            }
        }else{
            if (helper.layoutPosition == 0){
                llHead.visibility = View.VISIBLE
            }else{
                llHead.visibility = View.GONE
            }
        }

    }
}
