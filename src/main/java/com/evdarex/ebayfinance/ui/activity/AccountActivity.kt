/*
 * Shows the stored user's phone number and opens ChangePhoneStepOneActivity, passing the number
 * under the extra key phone.
 */
package com.evdarex.ebayfinance.ui.activity

import android.os.Bundle
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.utils.SPUtils
import kotlinx.android.synthetic.main.activity_account.*
import org.jetbrains.anko.startActivity

class AccountActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_account

    override fun initData(savedInstanceState: Bundle?) {
        // Falls back to an empty string when no user info or phone is stored, so neither the text
        // view nor the extra receives null.
        val phone = SPUtils.getInstance().userInfo?.phone ?: ""
        tvPhone.text = phone
        btnChangePhone.setOnClickListener { startActivity<ChangePhoneStepOneActivity>("phone" to phone) }
    }

    override fun onReceive(response: BaseResponse) {
    }

    override fun onReceive(response: BaseResponse, code: Int) {
    }
}
