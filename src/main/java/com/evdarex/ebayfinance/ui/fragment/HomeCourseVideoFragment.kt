/*
 * Shows a course-video screen whose content comes from a category tree passed in as JSON under the
 * "mClassification" argument. initView parses that tree once. It either shows a single child list
 * for a top-level category, or builds a row of tab views with one entry per second-level category.
 * It also creates a HomeCourseVideoTypeFragment for every category name and stores it in the
 * fragments map under that name. Touch and selection callbacks on the tabs recolour them and call
 * replaceFragment with a tab's text, which finds the matching child in the map and shows it inside
 * R.id.framelayout, hiding the other children.
 */
package com.evdarex.ebayfinance.ui.fragment

import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.util.ArrayMap
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.event.HomeCourseType
import com.evdarex.ebayfinance.bean.response.Classification
import com.evdarex.ebayfinance.bean.response.Second
import com.evdarex.ebayfinance.bean.response.Third
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.ui.widget.ClassifyPopip
import com.evdarex.ebayfinance.ui.widget.ClassifyView
import com.evdarex.ebayfinance.utils.UiUtils
import org.greenrobot.eventbus.EventBus

class HomeCourseVideoFragment : BaseFragment() {
    /**
     * Child pages keyed by category name; replaceFragment can only show names stored here, and a
     * duplicate name keeps whichever fragment was stored last.
     */
    val fragments = ArrayMap<String, BaseFragment>()
    /**
     * Intentionally empty; this screen makes no network request of its own.
     */
    override fun onReceive(data: BaseResponse, what: Int) {

    }

