/*
 * Loads one super-VIP record and shows its description in a web view, with a buy button that opens
 * payment for it. initView starts the request through the presenter with type 0. onReceive turns
 * the response into a SuperVip, stores it in vip, renders superBrief, notifies the registered
 * listener, closes the loading dialog and shows the scroll container. The buy handler reads vip,
 * so it depends on onReceive having run first.
 */
package com.evdarex.ebayfinance.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import com.google.gson.Gson
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.SerMap
import com.evdarex.ebayfinance.bean.response.SuperVip
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.ui.activity.PaymentActivity
import com.evdarex.ebayfinance.ui.widget.MyScrollView
import com.evdarex.ebayfinance.ui.widget.MyWebView

import org.jetbrains.anko.support.v4.startActivity

class SuperVipFragment : BaseFragment() {
    var IsShowLoad = false
    lateinit var vip: SuperVip
    override fun getLayoutResId(): Int {
        return R.layout.fragment_super_vip
    }


    override fun initView(savedInstanceState: Bundle?, view: View?) {

        // Any arguments bundle, even one without "IsLoad", hides the content and shows the dialog
        // until onReceive reverses both. IsShowLoad is stored but does not decide this.
        if (arguments != null) {
            IsShowLoad = arguments!!.getBoolean("IsLoad", false)
            requireView().findViewById<MyScrollView>(R.id.container).visibility = View.GONE
            showDialog()
        }
        presenter.setType(0).superVip()
        // Sends type 2 with the loaded super-VIP id to PaymentActivity, wrapped in a SerMap. The
        // vip field is assigned only in onReceive; until then a tap does nothing.
        requireView().findViewById<LinearLayout>(R.id.btnBuy).setOnClickListener {
            if (!this@SuperVipFragment::vip.isInitialized) return@setOnClickListener
            params["type"] = 2
            params["id"] = vip.superId
            val map = SerMap()
            map.map = params as HashMap<String, Any>
            startActivity<PaymentActivity>("params" to map)
        }
    }


    override fun loadData(page: Int) {
    }

    override fun onReceive(data: BaseResponse) {
        // data.data has no fixed type, so it is written back to JSON and parsed again to get a
        // typed SuperVip.
        val json = Gson().toJson(data.data)
        vip = Gson().fromJson(json, SuperVip::class.java)
        setWebView(requireView().findViewById<MyWebView>(R.id.webView), vip.superBrief)
        if (lisenter != null) {
            lisenter.onSuccess(vip)
        }
        disDialog()
        requireView().findViewById<MyScrollView>(R.id.container).visibility = View.VISIBLE
    }

    override fun onReceive(data: BaseResponse, type: Int) {

    }

    lateinit var lisenter: VipFragment.OnLoadSuccessLisenter
    /**
     * Stores the callback that onReceive hands the parsed SuperVip to once the web view is filled.
     */
    fun setOnLoadSuccessLisenter(lisenter: VipFragment.OnLoadSuccessLisenter) {
        this.lisenter = lisenter
    }
}
