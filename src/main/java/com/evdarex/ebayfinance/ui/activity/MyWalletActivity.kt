/*
 * Shows the user's wallet balance and lets them top it up by one of six fixed amounts through
 * WeChat or Alipay. initData requests the balance with presenter type 0; the single-argument
 * onReceive handles that answer and reveals the hidden root view. A pay request is tagged
 * TYPE_PAY_WECHAT or TYPE_PAY_ALI and comes back through the two-argument onReceive. After a
 * payment the shown balance is raised locally by the selected amount rather than fetched again.
 * WeChat results arrive later as EventBus events, so App's recharge flag links the pay request to
 * those handlers, which clear it.
 */
package com.evdarex.ebayfinance.ui.activity

import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.evdarex.ebayfinance.App
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.event.RefreshRecharge
import com.evdarex.ebayfinance.bean.response.MyMoney
import com.evdarex.ebayfinance.bean.response.Pay
import com.evdarex.ebayfinance.bean.response.UserInfos
import com.evdarex.ebayfinance.bean.response.WeChatPay
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.pay.AliPayReq2
import com.evdarex.ebayfinance.pay.PayUtils
import com.evdarex.ebayfinance.ui.adapter.MyWalletAdapter
import com.evdarex.ebayfinance.utils.MoneyUitls
import com.evdarex.ebayfinance.utils.SPUtils
import kotlinx.android.synthetic.main.activity_my_wallet.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.selector
import org.jetbrains.anko.startActivity

class MyWalletActivity : BaseActivity() {
    /**
     * Amounts in yuan, kept as strings; the adapter's seletPosition indexes this list for both the
     * shown label and the amount sent to payMoney.
     */
    val mDatas: ArrayList<String> = ArrayList()
    val mAdapter: MyWalletAdapter by lazy {
        MyWalletAdapter(mDatas)
    }
    /**
     * Assigned only when the balance response arrives; every handler that adds to the balance
     * reads it, so that response must come first.
     */
    lateinit var mMoney: MyMoney
    /**
     * Presenter type tags that let the two-argument onReceive tell the Alipay and WeChat answers
     * apart; the balance request uses 0 instead.
     */
    val TYPE_PAY_ALI = 1
    val TYPE_PAY_WECHAT = 2
    override fun getLayoutId(): Int {
        return R.layout.activity_my_wallet
    }

    override fun initData(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        // Kept hidden until the balance response arrives and fills in the amounts.
        rootView.visibility = View.GONE
        showDialog()
        presenter.setType(0).myMoney()
        setGridLayoutManager(recyclerView, 3)
        mDatas.add("98")
        mDatas.add("488")
        mDatas.add("998")
        mDatas.add("1998")
        mDatas.add("2998")
        mDatas.add("4998")
        // The label starts on the first amount, 98, before any item is tapped.
        tvPayMoney.text = "支付金额：" + mDatas[0] + "元"
        recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->
            mAdapter.seletPosition = position
            mAdapter.notifyDataSetChanged()
            tvPayMoney.text = "支付金额：" + mDatas[position] + "元"
        }
        rightTextView.visibility = View.VISIBLE
        val userInfo = SPUtils.getInstance().userInfo
        if (userInfo != null) {
            if (userInfo.isPassword == 0)
                rightTextView.text = "设置支付密码"
            else
                rightTextView.text = "重置支付密码"
        }
        // Missing user info is treated the same as having no payment password.
        if (userInfo == null) rightTextView.text = "设置支付密码"
        rightTextView.isClickable = true
        rightTextView.setOnClickListener {
            startActivity<SetPasswordActivity>()
        }
        val payTypes = arrayListOf("微信", "支付宝")
        btnPayMoney.setOnClickListener {
            // The index i follows the payTypes order, so 0 is WeChat and 1 is Alipay; the second
            // payMoney argument is 1 for WeChat and 0 for Alipay.
            selector("合计" + mDatas[mAdapter.seletPosition] + "元", payTypes, { _, i ->
                val payMoney = mDatas[mAdapter.seletPosition]
                when (i) {
                    0 -> {
                        presenter.setType(TYPE_PAY_WECHAT).payMoney(payMoney, 1)
                    }
                    1 -> {
                        presenter.setType(TYPE_PAY_ALI).payMoney(payMoney, 0)
                    }
                }
            })
        }
        btnRechageRecord.setOnClickListener {
            startActivity<RechargeRecordActivity>()
        }

    }

    override fun onReceive(response: BaseResponse) {
        disDialog()
        // The generic response data is turned back into JSON so Gson can parse it as MyMoney.
        val dataJson = Gson().toJson(response.data)
        mMoney = Gson().fromJson(dataJson, MyMoney::class.java)
        tvBalance.text = "${MoneyUitls.getInstance().formatDouble(mMoney.money)}元"
        tvUnBalance.text = "不可用余额 ${MoneyUitls.getInstance().formatDouble(mMoney.notMoney)}"
        rootView.visibility = View.VISIBLE
    }

    override fun onReceive(response: BaseResponse, type: Int) {
        val dataJson = Gson().toJson(response.data)
        if (type == TYPE_PAY_ALI) {
            val pay = Gson().fromJson(dataJson, Pay::class.java)
            PayUtils.pay(this, pay, object : AliPayReq2.OnAliPayListener {
                override fun onPayFailure(result: String) {
                }

                override fun onPayCheck(status: String) {
                }

                override fun onPayConfirmimg(status: String) {
                }

                override fun onPaySuccess(result: String) {
                    //充值成功
                    mMoney.money += mDatas[mAdapter.seletPosition].toDouble()
                    tvBalance.text = "${MoneyUitls.getInstance().formatDouble(mMoney.money)}元"
                }

            })
        } else if (type == TYPE_PAY_WECHAT) {
            val pay = Gson().fromJson(dataJson, Pay::class.java)
            // wxPaySign holds JSON text, which is parsed a second time into WeChatPay.
            val wxPay = Gson().fromJson(pay.wxPaySign, WeChatPay::class.java)
            PayUtils.pay(this, wxPay)
            // Marks a WeChat top-up as pending, so one of the event handlers below credits it once
            // and then clears the flag.
            App.setRechage(true)
        }
    }

    //刷新余额
    @Subscribe
    fun onMainThread(recharge: RefreshRecharge) {
        if (App.isRechage()) {
            mMoney.money += mDatas[mAdapter.seletPosition].toDouble()
            tvBalance.text = "${MoneyUitls.getInstance().formatDouble(mMoney.money)}元"
        }
        App.setRechage(false)
    }

    @Subscribe
    fun onMainThread(wechatPay: WeChatPay) {
        // A non-zero code returns early and leaves the pending flag set.
        if (wechatPay.code != 0)
            return
        if (App.isRechage()) {
            mMoney.money += mDatas[mAdapter.seletPosition].toDouble()
            tvBalance.text = "${MoneyUitls.getInstance().formatDouble(mMoney.money)}元"
        }
        App.setRechage(false)
    }

    @Subscribe
    fun onMainThread(userInfo: UserInfos) {
        // Any UserInfos event switches the label to the reset wording, whatever the event holds.
        rightTextView.text = "重置支付密码"
    }
}
