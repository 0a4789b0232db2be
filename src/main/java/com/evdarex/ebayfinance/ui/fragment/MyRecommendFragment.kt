/*
 * Shows a paged list of invited users, with an optional header card for the user's own inviter.
 * initView binds MyRecommendAdapter to the shared mDatas list and caches the header's child views.
 * loadData clears the header on the first page and asks the presenter for data. onReceive turns
 * the response into MyInvited and appends its entries to the list. On the refresh page it also
 * fills in and attaches the header.
 */
package com.evdarex.ebayfinance.ui.fragment

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.google.gson.Gson
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.response.Invited
import com.evdarex.ebayfinance.bean.response.MyInvited
import com.evdarex.ebayfinance.bean.response.WeInvited
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.ui.adapter.MyRecommendAdapter
import com.evdarex.ebayfinance.utils.ImageUtils
import kotlinx.android.synthetic.main.fragment_refresh.view.*

/**
 * 我的推荐
 */
class MyRecommendFragment : BaseFragment() {
    lateinit var ivProfileImage: ImageView
    lateinit var tvUserId: TextView
    lateinit var tvDate: TextView
    lateinit var tvName: TextView

    // The adapter holds this same list, so rows appended in onReceive reach it without passing a
    // new list.
    val mDatas = ArrayList<WeInvited>()

    // Inflated only once, on first access, so the views cached in initView belong to the header
    // later attached in onReceive.
    val headView: View by lazy {
        LayoutInflater.from(activity).inflate(R.layout.head_my_recommend, null, false)
    }

    override fun getLayoutResId(): Int = R.layout.fragment_refresh

    override fun initView(savedInstanceState: Bundle?, rootView: View?) {
        view.recyclerView.setLinearLayoutManagerVertical()
        ConvertUtils.dp2px(10f)
        adapter = MyRecommendAdapter(mDatas)
        view!!.recyclerView.adapter = adapter

        // These lookups trigger the lazy inflation; setHeadViewData relies on them having run
        // first.
        tvName = headView.findViewById(R.id.tvName)
        tvDate = headView.findViewById(R.id.tvDate)
        tvUserId = headView.findViewById(R.id.tvUserId)
        ivProfileImage = headView.findViewById(R.id.ivProfileImage)

    }


    private fun setHeadViewData(invited: Invited) {
        tvName.text = invited.nickName
        tvDate.text = invited.time
        tvUserId.text = invited.userId
        ImageUtils.getInstance().showImage(invited.picUrl,ivProfileImage)
    }

    override fun loadData(page: Int) {
        // Dropping the header on the first page keeps an old inviter card from showing while the
        // new data loads.
        if (page == 1) {
            adapter!!.removeAllHeaderView()
        }
        presenter.setType(0).recommend(params)
    }

    override fun onReceive(data: BaseResponse) {
        disRefresh()
        // Writing data.data back to JSON and parsing it again turns the untyped payload into a
        // MyInvited object.
        val result = Gson().toJson(data.data)
        val myInvited = Gson().fromJson(result, MyInvited::class.java)
        mDatas.addAll(myInvited.weInvited)

        // A header appears only on the refresh page when an inviter is present with a non-empty
        // userId; an empty or null userId leaves the list without a header.
        if (page == REFRESH_PAGE && myInvited.invited != null && !myInvited.invited.userId.isNullOrEmpty()) {
            adapter!!.removeAllHeaderView()
            setHeadViewData(myInvited.invited)
            adapter!!.setHeaderView(headView)
            (adapter as MyRecommendAdapter).isHeadView = true
        }
        isLoadSuccess(myInvited.weInvited)
    }

    override fun onReceive(data: BaseResponse, type: Int) {
    }


}
