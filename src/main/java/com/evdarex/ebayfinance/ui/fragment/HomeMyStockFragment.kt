/*
 * Shows the "my stock" page, where a search button opens SearchSharesActivity and the stock list
 * itself is a child MyStockFragment placed into the flMyStock container. The child is added only
 * the first time the page becomes visible, and the isInintData flag keeps that to once per
 * fragment instance. onHiddenChanged only logs the change.
 */
package com.evdarex.ebayfinance.ui.fragment

import android.os.Bundle
import android.view.View
import com.orhanobut.logger.Logger
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.ui.activity.SearchSharesActivity
import kotlinx.android.synthetic.main.fragment_my_stock.*
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.jetbrains.anko.support.v4.startActivity

class HomeMyStockFragment : BaseFragment() {
    /**
     * Set once the child list has been added and never reset, so later visibility changes do not
     * insert it again.
     */
    var isInintData: Boolean = false

    override fun getLayoutResId() = R.layout.fragment_my_stock

    override fun initView(savedInstanceState: Bundle?, view: View?) {
        btnSearch.onClick { startActivity<SearchSharesActivity>() }
    }


    override fun onHiddenChanged(hidden: Boolean) {
        Logger.d(javaClass.name + " visible onHiddenChanged hidden = $hidden")
        super.onHiddenChanged(hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Logger.d("userVisibleHint" + userVisibleHint)
        // Load the stock list lazily, only the first time the page becomes visible
        if (userVisibleHint && !isInintData) {
            isInintData = true
            // replace, rather than add, keeps a single child in the container, and the commit runs
            // asynchronously.
            childFragmentManager.beginTransaction().replace(R.id.flMyStock, MyStockFragment(), "MyStockFragment").commit()
        }
    }

    override fun onReceive(data: BaseResponse, index: Int) {

    }

    override fun onReceive(data: BaseResponse) {
    }

    override fun loadData(page: Int) {
    }
}
