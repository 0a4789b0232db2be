/*
 * Drives the home course tab. It shows a horizontal list of live courses above a row of
 * classification radio buttons, and each button swaps in its own HomeCourseVideoFragment below. A
 * full loadData sends two requests: the live list (type 0), handled by onReceive(data), and the
 * classifications (TYPE_CLASSIFICATION), handled by onReceive(data, type). The flags isLiveLoad
 * and isClassfiy let whichever response lands second reveal mView and end the refresh. When the
 * fragment returns from onStop or is unhidden, isAutoRefresh makes the refresh reload only the
 * live list and keep the existing tabs. Each classification's name is stored in SPUtils under its
 * id, which FragmentMoreCourse reads later.
 */
package com.evdarex.ebayfinance.ui.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import com.blankj.utilcode.util.ScreenUtils
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.event.ClosePop
import com.evdarex.ebayfinance.bean.response.CourseClassification
import com.evdarex.ebayfinance.bean.response.CourseLive
import com.evdarex.ebayfinance.bean.response.CourseLiveList
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.ui.activity.LivePlayActivity
import com.evdarex.ebayfinance.ui.adapter.HomeCourseLiveAdapter
import com.evdarex.ebayfinance.utils.SPUtils
import com.evdarex.ebayfinance.utils.UiUtils
import org.jetbrains.anko.startActivity
import kotlinx.android.synthetic.main.fragment_home_course.view.*

class HomeCourseFragment : BaseFragment() {
    override fun getLayoutResId(): Int = R.layout.fragment_home_course
    val mDatas = ArrayList<CourseLive>()
    var isOnStop = false
    val fragments = ArrayList<BaseFragment>()
    var mPage: Int = 1
    var isClassfiy = false
    var isLiveLoad = false
    // Assigned only in the radio group listener, so it must not be read before a tab has been
    // checked.
    lateinit var mFragment: BaseFragment
    // Passed to presenter.setType so the classification response is routed to onReceive(data,
    // type).
    val TYPE_CLASSIFICATION = 1
    var isAutoRefresh = false // 是否自动刷新
    var mIsLoadFinished = false
    // Set when the classification response is parsed and not before, so it is uninitialized until
    // that response arrives.
    lateinit var mClassification: CourseClassification
    var isFragmentHidden: Boolean = false
    override fun initView(savedInstanceState: Bundle?, view: View?) {
        this.view!!.recyclerViewLive.setLinearLayoutManagerHorizontal()
        adapter = HomeCourseLiveAdapter(mDatas)
        this.view!!.recyclerViewLive.adapter = adapter
        adapter!!.setOnItemClickListener { _, _, position ->
            requireActivity().startActivity<LivePlayActivity>("liveId" to mDatas[position].liveId)
        }
        this.view!!.rbCourseType.setOnCheckedChangeListener { radioGroup, id ->
            mFragment = fragments[id]
            replaceFragment(childFragmentManager, mFragment, id.toString())
        }
    }

    override fun loadData(page: Int) {
        params["page"] = page
        // With pageSize 100 and load-more disabled, the live list is fetched as one page.
        params["pageSize"] = 100
        view!!.refreshLayout.setEnableLoadMore(false)
        mDatas.clear()
        // A full reload drops every tab fragment and the container's views, then rebuilds both
        // from a fresh classification request. An auto refresh only hides the container until the
        // live list returns.
        if (!isAutoRefresh) {
            fragments.clear()
            view!!.mView.visibility = View.GONE
            adapter!!.notifyDataSetChanged()
            presenter.setType(0).liveList(params)
            view!!.container.removeAllViews()
            presenter.setType(TYPE_CLASSIFICATION).classification(0)
        } else {
            view!!.mView.visibility = View.GONE
            view!!.container.visibility = View.GONE
            presenter.setType(0).liveList(params)
            // On an auto refresh no classification request is sent, so the classification side is
            // marked done ahead of time. The live response alone then finishes the refresh.
            isClassfiy = true
        }
    }

    override fun onReceive(data: BaseResponse) {
        val json = Gson().toJson(data.data)
        val courseLiveList = Gson().fromJson(json, CourseLiveList::class.java)
        mDatas.addAll(courseLiveList.liveList)
        /*直播列表请求成功*/
        isLiveLoad = true
        // If the classifications are already in, this response is the second of the pair. It
        // reveals mView, clears both flags and stops the refresh animation.
        if (isClassfiy) {
            view!!.mView.visibility = View.VISIBLE
            isClassfiy = false
            isLiveLoad = false
            disRefresh()
        }
        // On the refresh page, an empty live list shows rlNoLive and hides tvLive, and a non-empty
        // one does the reverse.
        if (mPage == REFRESH_PAGE) {
            if (mDatas.isEmpty()) {
                view!!.rlNoLive.visibility = View.VISIBLE
                view!!.tvLive.visibility = View.GONE
            } else {
                view!!.tvLive.visibility = View.VISIBLE
                view!!.rlNoLive.visibility = View.GONE
            }
        }
        // An empty batch marks loading as finished.
        if (courseLiveList.liveList.isEmpty()) {
            mIsLoadFinished = true
        }
        adapter!!.notifyDataSetChanged()
        // This restores the container that the auto-refresh branch of loadData hid.
        if (isAutoRefresh) {
            view!!.container.visibility = View.VISIBLE
            isAutoRefresh = false
        }
    }

