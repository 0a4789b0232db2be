/*
 * Shows the share agreement text, hosts a MyRecommendFragment list in the container, and shares a
 * page link built from the user's invite code when the share button is pressed.
 */
package com.evdarex.ebayfinance.ui.activity

import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import com.orhanobut.logger.Logger
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.ui.fragment.MyRecommendFragment
import com.evdarex.ebayfinance.utils.Constants
import com.evdarex.ebayfinance.utils.SPUtils

class MyRecommendActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_my_recommend
    }

    override fun initData(savedInstanceState: Bundle?) {
        (findViewById(R.id.text) as TextView).text = Constants.AGREEMENT.SHARE
        // Show the recommendation list in the container
        supportFragmentManager.beginTransaction()
                .replace(R.id.container, MyRecommendFragment(), "MyRecommendFragment")
                .commit()
        (findViewById(R.id.btnShare) as Button).setOnClickListener {
            Logger.d("html:"+html)
            shareHtml(html)
        }
    }

    /**
     * Built once, on first access, from the cached user info's invite code. The !! throws if no
     * user info is cached, which would surface on the first share tap rather than when the screen
     * opens.
     */
    val html by lazy {
        val userInfo = SPUtils.getInstance().getUserInfo()
        "http://pay.app.example/share/share.html?id=${userInfo!!.inviteCode}".trim()
    }

    override fun onReceive(data: BaseResponse) {

    }

    override fun onReceive(data: BaseResponse, flag: Int) {
    }
}
