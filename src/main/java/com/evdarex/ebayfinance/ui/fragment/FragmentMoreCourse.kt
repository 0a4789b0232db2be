/*
 * Shows a vertical list of courses found for a keyword, and opens a player when a row or its
 * tv_brief child is tapped. The keyword comes from the fragment arguments in initView. loadData
 * sends it to the presenter's moreCourse request with type 0. onReceive then appends the returned
 * courses to mDatas, which the SearchCourseAdapter displays. Which player opens depends on whether
 * SPUtils holds a name for the course's courseTypeId; HomeCourseFragment stores those names when
 * it builds its classification tabs.
 */
package com.evdarex.ebayfinance.ui.fragment

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.response.Course
import com.evdarex.ebayfinance.bean.response.SearchResult
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.ui.activity.LivePlayActivity
import com.evdarex.ebayfinance.ui.activity.MediaPlayActivity
import com.evdarex.ebayfinance.ui.adapter.SearchCourseAdapter
import com.evdarex.ebayfinance.utils.SPUtils
import org.jetbrains.anko.startActivity
import kotlinx.android.synthetic.main.fragment_refresh.view.*

class FragmentMoreCourse : BaseFragment() {
    override fun getLayoutResId(): Int = R.layout.fragment_refresh
    val mDatas = ArrayList<Course>()
    var keyword: String = ""
    override fun initView(savedInstanceState: Bundle?, view: View?) {
        if (arguments != null) {
            // Without arguments the keyword stays the empty string, and that is what moreCourse
            // receives.
            keyword = arguments!!.getString("keyword")
        }
        this.view!!.recyclerView.setLinearLayoutManagerVertical()
        adapter = SearchCourseAdapter(mDatas)
        this.view!!.recyclerView.adapter = adapter
        adapter!!.setOnItemClickListener { _, _, position ->
            // A course whose type has no stored name opens in the live player
            val courseTypeName = SPUtils.getInstance().get(mDatas[position].courseTypeId.toString(), "") as String
            if (courseTypeName.isNullOrEmpty()) {
                requireActivity().startActivity<LivePlayActivity>("liveId" to mDatas[position].courseId)
            } else {
                requireActivity().startActivity<MediaPlayActivity>("courseId" to mDatas[position].courseId)
            }
        }
        // Tapping tv_brief opens the same player a row click would.
        adapter!!.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_brief -> {
                    val courseTypeName = SPUtils.getInstance().get(mDatas[position].courseTypeId.toString(), "") as String
                    if (courseTypeName.isNullOrEmpty()) {
                        requireActivity().startActivity<LivePlayActivity>("liveId" to mDatas[position].courseId)
                    } else {
                        requireActivity().startActivity<MediaPlayActivity>("courseId" to mDatas[position].courseId)
                    }
                }
            }
        }
    }

    override fun loadData(page: Int) {
        Logger.d("keyword：$keyword")
        // The page argument is not used here; only the keyword and the shared params go to
        // moreCourse.
        presenter.setType(0).moreCourse(keyword, params)
    }

    override fun onReceive(data: BaseResponse) {
        disRefresh()
        // The keyboard is hidden once results arrive, so the list is not covered by the soft
        // input.
        KeyboardUtils.hideSoftInput(activity)
        // data.data is serialized back to JSON and parsed again to turn the untyped payload into a
        // SearchResult.
        val json = Gson().toJson(data.data)
        val courseLiveList = Gson().fromJson(json, SearchResult::class.java)
        // Results are appended and never cleared here, so each response adds to the rows already
        // shown.
        mDatas.addAll(courseLiveList.course)
        isLoadSuccess(courseLiveList.course)
    }

    override fun onReceive(data: BaseResponse, type: Int) {

    }
}
