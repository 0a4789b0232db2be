/*
 * Binds each viewpoint (the response View type, named in full) to a row on a lecturer's page:
 * author, time, title, brief, three counters, a star rating and two images. Like, collect, share
 * and reply taps go to the child-click listener. The like and collect icons switch between normal
 * and pressed art based on the item's isGood and isCollection flags.
 */
package com.evdarex.ebayfinance.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.response.View
import com.evdarex.ebayfinance.utils.ImageUtils
import com.willy.ratingbar.BaseRatingBar

/**
 * 大咖课堂  达人主页 观点列表 adapter
 */
class DernDetailsPointAdapter (data:List<com.evdarex.ebayfinance.bean.response.View>):BaseQuickAdapter<com.evdarex.ebayfinance.bean.response.View,BaseViewHolder>(R.layout.item_dern_details_point,data){

    override fun convert(helper: BaseViewHolder, item: com.evdarex.ebayfinance.bean.response.View) {
        helper.setText(R.id.tvTeacherName,item.lecturerName)
                .setText(R.id.tvTime,item.viewpointTime)
                .setText(R.id.tvPointTitle,item.viewpointTitle)
                .setText(R.id.tvPointContent,item.viewpointBrief)
                .setText(R.id.tvCollectionNum,"${item.info}")
                .setText(R.id.tvDianzanNum,"${item.goods}")
                .setText(R.id.tvCollectCount,"${item.collectionNum}")

        val ratingBar = helper.getView<BaseRatingBar>(R.id.ratingBar)
        ratingBar.setRating((item.viewpointScore).toFloat())

        ImageUtils.getInstance().showImage(item.headPicUrl,helper.getView(R.id.ivProfileImage))
        // tvLike, tvCollection, tvShare and tvReplyCount pass taps to the child-click listener, which
        // tells them apart by view id.
        helper.addOnClickListener(R.id.tvLike)
                .addOnClickListener(R.id.tvCollection)
                .addOnClickListener(R.id.tvShare)
                .addOnClickListener(R.id.tvReplyCount)
        val ivCollection = helper.getView<ImageView>(R.id.ivCollection)
        val ivDianzan = helper.getView<ImageView>(R.id.ivDianzan)

        //是否点赞
        when(item.isGood){
            0-> ivDianzan.setImageResource(R.mipmap.icon_dianzan_nor)
            1-> ivDianzan.setImageResource(R.mipmap.icon_dianzan_pre)
        }
        //是否收藏
        when(item.isCollection){
            0-> ivCollection.setImageResource(R.mipmap.icon_collect_nor)
            1-> ivCollection.setImageResource(R.mipmap.icon_collect_pre)
        }
        ImageUtils.getInstance().showImage(item.viewpointPicUrl,helper.getView<ImageView>(R.id.ivPoint))
        ImageUtils.getInstance().showImage(item.headPicUrl,helper.getView<ImageView>(R.id.ivProfileImage))
        helper.addOnClickListener(R.id.tvLike)
                .addOnClickListener(R.id.tvShare)
                .addOnClickListener(R.id.tvReplyCount)
    }
}
