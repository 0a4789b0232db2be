/*
 * Lets the user bind a phone number with an SMS code. A code request is sent with TYPE_GET_CODE,
 * and its reply starts a 60-second countdown that keeps the code button disabled. The submit
 * button sends the number and code. The plain onReceive treats the submit reply as success: it
 * saves the new number in the stored user info, posts that object on the EventBus and closes the
 * screen.
 */
package com.evdarex.ebayfinance.ui.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import com.blankj.utilcode.util.ConvertUtils
import com.google.gson.Gson
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.utils.Constants
import com.evdarex.ebayfinance.utils.SPUtils
import kotlinx.android.synthetic.main.activity_perfect_login_infos.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

class PerfectLoginInfosActivity : BaseActivity(), View.OnClickListener {
    private val TYPE_GET_CODE = 1
    private val DELAY_RECODE: Long = 60000
    lateinit var timer: CountDownTimer
    override fun getLayoutId(): Int =
        R.layout.activity_perfect_login_infos

    override fun initData(savedInstanceState: Bundle?) {
        btnLogin.setOnClickListener(this)
        etTel.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                // Any edit to the number clears the typed code, because the code was requested for
                // the number as it was then.
                etCode.setText("")
            }
        })
        timer = object : CountDownTimer(DELAY_RECODE, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds left, truncated: 59400 ms reads as 59.
                btnGetCode.text = "" + millisUntilFinished / 1000 + "秒后可重发"
                // The dimension comes back in pixels and is converted to sp, the unit the
                // one-argument setTextSize takes.
                btnGetCode.setTextSize(ConvertUtils.px2sp(resources.getDimension(R.dimen.sp_12)).toFloat())
            }

            override fun onFinish() {
                // This is the only place the button is re-enabled after a successful request.
                btnGetCode.isEnabled = true
                btnGetCode.text = "重新获取"
                btnGetCode.setTextSize(ConvertUtils.px2sp(resources.getDimension(R.dimen.sp_14)).toFloat())
            }
        }
        btnLogin.setOnClickListener {
            val tel = etTel.text.toString()
            val code = etCode.text.toString()
            presenter.setType(0).newPhone(tel, code)
        }
        btnGetCode.setOnClickListener {
            val tel = etTel.text.toString()
            showDialog("正在获取...")
            presenter.setType(TYPE_GET_CODE).getMessageCode(tel, Constants.VERIFY.BIND_PHONE)
        }
    }

    override fun onClick(view: View) {
        startActivity<HomeActivity>()
    }

    override fun onReceive(data: BaseResponse) {
        Toast.makeText(this, data.msg, Toast.LENGTH_SHORT).show()

        val userInfo = SPUtils.getInstance().userInfo
        // With no saved user info, the screen only shows the message and then closes.
        if (null != userInfo) {
            userInfo.phone = etTel.text.toString()
            SPUtils.getInstance().putUserInfo(Gson().toJson(userInfo))
            EventBus.getDefault().post(
                userInfo
            )
        }
        finish()
    }

    override fun onReceive(data: BaseResponse, type: Int) {
        if (type == TYPE_GET_CODE) {
            // The countdown starts when the code reply arrives, not when the button is clicked.
            timer.start()
            btnGetCode.isEnabled = false
        }
    }
}
