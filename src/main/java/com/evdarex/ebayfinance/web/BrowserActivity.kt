/*
 * Shows a page in a WebView: the title and URL come from the "title" and "param_url" extras, a
 * missing one becoming an empty string, and JavaScript is on. The plain WebViewClient keeps link
 * clicks loading inside this view, and network replies are ignored.
 */
package com.evdarex.ebayfinance.web

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.ui.activity.BaseActivity

class BrowserActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_my_webview

    override fun initData(savedInstanceState: Bundle?) {
        setTitleText(intent.getStringExtra("title") ?: "")
        val webView = findViewById<WebView>(R.id.webView)
        mWebView = webView
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        webView.loadUrl(intent.getStringExtra("param_url") ?: "")
    }

    override fun onReceive(response: BaseResponse) {
    }

    override fun onReceive(response: BaseResponse, code: Int) {
    }
}
