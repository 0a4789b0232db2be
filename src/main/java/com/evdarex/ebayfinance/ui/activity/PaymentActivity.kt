package com.evdarex.ebayfinance.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AlertDialog
import android.text.InputFilter
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.google.gson.Gson
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.SerMap
import com.evdarex.ebayfinance.bean.response.Money
import com.evdarex.ebayfinance.bean.response.Pay
import com.evdarex.ebayfinance.bean.response.Payment
import com.evdarex.ebayfinance.bean.response.SubmitOrder
import com.evdarex.ebayfinance.bean.response.SuperVip
import com.evdarex.ebayfinance.bean.response.WeChatPay
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.pay.AliPayReq2
import com.evdarex.ebayfinance.pay.PayUtils
import com.evdarex.ebayfinance.ui.adapter.PayAdapter
import com.evdarex.ebayfinance.ui.adapter.PayPriceAdapter
import com.evdarex.ebayfinance.utils.ImageUtils
import com.evdarex.ebayfinance.utils.SPUtils
import com.evdarex.ebayfinance.utils.UiUtils
import kotlinx.android.synthetic.main.activity_payment.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Flow: payment info (type 0) fills the screen, the submit-order response (1) triggers the payment
 * call (2), and the VIP path (5) first fetches the VIP id and then reloads payment info.
 */
class PaymentActivity : BaseActivity() {
    var period: Int = 0
    val TYPE_SUBMIT_ORDER = 1
    val TYPE_PAY = 2
    val TYPE_VIP = 5
    val items: Array<String> by lazy {
        UiUtils.getInstance().getStringArray(R.array.payment)
    }
    val moneys = ArrayList<Money>()
    val payAdapter: PayAdapter by lazy {
        PayAdapter(items.asList())
    }
    val moneyAdapter: PayPriceAdapter by lazy {
        PayPriceAdapter(moneys)
    }
    /**
     * The default of 4 is the method that list position 0 maps to in the click listener.
     */
    var payMethod = 4
    val mParams by lazy {
        HashMap<String, Any>()
    }

    lateinit var mPwd: String

    override fun getLayoutId(): Int {
        return R.layout.activity_payment
    }

    override fun initData(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        recyclerView.setLinearLayoutManagerVertical()
        val itemSpace = ConvertUtils.dp2px(10f)
        recyclerView.addItemDecoration(itemSpace, itemSpace)
        recyclerView.adapter = payAdapter
        payAdapter.setOnItemClickListener { _, _, i ->
            payAdapter.position = i
            payAdapter.notifyDataSetChanged()
            // list position -> pay method: 4 password-confirmed payment, 1 Alipay, 0 WeChat Pay
            when (i) {
                0 -> payMethod = 4
                1 -> payMethod = 1
                2 -> payMethod = 0
            }
        }
        btnAgreement.setOnClickListener {
            startActivity(Intent(this, RichAgreementActivity::class.java)
                    .putExtra("keyName", "buyProtocol"))
        }
        rvPrice.setLinearLayoutManagerHorizontal()
        rvPrice.adapter = moneyAdapter
        moneyAdapter.setOnItemChildClickListener { adapter, view, i ->
            moneyAdapter.position = i
            moneyAdapter.notifyDataSetChanged()
            // The chosen price tier sets the period that is sent with the order and with the
            // payment.
            period = moneys[i].time
        }
        // The content stays hidden until the payment-info response fills it in.
        rootView.visibility = View.GONE
        if (intent.getBooleanExtra("isVip", false)) {
            presenter.setType(TYPE_VIP)
                    .superVip()
        } else {
            val params = (intent.getSerializableExtra("params") as SerMap).map
            mParams.putAll(params)
            showDialog()
            presenter.setType(0)
                    .paymentInfos(mParams)
            // The incoming params must hold an Int under "type", or this cast throws.
            val orderType = params["type"] as Int
            mParams["orderType"] = orderType
        }
        btnPay.setOnClickListener {
            // Without stored user info, a tap on the pay button is ignored.
            val userInfo = SPUtils
                    .getInstance()
                    .userInfo ?: return@setOnClickListener
            val phone = userInfo.phone
            // Buying requires a bound phone number, so a null or empty phone only shows the
            // binding prompt.
            if (phone == null || phone.isEmpty()) {
                AlertDialog.Builder(this)
                        .setTitle("绑定手机号")
                        .setMessage("你当前未绑定手机号，不能进行购买操作")
                        .setPositiveButton("设置") { _, _ ->
                            startActivity(Intent(this@PaymentActivity, PerfectLoginInfosActivity::class.java))
                        }
                        .setNegativeButton("取消", null)
                        .show()
            } else {
                val editText = EditText(this@PaymentActivity)
                editText.inputType = InputType.TYPE_CLASS_NUMBER
                // The transaction password is numeric and at most 6 digits, masked as it is typed.
                editText.filters = arrayOf(InputFilter.LengthFilter(6))
                editText.transformationMethod = PasswordTransformationMethod.getInstance()
                if (payMethod == 4) {
                    val userInfo1 = SPUtils.getInstance().userInfo ?: return@setOnClickListener
                    // An isPassword of 0 means no transaction password is set yet, so the user is
                    // offered the setup screen instead of the entry dialog.
                    if (userInfo1.isPassword == 0) {
                        AlertDialog.Builder(this@PaymentActivity)
                                .setTitle("设置密码")
                                .setMessage("你当前还未设置交易密码，是否前去设置")
                                .setPositiveButton("设置") { dialogInterface, _ ->
                                    startActivity(Intent(this@PaymentActivity, SetPasswordActivity::class.java))
                                    dialogInterface.dismiss()
                                }
                                .setNegativeButton("取消") { _, _ ->
                                    KeyboardUtils.hideSoftInput(editText)
                                }
                                .show()
                    } else {
                        AlertDialog.Builder(this@PaymentActivity)
                                .setTitle("输入密码")
                                .setView(editText)
                                .setPositiveButton("确定") { _, _ ->
                                    mPwd = editText.text.toString()
                                    showDialog("正在提交订单...")
                                    // Period is written just before submitting, so the latest tier
                                    // selection is the one sent.
                                    mParams["period"] = period
                                    presenter.setType(TYPE_SUBMIT_ORDER).submOrder(mParams)
                                    KeyboardUtils.hideSoftInput(editText)
                                }
                                .setNegativeButton("取消") { _, _ -> KeyboardUtils.hideSoftInput(editText) }
                                .show()
                        editText.postDelayed({ KeyboardUtils.showSoftInput(editText) }, 100)
                    }
                } else {
                    showDialog("正在提交订单...")
                    mParams["period"] = period
                    presenter.setType(TYPE_SUBMIT_ORDER).submOrder(mParams)
                }
            }
        }

    }

