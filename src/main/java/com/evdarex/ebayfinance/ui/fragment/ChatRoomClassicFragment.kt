/*
 * Shows ClassicRecord items in a vertical list in the fragment_refresh layout and lets the user
 * pick one. A tap stores the position in ChatRoomClassicAdapter, rebinds the rows and keeps the
 * tapped record in selectData. loadData requests classic records with params through presenter
 * type 0. onReceive parses the reply and appends its records to the list the adapter was built on.
 */
package com.evdarex.ebayfinance.ui.fragment

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.response.ClassicRecord
import com.evdarex.ebayfinance.bean.response.ClassicRecordList
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.ui.adapter.ChatRoomClassicAdapter
import kotlinx.android.synthetic.main.fragment_refresh.*

class ChatRoomClassicFragment : BaseFragment() {
    // Set from the bigShotId argument; it stays uninitialized when there are no arguments, and
    // this fragment's loadData never reads it.
    lateinit var bigShotId: String
    val mDatas = ArrayList<ClassicRecord>()
    var selectData: ClassicRecord? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_refresh
    }

    override fun initView(savedInstanceState: Bundle?, view: View?) {
        if (arguments != null) bigShotId = arguments.getString("bigShotId")

        setLinearLayoutManagerVertical(recyclerView)
        addItemDecoration(recyclerView)
        adapter = ChatRoomClassicAdapter(mDatas)
        recyclerView.setAdapter(adapter)
        // notifyDataSetChanged rebinds every row, so both the old and the new selected rows
        // redraw. mDatas is the adapter's own list, so the position indexes the same record.
        adapter?.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            (adapter as ChatRoomClassicAdapter).selectPosition = position
            adapter.notifyDataSetChanged()
            selectData = mDatas.get(position)
        })

    }

    // The page argument is not passed on; the request sends only params.
    override fun loadData(page: Int) {
        presenter.setType(0).classicRecord(params)
    }

    override fun onReceive(data: BaseResponse) {
        // Gson writes data.data back to JSON and parses it as ClassicRecordList. The page of
        // records is appended to mDatas and then handed to isLoadSuccess.
        var json = Gson().toJson(data.data)
        var data = Gson().fromJson(json, ClassicRecordList::class.java)
        mDatas.addAll(data.classicRecordList)
        isLoadSuccess(data.classicRecordList)
    }

    override fun onReceive(data: BaseResponse, type: Int) {
    }
}
