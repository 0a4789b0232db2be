package com.evdarex.ebayfinance.ui.fragment

import android.os.Bundle
import android.view.View
import com.b.a.a.g
import com.google.gson.Gson
import com.j.a.f
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.response.Course
import com.evdarex.ebayfinance.bean.response.SearchResult
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.ui.activity.LivePlayActivity
import com.evdarex.ebayfinance.ui.activity.MediaPlayActivity
import com.evdarex.ebayfinance.ui.adapter.SearchCourseAdapter
import com.evdarex.ebayfinance.utils.SPUtils
import kotlinx.android.synthetic.main.fragment_refresh.view.*

class FragmentMoreCourse : BaseFragment() {
    override fun getLayoutResId(): Int = R.layout.fragment_refresh
    val mDatas = ArrayList<Course>()
    var keyword: String = ""
    override fun initView(savedInstanceState: Bundle?, view: View?) {
        if (arguments != null) {
            // keyword stays empty when the fragment has no arguments.
            keyword = arguments!!.getString("keyword")
        }
        this.view!!.recyclerView.setLinearLayoutManagerVertical()
        adapter = SearchCourseAdapter(mDatas)
        this.view!!.recyclerView.adapter = adapter
        adapter!!.setOnItemClickListener { _, _, position ->
            // A course whose type has no stored name opens in the live player
            val courseTypeName = SPUtils.getInstance().get(mDatas[position].courseTypeId.toString(), "") as String
            // Type names are stored under the classification id by HomeCourseFragment; a type id
            // never stored there yields "" and so opens the live player.
            if (courseTypeName.isNullOrEmpty()) {
                org.a.a.b.a.b(requireActivity(), LivePlayActivity::class.java, arrayOf("liveId" to mDatas[position].courseId))
            } else {
                org.a.a.b.a.b(requireActivity(), MediaPlayActivity::class.java, arrayOf("courseId" to mDatas[position].courseId))
            }
        }
        // Tapping tvNumView opens the same player a row click would.
        adapter!!.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tvNumView -> {
                    val courseTypeName = SPUtils.getInstance().get(mDatas[position].courseTypeId.toString(), "") as String
                    if (courseTypeName.isNullOrEmpty()) {
                        org.a.a.b.a.b(requireActivity(), LivePlayActivity::class.java, arrayOf("liveId" to mDatas[position].courseId))
                    } else {
                        org.a.a.b.a.b(requireActivity(), MediaPlayActivity::class.java, arrayOf("courseId" to mDatas[position].courseId))
                    }
                }
            }
        }
    }

    override fun loadData(refresh: Int) {
        f.b("keyword：$keyword")
        presenter.setType(0).moreCourse(keyword, params)
    }

    override fun onReceive(data: BaseResponse) {
        disRefresh()
        g.a(activity)
        // A JSON round trip converts data.data into a SearchResult.
        val json = Gson().toJson(data.data)
        val courseLiveList = Gson().fromJson(json, SearchResult::class.java)
        // Results are appended and this class never clears mDatas, so successive responses
        // accumulate.
        mDatas.addAll(courseLiveList.course)
        isLoadSuccess(courseLiveList.course)
    }

    override fun onReceive(data: BaseResponse, type: Int) {

    }
}
