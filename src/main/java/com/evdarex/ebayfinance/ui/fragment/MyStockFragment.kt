/*
 * Shows the user's stock watchlist in a refreshable list with a sortable header. Loading takes two
 * requests: loadData asks for the saved watchlist, then the one-argument onReceive turns it into a
 * comma-joined code string and a cached list. It then asks for quotes on those codes in the
 * current sort order, and the typed onReceive puts them into the adapter. The header's ratio and
 * price buttons only change the sort string and icons and trigger a refresh. A confirmed delete
 * updates the rows, mStockList, mStock and the stored copy together once the server replies.
 */
package com.evdarex.ebayfinance.ui.fragment

import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.orhanobut.logger.Logger
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.event.RefreshStock
import com.evdarex.ebayfinance.bean.kline.ConstituentStock
import com.evdarex.ebayfinance.bean.response.MyStock
import com.evdarex.ebayfinance.bean.response.Stock
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.ui.activity.StocksDetailsActivity
import com.evdarex.ebayfinance.ui.adapter.MyStockSharesAdapter
import com.evdarex.ebayfinance.utils.SPUtils
import kotlinx.android.synthetic.main.fragment_refresh.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.support.v4.startActivity

class MyStockFragment : BaseFragment() {

    override fun getLayoutResId(): Int {
        return R.layout.fragment_refresh
    }

    /**
     * Inflated with no parent and set as the adapter header in initView, so each row sits one
     * adapter position below its mDatas index.
     */
    val headView: View by lazy { LayoutInflater.from(activity).inflate(R.layout.head_mystock, null, false) }
    val btnRatio: LinearLayout by lazy { headView.findViewById<LinearLayout>(R.id.btnRatio) }
    val ivTop: ImageView by lazy { headView.findViewById<ImageView>(R.id.ivTop) }
    val ivBottom: ImageView by lazy { headView.findViewById<ImageView>(R.id.ivBottom) }
    val btnPrice: LinearLayout by lazy { headView.findViewById<LinearLayout>(R.id.btnPrice) }
    val ivPriceTop: ImageView by lazy { headView.findViewById<ImageView>(R.id.ivPriceTop) }
    val ivPriceBottom: ImageView by lazy { headView.findViewById<ImageView>(R.id.ivPriceBottom) }
    /**
     * Mirrors userVisibleHint each time the system sets it.
     */
    var isFVisible = false
    lateinit var mStockList: ArrayList<Stock>
    /**
     * Holds the row picked in the delete dialog until the server replies; the btnDelete branch of
     * onReceive removes that row.
     */
    var delPosition = -1

