/*
 * A stock search screen: a query from the "search" intent extra, or typed into etSearch and sent
 * with btnSearch, goes to a new SharesSearchResultFragment as its "search" argument, and that
 * fragment is placed in R.id.container; btnBack closes the activity.
 */
package com.evdarex.ebayfinance.ui.activity

import android.os.Bundle
import android.widget.Toast
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.ui.fragment.SharesSearchResultFragment
import kotlinx.android.synthetic.main.activity_shares_search_result.*
import org.jetbrains.anko.sdk25.coroutines.onClick

class SharesSearchResultActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_shares_search_result

    }

    override fun initData(savedInstanceState: Bundle?) {

        val search = intent.getStringExtra("search")

        setSupportActionBar(toolbar)

        // With no starting query the container stays empty until the user searches; otherwise the
        // text is filled in and the cursor is put after it, e.g. "abc" gives selection 3.
        if (!search.isNullOrEmpty()) {
            etSearch.setText(search)
            etSearch.setSelection(search.length)
            val searchResultFragment = SharesSearchResultFragment()
            searchResultFragment.arguments = Bundle().apply {
                putString("search", search)
            }
            // replace removes the fragment already in the container, so repeated searches don't
            // stack results.
            supportFragmentManager.beginTransaction()
                    .replace(R.id.container, searchResultFragment, "SharesSearchResultFragment")
                    .commit()
        }

        btnSearch.onClick {
            val s = etSearch.text.toString()
            // Text of only spaces is not empty, so it is still searched; only a truly empty field
            // shows the toast.
            if (s.isNullOrEmpty()) {
                Toast.makeText(this@SharesSearchResultActivity, "请输入要搜索的股票名称或者股票代码",
                        Toast.LENGTH_SHORT).show()
            } else {
                //搜索
                val searchResultFragment = SharesSearchResultFragment()
                searchResultFragment.arguments = Bundle().apply {
                    putString("search", s)
                }
                supportFragmentManager.beginTransaction()
                        .replace(R.id.container, searchResultFragment, "SharesSearchResultFragment")
                        .commit()
            }

        }
        btnBack.onClick {
            this@SharesSearchResultActivity.finish()
        }
    }

    /**
     * No request is made here, so both callbacks do nothing.
     */
    override fun onReceive(data: BaseResponse, type: Int) {
    }

    override fun onReceive(data: BaseResponse) {
    }

}
