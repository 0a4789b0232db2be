/*
 * Shows a daily K-line chart for one symbol. initView reads the symbol and day count from the
 * arguments and asks the presenter for daily data. onReceive parses the string reply with
 * Util.getK, loads it into the chart, then reveals the chart and hides the progress bar.
 */
package com.evdarex.ebayfinance.ui.fragment

import android.os.Bundle
import android.view.View
import com.orhanobut.logger.Logger
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.utils.Util
import kotlinx.android.synthetic.main.fragment_kline.*

class KLineDayFragment : BaseFragment() {

    // These defaults apply only to keys missing from a supplied arguments bundle.
    var mSymbol: String = "SH000001"
    var day: Int = 1

    override fun getLayoutResId() = R.layout.fragment_kline

    override fun initView(savedInstanceState: Bundle?, view: View?) {
        // Without arguments no request is sent and setCount is skipped, so only the date format
        // below is applied.
        if (arguments != null) {
            day = arguments!!.getInt("day", 1)
            mSymbol = arguments!!.getString("mSymbol", "SH000001")
            presenter.setType(0).getKlineDay(mSymbol, "day")
            kline.setCount(50, 80, 50)
        }

        kline.setDateFormat("yyyy-MM-dd")
    }


    override fun onReceive(data: BaseResponse, index: Int) {

    }

    override fun onReceive(data: BaseResponse) {
        // The day value read from the arguments, 1 by default, is what Util.getK receives
        // alongside the raw string.
        val serverData = Util.getK(data.data as String, day)
        Logger.d("hisData:" + serverData.size)
        kline.initData(serverData)
        kline.setLimitLine()
        // post queues the reveal on the UI thread to run after initData and setLimitLine have
        // returned.
        kline.post {
            // The view may already be gone when the runnable executes
            if (kline != null) {
                kline.showVolume()
                kline.visibility = View.VISIBLE
                progressBar.visibility = View.GONE
            }
        }
    }

    override fun loadData(page: Int) {

    }
}