    override fun initView(savedInstanceState: Bundle?, rootView: View?) {
        // Without arguments the view stays empty: no tabs, no children and no event are created.
        if (arguments != null) {
            val json = arguments?.getString("mClassification","");
            Logger.d("json:$json")
            // The JSON is expected to hold the whole tree: top-level id and name, an optional
            // second list, and under each second entry an optional third list.
            val classification = Gson().fromJson(json, Classification::class.java);

                // A top-level category with no sub-levels gets no tab rows; its single child is
                // keyed by the top-level name and shown straight away.
                if (classification.second==null){
                    view!!.findViewById<LinearLayout>(R.id.ll).visibility =View.GONE
                    view!!.findViewById<LinearLayout>(R.id.ll1).visibility =View.GONE

                    Logger.d("加载" + classification.name)
                    // Posts the top-level id on the default EventBus so that subscribers elsewhere
                    // learn which category is now displayed.
                    val type = HomeCourseType(classification.id)
                    EventBus.getDefault().post(type)
                    var fragment = HomeCourseVideoTypeFragment()
                    var bundle = Bundle()
                    bundle.putInt("fristId", classification.id)
                    bundle.putString("type", classification.name)
                    fragment.arguments = bundle
                    fragments[classification.name] = fragment
                     var fragmentManager = childFragmentManager
                    replaceFragment(fragmentManager, classification.name)

                }else {
                    view!!.findViewById<LinearLayout>(R.id.ll).visibility =View.VISIBLE
                    view!!.findViewById<LinearLayout>(R.id.ll1).visibility =View.VISIBLE
                    for (i in classification.second.indices) {
                        // One tab per second-level entry. The inflated root is cast to
                        // ClassifyView, so course_classfy must have that view as its root.
                        val classView = LayoutInflater.from(activity).inflate(R.layout.course_classfy, null, false) as ClassifyView
                        classView.text = classification.second[i].name
                        // Zero width with weight 1 shares the row equally among all tabs.
                        val layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
                        layoutParams.weight = 1f
                        layoutParams.gravity = Gravity.CENTER
                        view!!.findViewById<LinearLayout>(R.id.ll).addView(classView, layoutParams)
                        // no divider after the last tab
                        if (i != classification.second.size - 1) {
                            // A 1-pixel-wide divider that fills the row height, drawn in
                            // color_dedede.
                            val divider = View(activity)
                            val layoutParams1 = ViewGroup.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
                            divider.setBackgroundColor(UiUtils.getInstance()!!.getColor(R.color.color_dedede));
                            divider.setLayoutParams(layoutParams1);
                            view!!.findViewById<LinearLayout>(R.id.ll).addView(divider)
                        }
                        // The view id is the tab's position, so the first tab gets id 0.
                        classView.id = i

                        val first = classification.id

                        // This walks every second entry, not only entry i, so the map is filled
                        // again on each pass of the outer loop and the keys are set again each
                        // time.
                        for (second in classification.second) {
                            if (second.third == null ) {
                                var fragment = HomeCourseVideoTypeFragment()
                                var bundle = Bundle()
                                bundle.putInt("fristId", first)
                                bundle.putInt("secondId", second.id)
                                bundle.putString("type", classification.name)
                                fragment.arguments = bundle
                                fragments[second.name] = fragment
                            } else {
                                // A second entry with sub-levels gets its own key only when it has
                                // a name; each third entry is always keyed by its own name.
                                if (!second.name.isNullOrEmpty()) {
                                    var bundle = Bundle()
                                    bundle.putInt("fristId", first)
                                    bundle.putInt("secondId", second.id)
                                    bundle.putString("type", classification.name)
                                    var fragment = HomeCourseVideoTypeFragment()
                                    fragment.arguments = bundle
                                    fragments[second.name] = fragment
                                }
                                for (three in second.third) {
                                    var bundle = Bundle()
                                    bundle.putInt("fristId", first)
                                    // A third entry reports its parentId as secondId, next to its
                                    // own id as thirdId.
                                    bundle.putInt("secondId", three.parentId)
                                    bundle.putInt("thirdId", three.id)
                                    bundle.putString("type", classification.name)
                                    var fragment = HomeCourseVideoTypeFragment()
                                    fragment.arguments = bundle
                                    fragments[three.name] = fragment
                                }
                            }
                        }
                        // On the first pass, one child is chosen to show. Example: with second =
                        // [A (no third), B (third b1, b2)], the map holds A, B, b1 and b2, and A
                        // is shown.
                        if (i == 0) {
                            //获取fragment管理
                            var fragmentManager = childFragmentManager
                            if (classification.second!![0].third == null ) {
                                replaceFragment(fragmentManager, classification.second!![0].name)
                            } else {
                                // An unnamed first entry has no key of its own, so its first third
                                // entry is shown instead.
                                if (classification.second!![0].name.isNullOrEmpty()) {
                                    replaceFragment(fragmentManager, classification.second[0].third?.get(0)?.name!!)

                                } else {
                                    replaceFragment(fragmentManager, classification.second!![0].name)
                                }
                            }

                        }
                        val data = classification.second!![i]
                        var list: MutableList<String> = ArrayList()
                        // A tab with no third entries gets an empty list. Otherwise the list is
                        // "全部" followed by each third name, so B above becomes ["全部", "b1", "b2"].
                        if (data.third == null || data.third!!.isEmpty()) {
                        } else {
                            list.add("全部")
                            classView.setTitleText(data.name)
                            for (j in data.third!!.indices) {
                                val detailsList = data.third!![j]
                                list.add(detailsList.name)
                            }
                        }
                        // The first tab starts highlighted in colorPrimary and the others in
                        // color_444444. The arrow takes the text colour only when items has more
                        // than one entry; otherwise it is set to color_fff. items is read here
                        // before setItems runs below.
                        if (i == 0) {
                            if (classView.items.size > 1) {
                                classView.setTextColor(UiUtils.getInstance()!!.getColor(R.color.colorPrimary))
                                classView.setArrowColor(UiUtils.getInstance()!!.getColor(R.color.colorPrimary));
                                Logger.d("加载" + classification.second!![0].name)

                            } else {
                                classView.setTextColor(UiUtils.getInstance()!!.getColor(R.color.colorPrimary));
                                classView.setArrowColor(UiUtils.getInstance()!!.getColor(R.color.color_fff))
                                Logger.d("加载" + classification.second!![0].name)

                            }
                        } else {
                            if (classView.items.size > 1) {
                                classView.setTextColor(UiUtils.getInstance()!!.getColor(R.color.color_444444));
                                classView.setArrowColor(UiUtils.getInstance()!!.getColor(R.color.color_444444));
                            } else {
                                classView.setTextColor(UiUtils.getInstance()!!.getColor(R.color.color_444444));
                                classView.setArrowColor(UiUtils.getInstance()!!.getColor(R.color.color_fff))
                            }
                        }
                        classView!!.setItems(list);
                        // mSpinner keeps the tabs in the same order as classification.second, so
                        // index i in the listeners below refers to tab i.
                        mSpinner.add(classView);
                    }

                    for (i in mSpinner!!.indices) {
                        // On finger release, tab i is highlighted and every other tab is reset,
                        // using the same arrow rule as the initial colouring.
                        mSpinner[i].setOnTouchListener(object : View.OnTouchListener {
                            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                                when (event?.action) {
                                    MotionEvent.ACTION_UP -> for (j in mSpinner!!.indices) {
                                        val items = mSpinner[j].items
                                        // This amounts to i != j, because i is a non-null loop
                                        // index.
                                        if (i?.let { it != j }!!) {
                                            if (items.size > 1) {
                                                mSpinner[j].setTextColor(UiUtils.getInstance()!!.getColor(R.color.color_444444));
                                                mSpinner[j].setArrowColor(UiUtils.getInstance()!!.getColor(R.color.color_444444));
                                            } else {
                                                mSpinner[j].setTextColor(UiUtils.getInstance()!!.getColor(R.color.color_444444));
                                                mSpinner[j].setArrowColor(UiUtils.getInstance()!!.getColor(R.color.color_fff));
                                            }
                                        } else {
                                            Logger.d("点击$i" + "按钮红色，设置" + "$j" + "按钮白色" + mSpinner[j].text)
                                            if (items.size > 1) {
                                                mSpinner[j].setTextColor(UiUtils.getInstance()!!.getColor(R.color.colorPrimary));
                                                mSpinner[j].setArrowColor(UiUtils.getInstance()!!.getColor(R.color.colorPrimary));
                                            } else {
                                                mSpinner[j].setTextColor(UiUtils.getInstance()!!.getColor(R.color.colorPrimary));
                                                mSpinner[j].setArrowColor(UiUtils.getInstance()!!.getColor(R.color.color_fff));
                                            }
                                        }
                                    }
                                }
                                // Returning false leaves the event unconsumed, so the tab's own
                                // touch handling still runs after the recolouring.
                                return false
                            }

                        })
                        mSpinner[i].setOnItemSelectLisenter(object : ClassifyPopip.OnItemSelectLisenter {
                            override fun onItemSelet(item: String) {
                                // The key comes from the tab's current text, not from the item
                                // argument, so the child shown is the one stored under the name
                                // the tab displays.
                                val classNames = mSpinner[i].text.toString()
                                replaceFragment(childFragmentManager, classNames)



                            }
                        })
                        // Runs the same lookup by the tab's text when the popup closes with
                        // nothing picked.
                        mSpinner[i].setOnNothingSelectedListener(object : ClassifyView.OnNothingSelectedListener {
                            override fun onItemSelet(item: String) {
                                val classNames1 = mSpinner[i].text.toString()
                                replaceFragment(childFragmentManager, classNames1)


                            }
                        })
                    }
                }



        }


    }

    /**
     * Shows the child stored under classNames and hides every fragment already in fm. A null name
     * is looked up as the text "null". An unknown name is never committed, so the current child
     * stays visible.
     */
    private fun replaceFragment(fm: FragmentManager, classNames: String?) {
        var transaction = fm.beginTransaction()
        var fragment = fragments[classNames.toString()]
        if (fragment != null) {
            Logger.d("加载：$classNames")
            //先隐藏，防止重叠
            Logger.d("manager.fragments.size:" + fm.fragments.size)
            // Hiding all children first keeps earlier children from being drawn on top of the new
            // one.
            for (item in fm.fragments) {
                transaction.hide(item);
            }
            // The first time a child is shown, it is added with its name as the tag. After that it
            // is only shown again, so its state is kept between tab switches.
            if (!fragment!!.isAdded) {
                // 如果没有添加则添加上
                transaction.add(R.id.framelayout, fragment, classNames)
            } else {
                // 让指定的fragment已显示
                transaction.show(fragment!!)
            }
            // The transaction is applied only when a matching child was found.
            transaction.commit()
        }
    }

    /**
     * Empty; this screen loads no pages itself, and the child fragments receive the ids through
     * their arguments.
     */
    override fun loadData(page: Int) {
    }

    override fun onReceive(data: BaseResponse) {

    }

    /**
     * The layout must contain ll, ll1 and framelayout, which initView and replaceFragment look up.
     */
    override fun getLayoutResId(): Int {
      return R.layout.fragment_home_course_video
    }

    /**
     * Declared here but created together with the fragment, so it is ready before initView fills
     * it; it only grows and is never cleared.
     */
    val mSpinner: ArrayList<ClassifyView> = ArrayList<ClassifyView>()
}
