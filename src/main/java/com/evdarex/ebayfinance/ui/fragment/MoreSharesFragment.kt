/*
 * Lists the stocks of one market page by page and re-sorts them on request. The market code comes
 * from the arguments, defaulting to "SH60". loadData asks the presenter for a slice of that market
 * ordered by sort, and onReceive appends the decoded rows to mDatas behind SharesAdapter. A
 * MoreShares event posted on EventBus switches between descending and ascending PriceChangeRatio
 * and restarts from page 1 through the refresh layout. Tapping a row opens StocksDetailsActivity
 * for its symbol.
 */
package com.evdarex.ebayfinance.ui.fragment

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.event.MoreShares
import com.evdarex.ebayfinance.bean.kline.ConstituentStock
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.ui.activity.StocksDetailsActivity
import com.evdarex.ebayfinance.ui.adapter.SharesAdapter
import com.evdarex.ebayfinance.utils.Constants
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.startActivity

class MoreSharesFragment : BaseFragment() {
    override fun getLayoutResId(): Int {
        return R.layout.fragment_refresh
    }

    val mDatas = arrayListOf<ConstituentStock>()
    var market = "SH60"
    var sort = "PriceChangeRatio desc"

    override fun initView(mSavedInstanceState: Bundle?, mView: View?) {
        //注册订阅者
        EventBus.getDefault().register(this)

        if (arguments != null) {
            market = arguments!!.getString("market", "SH60")
        }
        setLinearLayoutManagerVertical(view!!.findViewById(R.id.recyclerView)!!)
        adapter = SharesAdapter(mDatas)
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        adapter!!.run {
            setOnItemClickListener { adapter, view, position ->
                requireActivity().startActivity<StocksDetailsActivity>("Symbol" to mDatas[position].symbol)
            }

        }
    }


    override fun loadData(page: Int) {
        // The limit string is "offset,count"; with a page size of 20, page 3 gives "40,20" and
        // page 1 gives "0,20".
        val limit = "${(page - 1) * Constants.APP.PAGE_SIZE_20},${Constants.APP.PAGE_SIZE_20}"
        presenter.setType(0).getStock(market, limit, sort)
    }

    override fun onReceive(data: BaseResponse) {
        // The payload must be a JSON string here, since any other type fails the cast.
        val json = data.data as String
        val list = Gson().fromJson<List<ConstituentStock>>(json, object : TypeToken<List<ConstituentStock>>() {}.type)
        mDatas.addAll(list)
        isLoadSuccess(list)
    }

    /**
     *  订阅涨跌排序
     */
    @Subscribe
    fun onMainThread(moreShares: MoreShares) {
        sort = if (moreShares.isDesc) "PriceChangeRatio desc" else "PriceChangeRatio asc"
        // Resetting page before autoRefresh makes the next fetch start from the first slice in the
        // new order.
        page = 1
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
    }

    override fun onReceive(data: BaseResponse, mType: Int) {
    }
}
