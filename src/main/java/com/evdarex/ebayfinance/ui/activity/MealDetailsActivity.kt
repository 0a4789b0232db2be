/*
 * Shows one package's details. The price goes in the header, the body comes from
 * MealDetailsFragment keyed by "bigShotId", and the buy button opens PaymentActivity with the id
 * and type 1 wrapped in a SerMap. The contact button is hidden on start. Its handler still
 * requires a bound phone number and then sends a consultation request tagged R.id.btnContact, and
 * the tagged onReceive answers by opening the customer-service page.
 */
package com.evdarex.ebayfinance.ui.activity

import android.content.DialogInterface
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.View
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.SerMap
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.ui.fragment.MealDetailsFragment
import com.evdarex.ebayfinance.utils.Constants
import com.evdarex.ebayfinance.utils.MoneyUitls
import com.evdarex.ebayfinance.utils.SPUtils
import kotlinx.android.synthetic.main.activity_meal_details.*
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.jetbrains.anko.startActivity

class MealDetailsActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_meal_details

    override fun initData(savedInstanceState: Bundle?) {
        // This may be null if the extra is absent; it is passed on unchanged to the fragment,
        // payment and consultation.
        val pkgGoodsId = intent.getStringExtra("bigShotId")
        val price = intent.getStringExtra("price")
        val isBuy = intent.getIntExtra("isBuy", 0)
        btnContact.visibility = View.GONE
        // When no price extra is given, the header keeps the layout's own text.
        if (price != null) {
            tvPrice.text = "￥" + MoneyUitls.getInstance().formatDouble(price)
        }
        val fragment = MealDetailsFragment()
        val bundle = Bundle()
        bundle.putString("bigShotId", pkgGoodsId)
        fragment.arguments = bundle
        // replace is used so the container holds only this fragment.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_content, fragment, "MealDetailsFragment").commit()
        // The map is created once and reused. Each buy click overwrites the same two keys before
        // wrapping the map.
        val params = HashMap<String, Any>()
        btnBuy.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val serMap = SerMap()
                params["id"] = pkgGoodsId
                params["type"] = 1
                serMap.map = params
                startActivity<PaymentActivity>("params" to serMap)
            }
        })

        btnContact.onClick {
            val userInfo = SPUtils.getInstance().userInfo
            // When no user info is stored, the click does nothing.
            if (userInfo != null) {
                // A bound phone number is required before contacting customer service
                if (userInfo.phone.isNullOrEmpty()) {
                    AlertDialog.Builder(this@MealDetailsActivity)
                            .setTitle("提示")
                            .setMessage("为方便客服人员联系你，请先绑定手机")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", object : DialogInterface.OnClickListener {
                                override fun onClick(di: DialogInterface?, which: Int) {
                                    startActivity<PerfectLoginInfosActivity>()
                                }
                            })
                            .show()
                } else {
                    showDialog()
                    // The view id serves as the request tag, so the response can be routed to the
                    // branch below.
                    presenter.setType(R.id.btnContact).addConsultation(1, pkgGoodsId)
                }
            }
        }

    }

    /**
     * Untagged responses are ignored on this screen.
     */
    override fun onReceive(data: BaseResponse) {
    }
    override fun onReceive(data: BaseResponse, type: Int) {
        when (type) {
            // Any other tag falls through with no action.
            R.id.btnContact -> {
                startBrowserActivity("联系客服", Constants.APP.CONTACT_SERVICE)
            }
        }
    }
}
