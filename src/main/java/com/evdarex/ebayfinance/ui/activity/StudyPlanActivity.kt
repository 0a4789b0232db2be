/*
 * Shows an auto-scrolling banner carousel above a container that swaps between purchased-content
 * fragments. initBanner sends the banner request and builds the pager adapter over mBanners, and
 * onReceive later fills that list and refreshes the pager. The spinner labels map to five
 * StudyPlanFragment instances whose "type" arguments run from 0 to 4. A separate tab shows
 * StudyPlanMealFragment. mFragment holds the current choice, and each switch replaces the
 * container content under the same tag.
 */
package com.evdarex.ebayfinance.ui.activity

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.google.gson.Gson
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.response.StudyBanner
import com.evdarex.ebayfinance.bean.response.StudyBannerList
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.ui.fragment.StudyPlanFragment
import com.evdarex.ebayfinance.ui.fragment.StudyPlanMealFragment
import com.evdarex.ebayfinance.utils.ImageUtils
import com.evdarex.ebayfinance.utils.UiUtils

import kotlinx.android.synthetic.main.activity_study_plan.*

import org.jetbrains.anko.startActivity

class StudyPlanActivity : BaseActivity() {
    /**
     * Assigned only in initBanner. onReceive calls notifyDataSetChanged on it, so it must exist
     * before a banner response is delivered.
     */
    lateinit var bannerAdapter: PagerAdapter
    /**
     * Backing list for the adapter. Each response appends to it, and nothing shown here clears it.
     */
    val mBanners = ArrayList<StudyBanner>()

    /**
     * Each of these lazy fragments is built on first access, with a "type" argument matching its
     * spinner label's position (0 to 4). The same instance is reused on every later switch.
     */
    val allPlanFragment: StudyPlanFragment by lazy {
        val bundle = Bundle()
        bundle.putInt("type", 0)
        val tempFragment = StudyPlanFragment()
        tempFragment.arguments = bundle
        return@lazy tempFragment
    }
    val livePlanFragment: StudyPlanFragment by lazy {
        val bundle = Bundle()
        bundle.putInt("type", 1)
        val tempFragment = StudyPlanFragment()
        tempFragment.arguments = bundle
        return@lazy tempFragment
    }
    val videoPlanFragment: StudyPlanFragment by lazy {
        val bundle = Bundle()
        bundle.putInt("type", 2)
        val tempFragment = StudyPlanFragment()
        tempFragment.arguments = bundle
        return@lazy tempFragment
    }
    val fmPlanFragment: StudyPlanFragment by lazy {
        val bundle = Bundle()
        bundle.putInt("type", 3)
        val tempFragment = StudyPlanFragment()
        tempFragment.arguments = bundle
        return@lazy tempFragment
    }
    val methodPlanFragment: StudyPlanFragment by lazy {
        val bundle = Bundle()
        bundle.putInt("type", 4)
        val tempFragment = StudyPlanFragment()
        tempFragment.arguments = bundle
        return@lazy tempFragment
    }
    val studyMeal: StudyPlanMealFragment by lazy { StudyPlanMealFragment() }

    /**
     * This initializer touches allPlanFragment, so that fragment is created when the activity is
     * constructed.
     */
    var mFragment: Fragment=allPlanFragment

    private fun initBanner() {
        // Requests banners through the presenter. mBanners stays empty until onReceive adds the
        // parsed list.
        presenter.setType(0).studyBanner()
        bannerAdapter = object : PagerAdapter() {
            override fun getCount(): Int {
                return mBanners.size
            }

            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                return view === `object`
            }

            // POSITION_NONE makes the pager drop and re-create every page on notifyDataSetChanged.
            // This lets banners added in onReceive appear.
            override fun getItemPosition(`object`: Any): Int {
                return PagerAdapter.POSITION_NONE
            }

            // Returns the ImageView itself as the page key, which is why isViewFromObject can
            // compare by identity.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val imageView = ImageView(this@StudyPlanActivity)
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                ImageUtils.getInstance().showImage(mBanners[position].studyPicUrl, imageView)
                container.addView(imageView)
                imageView.isClickable = true
                // Opens the banner's target depending on its relation type
                imageView.setOnClickListener {
                    // relationUrl holds a URL for type 4 but an id for types 2 and 3. Type 1 and
                    // any unlisted type do nothing.
                    when (mBanners[position].relationType) {
                        4 -> startBrowserActivity("网页", mBanners[position].relationUrl)
                        2 -> startActivity<MediaPlayActivity>(Pair("courseId", mBanners[position].relationUrl))
                        3 -> startActivity<DernDetailsActivity>(Pair("id", mBanners[position].relationUrl))
                        1->return@setOnClickListener
                    }
                }
                return imageView
            }

