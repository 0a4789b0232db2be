/*
 * Binds each BigShot lecturer to a list row: name, tag and brief as text, and bigShotPicUrl loaded
 * through ImageUtils.
 */
package com.evdarex.ebayfinance.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.response.BigShot
import com.evdarex.ebayfinance.utils.ImageUtils

/**
 * 大咖课堂  列表 adapter
 */
class DernAdapter (data:List<BigShot>):BaseQuickAdapter<BigShot,BaseViewHolder>(R.layout.item_dern,data){

    override fun convert(helper: BaseViewHolder, item: BigShot) {
        //设置标题 讲师名字
        helper.setText(R.id.tvTeacherName,item.lecturerName)
                .setText(R.id.tvSign,item.tag)
                .setText(R.id.tvClassifyTxt,item.lecturerBrief)
        // btnChat taps go to the child-click listener instead of the row's item click, so a screen
        // can handle them separately.
        helper.addOnClickListener(R.id.btnChat)

        //获取控件
        val ivIcon = helper.getView<ImageView>(R.id.image)
        //给Icon 赋值
        ImageUtils.getInstance().showImage(item.bigShotPicUrl,ivIcon)
    }
}
