/*
 * Fills an item_meal_details row from a VipMealMore. The price area comes from the first matching
 * case: bought, free, discounted, then regular. Taps on the content and on the list-price view are
 * reported as child clicks. The tag is read from SPUtils by course type id.
 */
package com.evdarex.ebayfinance.ui.adapter

import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.response.VipMealMore
import com.evdarex.ebayfinance.utils.ImageUtils
import com.evdarex.ebayfinance.utils.MoneyUitls
import com.evdarex.ebayfinance.utils.SPUtils

class MealDetailsAdapter(data: MutableList<VipMealMore>) :
    BaseQuickAdapter<VipMealMore,BaseViewHolder>(R.layout.item_meal_details,data){
    override fun convert(helper: BaseViewHolder, item: VipMealMore) {
        helper.setText(R.id.tvTitle,item.courseName)
            .setText(R.id.tvAuthor,item.lecturerName)
            .setText(R.id.tvContent, item.courseBrief)
        val tvCost = helper.getView<TextView>(R.id.tvCost)
        val tvContent = helper.getView<TextView>(R.id.tvContent)
        val webView = helper.getView<WebView>(R.id.webView)
        // Both views go to the item-child click listener, where the host can tell them apart by
        // view id.
        helper.addOnClickListener(R.id.tvContent).addOnClickListener(R.id.tvCostPrice)
        val tvCostPrice = helper.getView<TextView>(R.id.tvCostPrice)
        // Shown again here, since a recycled row may come from a discounted item without buyPrice.
        tvCost.visibility = View.VISIBLE
        // The first true branch wins, so isBuy 1 together with isFreeCourse 1 shows the study
        // label, not the free one.
        when{
            item.isBuy == 1 -> {
                tvCost.text  = "学习"
                tvCostPrice.visibility = View.GONE
            }
            item.isFreeCourse == 1 ->{
                tvCostPrice.visibility = View.GONE
                tvCost.text  = "免费"
            }
            // A discounted item with buyPrice shows the sale price with a "元" suffix. Without
            // buyPrice, both price views are hidden.
            item.isDiscount == 1 ->{
                if (item.buyPrice != null) {
                    helper.setText(R.id.tvCost,"￥" + MoneyUitls.getInstance().formatDouble(item.buyPrice.salePrice)+"元")
                } else {
                    helper.getView<TextView>(R.id.tvCost).visibility = View.GONE
                    helper.getView<TextView>(R.id.tvCostPrice).visibility = View.GONE
                }
            }
            else ->{
                // A regular item shows its list price and reveals tvCostPrice. If buyPrice is
                // null, neither view is touched here.
                if (item.buyPrice != null) {
                    helper.setText(R.id.tvCost,"￥" + MoneyUitls.getInstance().formatDouble(item.buyPrice.price)+"元")
                    tvCostPrice.visibility = View.VISIBLE
                }
            }
        }
        val image = helper.getView<ImageView>(R.id.image)
        ImageUtils.getInstance().showImage(item.coursePicUrl, image)
        val tvTag = helper.getView<TextView>(R.id.tvTag)
        // Same lookup as the free-course rows: keyed by the type id, defaulting to "视频", and the
        // value must be a String.
        tvTag.text =  SPUtils.getInstance().get(item.courseTypeId.toString(), "视频") as String
    }
}
