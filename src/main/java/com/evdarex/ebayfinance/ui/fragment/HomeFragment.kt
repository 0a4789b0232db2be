/*
 * Builds the home screen: a tab pager of six child pages, a four-entry shortcut grid, an
 * auto-scrolling banner pager and an unread-message badge on the message button. initView
 * registers with EventBus, fills the tabs, builds the grid and the banner, and wires the buttons;
 * initBanner then asks the presenter for banner data, and onReceive(data) turns the payload into
 * mBanners and the badge count. The badge number is kept in three places: the SPUtils key
 * "badgeNumber", the QBadgeView, and BadgeNumber events. onResume and onHiddenChanged post
 * RefreshTodyLive whenever the fragment becomes visible.
 */
package com.evdarex.ebayfinance.ui.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.blankj.utilcode.util.ScreenUtils
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.rd.PageIndicatorView
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.data.HomeItem
import com.evdarex.ebayfinance.bean.event.BadgeNumber
import com.evdarex.ebayfinance.bean.event.RefreshTodyLive
import com.evdarex.ebayfinance.bean.response.HomePageBanner
import com.evdarex.ebayfinance.bean.response.HomePageBannerList
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.ui.activity.ClassicRecordActivity
import com.evdarex.ebayfinance.ui.activity.DernDetailsActivity
import com.evdarex.ebayfinance.ui.activity.HomeDernActivity
import com.evdarex.ebayfinance.ui.activity.MediaPlayActivity
import com.evdarex.ebayfinance.ui.activity.MessageCenterActivity
import com.evdarex.ebayfinance.ui.activity.MyCollectionActivity
import com.evdarex.ebayfinance.ui.activity.SearchActivity
import com.evdarex.ebayfinance.ui.activity.StudyPlanActivity
import com.evdarex.ebayfinance.ui.adapter.HomeItemAdapter
import com.evdarex.ebayfinance.ui.adapter.MyFragementPagerAdapter
import com.evdarex.ebayfinance.utils.Constants
import com.evdarex.ebayfinance.utils.ImageUtils
import com.evdarex.ebayfinance.utils.SPUtils
import com.evdarex.ebayfinance.utils.UiUtils
import kotlinx.android.synthetic.main.fragment_home.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.startActivity
import q.rorbin.badgeview.QBadgeView

class HomeFragment : BaseFragment(), View.OnClickListener {
    /**
     * 是否隐藏
     */
    var isFragmentHidden: Boolean = false

    /**
     * badgeView
     */
    val badgeView by lazy {
        // Created on first access with the host activity. The same badge instance is re-bound to
        // btnMessage on every update rather than being created again.
        QBadgeView(activity)
    }

    override fun getLayoutResId(): Int = R.layout.fragment_home

    /**
     * Cleared at the start of initView, so building the view again replaces the six pages instead
     * of appending a second set.
     */
    private val fragments: MutableList<Fragment> by lazy {
        ArrayList<Fragment>()
    }

    /**
     * Banner 页
     */
    lateinit var bannerAdapter: PagerAdapter
    /**
     * Backing list for bannerAdapter. It stays empty, so the pager shows no pages, until
     * onReceive(data) fills it.
     */
    val mBanners = ArrayList<HomePageBanner>()

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        // Paired with unregister in onDestroyView. EventBus rejects registering an object that is
        // already registered, so the two calls must stay on the same view lifecycle.
        EventBus.getDefault().register(this)
        //fragments
        fragments.clear()
        // Page order must match the titles in R.array.tab_home index by index, because the pager
        // adapter receives both lists side by side.
        fragments.add(TodayLiveFragment())
        fragments.add(OnlineTeacherFragment())
        fragments.add(OpinionFragment())
        fragments.add(CourseFragment())
        fragments.add(FreeCourseFragment())
        fragments.add(DiscountCourseFragment())


        //设置Fragment
        viewPager.adapter = MyFragementPagerAdapter(childFragmentManager, UiUtils.getInstance().getStringArray(R.array.tab_home).toList(), fragments)
        tabLayout.setupWithViewPager(viewPager)
        // Opens on index 2, the OpinionFragment page.
        viewPager.currentItem = 2

