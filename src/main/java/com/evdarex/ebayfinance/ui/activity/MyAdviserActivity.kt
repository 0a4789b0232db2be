/*
 * Shows the user's adviser contact details and lets each one be copied, or dialled for the phone
 * number. initData hides the root view, wires the three buttons and requests the adviser.
 * onReceive turns the response into a MyAdviser, fills the three labels, stores it in mAdviser and
 * shows the root view. onClick reads mAdviser, which is only set in onReceive, so a click before
 * the reply arrives finds the lateinit field unset.
 */
package com.evdarex.ebayfinance.ui.activity

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.text.ClipboardManager
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import com.blankj.utilcode.util.PhoneUtils
import com.google.gson.Gson
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.response.MyAdviser
import com.evdarex.ebayfinance.net.BaseResponse

import io.reactivex.functions.Consumer

class MyAdviserActivity : BaseActivity(), View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_my_adviser
    }

    override fun initData(savedInstanceState: Bundle?) {
        rootView.visibility = View.GONE

        val btnCopyQQ = findViewById(R.id.btnCopyQQ) as Button
        btnCopyQQ.setOnClickListener(this)
        (findViewById(R.id.btnCopyPhone) as Button).setOnClickListener(this)
        (findViewById(R.id.btnCopyWechat) as Button).setOnClickListener(this)
        presenter.setType(0).myAdviser()
    }


    override fun onClick(v: View) {
        // The QQ and WeChat cases only set data and fall through to the shared copy and toast
        // below. The phone case returns early, so it never copies.
        var data = ""
        when (v.id) {
            R.id.btnCopyQQ ->
                data = mAdviser.qq

            R.id.btnCopyPhone -> {
                // Dialling needs the CALL_PHONE runtime permission. If the request is refused,
                // showPermission runs instead of the call.
                if (mAdviser.phone != null) {
                    // Ask for the call permission, then dial the adviser
                    rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(Consumer<Boolean> { aBoolean ->
                        if (aBoolean) PhoneUtils.call(mAdviser.phone)
                        else showPermission()
                    })
                }
                return
            }

            R.id.btnCopyWechat ->
                data = mAdviser.wxNum

            else -> return
        }
        copy(data)
        Toast.makeText(this, "已复制", Toast.LENGTH_SHORT).show()
    }

    lateinit var mAdviser: MyAdviser

    override fun onReceive(data: BaseResponse) {
        // Writing data.data back out as JSON and parsing it again turns the untyped payload Gson
        // produced into a typed MyAdviser.
        val json = Gson().toJson(data.data)
        val myAdviser = Gson().fromJson(json, MyAdviser::class.java)
        (findViewById(R.id.tvQQ) as TextView).text = "QQ：${myAdviser.qq}"
        (findViewById(R.id.tvPhone) as TextView).text = "电话：${myAdviser.phone}"
        (findViewById(R.id.tvWechat) as TextView).text = "微信：${myAdviser.wxNum}"
        mAdviser = myAdviser
        rootView.visibility = View.VISIBLE
    }

    override fun onReceive(data: BaseResponse, flag: Int) {
    }

    /**
     * Uses the android.text ClipboardManager, whose text setter places the string on the clipboard
     * as plain text.
     */
    private fun copy(content: String) {
        val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cmb.text = content
    }
}
