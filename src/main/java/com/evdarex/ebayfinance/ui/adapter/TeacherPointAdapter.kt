/*
 * Binds each BigAll viewpoint record into an item_teacher_point row. It fills the lecturer, time,
 * title, brief and three counters, sets the star rating, loads the viewpoint picture and the
 * lecturer head image, and picks the like and collect icons from flags on the record. Taps on the
 * comment, collect, praise and share areas are registered as child clicks, so the hosting screen's
 * child-click listener receives them.
 */
package com.evdarex.ebayfinance.ui.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.response.BigAll
import com.evdarex.ebayfinance.utils.ImageUtils
import com.willy.ratingbar.BaseRatingBar

class TeacherPointAdapter(data: MutableList<BigAll>) : BaseQuickAdapter<BigAll, BaseViewHolder>(R.layout.item_teacher_point, data) {
    override fun convert(helper: BaseViewHolder, item: BigAll) {
        helper.setText(R.id.tvName, item.lecturerName)
                .setText(R.id.tvTime, item.viewpointTime)
                .setText(R.id.tvPointTitle, item.viewpointTitle)
                .setText(R.id.tvPointContent, item.viewpointBrief)
                .setText(R.id.tvReadNum, item.info.toString())
                .setText(R.id.tvPointNum, item.goods.toString())
                .setText(R.id.tvCollectNum, item.collectionNum.toString())
        // viewpointScore is converted because setRating on the rating bar takes a Float.
        val ratingBar = helper.getView<BaseRatingBar>(R.id.ratingBar)
        ratingBar.setRating(item.viewpointScore.toFloat())

        ImageUtils.getInstance().showImage(item.headPicUrl, helper.getView<ImageView>(R.id.ivProfileImage));
        helper.addOnClickListener(R.id.commentLayout)
                .addOnClickListener(R.id.llCollect)
                .addOnClickListener(R.id.praiseLayout)
                .addOnClickListener(R.id.shareLayout)
        val ivPoint=helper.getView<ImageView>(R.id.ivPoint)
        val ivHead=helper.getView<ImageView>(R.id.ivProfileImage)
        ImageUtils.getInstance().showImage(item.viewpointPicUrl,ivPoint);
        ImageUtils.getInstance().showHeadView(item.headPicUrl,ivHead);
        // The divider-like view with id view is hidden in every row of this list.
        helper.getView<View>(R.id.view).visibility=View.GONE
        val ivCollectNum=helper.getView<ImageView>(R.id.ivCollectNum)
        val ivPointNum=helper.getView<ImageView>(R.id.ivPointNum)
        helper.addOnClickListener(R.id.praiseLayout).addOnClickListener(R.id.commentLayout).addOnClickListener(R.id.llCollect)
        // isGood 1 shows the pressed like icon and 0 the normal one; any other value sets nothing,
        // so a recycled row keeps the icon it last showed.
        when(item.isGood){
            0->ivPointNum.setImageResource(R.mipmap.icon_dianzan_nor)
            1->ivPointNum.setImageResource(R.mipmap.icon_dianzan_pre)
        }
        // isCollection 0 and 1 choose the collect icon in the same way, and any other value leaves
        // the icon unchanged.
        when(item.isCollection){
            0->ivCollectNum.setImageResource(R.mipmap.icon_collect_nor)
            1->ivCollectNum.setImageResource(R.mipmap.icon_collect_pre)
        }

    }
}
