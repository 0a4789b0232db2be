/*
 * Shows search results as two lists, courses and viewpoints, for a keyword passed in the intent or
 * typed into the search box. initData wires the lists, the headers' "look more" links and the
 * search action, and runs the first search when a keyword was passed in. The presenter's search
 * result reaches onReceive, which refills mCourse and mPoint in place and adds a header above each
 * list that has results. Before each new search from the keyboard, headers are removed for any
 * list that is still non-empty.
 */
package com.evdarex.ebayfinance.ui.activity

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import com.blankj.utilcode.util.KeyboardUtils
import com.google.gson.Gson
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.response.Course
import com.evdarex.ebayfinance.bean.response.SearchResult
import com.evdarex.ebayfinance.bean.response.Viewpoint
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.ui.adapter.SearchCourseAdapter
import com.evdarex.ebayfinance.ui.adapter.SearchPointAdapter
import com.evdarex.ebayfinance.utils.SPUtils
import org.jetbrains.anko.startActivity

class SearchResultActivity : BaseActivity(), View.OnClickListener {
    /**
     * Backing list handed to courseAdapter; onReceive clears and refills this same instance, so it
     * must never be reassigned.
     */
    val mCourse = ArrayList<Course>()
    val mPoint = ArrayList<Viewpoint>()
    override fun getLayoutId(): Int {
        return R.layout.activity_search_result
    }

    /**
     * Inflated on first access; both headers use the same layout, and only the viewpoint header
     * has its left label changed in initData.
     */
    val courseHeadView by lazy {
        LayoutInflater.from(this).inflate(R.layout.head_search_result, null, true)
    }
    val pointHeadView by lazy {
        LayoutInflater.from(this).inflate(R.layout.head_search_result, null, true)
    }
    lateinit var courseAdapter: SearchCourseAdapter
    lateinit var pointAdapter: SearchPointAdapter
    override fun initData(bundle: Bundle?) {
        pointHeadView.findViewById<TextView>(R.id.leftText).text="观点"
        // Reads the search box at click time, so the next screen gets the current text even if it
        // was edited after the last search.
        pointHeadView.findViewById<TextView>(R.id.look_more).setOnClickListener {
            val search = findViewById<EditText>(R.id.etSearch).text.toString()
            startActivity<MoreViewPointActivity>("keyword" to search)
        }
        courseHeadView.findViewById<TextView>(R.id.look_more).setOnClickListener {
            val search = findViewById<EditText>(R.id.etSearch).text.toString()
            startActivity<MoreCourseActivity>("keyword" to search)
        }
        val search = intent.getStringExtra("search")
        findViewById<EditText>(R.id.etSearch).setText(search)
        setSupportActionBar(findViewById(R.id.toolbar))
        findViewById<TextView>(R.id.btnCancle).setOnClickListener(this)
        findViewById<ImageButton>(R.id.btnBack).setOnClickListener(this)
        if (!search.isNullOrEmpty()) {
            showDialog("正在搜索...")
            // Searches only for a non-empty extra, so opening the screen without a keyword shows
            // empty lists and no dialog.
            presenter.setType(0).search(search)
        }
        findViewById<RecyclerView>(R.id.rvCourse).setLinearLayoutManagerVertical()
        findViewById<RecyclerView>(R.id.rvCourse).addItemDecoration()
        courseAdapter = SearchCourseAdapter(mCourse)
        findViewById<RecyclerView>(R.id.rvCourse).adapter = courseAdapter
        courseAdapter.setOnItemClickListener { adapter, view, position ->
            // Course types without a stored value are opened as live streams
            if ((SPUtils.getInstance().get(mCourse[position].courseTypeId.toString(),"")as String).isNullOrEmpty()){
                startActivity<LivePlayActivity>("liveId" to mCourse[position].courseId)
            } else {
                startActivity<MediaPlayActivity>("courseId" to mCourse[position].courseId)
            }

        }
        courseAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_brief -> {
                    // Same routing as a click on the whole item: a course type with no stored
                    // value opens as a live stream, otherwise as recorded media.
                    if ((SPUtils.getInstance().get(mCourse[position].courseTypeId.toString(),"")as String).isNullOrEmpty()){
                        startActivity<LivePlayActivity>("liveId" to mCourse[position].courseId)
                    } else {
                        startActivity<MediaPlayActivity>("courseId" to mCourse[position].courseId)
                    }

                }
            }
        }
        findViewById<RecyclerView>(R.id.rvPoint).setLinearLayoutManagerVertical()
        findViewById<RecyclerView>(R.id.rvPoint).addItemDecoration()
        pointAdapter = SearchPointAdapter(mPoint)
        findViewById<RecyclerView>(R.id.rvPoint).adapter = pointAdapter
        pointAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity<PointDetailsActivity>("id" to mPoint[position].viewId)
        }
        pointAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tvContent -> {
                    startActivity<PointDetailsActivity>("id" to mPoint[position].viewId)
                }
            }
        }
        findViewById<EditText>(R.id.etSearch).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Returning false here leaves the search action unconsumed and only shows the
                // box's hint as a toast.
                if (findViewById<EditText>(R.id.etSearch).text.isNullOrEmpty()) {
                    Toast.makeText(this, findViewById<EditText>(R.id.etSearch).hint.toString(), Toast.LENGTH_SHORT).show()
                    false
                } else {
                    showDialog("正在搜索...")
                    // A list is non-empty only if onReceive also set its header, so this removes
                    // exactly the headers that were added. For example, after a result with 3
                    // courses and 0 viewpoints, only the course header is removed.
                    if (!mCourse.isEmpty()) {
                        courseAdapter.removeHeaderView(courseHeadView)
                    }
                    if (!mPoint.isEmpty()) {
                        pointAdapter.removeHeaderView(pointHeadView)
                    }
                    presenter.setType(0).search(findViewById<EditText>(R.id.etSearch).text.toString())
                    true
                }
            } else {
                false
            }
        }
    }
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btnBack, R.id.btnCancle -> {
                finish()

            }
        }
    }

    /**
     * Converts the payload to JSON and back to turn the untyped data into a SearchResult, then
     * replaces both lists.
     */
    override fun onReceive(data: BaseResponse) {
        disDialog()
        val json = Gson().toJson(data.data)
        val result = Gson().fromJson(json, SearchResult::class.java)
        // When both lists are empty, the old rows are still cleared so the previous search does
        // not stay on screen, and no header is added.
        if (result.course.isEmpty() &&result.viewpoint.isEmpty()){
            mPoint.clear()
            mCourse.clear()
            courseAdapter.notifyDataSetChanged()
            pointAdapter.notifyDataSetChanged()
            Toast.makeText(this@SearchResultActivity,"暂无数据！",Toast.LENGTH_SHORT).show()
        }else{
            mPoint.clear()
            mPoint.addAll(result.viewpoint)
            mCourse.clear()
            mCourse.addAll(result.course)

           // A header is added only for a list with results, which keeps the removal checks in the
           // search action in step.
           if (!result.course.isEmpty()){
               courseAdapter.setHeaderView(courseHeadView)
           }
            courseAdapter.notifyDataSetChanged()

            if (!result.viewpoint.isEmpty()){
                pointAdapter.setHeaderView(pointHeadView)
            }
            pointAdapter.notifyDataSetChanged()
            // The keyboard is hidden only when at least one list has results, and stays open after
            // an empty result.
            KeyboardUtils.hideSoftInput(this)
        }
    }

    override fun onReceive(data: BaseResponse, type: Int) {
    }
}
