/*
 * Shows a fullscreen three-page intro pager, then opens LoginActivity either from the start button
 * on the last page or from a drag on that page. Pages are inflated lazily once and reused by the
 * adapter. The page-change listener records the scroll state and reads it together with the scroll
 * position to detect that drag. A flag keeps the drag from launching login twice. The first-use
 * preference is cleared as soon as the guide is set up.
 */
package com.evdarex.ebayfinance.ui.activity

import android.os.Bundle
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import com.orhanobut.logger.Logger
import com.rd.PageIndicatorView
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.utils.SPUtils
import kotlinx.android.synthetic.main.activity_guide.*
import org.jetbrains.anko.startActivity

class GuideActivity : BaseActivity() {

    /**
     * Latest ViewPager scroll state, stored by onPageScrollStateChanged and read in onPageScrolled
     * to tell a user drag from other scrolling.
     */
    var mState = 0
    val lastView: View by lazy { LayoutInflater.from(this).inflate(R.layout.view_guide, null, false) }
    val fristView: View by lazy { LayoutInflater.from(this).inflate(R.layout.view_guide_one, null, false) }
    val twoView: View by lazy { LayoutInflater.from(this).inflate(R.layout.view_guide_two, null, false) }
    val btnStart: Button by lazy { lastView.findViewById<Button>(R.id.btnStart) }
    /**
     * Page order is first, two, last; btnStart exists only on lastView.
     */
    val mImages: ArrayList<View> by lazy { arrayListOf<View>(fristView, twoView, lastView) }
    /**
     * Set once the drag on the last page fires, so later onPageScrolled calls do not start
     * LoginActivity again.
     */
    var isToLogin = false
    override fun getLayoutId(): Int {
        return R.layout.activity_guide
    }

    override fun initData(savedInstanceState: Bundle?) {
        this.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        btnStart.setOnClickListener {
            startActivity<LoginActivity>()
            finish()
        }
        viewPager.adapter = object : PagerAdapter() {
            override fun isViewFromObject(view: View, any: Any) = view === any

            override fun getCount() = mImages.size

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val imageView = mImages[position]
                // destroyItem never removes views, so a reused page may still be attached. Adding
                // a view that already has a parent throws IllegalStateException, so it is detached
                // first.
                if (imageView.getParent() != null) {
                    val parent = imageView.getParent() as ViewGroup
                    parent.removeView(imageView)
                }
                container.addView(imageView)
                return imageView
            }

            // Left empty; the three views are kept and re-attached by instantiateItem.
            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {}


        }

        pageIndicatorView.setViewPager(viewPager)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                mState = state
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // With three pages this matches position 2. While the last page is reported here,
                // the indicator is hidden and a drag in progress starts login.
                if (position == mImages.size - 1) {
                    pageIndicatorView.visibility = View.GONE
                    if (mState == ViewPager.SCROLL_STATE_DRAGGING) {
                        if (!isToLogin) {
                            startActivity<LoginActivity>()
                            finish()
                            Logger.d("跳转")
                        }
                        isToLogin = true
                    }
                } else {
                    pageIndicatorView.visibility = View.VISIBLE
                }
            }

            override fun onPageSelected(position: Int) {
                Logger.d("onPageSelected" + position)
                if (pageIndicatorView != null)
                    pageIndicatorView.setSelection(position)
            }
        })
        // Written during setup, so the flag is cleared even if the user leaves before reaching
        // login.
        SPUtils.getInstance().put("isFristUse", false)
    }

    /**
     * This screen makes no requests, so both response callbacks are empty.
     */
    override fun onReceive(data: BaseResponse) {}
    override fun onReceive(data: BaseResponse, type: Int) {}
}
