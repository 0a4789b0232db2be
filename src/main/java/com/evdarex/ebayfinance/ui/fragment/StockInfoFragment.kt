/*
 * Shows stock information passed in as JSON under the "stockInfo" argument, with two rich-text
 * sections and a Jzvd video player. Everything is parsed once in initView, so no request is made
 * and the loading and receive callbacks stay empty. The video is released when the fragment is
 * hidden and paused through Jzvd when it pauses.
 */
package com.evdarex.ebayfinance.ui.fragment

import android.os.Bundle
import android.view.View

import cn.jzvd.Jzvd

import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.TransferListener
import com.google.android.exoplayer2.util.Util
import com.google.gson.Gson
import com.zzhoujay.richtext.RichText
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.response.StockInfo
import com.evdarex.ebayfinance.net.BaseResponse

import kotlinx.android.synthetic.main.fragment_stock_info.*

class StockInfoFragment : BaseFragment() {
    private var playWhenReady = false
    private var trackSelector: com.google.android.exoplayer2.trackselection.DefaultTrackSelector? = null
    private var lastSeenTrackGroupArray: TrackGroupArray? = null
    private var shouldAutoPlay = true
    // Built lazily on first access, so bandwidthMeter, which is declared later, is already set
    // when it is read.
    private val mediaDataSourceFactory: DataSource.Factory by lazy {
         DefaultDataSourceFactory(activity,
                Util.getUserAgent(activity, "mediaPlayerSample"), bandwidthMeter as TransferListener<in DataSource>)
    }
    private val bandwidthMeter: BandwidthMeter = DefaultBandwidthMeter()

    override fun getLayoutResId() = R.layout.fragment_stock_info
    override fun initView(savedInstanceState: Bundle?, view: View?) {
        // This is a global Jzvd flag, so it affects every Jzvd player in the process.
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true
        if (arguments!=null){
            val gson = arguments!!.getString("stockInfo","")
            var stockInfo=    Gson().fromJson(gson, StockInfo::class.java)
            // Empty content clears the text instead of passing it to RichText; the explanation
            // below follows the same rule.
            if (!stockInfo.stockInfoContent.isNullOrEmpty())
                RichText.from(stockInfo.stockInfoContent).into(tvDes)
            else tvDes.text=""
            if (!stockInfo.stockInfoExplain.isNullOrEmpty())
                RichText.from(stockInfo.stockInfoExplain).into(tvUse)
            else tvUse.text=""
            // Sets up the player with the video URL, an empty second argument and 0.
            videoPlayer.setUp( stockInfo.stockInfoVideoUrl,"",0)

        }

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding a fragment does not call onPause, so playback is released here when it becomes
        // hidden.
        if (hidden)
        Jzvd.releaseAllVideos()
    }

    override fun onPause() {
        super.onPause()
        // Hands the pause to Jzvd's current playback whenever the fragment pauses.
        Jzvd.goOnPlayOnPause()
    }

    override fun loadData(page: Int) {
    }
    override fun onReceive(data: BaseResponse) {
    }

    override fun onReceive(data: BaseResponse, type: Int) {
    }

}
