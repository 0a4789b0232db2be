/*
 * Shows the app name followed by the version name in the text view of the shared agreement layout;
 * it ignores network responses.
 */
package com.evdarex.ebayfinance.ui.activity

import android.os.Bundle
import com.evdarex.ebayfinance.BuildConfig
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.net.BaseResponse
import kotlinx.android.synthetic.main.activity_rich_agreement.*

class AboutUsActivity : BaseActivity() {

    // Reuses the agreement layout, which supplies the text view.
    override fun getLayoutId() = R.layout.activity_rich_agreement

    override fun initData(savedInstanceState: Bundle?) {
        text.text = getString(R.string.app_name) + " v" + BuildConfig.VERSION_NAME
    }

    override fun onReceive(response: BaseResponse) {
    }

    override fun onReceive(response: BaseResponse, code: Int) {
    }
}
