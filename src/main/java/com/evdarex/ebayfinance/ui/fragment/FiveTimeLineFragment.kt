/*
 * Draws a five-day intraday chart for one symbol, using two chained requests. initView() asks for
 * the day list (type 0). The one-argument onReceive() turns that list into integer dates in
 * mDates, then requests the time-line data (type 1). The two-argument onReceive() splits the raw
 * time-line JSON with Util.get5Day and passes one to five day segments to the chart. LoadKLine
 * events repeat only the second request, using the saved mDates. The EventBus registration made in
 * initView() is released in onDestroyView().
 */
package com.evdarex.ebayfinance.ui.fragment

import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.orhanobut.logger.Logger
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.data.Model
import com.evdarex.ebayfinance.bean.event.LoadKLine
import com.evdarex.ebayfinance.bean.kline.TimeLine
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.utils.Util
import kotlinx.android.synthetic.main.fragment_time_line.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class FiveTimeLineFragment : BaseKlineFragment() {
    override fun getLayoutResId(): Int
        = R.layout.fragment_time_line

    var time = 0


    /**
     * Used when no "mSymbol" argument is given.
     */
    var mSymbol = "SH000001"
    val mDates = arrayListOf<Int>()

    override fun initView(savedInstanceState: Bundle?, view: View?) {
        if (arguments != null) {
            mSymbol = arguments!!.getString("mSymbol", "SH000001")
        }
        // This must stay paired with the unregister in onDestroyView(), or events could reach a
        // destroyed view.
        EventBus.getDefault().register(this)
        progressBar.visibility = View.VISIBLE
        timeline.dateFormat = "yyyy-MM-dd"
        timeline.setCount(1205, 1205, 1205)
        presenter.setType(0).getFiveDay(mSymbol)
    }

    override fun loadData() {
    }

    /**
     * mDates is refilled with each day list. Later LoadKLine reloads reuse it as is.
     */
    override fun onReceive(data: BaseResponse) {
        // data.data must be a JSON string; any other type makes this cast throw.
        var dateList = data.data as String
        var mDatas: List<Model> =
                Gson().fromJson(dateList, object : TypeToken<List<Model>>() {}.type)
        mDates.clear()
        mDatas.forEach {
            // Each date must be numeric text, because toInt() throws on anything else.
            mDates.add(it.date.toInt())
        }
        presenter.setType(1).getFiveTimeLine(mSymbol, mDates)
    }


    override fun onReceive(data: BaseResponse, type: Int) {
        var originData = (data.data as String)
        // The parsed list supplies only lastClose from its first entry. The segments are built
        // from the raw string.
        var list: List<TimeLine> =
                Gson().fromJson(originData, object : TypeToken<List<TimeLine>>() {}.type)
        val finalData = Util.get5Day(originData)

        Logger.d("hisData:${finalData.size}")
        if (finalData.isNotEmpty()) {
            timeline?.let {
                it.setLastClose(list[0].lastClose)
                // For example, a size of 3 calls initDatas() with the first three segments. A size
                // of 0 never gets here, and sizes above 5 draw nothing but still hide the progress
                // bar.
                when (finalData.size) {
                    5 -> it.initDatas(finalData[0], finalData[1], finalData[2], finalData[3], finalData[4])
                    4 -> it.initDatas(finalData[0], finalData[1], finalData[2], finalData[3])
                    3 -> it.initDatas(finalData[0], finalData[1], finalData[2])
                    2 -> it.initDatas(finalData[0], finalData[1])
                    1 -> it.initData(finalData[0])
                }
                progressBar.visibility = View.GONE
                timeline.visibility = View.VISIBLE
                // If finalData is empty or the timeline view is null, the progress bar stays
                // visible and the chart is not shown.
                return
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onError(throwable: Throwable, code: Int) {
        super.onError(throwable, code)
        // An error hides the spinner but leaves the chart's visibility unchanged.
        progressBar.visibility = View.GONE
    }

    var isUserLoad = true

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A hidden fragment ignores LoadKLine reloads until it is shown again.
        isUserLoad = !hidden
        Logger.d("isUserLoad：$isUserLoad")
    }


    @Subscribe
    fun onMainThread(kLine: LoadKLine) {
        // The reload reuses mDates from the last day list. Before that list arrives, mDates is
        // empty.
        if (isUserLoad) {
            progressBar.visibility = View.VISIBLE
            timeline.visibility = View.GONE
            presenter.setType(1).getFiveTimeLine(mSymbol, mDates)
        }
    }

}
