package com.evdarex.ebayfinance.ui.adapter

import android.widget.Button
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.response.ShellShop
import com.evdarex.ebayfinance.utils.ImageUtils
import com.evdarex.ebayfinance.utils.UiUtils

/**
 * Binds one ShellShop into item_shell_store; prices are in shells, not yuan.
 */
class ShellStoreAdapter(data: ArrayList<ShellShop>) :BaseQuickAdapter<ShellShop,BaseViewHolder>(R.layout.item_shell_store,data) {


    override fun convert(helper: BaseViewHolder, item: ShellShop) {
        helper.setText(R.id.tvName,item.courseName)
                .setText(R.id.tvBuyNum,"已兑换"+item.convertibilityNum.toString()+"份")
                .setText(R.id.tvNum,item.needShellNum.toString()+"贝壳")

        ImageUtils.getInstance().showImage(item.coursePicUrl,helper.getView<ImageView>(R.id.image))

        val btn = helper.getView<Button>(R.id.btnBuy)
        // The course button is always clickable, whatever the redemption state.
        helper.addOnClickListener(R.id.btnCourse)
        // A type other than 0 means already redeemed: the button is greyed and disabled, and
        // btnBuy is not registered, so no buy click reaches the listener. Type 0 restores the buy
        // button, as a recycled row may have shown a redeemed item.
        if(item.type != 0){
            //课程已兑换
            btn.setBackgroundColor(UiUtils.getInstance().getColor(R.color.color_dedede))
            btn.text = "已兑换"
            btn.isEnabled = false
        }else{
            btn.setBackgroundResource(R.drawable.bg_course_price)
            btn.text = "兑换"
            btn.isEnabled = true
            helper.addOnClickListener(R.id.btnBuy)
        }
    }
}
