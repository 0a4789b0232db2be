/*
 * Binds comments into item_comment rows: commenter name, time, avatar, body, a total-count header
 * and an author tag. A reply shows its target user's name in red. The caller sets userId and total
 * after construction, and both are read at bind time.
 */
package com.evdarex.ebayfinance.ui.adapter

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.response.Comment
import com.evdarex.ebayfinance.utils.ImageUtils

class PointCommentAdapter(data:List<Comment>,var total:Int=0): BaseQuickAdapter<Comment, BaseViewHolder>(R.layout.item_comment,data) {


    /**当前登录用户的id 用于显示 作者标志 */
    var userId : String? = null

    override fun convert(helper: BaseViewHolder, item: Comment) {
        helper.setText(R.id.tvName,item.commentUser)
                .setText(R.id.tvTime,item.commentTime)
        ImageUtils.getInstance()
                .showImage(item.commentUserPicUrl,helper.getView<ImageView>(R.id.ivLogo))

        val tvTotal = helper.getView<TextView>(R.id.tvTotal)
        val layoutPosition = helper.layoutPosition
        // Only the row at layout position 1 shows the "N条评论" header. Every other row hides it,
        // which matters for reused rows.
        if (layoutPosition == 1) {
            tvTotal.visibility = View.VISIBLE
            tvTotal.text = "$total" + "条评论"
        }else{
            tvTotal.visibility = View.GONE
        }
        if (!item.beCommentUser.isNullOrEmpty()) {

            val beCommentUserStr = "回复${item.beCommentUser}："
            val content = beCommentUserStr + item.commentText ?: ""

            val spannableString = SpannableStringBuilder(content).apply {
                // The span starts after the two-character "回复" and ends one past the name, so it
                // colours the name and the colon. For user "ab" it runs from 2 to 5 and covers
                // "ab：".
                setSpan(ForegroundColorSpan(Color.RED), 2, 2 + 1 + item.beCommentUser!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            helper.setText(R.id.tvContent, spannableString)
        } else {
            helper.setText(R.id.tvContent, item.commentText)
        }

        val tvAuther = helper.getView<TextView>(R.id.tvAuthor)
        // While userId is null, no comment with a non-null commentUserId shows the author tag.
        if(item.commentUserId==userId){
            tvAuther.visibility = View.VISIBLE
        }else{
            tvAuther.visibility = View.GONE
        }

        helper.addOnClickListener(R.id.btnReplay)
    }

}
