/*
 * Draws a one-day time-line chart for a single symbol and refreshes it on request. initView takes
 * the symbol from the arguments, registers with the default EventBus, sets up the chart and asks
 * the presenter for one day of data. A LoadKLine event reloads only while the fragment is not
 * hidden, a state kept in isUserLoad. onReceive builds the chart from the returned JSON and swaps
 * the progress bar for it.
 */
package com.evdarex.ebayfinance.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar

import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.vinsonguo.klinelib.chart.TimeLineView
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.event.LoadKLine
import com.evdarex.ebayfinance.bean.kline.TimeLine
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.utils.Util

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class TimeLineFragment : BaseKlineFragment() {
    var mSymbol = "SH000001"
    override fun getLayoutResId(): Int {
        return R.layout.fragment_time_line
    }

    override fun initView(savedInstanceState: Bundle?, view: View) {
        if (arguments != null) {
            // Both a missing bundle and a missing key fall back to "SH000001".
            mSymbol = arguments!!.getString("mSymbol", "SH000001")

        }
        // Registered here and unregistered in onDestroyView, so events stop reaching a fragment
        // whose view is gone.
        EventBus.getDefault().register(this)
        requireView().findViewById<TimeLineView>(R.id.timeline).dateFormat = "HH:mm"
        requireView().findViewById<TimeLineView>(R.id.timeline).setCount(241, 241, 241)
        presenter.setType(0).getOneDay(mSymbol)

    }

    override fun loadData() {
    }

    /**
     * Starts true, so events received before any hide or show change still trigger a reload.
     */
    var isUserLoad: Boolean = true

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onError(throwable: Throwable, type: Int) {
        super.onError(throwable, type)
        if (requireView().findViewById<ProgressBar>(R.id.progressBar) != null) {
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility =
                View.GONE

        }

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Tracks only hide and show transactions. A hidden fragment ignores LoadKLine until it is
        // shown again.
        isUserLoad = !hidden
        Logger.d("可见：isUserLoad：$isUserLoad")

    }

    @Subscribe
    fun onMainThread(kLine: LoadKLine) {
        // A reload hides the chart and shows the progress bar. onReceive or onError hides the bar
        // again.
        if (isUserLoad) {
            Logger.d("可见 刷新")

            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            requireView().findViewById<TimeLineView>(R.id.timeline).visibility = View.GONE


            presenter.setType(0).getOneDay(mSymbol)
        }

    }

    override fun onReceive(data: BaseResponse) {
        // The payload must already be a JSON string, or the cast throws. That one string is parsed
        // twice: as a TimeLine for the last close, and by Util.get1Day for the chart points.
        val str = data.data as String
        val timeLine = Gson().fromJson(str, TimeLine::class.java)
        val datas = Util.get1Day(str)
        requireView().findViewById<TimeLineView>(R.id.timeline).setLastClose(timeLine.lastClose)
        requireView().findViewById<TimeLineView>(R.id.timeline).initData(datas)
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        requireView().findViewById<TimeLineView>(R.id.timeline).visibility = View.VISIBLE
    }

    override fun onReceive(data: BaseResponse, type: Int) {

    }


}
