/*
 * Lists stock search results for the search argument and opens StocksDetailsActivity with the
 * tapped symbol. loadData asks the presenter for one page at a time using an offset and count
 * string. onReceive parses the reply's JSON string into SearchShares and appends the entries to
 * mDatas, which the adapter reads. A toast appears when the first page comes back empty.
 */
package com.evdarex.ebayfinance.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.kline.SearchShares
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.ui.activity.StocksDetailsActivity
import com.evdarex.ebayfinance.ui.adapter.SearchSharesAdapter
import com.evdarex.ebayfinance.utils.Constants
import kotlinx.android.synthetic.main.fragment_refresh.*
import org.jetbrains.anko.support.v4.startActivity

/**
 * Function: 搜索结果
 */
class SharesSearchResultFragment : BaseFragment() {

    /**
     * Assigned only in initView from the arguments, and reading it before that throws.
     */
    lateinit var searchText: String

    val mDatas: ArrayList<SearchShares> by lazy { ArrayList<SearchShares>() }

    override fun getLayoutResId() = R.layout.fragment_refresh

    override fun initView(savedInstanceState: Bundle?, view: View?) {
        arguments?.let{
            searchText = it.getString("search")
        }

        recyclerView.setLinearLayoutManagerVertical()
        recyclerView.addItemDecoration()

        adapter = SearchSharesAdapter(mDatas)
        recyclerView.adapter = adapter

        adapter?.setOnItemClickListener { adapter, view, position ->
            startActivity<StocksDetailsActivity>("Symbol" to mDatas[position].symbol)
        }
    }

    override fun loadData(page: Int) {
        if(searchText != null) {
            // offset and count of the requested page
            val limit = "${(page-1)*Constants.APP.PAGE_SIZE_20},${Constants.APP.PAGE_SIZE_20}"
            presenter.setType(0)
                .searchShares(searchText, limit)
        }
    }

    override fun onReceive(data: BaseResponse) {
        val result = data.data as String

        // The TypeToken keeps the List element type, which Gson needs to build SearchShares
        // objects.
        val array = Gson().fromJson<List<SearchShares>>(result,
            object : TypeToken<List<SearchShares>>() {}.type)

        // The toast appears only on the refresh page, so an empty later page just goes to
        // isLoadSuccess.
        if(page == REFRESH_PAGE && array.isEmpty()){
            val msg = "没有找到${searchText}的相关结果"

            Toast.makeText(requireActivity(),msg,Toast.LENGTH_SHORT).show()
        }

        mDatas += array
        isLoadSuccess(array)
    }

    /**
     * Every request shown here uses type 0, so this has nothing to handle.
     */
    override fun onReceive(data: BaseResponse, id: Int) {

    }
}
