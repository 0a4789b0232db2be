/*
 * A settings screen with three buttons, each opening RichAgreementActivity with a different
 * "keyName" string extra.
 */
package com.evdarex.ebayfinance.ui.activity

import android.os.Bundle
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.net.BaseResponse
import kotlinx.android.synthetic.main.activity_setting_agreement.*
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.jetbrains.anko.startActivity

class SettingAgreementActivity : BaseActivity() {

    override fun getLayoutId(): Int  = R.layout.activity_setting_agreement

    override fun initData(savedInstanceState: Bundle?) {

        btnBuy.onClick {
            // The qualified this is needed because Anko's coroutine onClick runs the lambda with a
            // coroutine scope as receiver, while startActivity is an extension on Context.
            this@SettingAgreementActivity.startActivity<RichAgreementActivity>("keyName" to "buyProtocol")
        }

        btnRegist.onClick {
            this@SettingAgreementActivity.startActivity<RichAgreementActivity>("keyName" to "registeredProtocol")
        }

        btnReturnProcess.onClick {
            this@SettingAgreementActivity.startActivity<RichAgreementActivity>("keyName" to "returnProcess")
        }



    }

    /**
     * Nothing here sends a request, so both response callbacks are empty.
     */
    override fun onReceive(data: BaseResponse, type: Int) {

    }

    override fun onReceive(data: BaseResponse) {

    }
}
