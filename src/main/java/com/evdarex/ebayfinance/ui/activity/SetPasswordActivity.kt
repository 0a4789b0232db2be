/*
 * Lets a user with a bound phone number set a trade password using an SMS verification code;
 * without a stored phone it only offers to go and bind one or to leave. Both button clicks go to
 * one presenter, tagged with TYPE_GET_CODE or TYPE_SET_PWD through setType, and onReceive(data,
 * requestCode) tells the replies apart by those same tags. A code reply disables the code button
 * and starts a one-minute countdown that later re-enables it. A password reply sets isPassword on
 * the stored user info, posts the updated bean on EventBus and closes the screen.
 */
package com.evdarex.ebayfinance.ui.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.support.v7.app.AlertDialog
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Toast

import com.blankj.utilcode.util.ConvertUtils
import com.google.gson.Gson
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.utils.Constants
import com.evdarex.ebayfinance.utils.SPUtils

import kotlinx.android.synthetic.main.activity_set_password.*

class SetPasswordActivity : BaseActivity(), View.OnClickListener {

    // Request tags passed to presenter.setType and compared against requestCode in onReceive to
    // choose the reaction.
    private val TYPE_GET_CODE = 1
    val TYPE_SET_PWD = 2

    // countdown before a new code may be requested
    private val DELAY_RECODE = 1000 * 60L

    // Created in initData; because it is lateinit, any use before then throws
    // UninitializedPropertyAccessException.
    lateinit var timer: CountDownTimer

    override fun getLayoutId() = R.layout.activity_set_password

    override fun initData(savedInstanceState: Bundle?) {
        val userInfoBean = SPUtils.getInstance().getUserInfo()
        if (userInfoBean == null || userInfoBean.phone.isNullOrEmpty()) {
            // The dialog cannot be dismissed, so the user must pick a button; the positive button
            // opens PerfectLoginInfosActivity but leaves this screen open underneath.
            AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("为了你的账号安全，需先绑定手机号码")
                    .setCancelable(false)
                    .setPositiveButton("确定"){ _, _ ->
                        org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(this, PerfectLoginInfosActivity::class.java, arrayOf())
                    }.setNegativeButton("取消"){ _, _ ->
                        finish()
                    }
                    .show()
        } else {
            tvPhone.text = userInfoBean?.phone
        }
        // Listeners and the timer are set up even while the bind-phone dialog is showing.
        btnGetCode.setOnClickListener(this)
        btnFinish.setOnClickListener(this)
        // 60000 ms in steps of 1000 ms; with 42300 ms left, onTick shows "42秒后可重发" because the
        // Long division truncates.
        timer = object : CountDownTimer(DELAY_RECODE, 1000) {
            override fun onFinish() {
                //重置获取验证码状态
                btnGetCode.isEnabled = true
                btnGetCode.text = "重新获取"
                // The dimension is read in pixels and converted back to sp, because the textSize
                // setter takes sp.
                btnGetCode.textSize = ConvertUtils.px2sp(resources.getDimension(R.dimen.sp_14)).toFloat()
            }

            override fun onTick(millisUntilFinished: Long) {
                btnGetCode.text = "${millisUntilFinished / 1000}秒后可重发"
                btnGetCode.textSize = ConvertUtils.px2sp(resources.getDimension(R.dimen.sp_12)).toFloat()
            }
        }
        etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
        etPwdSure.transformationMethod = PasswordTransformationMethod.getInstance()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnGetCode -> {
                // The phone comes from the TextView, which is filled only when stored user info
                // has a phone; otherwise it is an empty string.
                val phone = tvPhone.text.toString()
                showDialog("正在获取验证码")
                presenter.setType(TYPE_GET_CODE).getMessageCode(phone,Constants.VERIFY.SET_TRADE_PWD)
            }

            R.id.btnFinish -> {
                val code = etCode.text.toString()
                val phone = tvPhone.text.toString()
                val pwd = etPwd.text.toString()
                val pwdSure = etPwdSure.text.toString()
                // Only equality is checked, so two empty fields count as matching.
                if (pwd != pwdSure) {
                    val toast = Toast.makeText(this, "两次密码输入不正确", Toast.LENGTH_SHORT)
                    toast.show()
                    return
                }
                showDialog()
                presenter.setType(TYPE_SET_PWD).setPassword(pwd,phone,code)
            }
        }
    }

    override fun onReceive(data: BaseResponse) {
    }

    override fun onReceive(data: BaseResponse, requestCode: Int) {
        if (requestCode == TYPE_GET_CODE) {
            // The button is disabled only once a code reply arrives; the timer's onFinish is what
            // enables it again.
            btnGetCode.isEnabled = false
            timer.start()
        } else if (requestCode == TYPE_SET_PWD) {
            val toast = Toast.makeText(this,data.msg,Toast.LENGTH_SHORT)
            toast.show()
            // The stored JSON is rewritten so later reads see the password as set, and EventBus
            // subscribers get the same bean.
            val userBean = SPUtils.getInstance().getUserInfo()
            if (userBean != null){
                userBean!!.isPassword = 1
                SPUtils.getInstance().putUserInfo(Gson().toJson(userBean))
                org.greenrobot.eventbus.EventBus.getDefault().post(userBean)
            }

            // The screen closes after any password reply, whether or not user info was stored.
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The countdown would otherwise keep running and updating this screen's views.
        timer.cancel()
    }

}