    override fun onReceive(data: BaseResponse, type: Int) {
        when (type) {
            TYPE_CLASSIFICATION -> {
                val json = Gson().toJson(data.data)
                mClassification = Gson().fromJson(json, CourseClassification::class.java)
                val widthPixels = ScreenUtils.getScreenWidth()
                // Each button gets an equal integer share of getScreenWidth(); for example, 1080 over 4
                // classifications gives 270 each, and any remainder is dropped. An empty list adds
                // no button, so its divisor is taken as 1.
                val classtionsWidth = widthPixels / mClassification.classification.size.coerceAtLeast(1)
                view!!.rbCourseType.removeAllViews()
                for (i in 0 until mClassification.classification.size) {
                    // Names are stored by classification id, and FragmentMoreCourse uses them to
                    // choose between the live and media players.
                    SPUtils.getInstance().put(mClassification.classification[i].id.toString(), mClassification.classification[i].name)
                    val homeCourseVideoFragment = HomeCourseVideoFragment()
                    homeCourseVideoFragment.arguments = Bundle().apply {
                        // Each child fragment receives its own classification serialized as JSON
                        // under the "mClassification" key.
                        putString("mClassification", Gson().toJson(mClassification.classification[i]))
                    }
                    fragments.add(homeCourseVideoFragment)
                    val inflate = LayoutInflater.from(activity).inflate(R.layout.course_radiobutton, view!!.rbCourseType, false)
                    val radioButton = inflate as RadioButton
                    radioButton.text = mClassification.classification[i].name
                    // The id is the loop index, which keeps it aligned with the fragments list
                    // used by the checked-change listener.
                    radioButton.id = i
                    if (i == 0) {
                        // The first button is checked before it is added, so the group selects
                        // index 0 when it is added. That runs the listener and shows the first
                        // tab.
                        radioButton.isChecked = true
                    }
                    val layoutParams = LinearLayout.LayoutParams(classtionsWidth, LinearLayout.LayoutParams.MATCH_PARENT)
                    layoutParams.gravity = Gravity.CENTER
                    radioButton.layoutParams = layoutParams
                    view!!.rbCourseType.addView(radioButton)
                    // This adds a 1-pixel divider in color_dedede after each button.
                    if (i != mClassification.classification.size) {
                        val view = View(activity)
                        val layoutParams = ViewGroup.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT)
                        view.setBackgroundColor(UiUtils.getInstance().getColor(R.color.color_dedede))
                        view.layoutParams = layoutParams
                        this.view!!.rbCourseType.addView(view)
                    }
                }
                // Marks the classifications as loaded. If the live list arrived first, this
                // response completes the pair and ends the refresh.
                isClassfiy = true
                if (isLiveLoad) {
                    view!!.mView.visibility = View.VISIBLE
                    isClassfiy = false
                    isLiveLoad = false
                    disRefresh()
                }
            }
        }
    }

    /**
     * 事务载入Fragment
     */
    private fun replaceFragment(fragmentManager: FragmentManager, fragment: Fragment, tag: String) {
        //开启事务
        val transaction = fragmentManager.beginTransaction()
        // Every child fragment goes through transaction.hide first. The target is then added once
        // under its tag, or passed to transaction.show if already added, so each tab keeps a single
        // instance.
        fragmentManager.fragments.forEach {
            transaction.hide(it)
        }
        if (!fragment.isAdded) {
            transaction.add(R.id.container, fragment, tag)
        } else {
            transaction.show(fragment)
        }
        transaction.commit()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes automatically only when the fragment comes back from onStop while visible. A
        // ClosePop event is posted first, and autoRefresh then triggers loadData in auto mode.
        if (isOnStop && !isFragmentHidden) {
            Logger.d("刷新--------$isFragmentHidden")
            isAutoRefresh = true
            org.greenrobot.eventbus.EventBus.getDefault().post(ClosePop())
            view!!.refreshLayout.autoRefresh()
            isOnStop = false
        }
    }

    /**
     * Fragment隐藏改变回调
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        isFragmentHidden = hidden
        Logger.d("isFragmentHidden---$isFragmentHidden")
        // Runs when the fragment is unhidden and has not been stopped; coming back from a stop is
        // left to onResume. The statusBar view must be present in the layout for this to run.
        if (!isFragmentHidden && view!!.findViewById<View>(R.id.statusBar) != null && !isOnStop) {
            org.greenrobot.eventbus.EventBus.getDefault().post(ClosePop())
            isAutoRefresh = true
            view!!.refreshLayout.autoRefresh()
        }
    }

    override fun onStop() {
        super.onStop()
        // Records the stop so that the next onResume knows to refresh.
        isOnStop = true
    }
}
