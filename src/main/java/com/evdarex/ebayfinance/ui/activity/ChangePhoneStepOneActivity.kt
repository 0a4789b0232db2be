/*
 * First step of changing the phone number. The current number arrives in the "phone" extra and is
 * shown in a locked field. The user can request a verification code and then submit it. Each
 * presenter call is tagged with setType. Replies tagged TYPE_GET_CODE start a 60-second cooldown
 * on the code button, and a successful verification opens step two and finishes this screen.
 */
package com.evdarex.ebayfinance.ui.activity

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
import com.evdarex.ebayfinance.utils.Constants
import kotlinx.android.synthetic.main.activity_change_phone_step_one.*
import org.jetbrains.anko.startActivity

class ChangePhoneStepOneActivity :BaseActivity(),View.OnClickListener {
    /**
     * Passed to presenter.setType so that onReceive(msg, type) can recognise replies to code
     * requests.
     */
    private val TYPE_GET_CODE = 1
    /**
     * 60,000 ms, which is one minute.
     */
    private val DELAY_RECODE = 1000 * 60L
    lateinit var timer: CountDownTimer
    override fun getLayoutId(): Int = R.layout.activity_change_phone_step_one

    override fun initData(savedInstanceState: Bundle?) {
        btnGetCode.setOnClickListener(this)
        btnNext.setOnClickListener(this)
        val phone  = intent.getStringExtra("phone")
        etTel.setText(phone)
        etTel.isFocusable = false
        etTel.isEnabled = false
        etTel.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                etCode.setText("")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        // A tick at 59,999 ms shows "59秒后可重发". The text size drops to sp_12 during the countdown
        // and returns to sp_14 when it ends. px2sp converts because the textSize setter expects
        // sp.
        timer = object : CountDownTimer(DELAY_RECODE, 1000) {
            override fun onFinish() {
                btnGetCode.isEnabled = true
                btnGetCode.text = "重新获取"
                btnGetCode.textSize = ConvertUtils.px2sp(resources.getDimension(R.dimen.sp_14)).toFloat()
            }

            override fun onTick(millisUntilFinished: Long) {
                btnGetCode.text = (millisUntilFinished / 1000).toString() + "秒后可重发"
                btnGetCode.textSize = ConvertUtils.px2sp(resources.getDimension(R.dimen.sp_12)).toFloat()
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnGetCode -> {
                val tel = etTel.text.toString()
                showDialog("正在获取验证码...")
                // The button is not disabled here. It is disabled only when the reply arrives in
                // onReceive, together with the start of the timer.
                presenter.setType(TYPE_GET_CODE).getMessageCode(tel, Constants.VERIFY.VERIFICATION_PHONE)
            }
            R.id.btnNext -> {
                val tel = etTel.text.toString()
                val code = etCode.text.toString()
                if (code.isEmpty()) {
                    // An empty code stops the step here, and the field's hint is shown as the
                    // toast message.
                    Toast.makeText(this, etCode.hint.toString(), Toast.LENGTH_SHORT).show()
                    return
                }
                showDialog()
                presenter.setType(0).verificationCode(tel, code)

            }
        }
    }

    override fun onReceive(msg: BaseResponse) {
        // Step two is opened without extras. It asks for the new number itself.
        startActivity<ChangePhoneStepTwoActivity>()
        finish()
    }

    override fun onReceive(msg: BaseResponse, type: Int) {
        Logger.d("type:" + type)
        disDialog()
        if (type == TYPE_GET_CODE) {
            // The cooldown starts only after the code request succeeds, so a failed request leaves
            // the button usable.
            timer.start()
            btnGetCode.isEnabled = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        timer.cancel()
    }
}
