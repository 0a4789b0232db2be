/*
 * Drives an index quote screen with three parts: a header of price statistics, a chart area that
 * switches between child chart fragments from a tab bar, and a list of constituent stocks that can
 * be sorted by change ratio. initView reads the symbol and market arguments, builds six tabs and
 * shows the time-line chart; loadData then sends two presenter requests and posts a LoadKLine
 * event. The untyped onReceive fills the header through setData, and the typed onReceive fills the
 * list and reveals the root view. Each chart fragment is created lazily once and reused, mFragment
 * holds the current one, and replaceFragment switches between them.
 */
package com.evdarex.ebayfinance.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.example.zhouwei.library.CustomPopWindow
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.orhanobut.logger.Logger
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.event.LoadKLine
import com.evdarex.ebayfinance.bean.kline.ConstituentStock
import com.evdarex.ebayfinance.bean.kline.StockData
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.ui.activity.MoreSharesActivity
import com.evdarex.ebayfinance.ui.activity.SearchSharesActivity
import com.evdarex.ebayfinance.ui.activity.StocksDetailsActivity
import com.evdarex.ebayfinance.ui.adapter.SharesAdapter
import com.evdarex.ebayfinance.utils.TimeUtils
import com.evdarex.ebayfinance.utils.UiUtils
import java.math.BigDecimal
import kotlinx.android.synthetic.main.fragment_index_details.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.jetbrains.anko.startActivity

class IndexDetailsFragment : BaseKlineFragment() {

    /**
     * Hides every child fragment, then either adds the chosen one to flContainer with the given
     * tag (first use) or shows it again; nothing is removed, so a fragment keeps its state between
     * switches.
     */
    private fun replaceFragment(
        fragmentManager: FragmentManager,
        fragment: Fragment, name: String
    ) {
        val mFragment = fragmentManager.beginTransaction()
        for (f in fragmentManager.fragments) {
            mFragment.hide(f)
        }
        if (!fragment.isAdded) {
            mFragment.add(R.id.flContainer, fragment, name)
        } else {
            mFragment.show(fragment)
        }
        mFragment.commit()
    }

    /**
     * Each lazy chart fragment copies mSymbol into its arguments the first time it is accessed, so
     * mSymbol must already hold the argument value by then; later changes to mSymbol do not reach
     * an existing fragment.
     */
    val minFragment: TimeLineFragment by lazy {
        val fragment = TimeLineFragment()
        val bundle = Bundle()
        bundle.putInt("time", 0)
        bundle.putString("mSymbol", mSymbol)
        fragment.arguments = bundle
        fragment
    }
    val fiveDayFragment: FiveTimeLineFragment by lazy {
        val fragment = FiveTimeLineFragment()
        val bundle = Bundle()
        bundle.putString("mSymbol", mSymbol)
        fragment.arguments = bundle
        fragment
    }
    /**
     * The day, week and month charts are the same class and differ only in the "day" argument: 1,
     * 7 or 30.
     */
    val dayFragment: KLineDayFragment by lazy {
        val fragment = KLineDayFragment()
        val bundle = Bundle()
        bundle.putInt("day", 1)
        bundle.putString("mSymbol", mSymbol)
        fragment.arguments = bundle
        fragment
    }
    val weekDayFragment: KLineDayFragment by lazy {
        val fragment = KLineDayFragment()
        val bundle = Bundle()
        bundle.putInt("day", 7)
        bundle.putString("mSymbol", mSymbol)
        fragment.arguments = bundle
        fragment
    }
    val monthFragment: KLineDayFragment by lazy {
        val fragment = KLineDayFragment()
        val bundle = Bundle()
        bundle.putInt("day", 30)
        bundle.putString("mSymbol", mSymbol)
        fragment.arguments = bundle
        fragment
    }
    /**
     * The five minute-interval charts differ only in their "time" argument (1, 5, 15, 30, 60),
     * which matches the labels of the drop-down menu entries that pick them.
     */
    val minFragment1: KLineFragment by lazy {
        val fragment = KLineFragment()
        val bundle = Bundle()
        bundle.putInt("time", 1)
        bundle.putString("mSymbol", mSymbol)
        fragment.arguments = bundle
        fragment
    }
    val minFragment5: KLineFragment by lazy {
        val fragment = KLineFragment()
        val bundle = Bundle()
        bundle.putInt("time", 5)
        bundle.putString("mSymbol", mSymbol)
        fragment.arguments = bundle
        fragment
    }
    val minFragment15: KLineFragment by lazy {
        val fragment = KLineFragment()
        val bundle = Bundle()
        bundle.putInt("time", 15)
        bundle.putString("mSymbol", mSymbol)
        fragment.arguments = bundle
        fragment
    }
    val minFragment30: KLineFragment by lazy {
        val fragment = KLineFragment()
        val bundle = Bundle()
        bundle.putInt("time", 30)
        bundle.putString("mSymbol", mSymbol)
        fragment.arguments = bundle
        fragment
    }
    val minFragment60: KLineFragment by lazy {
        val fragment = KLineFragment()
        val bundle = Bundle()
        bundle.putInt("time", 60)
        bundle.putString("mSymbol", mSymbol)
        fragment.arguments = bundle
        fragment
    }

