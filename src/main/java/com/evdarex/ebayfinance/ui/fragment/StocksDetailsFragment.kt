/*
 * Shows the detail page for one stock: a quote header, ratios derived from finance data, a
 * five-level order book, and a chart area that swaps among child chart fragments. initView reads
 * the symbol from the arguments, sets up the watchlist button, and builds five text tabs plus a
 * sixth custom tab whose popup menu picks a minute interval. It then puts the intraday chart in
 * place. loadData sends a quote request with type 0 and a finance request with TYPE_FINANCE, and
 * the two onReceive overloads record each result. setData fills the page only once both flags are
 * set. Watchlist add or remove results come back under responseCode R.string.addOrdelStock, which
 * updates the locally stored list and posts RefreshStock.
 */
package com.evdarex.ebayfinance.ui.fragment

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.example.zhouwei.library.CustomPopWindow
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.orhanobut.logger.Logger
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.event.LoadKLine
import com.evdarex.ebayfinance.bean.event.RefreshStock
import com.evdarex.ebayfinance.bean.kline.StockData
import com.evdarex.ebayfinance.bean.response.Finance
import com.evdarex.ebayfinance.bean.response.Stock
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.utils.SPUtils
import com.evdarex.ebayfinance.utils.TimeUtils
import com.evdarex.ebayfinance.utils.UiUtils

import java.math.BigDecimal

import kotlinx.android.synthetic.main.activity_stocks_details.*
import kotlinx.android.synthetic.main.view_index_details_tab.view.*
import org.greenrobot.eventbus.EventBus

/**
 * @function：股票详情
 */
class StocksDetailsFragment : BaseKlineFragment() {
    /**
     * Request type passed to presenter.setType for the finance query; onReceive(data,
     * responseCode) matches it to route the finance response, while the quote request uses type 0.
     */
    val TYPE_FINANCE = 1
    /**
     * Holds the stored watchlist entry whose stockNo equals mSymbol, looked up after a successful
     * removal so it can be taken out of the saved list.
     */
    lateinit var mDelStock: Stock
    /**
     * Each chart fragment is built on first access and copies mSymbol into its arguments at that
     * moment, so mSymbol must already hold the argument value; initView sets it before touching
     * minFragment.
     */
    val minFragment: TimeLineFragment by lazy {
        val timeLineFragment = TimeLineFragment()
        val bundle = Bundle()
        bundle.putInt("time", 0)
        bundle.putString("mSymbol", mSymbol)
        timeLineFragment.arguments = bundle
        timeLineFragment
    }
    val fiveDayFragment: FiveTimeLineFragment by lazy {
        val timeLineFragment = FiveTimeLineFragment()
        val bundle = Bundle()
        bundle.putString("mSymbol", mSymbol)
        timeLineFragment.arguments = bundle
        timeLineFragment
    }
    /**
     * Day, week and month charts share the KLineDayFragment class and differ only in the "day"
     * argument (1, 7, 30); replaceFragment identifies them by instance, since their tags are the
     * same class name.
     */
    val dayFragment: KLineDayFragment by lazy {
        val klineFragment = KLineDayFragment()
        val bundle = Bundle()
        bundle.putInt("day", 1)
        bundle.putString("mSymbol", mSymbol)
        klineFragment.arguments = bundle
        klineFragment
    }
    val weekDayFragment: KLineDayFragment by lazy {
        val klineFragment = KLineDayFragment()
        val bundle = Bundle()
        bundle.putInt("day", 7)
        bundle.putString("mSymbol", mSymbol)
        klineFragment.arguments = bundle
        klineFragment
    }
    val monthFragment: KLineDayFragment by lazy {
        val klineFragment = KLineDayFragment()
        val bundle = Bundle()
        bundle.putInt("day", 30)
        bundle.putString("mSymbol", mSymbol)
        klineFragment.arguments = bundle
        klineFragment
    }
    /**
     * The five minute-interval charts pass "time" as 1, 5, 15, 30 or 60; they are chosen from the
     * popup menu or from the sixth tab's label text in onTabSelected.
     */
    val minFragment1: KLineFragment by lazy {
        val klineFragment = KLineFragment()
        val bundle = Bundle()
        bundle.putInt("time", 1)
        bundle.putString("mSymbol", mSymbol)
        klineFragment.arguments = bundle
        klineFragment
    }
    val minFragment5: KLineFragment by lazy {
        val klineFragment = KLineFragment()
        val bundle = Bundle()
        bundle.putInt("time", 5)
        bundle.putString("mSymbol", mSymbol)
        klineFragment.arguments = bundle
        klineFragment
    }
    val minFragment15: KLineFragment by lazy {
        val klineFragment = KLineFragment()
        val bundle = Bundle()
        bundle.putInt("time", 15)
        bundle.putString("mSymbol", mSymbol)
        klineFragment.arguments = bundle
        klineFragment
    }
    val minFragment30: KLineFragment by lazy {
        val klineFragment = KLineFragment()
        val bundle = Bundle()
        bundle.putInt("time", 30)
        bundle.putString("mSymbol", mSymbol)
        klineFragment.arguments = bundle
        klineFragment
    }
    val minFragment60: KLineFragment by lazy {
        val klineFragment = KLineFragment()
        val bundle = Bundle()
        bundle.putInt("time", 60)
        bundle.putString("mSymbol", mSymbol)
        klineFragment.arguments = bundle
        klineFragment
    }
    /**
     * The chart currently placed in kLineLayout; lateinit, first assigned in initView before the
     * first replaceFragment call.
     */
    lateinit var mFragment: Fragment
    /**
     * The two flags are set by the quote and finance responses, and whichever response arrives
     * second triggers setData.
     */
    var isLoadFinance = false
    var isLoadStock = false
    /**
     * Used when there are no arguments or they lack "Symbol".
     */
    var mSymbol: String = "SH000001"
    var mPosition = -1
    var isAdd = false//是否是添加自选
    var mFinance: Finance? = null//财报信息
    /**
     * Assigned only when the quote list is non-empty; setData reads it, so it must be set before
     * both flags are true.
     */
    lateinit var mStock: StockData//K线

