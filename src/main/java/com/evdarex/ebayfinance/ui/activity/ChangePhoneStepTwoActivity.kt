/*
 * Second step of changing the phone number. The user enters the new number, requests a BIND_PHONE
 * code, and submits both through newPhone. A successful bind closes every activity through
 * ActivityManager and opens the login screen, so the user must sign in again. Replies tagged
 * TYPE_GET_CODE start the same 60-second cooldown as in step one.
 */
package com.evdarex.ebayfinance.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import com.blankj.utilcode.util.ConvertUtils
import com.orhanobut.logger.Logger
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.utils.ActivityManager
import com.evdarex.ebayfinance.utils.Constants
import kotlinx.android.synthetic.main.activity_change_phone_step_two.*

class ChangePhoneStepTwoActivity : BaseActivity(),View.OnClickListener{
    private val TYPE_GET_CODE = 1
    private val DELAY_RECODE = 1000 * 60L
    lateinit var timer: CountDownTimer
    override fun getLayoutId(): Int = R.layout.activity_change_phone_step_two

    override fun initData(savedInstanceState: Bundle?) {
        btnGetCode.setOnClickListener(this)
        btnNext.setOnClickListener(this)
        // Editing the number clears the code, because a code belongs to the number it was
        // requested for.
        etTel.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                etCode.setText("")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        // Counts down 60,000 ms in 1,000 ms ticks, for example 30,500 / 1000 = 30, giving
        // "30秒后可重发". When it ends, the button is re-enabled with the sp_14 size.
        timer = object :CountDownTimer(DELAY_RECODE, 1000){
            override fun onFinish() {
                btnGetCode.isEnabled = true
                btnGetCode.text = "重新获取"
                btnGetCode.textSize = ConvertUtils.px2sp(resources.getDimension(R.dimen.sp_14)).toFloat()
            }

            override fun onTick(millisUntilFinished: Long) {
                btnGetCode.text = (millisUntilFinished/1000).toString() +"秒后可重发"
                btnGetCode.textSize = ConvertUtils.px2sp(resources.getDimension(R.dimen.sp_12)).toFloat()
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnGetCode -> {
                val tel = etTel.text.toString()
                showDialog("正在获取验证码...")
                // The number is sent as typed. This screen does not check its format.
                presenter.setType(TYPE_GET_CODE).getMessageCode(tel, Constants.VERIFY.BIND_PHONE)
            }
            R.id.btnNext -> {
                val tel = etTel.text.toString()
                val code = etCode.text.toString()
                if (code.isEmpty()) {
                    // An empty code shows the field's hint as a toast, and no request is sent.
                    Toast.makeText(this, etCode.hint.toString(), Toast.LENGTH_SHORT).show()
                    return
                }
                showDialog()
                // Tagged 0, so the cooldown logic in onReceive(msg, type) does not react to the
                // bind reply.
                presenter.setType(0).newPhone(tel, code)
            }
        }
    }

    override fun onReceive(msg: BaseResponse) {
        Toast.makeText(this,"绑定成功，请重新登录",Toast.LENGTH_SHORT).show()
        // finishAll clears the activity stack, so the login screen becomes the only screen and
        // back cannot return to an old session.
        ActivityManager.getInstance().finishAll()
        val intent = Intent(this,LoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }


    override fun onReceive(msg: BaseResponse, type: Int) {
        Logger.d("type:" + type)
        disDialog()
        if (type == TYPE_GET_CODE) {
            // The cooldown starts only after a successful code request. Disabling the button
            // prevents a repeat request until onFinish re-enables it.
            timer.start()
            btnGetCode.isEnabled = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops pending ticks from changing the button after the activity is destroyed.
        timer.cancel()
    }
}
