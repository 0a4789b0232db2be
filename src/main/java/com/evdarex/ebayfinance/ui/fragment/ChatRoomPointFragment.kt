/*
 * Lists one big shot's BigAll viewpoints in the fragment_refresh layout and lets one be picked. A
 * tap stores the position in ChatRoomPointAdapter, rebinds the rows and keeps the tapped viewpoint
 * in selectData. loadData requests viewpointList with params and bigShotId through presenter type
 * 0, and onReceive appends the parsed viewpoints to the adapter's list.
 */
package com.evdarex.ebayfinance.ui.fragment

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.response.BigAll
import com.evdarex.ebayfinance.bean.response.BigPointList
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.ui.adapter.ChatRoomPointAdapter
import kotlinx.android.synthetic.main.fragment_refresh.*

class ChatRoomPointFragment : BaseFragment() {
    // Filled from the bigShotId argument; if arguments are absent, loadData throws
    // UninitializedPropertyAccessException when it reads this property.
    lateinit var bigShotId: String
    val mDatas = ArrayList<BigAll>()
    var selectData: BigAll? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_refresh
    }

    override fun initView(savedInstanceState: Bundle?, view: View?) {
        if (arguments != null) bigShotId = arguments.getString("bigShotId")
        setLinearLayoutManagerVertical(recyclerView)
        addItemDecoration(recyclerView)
        adapter = ChatRoomPointAdapter(mDatas)
        recyclerView.setAdapter(adapter)
        // Every row is rebound so the highlight moves, and selectData comes from mDatas, the same
        // list the adapter shows.
        adapter?.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            (adapter as ChatRoomPointAdapter).selectPosition = position
            adapter.notifyDataSetChanged()
            selectData = mDatas.get(position)
        })
    }

    override fun loadData(page: Int) {
        presenter.setType(0).viewpointList(params, bigShotId)
    }

    // data.data is turned back into JSON and parsed as BigPointList. The bigAll page is appended
    // to mDatas and then passed to isLoadSuccess.
    override fun onReceive(data: BaseResponse) {
        var json = Gson().toJson(data.data)
        var data: BigPointList = Gson().fromJson(json, BigPointList::class.java)
        mDatas.addAll(data.bigAll)
        isLoadSuccess(data.bigAll)
    }

    override fun onReceive(data: BaseResponse, type: Int) {
    }
}
