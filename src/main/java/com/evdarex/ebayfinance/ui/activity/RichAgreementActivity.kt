/*
 * Shows one agreement text chosen by the "keyName" intent extra. The key sets the screen title,
 * with three known keys and a generic fallback, and the same key is sent to getConfiguration. The
 * response is shown in the text view.
 */
package com.evdarex.ebayfinance.ui.activity

import android.os.Bundle
import com.google.gson.Gson
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.response.RichArgeement
import com.evdarex.ebayfinance.net.BaseResponse
import kotlinx.android.synthetic.main.activity_rich_agreement.*

class RichAgreementActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_rich_agreement


    override fun initData(bundle: Bundle?) {
        var keyName=intent.getStringExtra("keyName")
        var tiltle=""
        when(keyName){
            "registeredProtocol"-> tiltle="注册协议"
            "buyProtocol"-> tiltle="付费协议"
            "returnProcess"-> tiltle="退货流程"
            else -> tiltle="协议"
        }
        setTitleText(tiltle)
        // No call in this class closes this dialog.
        showDialog()
        presenter.setType(0).getConfiguration(keyName)
    }

    override fun onReceive(data: BaseResponse) {
        var json = Gson().toJson(data.data)
        var agreement = Gson().fromJson<RichArgeement>(json, RichArgeement::class.java)
        // The field shown is the response object's keyName.
        text.setText(agreement.keyName)
    }


    // No typed request is made here, so this callback does nothing.
    override fun onReceive(data: BaseResponse, type: Int) {

    }
}
