/*
 * Container screen that places a MyOrderFragment in fragmentContainer and ignores responses.
 */
package com.evdarex.ebayfinance.ui.activity

import android.os.Bundle
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.ui.fragment.MyOrderFragment

class MyOrderActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_container

    override fun initData(savedInstanceState: Bundle?) {
        // replace clears the container first, so it never holds two order fragments.
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, MyOrderFragment(), "MyOrderFragment").commit()
    }

    override fun onReceive(response: BaseResponse) {
    }

    override fun onReceive(response: BaseResponse, code: Int) {
    }
}