    override fun getLayoutResId(): Int {
        return R.layout.activity_stocks_details
    }

    override fun initView(savedInstanceState: Bundle?, view: View?) {
        if (arguments != null) {
            // The default applies only when the "Symbol" key is absent.
            mSymbol = arguments!!.getString("Symbol", "SH000001")
            mPosition = arguments!!.getInt("position", -1)
        }
        // Intraday chart first, matching tab 0, which the first addTab selects.
        mFragment = minFragment
        //禁掉加载更多
        refreshLayout.setEnableLoadMore(false)

        // getMyStock returns the stored watchlist as JSON text, so this is a substring test on
        // that text rather than a lookup in a parsed list.
        if (SPUtils.getInstance().getMyStock().contains(mSymbol)) {
            isAdd = true
            tvAdd.text = "删自选"
            ivAdd.setImageResource(R.mipmap.icon_jian)
        } else {
            isAdd = false
            tvAdd.text = "自选"
            ivAdd.setImageResource(R.mipmap.icon_zixuan)
        }

        // Removing asks for confirmation and adding does not; both send the same request, and the
        // label and icon only change when the result arrives in onReceive.
        btnAdd.setOnClickListener(View.OnClickListener {
            if (isAdd)
                AlertDialog.Builder(activity!!)
                    .setTitle("删除自选")
                    .setMessage("确定删除该自选股吗?")
                    .setPositiveButton(
                        "确定"
                    ) { _, _ ->
                        presenter.setType(R.string.addOrdelStock).addOrdelStock(
                            mSymbol
                        )
                    }
                    .setNegativeButton("取消", null)
                    .show()
            else
                presenter.setType(R.string.addOrdelStock).addOrdelStock(mSymbol)
        })

        // Tabs 0 to 4 must stay in this order because onTabSelected maps positions to fragments by
        // number.
        tabLayout.addTab(
            tabLayout.newTab().setText("分时"))
        tabLayout.addTab(
            tabLayout.newTab().setText("五日"))
        tabLayout.addTab(
            tabLayout.newTab().setText("日K"))
        tabLayout.addTab(
            tabLayout.newTab().setText("周K"))
        tabLayout.addTab(
            tabLayout.newTab().setText("月K"))

        // The sixth tab (index 5) uses a custom view holding a label and an arrow; onTabSelected
        // chooses the minute chart by this label, so the label strings must match its when cases
        // exactly.
        val tab1 = tabLayout.newTab()
        //创建自定义布局
        val customView =
            LayoutInflater.from(activity!!).inflate(R.layout.view_index_details_tab, null)
        //设置给标签
        tab1.customView = customView
        //设置标签布局属性
        val layoutparams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        // Makes the custom view fill the whole tab.
        tab1.customView!!.setLayoutParams(layoutparams)
        val tabText = customView.text
        val tabImage = customView.image

        tabLayout.addTab(tab1)
        // Popup menu content with the five interval items tv1 to tv5.
        val contentView = LayoutInflater.from(activity).inflate(R.layout.index_pop_menu, null)

        //创建popWindow，点击分钟标签时显示
        val mCustomPopWindow =
            CustomPopWindow.PopupWindowBuilder(activity)
                .setView(contentView)
                .create()
        // Tapping the custom tab opens the interval menu under it, offset 20 vertically.
        customView.setOnClickListener {
            mCustomPopWindow.showAsDropDown(customView, 0, 20)
        }

        // If tab 5 is already selected, select() would only reach the empty onTabReselected, so
        // the chart is swapped here directly; otherwise select() fires onTabSelected, which reads
        // the label set just before it.
        contentView.findViewById<TextView>(R.id.tv1).setOnClickListener { view ->
            if (tabLayout.selectedTabPosition == 5) {
                mFragment = minFragment1
                replaceFragment(childFragmentManager, mFragment, mFragment.javaClass.name)
            }
            // Must come before select() so that onTabSelected picks minFragment1 from the new
            // label.
            tabText.text = "1分"
            tabLayout.getTabAt(5)!!.select()
            mCustomPopWindow.dissmiss()
            tabLayout.setSelectedTabIndicatorColor(
                UiUtils.getInstance().getColor(R.color.colorPrimary)
            )
            tabImage.setImageResource(R.mipmap.icon_xiala_37)
        }
        // Same flow as the 1-minute item, for the 5-minute chart.
        contentView.findViewById<TextView>(R.id.tv2).setOnClickListener { view ->
            if (tabLayout.selectedTabPosition == 5) {
                mFragment = minFragment5
                replaceFragment(childFragmentManager, mFragment, mFragment.javaClass.name)
            }
            tabText.text = "5分"
            tabLayout.getTabAt(5)!!.select()
            mCustomPopWindow.dissmiss()
            tabLayout.setSelectedTabIndicatorColor(
                UiUtils.getInstance().getColor(R.color.colorPrimary)
            )
            tabImage.setImageResource(R.mipmap.icon_xiala_37)
        }
        // Same flow, for the 15-minute chart.
        contentView.findViewById<TextView>(R.id.tv3).setOnClickListener { view ->
            if (tabLayout.selectedTabPosition == 5) {
                mFragment = minFragment15
                replaceFragment(childFragmentManager, mFragment, mFragment.javaClass.name)
            }
            tabText.text = "15分"
            tabLayout.getTabAt(5)!!.select()
            mCustomPopWindow.dissmiss()
            tabLayout.setSelectedTabIndicatorColor(
                UiUtils.getInstance().getColor(R.color.colorPrimary)
            )
            tabImage.setImageResource(R.mipmap.icon_xiala_37)
        }
        // Same flow, for the 30-minute chart.
        contentView.findViewById<TextView>(R.id.tv4).setOnClickListener { view ->
            if (tabLayout.selectedTabPosition == 5) {
                mFragment = minFragment30
                replaceFragment(childFragmentManager, mFragment, mFragment.javaClass.name)
            }
            tabText.text = "30分"
            tabLayout.getTabAt(5)!!.select()
            mCustomPopWindow.dissmiss()
            tabLayout.setSelectedTabIndicatorColor(
                UiUtils.getInstance().getColor(R.color.colorPrimary)
            )
            tabImage.setImageResource(R.mipmap.icon_xiala_37)
        }
        // Same flow, for the 60-minute chart.
        contentView.findViewById<TextView>(R.id.tv5).setOnClickListener { view ->
            if (tabLayout.selectedTabPosition == 5) {
                mFragment = minFragment60
                replaceFragment(childFragmentManager, mFragment, mFragment.javaClass.name)
            }
            tabText.text = "60分"
            tabLayout.getTabAt(5)!!.select()
            mCustomPopWindow.dissmiss()
            tabLayout.setSelectedTabIndicatorColor(
                UiUtils.getInstance().getColor(R.color.colorPrimary)
            )
            tabImage.setImageResource(R.mipmap.icon_xiala_37)
        }
        // The first addTab selected tab 0 before this listener existed, so no callback placed the
        // intraday chart; it is added here directly.
        replaceFragment(childFragmentManager, mFragment, mFragment.javaClass.name)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Left empty on purpose: the popup items rely on reselection doing nothing and swap
            // the chart themselves.
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                Logger.d("选中tab " + tab.position)
                // The buy bar is hidden for every tab and shown again only for the intraday chart.
                llBuy.visibility = View.GONE
                when (tab.position) {
                    0 -> {
                        mFragment = minFragment
                        llBuy.visibility = View.VISIBLE
                    }
                    1 -> {
                        mFragment = fiveDayFragment
                        Logger.d("加载：fiveDayFragment")
                    }
                    2 -> mFragment = dayFragment
                    3 -> mFragment = weekDayFragment
                    4 -> mFragment = monthFragment
                    else -> {
                        // Minute tab: if the label still reads the placeholder set when another
                        // tab was chosen, no case matches and mFragment keeps the previously shown
                        // chart.
                        val customView =
                            tabLayout.getTabAt(5)!!.customView
                        val tabText =
                            customView!!.findViewById<TextView>(R.id.text)
                        val time = tabText.text.toString()
                        when (time) {
                            "1分" -> mFragment = minFragment1
                            "5分" -> mFragment = minFragment5
                            "15分" -> mFragment = minFragment15
                            "30分" -> mFragment = minFragment30
                            "60分" -> mFragment = minFragment60
                        }
                        // Unlike the other tabs, the minute tab keeps its chosen label and turns
                        // it to the primary color instead of resetting it.
                        replaceFragment(childFragmentManager, mFragment, mFragment.javaClass.name)
                        Logger.d("加载：" + mFragment.javaClass.name)
                        tabLayout.setSelectedTabIndicatorColor(
                            UiUtils.getInstance().getColor(R.color.colorPrimary)
                        )
                        tabText.setTextColor(UiUtils.getInstance().getColor(R.color.colorPrimary))
                        // tabImage comes from initView and is the arrow of this same custom view.
                        tabImage.setImageResource(R.mipmap.icon_xiala_37)
                        val customView1 =
                            tabLayout.getTabAt(5)!!.customView!!.findViewById<TextView>(
                                R.id.text
                            )
                        customView1.text = time

                        // Returns early so the shared tail below does not reset the label to the
                        // placeholder.
                        return
                    }
                }
                Logger.d("加载：" + mFragment.javaClass.name)
                replaceFragment(childFragmentManager, mFragment, mFragment.javaClass.name)
                // Leaving the minute tab resets its label to the placeholder and greys the label
                // and arrow.
                val customView = tabLayout.getTabAt(5)!!.customView
                val tabText =
                    customView!!.findViewById<TextView>(R.id.text)
                tabText.text = "分钟"
                tabText.setTextColor(UiUtils.getInstance().getColor(R.color.color_656565))
                tabImage.setImageResource(R.mipmap.icon_xiala_shares_gray)

            }
        })


    }

    /**
     * 替换子Fragment：移除已有的Fragment，再添加或显示目标Fragment
     *
     * @param manager      FragmentManager
     * @param fragment     要显示的Fragment
     * @param resource     Fragment的tag
     */
    private fun replaceFragment(manager: FragmentManager, fragment: Fragment, resource: String) {
        // Every other current child is removed in the same transaction, so only the target chart
        // stays in kLineLayout.
        val transaction = manager.beginTransaction()
        // Removed charts stay referenced by their lazy properties, so the same instance, with its
        // arguments, is reused when its tab is chosen again.
        for (f in manager.fragments) {
            if (f != fragment) transaction.remove(f)
        }
        // A chart removed by an earlier call is no longer added, so it is re-added to kLineLayout
        // rather than shown.
        if (!fragment.isAdded) {
            transaction.add(R.id.kLineLayout, fragment, resource)
        } else {
            transaction.show(fragment)
        }
        transaction.commit()
    }


    /**
     * The page stays hidden until setData shows it. The flags are not reset here, so on a repeat
     * load the first response to arrive already sees both flags set and redraws with the other
     * response's previous value.
     */
    override fun loadData() {
        rootView.visibility = View.GONE
        presenter.setType(0).getStock(mSymbol)
        presenter.setType(TYPE_FINANCE).getFinance(mSymbol)
        // Posts LoadKLine to EventBus subscribers after both requests are sent.
        EventBus.getDefault().post(LoadKLine())
    }

    /**
     * Only delegates to the base handler; the page stays hidden if a request fails.
     */
    override fun onError(t: Throwable, responseCode: Int) {
        super.onError(t, responseCode)
    }

    /**
     * The quote payload is a JSON array of StockData and only its first element is used; an empty
     * array leaves isLoadStock unchanged, so setData keeps waiting.
     */
    override fun onReceive(data: BaseResponse) {
        val json = data.data as String
        val list: List<StockData> = Gson().fromJson(
            json,
            object :
                TypeToken<List<StockData?>?>() {}.type
        )
        if (list.isNotEmpty()) {
            //K线下的详情数据
            mStock = list[0]
            isLoadStock = true
            if (isLoadFinance && isLoadStock)
                setData(mStock, mFinance)
        }
    }

    override fun onReceive(data: BaseResponse, responseCode: Int) {
        if (responseCode == R.string.addOrdelStock) {//本地保存的自选股
            // Parses the stored watchlist so it can be edited and saved back after the server
            // result.
            val myStockJson = SPUtils.getInstance().getMyStock()
            val list =
                Gson().fromJson<ArrayList<Stock>>(
                    myStockJson,
                    object : TypeToken<ArrayList<Stock>>() {}.type
                )
            val msg = data.msg
            Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
            // The result flips isAdd; the label, icon and saved list then follow the new state.
            isAdd = !isAdd
            if (!isAdd) {
                Logger.d("删除自选成功")
                tvAdd.text = "自选"
                ivAdd.setImageResource(R.mipmap.icon_zixuan)
                // Finds the saved entry by stockNo, because removal works on the entry object, not
                // on the symbol.
                for (stock in list) {
                    if (mSymbol == stock.stockNo) {
                        mDelStock = stock
                        break
                    }
                }
                list.remove(mDelStock)
            } else {
                tvAdd.text = "删自选"
                ivAdd.setImageResource(R.mipmap.icon_jian)
                // A new entry is built with a fixed id and the symbol, matching the Stock(id,
                // stockNo) form of the stored list.
                list.add(Stock("m_add_stock_id", mSymbol))
                Logger.d("添加自选成功")

            }
            // Other screens are notified, then the edited list is written back to local storage.
            EventBus.getDefault().post(RefreshStock())
            SPUtils.getInstance().putMyStock(list)
        } else if (responseCode == TYPE_FINANCE) {//财报数据
            val json = data.data as String
            val list = Gson().fromJson<List<Finance>>(
                json,
                object :
                    TypeToken<List<Finance?>?>() {}.type
            )
            // Set even when the list is empty, so the page can still render with mFinance null and
            // the finance rows hidden.
            isLoadFinance = true
            if (list.isNotEmpty()) {
                mFinance = list[0]
            }
            if (isLoadFinance && isLoadStock) {
                setData(mStock, mFinance)
            }
        }
    }

    /**
     * 设置页面数据
     */
    private fun setData(stockDetail: StockData, finance: Finance?) {
        // Moves the two-letter market prefix to the end: a symbol such as "SH600000" is shown as
        // "600000.SH"; the symbol must have at least two characters.
        tvName.text = stockDetail.name + "  " + stockDetail.symbol.substring(
            2,
            stockDetail.symbol.length
        ) + "." + stockDetail.symbol.substring(0, 2)
        // The date arrives in seconds and is multiplied by 1000 for milliseconds.
        tvStatus.text = TimeUtils.getInstance().format(
            stockDetail.date.toLong() * 1000,
            TimeUtils.FORMAT_STROCK_DATE
        )
        tvNewPrice.text = stockDetail.newPrice.toString()
        tvOpen.text = stockDetail.open.toString()
        tvLastClose.text = stockDetail.lastClose.toString()
        // The sign is read from the text form of the ratio: negative values are green, and zero or
        // positive values use colorPrimary.
        val color = if (stockDetail.priceChangeRatio.toString().contains("-"))
            R.color.colorGreen
        else
            R.color.colorPrimary
        tvPriceChangeRatio.setTextColor(UiUtils.getInstance().getColor(color))
        tvNowMinusLast.setTextColor(UiUtils.getInstance().getColor(color))
        tvNewPrice.setTextColor(UiUtils.getInstance().getColor(color))

        tvPriceChangeRatio.text = BigDecimal(stockDetail.priceChangeRatio)
            .setScale(2, BigDecimal.ROUND_HALF_UP).toDouble().toString() + "%"
        // formatNumber adds a factor of 100, so the divisors net to 1e8 and 1e4: an amount of
        // 2.5e8 gives 0.025, then 2.5 and "2.5亿"; 5e6 gives 5, then 500 and "500.0万".
        if (stockDetail.amount > 100000000)
            tvAmount.text = formatNumber(stockDetail.amount / 10000000000L) + "亿"
        else
            tvAmount.text = formatNumber(stockDetail.amount / 1000000) + "万"
        tvHigh.text = stockDetail.high.toString()
        tvLow.text = stockDetail.low.toString()
        // Net division by 1e4: a volume of 3e6 gives 3, then 300 and "300.0万手".
        tvVolume.text = formatNumber(stockDetail.volume / 1000000.0) + "万手"
        // Absolute change from the last close, rounded to two places.
        val decimal = BigDecimal((stockDetail.newPrice - stockDetail.lastClose))
        tvNowMinusLast.text = decimal
            .setScale(2, BigDecimal.ROUND_HALF_UP).toDouble().toString()
        // Range relative to the last close: high 10.5, low 10 and last close 10 give 0.05, shown
        // as "5.0%".
        val amplitude = (stockDetail.high - stockDetail.low) / stockDetail.lastClose
        tvAmplitude.text = BigDecimal(amplitude * 100)
            .setScale(2, BigDecimal.ROUND_HALF_UP).toDouble().toString() + "%"

        // Turnover works out to volume divided by zGB_36, since the extra /100 cancels
        // formatNumber's ×100.
        if (finance != null) {
            //财报信息
            tvTurnoverRate.text =
                (formatNumber(stockDetail.volume / finance.zGB_36.toDouble() / 100) + "%")
            // zGB_36 times price, above 1e5: 2e5 gives 0.2, then 20.0 and "20.0亿"; otherwise the
            // product is shown unchanged with 万, because /100 cancels ×100.
            if (finance.zGB_36.toDouble() * stockDetail.newPrice > 100000)
                tvTotalValue.text =
                    formatNumber(finance.zGB_36.toDouble() * stockDetail.newPrice / 1000000) + "亿"
            else
                tvTotalValue.text =
                    formatNumber(finance.zGB_36.toDouble() * stockDetail.newPrice / 100) + "万"

            // Same scaling and thresholds as the total value, using wXSGHJ_37.
            if (finance.wXSGHJ_37.toDouble() * stockDetail.newPrice > 100000)
                tvMarketValue.text =
                    formatNumber(finance.wXSGHJ_37.toDouble() * stockDetail.newPrice / 1000000) + "亿"
            else
                tvMarketValue.text =
                    formatNumber(finance.wXSGHJ_37.toDouble() * stockDetail.newPrice / 100) + "万"

            // The multiplier comes from the report date in bGQ_02 (0.25, 0.5, 0.75, else 1.0). For
            // example, price 10, mGSY_04 0.5 and "06-30" give 10/0.5*0.5/100 = 0.1, shown as
            // "10.0".
            var multiply = 1.0 //季度乘数修正
            if (finance.bGQ_02.contains("03-31")) {
                multiply = 0.25
            } else if (finance.bGQ_02.contains("06-30")) {
                multiply = 0.5
            } else if (finance.bGQ_02.contains("09-30")) {
                multiply = 0.75
            }
            //市盈率 = (当前价/每股收益（修正后）)/100
            tvPeRatio.text = (formatNumber(
                stockDetail.newPrice / finance.mGSY_04.toDouble() * multiply / 100
            )).toString()
            //市净率 = (当前价/每股净资产)/100
            tvMarketRate.text = formatNumber(
                stockDetail.newPrice / finance.mGJZC_05.toDouble() / 100
            )
            //收益
            tvProfit.text = formatNumber(finance.mGSY_04.toDouble() / 100).toString()
            //每股净资产
            tvMGJZC_05.text = finance.mGJZC_05.toDouble().toString()
            //流通股
            tvCirculating.text = if (finance.wXSGHJ_37.toDouble() > 1000)
                // This uses a threshold of 1000 on the share count alone, unlike the 1e5 used for
                // values; the net divisor is 1e4 for 亿 and 1 for 万.
                formatNumber(finance.wXSGHJ_37.toDouble() / 1000000) + " 亿"
            else
                formatNumber(finance.wXSGHJ_37.toDouble() / 100) + " 万"

        } else {
            // With no finance data, the eight finance-derived rows are hidden instead of showing
            // stale or empty values.
            ll1.visibility = View.GONE
            ll2.visibility = View.GONE
            ll3.visibility = View.GONE
            ll4.visibility = View.GONE
            ll5.visibility = View.GONE
            ll6.visibility = View.GONE
            ll7.visibility = View.GONE
            ll8.visibility = View.GONE
        }
        //卖盘数据
        tvAmount1.text = formatSV(stockDetail.SV1)
        tvPrice1.text = formatPrice(stockDetail.SP1)
        tvAmount2.text = formatSV(stockDetail.SV2)
        tvPrice2.text = formatPrice(stockDetail.SP2)
        tvAmount3.text = formatSV(stockDetail.SV3)
        tvPrice3.text = formatPrice(stockDetail.SP3)
        tvAmount4.text = formatSV(stockDetail.SV4)
        tvPrice4.text = formatPrice(stockDetail.SP4)
        tvAmount5.text = formatSV(stockDetail.SV5)
        tvPrice5.text = formatPrice(stockDetail.SP5)
        //买盘数据
        tvBuyAmount1.text = formatSV(stockDetail.BV1)
        tvBuyPrice1.text = formatPrice(stockDetail.BP1)
        tvBuyAmount2.text = formatSV(stockDetail.BV2)
        tvBuyPrice2.text = formatPrice(stockDetail.BP2)
        tvBuyAmount3.text = formatSV(stockDetail.BV3)
        tvBuyPrice3.text = formatPrice(stockDetail.BP3)
        tvBuyAmount4.text = formatSV(stockDetail.BV4)
        tvBuyPrice4.text = formatPrice(stockDetail.BP4)
        tvBuyAmount5.text = formatSV(stockDetail.BV5)
        tvBuyPrice5.text = formatPrice(stockDetail.BP5)
        // The page is shown only now, after both responses have filled it.
        rootView.visibility = View.VISIBLE
        disRefresh()

    }

    /**
     * The input is scaled by 100 before rounding to 2 places, so callers divide by an extra 100.
     * For example, 0.12345 gives "12.35". A division by zero (e.g. zero earnings) gives "--".
     */
    fun formatNumber(d: Double): String {
        if (d.isInfinite() || d.isNaN()) return "--"
        return BigDecimal(d * 100).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble().toString()
    }

    /**
     * Rounds to two places and drops trailing zeros, so 10.50 shows as "10.5".
     */
    fun formatPrice(d: Double): String {
        return BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
            .toString()
    }

    /**
     * Volumes above 10000 are shown in 万 with one decimal, so 123456 gives "12.3万"; 10000 or less
     * is shown as the plain integer.
     */
    fun formatSV(i: Int): String {
        return if (i > 10000) {
            BigDecimal(i / 10000.0).setScale(1, BigDecimal.ROUND_HALF_UP).toDouble()
                .toString() + "万"
        } else {
            i.toString()
        }

    }
}