    /**
     * These are defaults; initView overwrites mSymbol and market from the arguments when keys are
     * present.
     */
    var mSymbol = "SH000001"
    var market = "SH60"
    /**
     * Sort clause sent with the constituent-stock request; btnRatio flips it between desc and asc,
     * and isDesc records which one is active.
     */
    var mSort = "PriceChangeRatio desc"
    val mDatas = ArrayList<ConstituentStock>()
    var isDesc = true
    lateinit var adapter: SharesAdapter
    /**
     * Request type used for the constituent list; the header quote is requested with type 0, and
     * the typed onReceive acts only on this value.
     */
    val TYPE_STOCK = 1
    /**
     * Assigned in initView before the first replaceFragment and reassigned on every tab or menu
     * change; always the chart currently shown.
     */
    lateinit var mFragment: Fragment

    override fun getLayoutResId(): Int {
        return R.layout.fragment_index_details
    }

    override fun initView(savedInstanceState: Bundle?, view: View?) {

        // Must run before anything touches a lazy chart fragment, because those fragments capture
        // mSymbol on first access.
        arguments?.run {
            mSymbol = getString("mSymbol", "SH000001")
            market = getString("market", "SH60")
        }

        btnSearch.onClick {
            requireActivity().startActivity<SearchSharesActivity>()
        }

        mFragment = minFragment

        // Only pull-to-refresh is used; loading more is turned off.
        refreshLayout.setEnableLoadMore(false)

        // Tab positions 0 to 4 match the cases in onTabSelected, and position 5 is the custom
        // minute tab added below.
        tabLayout.addTab(tabLayout.newTab().setText("分时"))
        tabLayout.addTab(tabLayout.newTab().setText("五日"))
        tabLayout.addTab(tabLayout.newTab().setText("日K"))
        tabLayout.addTab(tabLayout.newTab().setText("周K"))
        tabLayout.addTab(tabLayout.newTab().setText("月K"))
        // sixth tab: minute interval chosen from a drop-down menu
        val tab = tabLayout.newTab()
        val tabView = LayoutInflater.from(activity!!)
            .inflate(R.layout.view_index_details_tab, null)
        val tabText = tabView.findViewById<TextView>(R.id.text)
        val tabImage = tabView.findViewById<ImageView>(R.id.image)
        tab.customView = tabView
        // Match-parent params make the inflated view fill the whole tab.
        tab.customView!!.layoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)

        tabLayout.addTab(tab)

        val menuView = LayoutInflater.from(activity).inflate(R.layout.index_pop_menu, null)

