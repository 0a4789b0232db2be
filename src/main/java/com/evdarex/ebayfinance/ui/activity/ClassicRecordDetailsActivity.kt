/*
 * Shows one classic record, fetched by an id from the launching intent, and lets the user like it
 * or share it to WeChat. initData hides the root view, shows a loading dialog and asks the
 * presenter for the details. onReceive(data) parses the reply into mDetails, fills the views and
 * loads the record's content into the WebView. The dialog closes and the page appears only once
 * the WebView reports full progress. The like and share buttons read mDetails, and a like reply,
 * matched by its code in the two-argument onReceive, updates the count and icon in place.
 */
package com.evdarex.ebayfinance.ui.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.Toast
import com.google.gson.Gson
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.response.ClassicRecordDetails
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.utils.Constants
import kotlinx.android.synthetic.main.activity_classic_record_details.*

class ClassicRecordDetailsActivity : BaseActivity() {

    // Set only in onReceive(data); the click handlers and the like callback all read it.
    lateinit var mDetails: ClassicRecordDetails

    override fun getLayoutId(): Int = R.layout.activity_classic_record_details

    override fun initData(savedInstanceState: Bundle?) {
        rootView.visibility = View.GONE
        val id = intent.getStringExtra("id")
        showDialog("正在加载...")
        // The request is tagged with type 0 before the call.
        presenter.setType(0).classicRecordDetails(id)

        btnFabulous.setOnClickListener {
            // The same type value is matched in onReceive(data, code), which applies the like
            // locally.
            presenter.setType(2131689736).addGoods(2, mDetails.classicRecordId)
        }
        btnShareCircle.setOnClickListener {
            // The share link is SHARE_CLASSIFC with the record id appended.
            val web = UMWeb(Constants.APP.SHARE_CLASSIFC + mDetails.classicRecordId)
            web.title = mDetails.classicRecordTitle
            web.description = mDetails.brief
            val image = UMImage(this, R.mipmap.icon_share)
            image.compressFormat = Bitmap.CompressFormat.PNG
            web.setThumb(image)
            ShareAction(this@ClassicRecordDetailsActivity)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web)
                .share()
        }
        // Same payload as the circle share, sent to WEIXIN instead of WEIXIN_CIRCLE.
        btnShareWechat.setOnClickListener {
            val web = UMWeb(Constants.APP.SHARE_CLASSIFC + mDetails.classicRecordId)
            web.title = mDetails.classicRecordTitle
            web.description = mDetails.brief
            val image = UMImage(this, R.mipmap.icon_share)
            image.compressFormat = Bitmap.CompressFormat.PNG
            web.setThumb(image)
            ShareAction(this@ClassicRecordDetailsActivity)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(web)
                .share()
        }
    }

    override fun onReceive(data: BaseResponse) {
        val json = Gson().toJson(data.data)
        // Serialising data.data and parsing it again turns its untyped form into
        // ClassicRecordDetails.
        mDetails = Gson().fromJson(json, ClassicRecordDetails::class.java)
        tvTitle.text = mDetails.classicRecordTitle
        tvDate.text = mDetails.classicRecordTime
        tvFabulousNum.text = mDetails.goodNum.toString()
        setWebView(webView, mDetails.classicRecordContent)
        // Only an isLike of 1 shows the filled icon; any other value shows the plain one.
        if (mDetails.isLike == 1) {
            ivFabulous.setImageResource(R.mipmap.icon_dianzan_pre)
        } else {
            ivFabulous.setImageResource(R.mipmap.icon_dianzan)
        }

        // Content becomes visible only once the page has fully loaded
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                if (newProgress == 100) {
                    disDialog()
                    rootView.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onReceive(data: BaseResponse, code: Int) {
        when (code) {
            // Any other code is ignored.
            2131689736 -> {
                val toast = Toast.makeText(this, data.msg, Toast.LENGTH_SHORT)
                toast.show()
                // The count is bumped locally without refetching, so 5 becomes 6, and the button
                // is then disabled.
                mDetails.goodNum += 1
                tvFabulousNum.text = mDetails.goodNum.toString()
                mDetails.isLike = 1
                ivFabulous.setImageResource(R.mipmap.icon_dianzan_pre)
                btnFabulous.isEnabled = false
            }
        }
    }
}