        //notes items
        initHomeItem(recyclerView)

        //banner
        initBanner()

        //search
        btnSearch.setOnClickListener(this)
        //message
        btnMessage.setOnClickListener(this)
        btnCustomer.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startBrowserActivity("联系客服", Constants.APP.CONTACT_SERVICE)
            }
        })

        // Posted so it runs after layout, when tab widths are measured. Child 0 holds the tab
        // views. If their summed width is at most getScreenWidth(), tabs switch to MODE_FIXED; otherwise they
        // stay MODE_SCROLLABLE.
        tabLayout.post {
            var mTabMode = 0 //0:TabLayout.MODE_SCROLLABLE  1:TabLayout.MODE_FIXED
            val viewGroup = tabLayout.getChildAt(0) as ViewGroup
            val tabSize = viewGroup.childCount
            var tabWidthSum = 0
            for (i in 0 until tabSize) {
                val tempView = viewGroup.getChildAt(i)
                if (tempView != null) tabWidthSum += tempView.width
            }
            // Example: six tabs of 150 px sum to 900, which fits a 1080 px screen, so the tabs
            // become fixed. Six tabs of 200 px sum to 1200, so they stay scrollable.
            if (tabWidthSum <= ScreenUtils.getScreenWidth()) {
                mTabMode = 1
                tabLayout.tabMode = mTabMode
            } else {
                tabLayout.tabMode = mTabMode
            }
        }
    }

    /**
     * 初始化Banner页
     */
    private fun initBanner() {
        // getCount reads mBanners live. The pager only sees a new size after notifyDataSetChanged
        // is called in onReceive(data).
        bannerAdapter = object : PagerAdapter() {
            override fun getCount(): Int {
                return mBanners.size
            }

            override fun isViewFromObject(view: View, obj: Any): Boolean {
                return view === obj
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }

            // Returning POSITION_NONE makes the ViewPager destroy and rebuild every page on
            // notifyDataSetChanged, so fresh banner images replace stale ones at the same
            // positions.
            override fun getItemPosition(`object`: Any): Int {
                return PagerAdapter.POSITION_NONE
            }

            // Each page is a new ImageView. The click listener captures position and indexes
            // mBanners at click time, so it always uses the current list.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val imageView = ImageView(activity)
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                ImageUtils.getInstance().showImage(mBanners[position].homePagePicUrl, imageView)
                container.addView(imageView)
                imageView.isClickable = true
                imageView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Type 2 passes relationUrl as a course id, type 3 passes it as an id, and
                        // type 4 opens it as a web page. Type 1 and any other value do nothing.
                        when (mBanners[position].relationType) {
                            1 -> return //无
                            2 -> requireActivity().startActivity<MediaPlayActivity>("courseId" to mBanners[position].relationUrl)//课程
                            3 -> requireActivity().startActivity<DernDetailsActivity>("id" to mBanners[position].relationUrl)
                            4 -> startBrowserActivity("网页", mBanners[position].relationUrl)
                            else -> return
                        }
                    }
                })
                return imageView
            }

        }
        adViewPager.adapter = bannerAdapter
        // Auto-scroll starts while the adapter is still empty. Pages appear once the banner data
        // arrives.
        adViewPager.startAutoScroll()
        adViewPager.setBorderAnimation(false)
        adViewPager.setScrollDurationFactor(1)
        adViewPager.interval = 3000
        pageIndicatorView.setViewPager(adViewPager)
        adViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // The synthetic view reference can be null after the view is destroyed, so the
                // indicator is only updated while it exists.
                if (pageIndicatorView != null) {
                    pageIndicatorView!!.selection = position
                }

            }
        })
        // The result is handled by onReceive(data) below, which parses the payload as
        // HomePageBannerList.
        presenter.setType(0).homePageBanner()
    }

    private fun initHomeItem(recyclerView: RecyclerView) {
        setGridLayoutManagerHorizontal(recyclerView, 4)
        val itemText = UiUtils.getInstance().getStringArray(R.array.item_home_text)
        // Only four icons exist, and the loop runs over the itemText indices.
        // R.array.item_home_text must therefore hold at most four strings, or itemImg[i] goes out
        // of bounds.
        val itemImg = intArrayOf(R.mipmap.icon_daka, R.mipmap.icon_jihua, R.mipmap.icon_zhanji, R.mipmap.icon_scj)
        val mList = ArrayList<HomeItem>()
        for (i in itemText.indices) {
            mList.add(HomeItem(itemImg[i], itemText[i]))
        }
        val mAdapter = HomeItemAdapter(mList)
        recyclerView.adapter = mAdapter
        // Positions follow the icon order above: check-in, plan, record, collection.
        mAdapter.setOnItemClickListener { _, _, position ->
            when (position) {
                0 -> requireActivity().startActivity<HomeDernActivity>()
                1 -> requireActivity().startActivity<StudyPlanActivity>()
                2 -> requireActivity().startActivity<ClassicRecordActivity>()
                3 -> requireActivity().startActivity<MyCollectionActivity>()
            }
        }
    }

    /**
     * Nothing is paged here. The banner is requested once from initBanner.
     */
    override fun loadData(page: Int) {

    }

    override fun onResume() {
        super.onResume()
        Logger.d("onResume")
        // Skipped while hidden, because a hidden fragment can still be resumed with its activity.
        // The hide and show case is covered by onHiddenChanged.
        if (!isFragmentHidden) {
            EventBus.getDefault().post(RefreshTodyLive())
        }
    }

    override fun onPause() {
        super.onPause()
        Logger.d("onPause")
    }

    override fun onStop() {
        super.onStop()
        Logger.d("onStop")
    }

    override fun onClick(v: View?) {
        // Only btnSearch and btnMessage use this listener, so v is non-null and one of these two
        // ids.
        when (v!!.id) {
            R.id.btnSearch -> {
                requireActivity().startActivity<SearchActivity>()
            }
            R.id.btnMessage -> {
                // Opening the message center clears the badge in storage, in the view, and for
                // other subscribers. This fragment also receives that BadgeNumber(0) in
                // onMainThread and sets 0 again.
                SPUtils.getInstance().put("badgeNumber", 0)
                val mQBadgeView = badgeView.bindTarget(btnMessage)
                mQBadgeView.badgeNumber = 0
                EventBus.getDefault().post(BadgeNumber(0))
                requireActivity().startActivity<MessageCenterActivity>()
            }
        }
    }

    override fun onReceive(data: BaseResponse, key: Int) {
    }

    override fun onReceive(data: BaseResponse) {
        // Round-trips data.data through JSON so that the untyped payload can be parsed into the
        // typed HomePageBannerList.
        val dataStr = Gson().toJson(data.data)
        val homePageBannerList = Gson().fromJson<HomePageBannerList>(dataStr, HomePageBannerList::class.java)
        // The list is cleared before adding, so each response replaces the banners instead of
        // accumulating them.
        mBanners.clear()
        mBanners.addAll(homePageBannerList.homePageBanner)
        bannerAdapter.notifyDataSetChanged()
        // Re-attached after the banner list changes so the indicator is set up for the new page
        // count.
        pageIndicatorView.setViewPager(adViewPager)
        // Stored under the same key that the message button resets to 0.
        SPUtils.getInstance().put("badgeNumber", homePageBannerList.newsNum)
        val mQBadgeView = badgeView.bindTarget(btnMessage)
        mQBadgeView.badgeNumber = homePageBannerList.newsNum
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the registration made in initView, so that events do not reach views that have
        // been destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Remembered so that onResume knows whether to post RefreshTodyLive.
        isFragmentHidden = hidden
        if (!hidden) {
            EventBus.getDefault().post(RefreshTodyLive())
            if (statusBar != null) Logger.d("hidden--------")
        }
    }

    /**
     * No thread mode is given, so EventBus uses its default POSTING mode. The handler runs on the
     * thread that posted the event, whatever its name says.
     */
    @Subscribe
    fun onMainThread(number: BadgeNumber) {
        // Updates the shared badge view with the count carried by the event, including the 0 that
        // this fragment posts itself.
        val mQBadgeView = badgeView.bindTarget(btnMessage)
        mQBadgeView.badgeNumber = number.badgeNumber
    }
}
