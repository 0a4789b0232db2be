/*
 * Shows a minute-interval K-line chart for one symbol. The interval comes from the "time" argument
 * and is sent to the presenter as a "min,<time>" type. On reply the parsed data is loaded into the
 * chart, and the chart is then revealed while the progress bar is hidden.
 */
package com.evdarex.ebayfinance.ui.fragment

import android.os.Bundle
import android.view.View
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.utils.Util
import kotlinx.android.synthetic.main.fragment_kline.*

class KLineFragment : BaseFragment() {

    override fun getLayoutResId(): Int {
        return R.layout.fragment_kline
    }

    override fun initView(savedInstanceState: Bundle?, view: View?) {
        if (arguments != null) {
            val time = arguments!!.getInt("time", 1)
            val mSymbol = arguments!!.getString("mSymbol", "SH000001")
            // For example, time 15 sends "min,15" and falls to the yyyy-MM-dd format, while 1 or 5
            // show clock times.
            presenter.setType(0).getKlineDay(mSymbol, "min," + time)
            if (time == 1 || time == 5) {
                kline.setDateFormat("HH:mm")
            } else {
                kline.setDateFormat("yyyy-MM-dd")
            }
        }
        // Unlike the daily chart, setCount runs here even when no arguments were given.
        kline.setCount(50, 80, 50)
    }


    override fun onReceive(data: BaseResponse, index: Int) {
    }


    override fun onReceive(data: BaseResponse) {
        // 1 is passed to Util.getK whatever the interval.
        val serverData = Util.getK(data.data as String, 1)

        // The safe call skips loading when the view is already gone, and the progress bar gets its
        // own safe call inside the runnable.
        kline?.let {
            it.initData(serverData)
            it.setLimitLine()
            kline.post {
                it.showVolume()
                it.visibility = View.VISIBLE
                progressBar?.visibility = View.GONE
            }
        }
    }

    override fun loadData(page: Int) {
    }
}