    /**
     * This receives WeChat Pay results posted on the EventBus registered in initData, and code 0
     * is treated as success.
     */
    @Subscribe
    fun onMainThread(wechatPay: WeChatPay) {
        val code = wechatPay.code
        com.orhanobut.logger.Logger.d("微信支付code" + code)
        if (code == 0) {
            com.orhanobut.logger.Logger.d("微信支付成功，跳转支付成功页面")
            Handler().postDelayed({  runOnUiThread { startActivity(Intent(this, PaySuccessActivity::class.java)) } }, 300)
        } else {
            Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show()
        }
    }


    override fun onReceive(data: BaseResponse) {
        val json = Gson().toJson(data.data)
        val payment = Gson().fromJson(json, Payment::class.java)
        // Tiers are appended rather than replaced, and with an empty list the period stays at its
        // previous value (0 initially).
        moneys.addAll(payment.moneys)
        moneyAdapter.notifyDataSetChanged()
        if (moneys.size > 0) {
            period = moneys[0].time
        }
        tvTitle.text = payment.title
        // Only a non-empty brief goes through RichText.from(...).into(tvDes). A null or empty brief is set
        // directly as text.
        if (payment.brief?.isEmpty() == false) com.zzhoujay.richtext.RichText.from(payment.brief).into(tvDes) else tvDes.text = payment.brief
        tvName.text = payment.name
        ImageUtils.getInstance().showImage(payment.picUrl, image)
        disDialog()
        rootView.visibility = View.VISIBLE
    }


    override fun onReceive(data: BaseResponse, what: Int) {

        val json = Gson().toJson(data.data)
        if (what == TYPE_SUBMIT_ORDER) {
            disDialog()
            val submitOrder = Gson().fromJson<SubmitOrder>(json, SubmitOrder::class.java)
            if (payMethod == 4) {
                // With method 4, mPwd was assigned in the password dialog before this order was
                // submitted, and it is sent with the payment.
                presenter.setType(TYPE_PAY).payment(submitOrder.orderId, period, payMethod, mPwd)
            } else {
                presenter.setType(TYPE_PAY).payment(submitOrder.orderId, period, payMethod)

            }
        } else if (what == TYPE_VIP) {
            val superVip = Gson().fromJson<SuperVip>(json, SuperVip::class.java)
            // The VIP order is built here with type 2 and orderType 2, using the returned superId
            // as the id.
            mParams["type"] = 2
            mParams["id"] = superVip.superId
            mParams["orderType"] = 2
            val serMap = SerMap()
            serMap.map = mParams
            showDialog()
            presenter.setType(0)
                    .paymentInfos(mParams)
        } else if (what == TYPE_PAY) {
            val pay = Gson().fromJson<Pay>(json, Pay::class.java)
            when (payMethod) {
                0 -> {
                    // wxPaySign holds a JSON string that is parsed into the WeChatPay request
                    // handed to the SDK.
                    val wpay: WeChatPay = Gson().fromJson<WeChatPay>(pay.wxPaySign, WeChatPay::class.java)
                    PayUtils.pay(this, wpay)
                }
                1 -> PayUtils.pay(this, pay, object : AliPayReq2.OnAliPayListener {
                    override fun onPayCheck(result: String) {

                    }

                    override fun onPayConfirmimg(result: String) {

                    }

                    override fun onPayFailure(result: String) {
                        Toast.makeText(this@PaymentActivity, "支付失败", Toast.LENGTH_SHORT).show()
                    }

                    override fun onPaySuccess(result: String) {
                        startActivity(Intent(this@PaymentActivity, PaySuccessActivity::class.java))
                    }
                })
                // For method 4 the payment response itself means completion, so the success screen
                // opens directly with no SDK step.
                4 -> startActivity(Intent(this, PaySuccessActivity::class.java))
            }
        }
    }
}
