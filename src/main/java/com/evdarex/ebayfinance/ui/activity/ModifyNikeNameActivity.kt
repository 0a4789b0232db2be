/*
 * Lets the user change their nickname. A tap on the title bar's right text view reads the input,
 * rejects an empty value with a toast, and otherwise puts it in params, opens a progress dialog
 * and asks the presenter to update the user info. On reply, onReceive writes that nickname into
 * the cached user info, saves it back as JSON, posts it on the default EventBus and closes the
 * screen.
 */
package com.evdarex.ebayfinance.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast

import com.google.gson.Gson
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.utils.SPUtils

import org.greenrobot.eventbus.EventBus

class ModifyNikeNameActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_modify_nike_name
    }

    override fun initData(savedInstanceState: Bundle?) {
        rightTextView.visibility = View.VISIBLE
        rightTextView.text = "保存"
        rightTextView.setOnClickListener {
            val etNikeName = findViewById(R.id.etNikeName) as EditText
            val name = etNikeName.text.toString()

            if (name.isEmpty()) {
                Toast.makeText(this@ModifyNikeNameActivity, "请输入新的昵称", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // params must carry the name before the request, because onReceive reads it back from
            // params rather than from the response.
            params.put("nickName", name)
            showDialog("正在修改...")
            presenter.setType(0).updateUserInfo(params)
        }
    }

    override fun onReceive(data: BaseResponse) {
        disDialog()
        Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show()
        val userInfo = SPUtils.getInstance().getUserInfo()
        if (userInfo != null) {
            // If no user info is cached, nothing is saved or posted and the screen stays open.
            userInfo.nickName = params["nickName"] as String
            val infoStr = Gson().toJson(userInfo)
            SPUtils.getInstance().putUserInfo(infoStr)
            EventBus.getDefault().post(userInfo)
            finish()
        }
    }

    override fun onReceive(data: BaseResponse, flag: Int) {

    }
}