            // Removes the same view that instantiateItem added and returned as the key.
            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(`object` as View)
            }
        }

        viewPager.startAutoScroll()
        viewPager.setBorderAnimation(false)
        viewPager.setScrollDurationFactor(1)
        viewPager.interval = 3000L
        // Bound here while the list is still empty. onReceive binds it again once the page count
        // changes.
        pageIndicatorView.setViewPager(viewPager)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Keeps the indicator's highlighted dot on the page the pager shows, including pages
            // reached by auto-scroll.
            override fun onPageSelected(position: Int) {
                pageIndicatorView?.selection= position
            }
        })
        viewPager.adapter = bannerAdapter
    }

    override fun getLayoutId(): Int = R.layout.activity_study_plan

    override fun initData(bundle: Bundle?) {
        initBanner()

        // The first commit shows allPlanFragment. Later switches reuse the "mFragment" tag so only
        // one fragment sits in flContainer.
        supportFragmentManager.beginTransaction().replace(R.id.flContainer, mFragment, "mFragment").commit()

        spinner.setItems("已购买课程", "已购买直播", "已购买视频", "已购买FM", "已购买秘籍")
        spinner.setBackgroundColor(UiUtils.getInstance().getColor(R.color.colorPrimary))
        spinner.setTextColor(UiUtils.getInstance().getColor(R.color.color_fff))
        spinner.setArrowColor(UiUtils.getInstance().getColor(R.color.color_fff))
        // Switches to the meal fragment and repaints the spinner with a light background and dark
        // text so it reads as unselected.
        tvPurchasedCourse.setOnClickListener {
            mFragment = studyMeal
            tvPurchasedCourse.isSelected =  true
            spinner.setBackgroundColor(UiUtils.getInstance().getColor(R.color.color_fff))
            spinner.setTextColor(UiUtils.getInstance().getColor(R.color.color_444444))
            spinner.setArrowColor(UiUtils.getInstance().getColor(R.color.color_444444))
            supportFragmentManager.beginTransaction().replace(R.id.flContainer, mFragment, "mFragment").commit()
        }
        // Only restyles the spinner and resets mFragment. The container keeps its old fragment
        // until an item is selected or the dropdown closes.
        spinner.setOnClickListener {
            tvPurchasedCourse.isSelected =  false
            spinner.isSelected = true
            spinner.setBackgroundColor(UiUtils.getInstance().getColor(R.color.colorPrimary))
            spinner.setTextColor(UiUtils.getInstance().getColor(R.color.color_fff))
            spinner.setArrowColor(UiUtils.getInstance().getColor(R.color.color_fff))
            mFragment=allPlanFragment
        }
        // Maps the chosen label to its fragment. A label with no match leaves mFragment as it was,
        // and that fragment is committed again.
        spinner.setOnItemSelectedListener { _, _, _, item ->
            when(item.toString()){
                "已购买课程"-> mFragment=allPlanFragment
                "已购买直播"-> mFragment=livePlanFragment
                "已购买视频"-> mFragment=videoPlanFragment
                "已购买FM"-> mFragment=fmPlanFragment
                "已购买秘籍"-> mFragment=methodPlanFragment
            }
            supportFragmentManager.beginTransaction().replace(R.id.flContainer, mFragment, "mFragment").commit()
        }
        // Uses the label the spinner currently shows when its dropdown closes without a pick. For
        // example, after the course tab is opened, dismissing a spinner that reads "已购买直播" brings
        // back livePlanFragment.
        spinner.setOnNothingSelectedListener { spinner-> when(spinner!!.text) {
                "已购买课程" -> mFragment=allPlanFragment
                "已购买直播" -> mFragment=livePlanFragment
                "已购买视频" -> mFragment=videoPlanFragment
                "已购买FM" -> mFragment=fmPlanFragment
                "已购买秘籍" -> mFragment=methodPlanFragment
            }
            supportFragmentManager.beginTransaction().replace(R.id.flContainer, mFragment, "mFragment").commit()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Halts the carousel timer when the activity is torn down.
        viewPager.stopAutoScroll()
    }


    override fun onReceive(data: BaseResponse) {
        // Serializing data.data to JSON and parsing it back turns the untyped payload into a
        // StudyBannerList.
        val json = Gson().toJson(data.data)
        val bannerList = Gson().fromJson(json, StudyBannerList::class.java)
        mBanners.addAll(bannerList.studyBanner)
        bannerAdapter.notifyDataSetChanged()
        // Re-binding after the list grows lets the indicator pick up the new page count.
        pageIndicatorView.setViewPager(viewPager)


    }

    override fun onReceive(data: BaseResponse, index: Int) {
    }

}