        val popWindow = CustomPopWindow.PopupWindowBuilder(activity)
            .setView(menuView)
            .create()
        // The custom view handles its own click by opening the interval menu; tab 5 is selected
        // from the menu handlers through getTabAt(5).select().
        tabView.setOnClickListener {
            popWindow.showAsDropDown(tabView, 0, 20)
        }
        // If tab 5 is already selected, select() does not call onTabSelected (onTabReselected is
        // empty), so the chart is swapped here directly. Otherwise the label is set first and
        // select() triggers onTabSelected, which reads the "1分" label back to pick minFragment1.
        // Setting the text after select() would load the previous interval.
        menuView.findViewById<TextView>(R.id.tv1).setOnClickListener {
            if (tabLayout.selectedTabPosition == 5) {
                mFragment = minFragment1
                replaceFragment(childFragmentManager, mFragment, mFragment::class.java.name)
            }
            tabText.text = "1分"
            tabLayout.getTabAt(5)!!.select()
            popWindow.dissmiss()
            tabLayout.setSelectedTabIndicatorColor(UiUtils.instance.getColor(R.color.colorPrimary))
            tabImage.setImageResource(R.mipmap.icon_xiala_37)
        }
        // Same flow as the 1-minute entry, for the 5-minute chart.
        menuView.findViewById<TextView>(R.id.tv2).setOnClickListener {
            if (tabLayout.selectedTabPosition == 5) {
                mFragment = minFragment5
                replaceFragment(childFragmentManager, mFragment, mFragment::class.java.name)
            }
            tabText.text = "5分"
            tabLayout.getTabAt(5)!!.select()
            popWindow.dissmiss()
            tabLayout.setSelectedTabIndicatorColor(UiUtils.instance.getColor(R.color.colorPrimary))

            tabImage.setImageResource(R.mipmap.icon_xiala_37)
        }
        // Same flow, for the 15-minute chart.
        menuView.findViewById<TextView>(R.id.tv3).setOnClickListener {
            if (tabLayout.selectedTabPosition == 5) {
                mFragment = minFragment15
                replaceFragment(childFragmentManager, mFragment, mFragment::class.java.name)
            }
            tabText.text = "15分"
            tabLayout.getTabAt(5)!!.select()
            popWindow.dissmiss()
            tabLayout.setSelectedTabIndicatorColor(UiUtils.instance.getColor(R.color.colorPrimary))
            tabImage.setImageResource(R.mipmap.icon_xiala_37)
        }
        // Same flow, for the 30-minute chart.
        menuView.findViewById<TextView>(R.id.tv4).setOnClickListener {
            if (tabLayout.selectedTabPosition == 5) {
                mFragment = minFragment30
                replaceFragment(childFragmentManager, mFragment, mFragment::class.java.name)
            }
            tabText.text = "30分"
            tabLayout.getTabAt(5)!!.select()
            popWindow.dissmiss()
            tabLayout.setSelectedTabIndicatorColor(UiUtils.instance.getColor(R.color.colorPrimary))
            tabImage.setImageResource(R.mipmap.icon_xiala_37)
        }
        // Same flow, for the 60-minute chart.
        menuView.findViewById<TextView>(R.id.tv5).setOnClickListener {
            if (tabLayout.selectedTabPosition == 5) {
                mFragment = minFragment60
                replaceFragment(childFragmentManager, mFragment, mFragment::class.java.name)
            }
            tabText.text = "60分"
            tabLayout.getTabAt(5)!!.select()
            popWindow.dissmiss()
            tabLayout.setSelectedTabIndicatorColor(UiUtils.instance.getColor(R.color.colorPrimary))
            tabImage.setImageResource(R.mipmap.icon_xiala_37)
        }