    /**
     * Registers for EventBus here so the RefreshStock subscriber receives events.
     */
    override fun initView(savedInstanceState: Bundle?, view: View?) {
        EventBus.getDefault().register(this@MyStockFragment)
        recyclerView.setLinearLayoutManagerVertical()
        adapter = MyStockSharesAdapter(mDatas)
        recyclerView.adapter = adapter
        adapter!!.setOnItemClickListener {
            _, _, position ->
            startActivity<StocksDetailsActivity>("Symbol" to mDatas[position].symbol)
        }
        adapter!!.setOnItemChildClickListener {
            adapter, view, position ->
            when (view.id) {
                R.id.btnDelete -> {
                    // The server call runs only after the user confirms; cancelling does nothing.
                    AlertDialog.Builder(activity!!)
                            .setTitle("删除自选")
                            .setMessage("确定删除该自选股吗?")
                            .setPositiveButton("确定") { dialogInterface, i ->
                                delPosition = position
                                // The reply comes back to onReceive with type R.id.btnDelete,
                                // which does the local removal.
                                presenter.setType(R.id.btnDelete).addOrdelStock(mDatas[position].symbol)
                            }
                            .setNegativeButton("取消", null)
                            .show()
                }
                R.id.item -> {
                    startActivity<StocksDetailsActivity>("Symbol" to mDatas[position].symbol, "position" to position)
                }
            }
        }
        adapter!!.setHeaderView(headView)
        btnRatio.setOnClickListener {
            // mStock is empty before the first watchlist arrives, after an error, or once every
            // stock is deleted; tapping then only shows a toast.
            if (mStock.isNotEmpty()) {
                // isDesc starts true while sort starts as ratio desc, so the first tap switches to
                // "PriceChangeRatio asc" and sets isDesc to false, and the second tap returns to
                // desc. The price icons go back to neutral because both buttons write one shared
                // sort field.
                if (isDesc) {
                    sort = "PriceChangeRatio asc"
                    ivTop.setImageResource(R.mipmap.icon_sanjiao)
                    ivBottom.setImageResource(R.mipmap.icon_xiala_shares_gray)
                } else {
                    sort = "PriceChangeRatio desc"
                    ivTop.setImageResource(R.mipmap.icon_sanjiao_49)
                    ivBottom.setImageResource(R.mipmap.icon_xiala_37)
                }
                ivPriceTop.setImageResource(R.mipmap.icon_sanjiao_49)
                ivPriceBottom.setImageResource(R.mipmap.icon_xiala_shares_gray)
                refreshLayout.autoRefresh()
                isDesc = !isDesc
            } else {
                Toast.makeText(requireActivity(), "暂无自选列表信息", Toast.LENGTH_SHORT).show()
            }
        }
        // Same toggle as the ratio button, applied to the NewPrice column.
        btnPrice.setOnClickListener {
            if (mStock.isNotEmpty()) {
                if (isPriceDesc) {
                    sort = "NewPrice asc"
                    ivPriceTop.setImageResource(R.mipmap.icon_sanjiao)
                    ivPriceBottom.setImageResource(R.mipmap.icon_xiala_shares_gray)
                } else {
                    sort = "NewPrice desc"
                    ivPriceTop.setImageResource(R.mipmap.icon_sanjiao_49)
                    ivPriceBottom.setImageResource(R.mipmap.icon_xiala_37)
                }
                ivTop.setImageResource(R.mipmap.icon_sanjiao_49)
                ivBottom.setImageResource(R.mipmap.icon_xiala_shares_gray)
                refreshLayout.autoRefresh()
                isPriceDesc = !isPriceDesc
            } else {
                Toast.makeText(requireActivity(), "暂无自选列表信息", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun loadData(page: Int) {
        // Asks for up to 100 watchlist entries with type 0; the page argument is not used.
        params.put("pageSize", 100)
        presenter.setType(0).myStock(params)
    }

    override fun onError(throwable: Throwable, type: Int) {
        super.onError(throwable, type)
        if (throwable.message != null) {
            Toast.makeText(requireActivity(), throwable.message, Toast.LENGTH_SHORT).show()
            // Clearing mStock makes both sort buttons show the empty-list toast until a later load
            // succeeds.
            mStock=""
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        Logger.d(javaClass.name + " visible onHiddenChanged hidden = $hidden")
        super.onHiddenChanged(hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isFVisible = userVisibleHint
        Logger.d("userVisibleHint" + userVisibleHint)
    }

    var isDesc = true
    var isPriceDesc = true
    var mStock = ""
    /**
     * Sent with each quote request in onReceive; only the header buttons change it.
     */
    var sort = "PriceChangeRatio desc"
    /**
     * Request type that routes the quote reply to the first branch of the typed onReceive.
     */
    val TYPE_DATA = 1
    override fun onReceive(data: BaseResponse) {
        var builder = StringBuilder()
        // Converts data.data back to JSON so that whatever object form it holds can be parsed into
        // MyStock.
        val myStock = com.google.gson.Gson().toJson(data.data)
        val stock: MyStock = Gson().fromJson(myStock, MyStock::class.java)
        stock.stockList.forEach {
            builder.append(it.stockNo).append(",")
        }
        mStockList = stock.stockList
        // Stores the watchlist before the quotes are requested, so the stored copy matches the
        // server list even if the quote call fails.
        SPUtils.getInstance().putMyStock(stock.stockList)
        // Drops the trailing comma. For stock numbers 600000 and 000001 the builder holds
        // "600000,000001,", and this keeps "600000,000001". An empty watchlist gives "".
        mStock = if (builder.isEmpty()) "" else builder.substring(0, builder.length - 1)
        presenter.setType(TYPE_DATA).getMyStock(mStock, sort)
    }

    override fun onReceive(data: BaseResponse, type: Int) {
        if (type == TYPE_DATA) {
            val mDataLists = data.data
            // The quote payload must arrive as a JSON string; the cast throws for any other type.
            val datas = Gson().fromJson<List<ConstituentStock>>(mDataLists as String, object : TypeToken<List<ConstituentStock>>() {

            }.type)

            // Replaces the rows instead of adding to them, so each refresh shows only the latest
            // quotes.
            mDatas.clear()
            adapter!!.notifyDataSetChanged()


            mDatas.addAll(datas)
            isLoadSuccess(datas)
        } else if (type == R.id.btnDelete) {
            Toast.makeText(requireActivity(), data.msg, Toast.LENGTH_SHORT).show()
            Logger.d("delPosition:$delPosition")
            // mStockList keeps the server's order, so the deleted row's entry is found by symbol.
            val del = mDatas.removeAt(delPosition)
            // the header view takes adapter position 0
            adapter!!.notifyItemRemoved(delPosition + 1)
            // Removes every entry whose code equals the deleted row's symbol. It then rebuilds
            // mStock the same way onReceive does, so later sorts and refreshes use the shorter
            // list; an emptied list gives "".
            mStockList.removeAll { it.stockNo == del.symbol }
            mStock=if(mStockList.isNotEmpty()){
                val builder = StringBuilder()
                mStockList.forEach {
                    builder.append(it.stockNo).append(",")
                }
                builder.substring(0, builder.length - 1)
            }else ""
            SPUtils.getInstance().putMyStock(mStockList)
        }
    }

    @Subscribe
    fun onMainThread(stock: RefreshStock) {
        // Any code that posts RefreshStock reloads this list through the refresh layout.
        refreshLayout.autoRefresh()
    }

    /**
     * The adapter was built on this same list, so changing it and then notifying the adapter
     * updates the rows.
     */
    val mDatas = ArrayList<ConstituentStock>()

}
