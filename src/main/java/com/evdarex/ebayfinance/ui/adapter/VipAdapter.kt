/*
 * Renders each Vip entry as a fixed-size card in an item_vip row and highlights the card whose
 * layout position equals seletPosition. Each bind resets the card's layout params and makes the
 * price and count texts visible. It then fills the price text with bigShotTag and the count text
 * with a fixed label, and loads bigShotPicUrl into the image.
 */
package com.evdarex.ebayfinance.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.orhanobut.logger.Logger
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.response.Vip
import com.evdarex.ebayfinance.utils.ImageUtils

class VipAdapter(data: MutableList<Vip>) : BaseQuickAdapter<Vip, BaseViewHolder>(R.layout.item_vip, data) {
    /**
     * Position of the highlighted card. It starts at 0, so the first card is selected until
     * changed, and -1 clears every highlight. Rows only reflect a new value after the adapter is
     * notified and rebinds them.
     */
    var seletPosition=0
    override fun convert(helper: BaseViewHolder, item: Vip) {
        val tvPrice = helper.getView<TextView>(R.id.tvPrice)
        val tvCount = helper.getView<TextView>(R.id.tvCount)
        ScreenUtils.getScreenWidth()
        val view = helper.getView<LinearLayout>(R.id.view)
        val margin = ConvertUtils.dp2px(5f)
        val widht = ConvertUtils.dp2px(110f)
        if (seletPosition != -1) {
            Logger.d("seletPosition===${seletPosition}")
            view.isSelected = seletPosition == helper.layoutPosition
        } else view.isSelected = false

        ImageUtils.getInstance().showImage(item.bigShotPicUrl,helper.getView<ImageView>(R.id.image))

        // The width is 110dp converted to pixels, with 5dp left and top margins, so every card has
        // the same width whatever its text.
        val layoutParams = LinearLayout.LayoutParams(widht, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.leftMargin = margin
        layoutParams.topMargin = margin
        view.layoutParams = layoutParams
        tvPrice.visibility = View.VISIBLE
        tvCount.visibility = View.VISIBLE
        tvPrice.setText(item.bigShotTag)
        tvCount.setText("大咖")
        helper.setText(R.id.tvName,item.lecturerName)

    }
}