        // Shows the time-line chart that mFragment was set to above, before any tab event arrives.
        replaceFragment(childFragmentManager, mFragment, mFragment::class.java.name)

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                Logger.d("选中tab ${tab.position}")
                // For the fixed tabs, the minute tab is reset to the "分钟" label with grey text and
                // icon, so no interval appears active.
                if (tab.position != 5) {
                    when (tab.position) {
                        0 -> {
                            mFragment = minFragment
                        }
                        1 -> {
                            mFragment = fiveDayFragment
                            Logger.d("加载：fiveDayFragment")
                        }
                        2 -> {
                            mFragment = dayFragment
                        }
                        3 -> {
                            mFragment = weekDayFragment
                        }
                        4 -> {
                            mFragment = monthFragment
                        }
                    }
                    Logger.d("加载：${mFragment::class.java.name}")
                    replaceFragment(childFragmentManager, mFragment, mFragment::class.java.name)
                    tabLayout.getTabAt(5)!!.customView!!
                        .findViewById<TextView>(R.id.text).text = "分钟"
                    tabText.setTextColor(UiUtils.instance.getColor(R.color.color_656565))

                    tabImage.setImageResource(R.mipmap.icon_xiala_shares_gray)

                } else {
                    // The minute tab's label is the only record of the chosen interval. If the
                    // text matches none of the five labels (for example "分钟"), mFragment keeps its
                    // previous value and that chart is shown again.
                    val time = tabLayout.getTabAt(5)!!.customView!!
                        .findViewById<TextView>(R.id.text).text.toString()
                    when (time) {
                        "1分" -> {
                            mFragment = minFragment1
                        }
                        "5分" -> {
                            mFragment = minFragment5
                        }
                        "15分" -> {
                            mFragment = minFragment15
                        }
                        "30分" -> {
                            mFragment = minFragment30
                        }
                        "60分" -> {
                            mFragment = minFragment60
                        }
                    }

                    replaceFragment(childFragmentManager, mFragment, mFragment::class.java.name)
                    Logger.d("加载：${mFragment::class.java.name}")
                    tabLayout.setSelectedTabIndicatorColor(UiUtils.instance.getColor(R.color.colorPrimary))
                    tabText.setTextColor(UiUtils.instance.getColor(R.color.colorPrimary))
                    tabImage.setImageResource(R.mipmap.icon_xiala_37)
                    tabLayout.getTabAt(5)!!.customView!!
                        .findViewById<TextView>(R.id.text).text = time
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

        })
        // Example: while descending, a tap switches mSort to "PriceChangeRatio asc", swaps the
        // arrow icons and sets isDesc to false; the list is then requested again with the new
        // order.
        btnRatio.setOnClickListener {
            if (isDesc) {
                mSort = "PriceChangeRatio asc"
                ivTop.setImageResource(R.mipmap.icon_sanjiao)
                ivBottom.setImageResource(R.mipmap.icon_xiala_shares_gray)
            } else {
                mSort = "PriceChangeRatio desc"
                ivTop.setImageResource(R.mipmap.icon_sanjiao_49)
                ivBottom.setImageResource(R.mipmap.icon_xiala_37)
            }
            isDesc = !isDesc
            presenter.setType(TYPE_STOCK).getStock(market, "3", mSort)
        }
        // Passes the current market to the full-list screen under the "market" key.
        btnMore.setOnClickListener {
            requireActivity().startActivity<MoreSharesActivity>("market" to market)
        }
        setLinearLayoutManagerVertical(recyclerView)
        adapter = SharesAdapter(mDatas)
        recyclerView.adapter = adapter
        // Opens the detail screen for the tapped row, using that row's symbol from mDatas.
        adapter.setOnItemClickListener { adapter, view, position ->
            requireActivity().startActivity<StocksDetailsActivity>("Symbol" to mDatas[position].symbol)
        }

    }


    /**
     * The root stays hidden until the constituent list arrives in the typed onReceive. If that
     * request never succeeds, the screen stays hidden.
     */
    override fun loadData() {
        rootView.visibility = View.GONE
        // Type 0 requests the index quote for mSymbol, handled by the untyped onReceive.
        presenter.setType(0).getStock(mSymbol)

        presenter.setType(TYPE_STOCK).getStock(market, "3", mSort)

        // Posts a LoadKLine event on the default EventBus to any subscriber registered for it.
        EventBus.getDefault().post(LoadKLine())
    }


    /**
     * Only delegates to the base handling and adds nothing.
     */
    override fun onError(throwable: Throwable, type: Int) {
        super.onError(throwable, type)
    }


    /**
     * data.data is cast to a JSON array string of StockData. Only the first element fills the
     * header, and an empty array leaves the header unchanged. disRefresh runs even before parsing.
     */
    override fun onReceive(data: BaseResponse) {
        disRefresh()
        val s = data.data as String
        val datas: List<StockData> = Gson().fromJson(s, object : TypeToken<List<StockData>>() {}.type)
        if (datas.isNotEmpty()) {
            setData(datas[0])
        }
    }

    /**
     * Replaces the list contents from the JSON string and then makes the root visible. Responses
     * of any other type are ignored here.
     */
    override fun onReceive(data: BaseResponse, type: Int) {
        val s = data.data as String
        if (type == TYPE_STOCK) {
            val datas = Gson().fromJson<List<ConstituentStock>>(s, object : TypeToken<List<ConstituentStock>>() {}.type)
            mDatas.clear()
            adapter.notifyDataSetChanged()
            mDatas.addAll(datas)
            adapter.notifyDataSetChanged()
            rootView.visibility = View.VISIBLE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setData(data: StockData) {
        // Moves the two-letter market prefix to the end, e.g. "SH000001" becomes "000001.SH". The
        // symbol must be at least two characters long or substring throws.
        tvName.text = "${data.name}  ${data.symbol.substring(2, data.symbol.length)}.${data.symbol.substring(
            0,
            2
        )}"
        // date is multiplied by 1000 before formatting, so it is taken as seconds and turned into
        // milliseconds.
        tvStatus.text = TimeUtils.instance.format(
            data.date.toLong() * 1000,
            TimeUtils.FORMAT_STROCK_DATE
        ).toString()
        tvNewPrice.text = data.newPrice.toString()
        tvOpen.text = data.open.toString()
        tvLastClose.text = data.lastClose.toString()
        val col: Int
        // A ratio whose text contains "-" is shown in green, and any other value, including zero,
        // uses colorPrimary. The price, change and ratio all share this color.
        if (data.priceChangeRatio.toString().contains("-")) {
            col = R.color.colorGreen
        } else {
            col = R.color.colorPrimary
        }
        tvPriceChangeRatio.setTextColor(UiUtils.instance.getColor(col))
        tvNowMinusLast.setTextColor(UiUtils.instance.getColor(col))
        tvNewPrice.setTextColor(UiUtils.instance.getColor(col))

        // Rounds half-up to two places and appends "%", e.g. 1.23456 shows as "1.23%".
        tvPriceChangeRatio.text = BigDecimal(data.priceChangeRatio).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
            .toString() + "%"
        // Only amounts strictly above 100,000,000 use the 亿 unit. For example, 250,000,000 gives
        // 2.5, which rounds to "3亿", while exactly 100,000,000 falls through to "10000万".
        if (data.amount > 100000000) {
            tvAmount.text = "${Math.round(data.amount / 100000000)}亿"
        } else {
            tvAmount.text = "${Math.round(data.amount/10000)}万"
        }

        tvHigh.text = data.high.toString()
        tvLow.text = data.low.toString()

        // Volume is shown in units of 10,000 hands, rounded, e.g. 123,456 becomes "12万手".
        tvVolume.text = "${Math.round(data.volume/10000)}万手"

        // Absolute change from the last close, rounded half-up to two places, e.g. 3012.345 − 3000
        // shows "12.35".
        val nowMinusLast = BigDecimal(data.newPrice - data.lastClose)
        tvNowMinusLast.text = nowMinusLast.setScale(2, BigDecimal.ROUND_HALF_UP).toDouble().toString()

        // Amplitude is the day's range relative to the last close. For example, high 3100, low
        // 3040 and last close 3000 give 0.02, shown as "2.0%". A zero last close makes the value
        // infinite or NaN, which BigDecimal's constructor rejects with NumberFormatException.
        val amplitude = (data.high - data.low) / data.lastClose
        tvAmplitude.text = "${BigDecimal(amplitude * 100).setScale(
            2,
            BigDecimal.ROUND_HALF_UP
        ).toDouble()}%"
    }

}
