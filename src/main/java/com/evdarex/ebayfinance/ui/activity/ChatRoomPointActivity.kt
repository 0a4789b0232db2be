/*
 * Shows ChatRoomPointFragment with the intent's bigShotId and makes the title bar's right text a
 * send button. A tap hands the fragment's selectData to the default EventBus and finishes the
 * activity. When selectData is null, the tap is ignored and the screen stays.
 */
package com.evdarex.ebayfinance.ui.activity

import android.os.Bundle
import android.view.View
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.ui.fragment.ChatRoomPointFragment
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.sdk25.coroutines.onClick

class ChatRoomPointActivity : BaseActivity() {
    /**
     * Both onReceive overloads stay empty since this screen makes no requests.
     */
    override fun onReceive(data: BaseResponse) {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_container
    }

    override fun onReceive(data: BaseResponse, type: Int) {
    }

    override fun initData(savedInstanceState: Bundle?) {
        var bigShotId = intent.getStringExtra("bigShotId")
        val fragment = ChatRoomPointFragment()
        var bundle = Bundle()
        bundle.putString("bigShotId", bigShotId)
        fragment.arguments = bundle
        supportFragmentManager.beginTransaction().replace(R.id.flContainer, fragment).commit()


        rightTextView.text = "发送"
        rightTextView.isClickable = true
        rightTextView.visibility = View.VISIBLE
        rightTextView.onClick {
            var msg = fragment.selectData
            if (msg != null) {
                EventBus.getDefault().post(msg)
                finish()
            }
        }
    }
}
