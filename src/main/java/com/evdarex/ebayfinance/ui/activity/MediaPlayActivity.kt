/*
 * Course detail screen with two tabs, whose fragments come from createFragments and share the
 * courseId and shoppId extras. The fragments call back through two listener interfaces. A loaded
 * course sets App.courseType and App.isBuy, a video opens LocalMediaPlayActivity, and a PDF opens
 * PDFViewActivity. Audio plays in place, on a MediaPlayer that this activity owns and releases.
 */
package com.evdarex.ebayfinance.ui.activity

import android.media.MediaPlayer
import android.os.Bundle
import com.evdarex.ebayfinance.App
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.response.CourseDetails
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.ui.adapter.MyFragementPagerAdapter
import com.evdarex.ebayfinance.ui.fragment.BaseFragment
import com.evdarex.ebayfinance.ui.fragment.CourseDetailsCatalogFragment
import com.evdarex.ebayfinance.ui.fragment.CourseDetailsIntroduceFragment
import com.evdarex.ebayfinance.ui.fragment.OnDataLoadSuccessLisenter
import com.evdarex.ebayfinance.ui.fragment.OnVideoPlayLisenter
import kotlinx.android.synthetic.main.activity_media_play.*
import org.jetbrains.anko.startActivity

open class MediaPlayActivity : BaseActivity(), OnDataLoadSuccessLisenter, OnVideoPlayLisenter {

    private var audioPlayer: MediaPlayer? = null

    override fun getLayoutId() = R.layout.activity_media_play

    override fun initData(savedInstanceState: Bundle?) {
        // Cleared first so that a purchase flag left from an earlier course is not seen before
        // this course's details arrive.
        App.isBuy = false
        val args = Bundle()
        // get(...)?.toString() accepts an extra of any type, e.g. an Int 42 becomes "42". A
        // missing extra stays null.
        args.putString("courseId", intent.extras?.get("courseId")?.toString())
        args.putString("shoppId", intent.extras?.get("shoppId")?.toString())
        viewPager.adapter = MyFragementPagerAdapter(supportFragmentManager, arrayListOf("课程介绍", "课程目录"), createFragments(args))
        tabLayout.setupWithViewPager(viewPager)
    }

    /**
     * Subclasses override this to supply their own pair of fragments. Both fragments receive the
     * same args Bundle and this activity as their listener.
     */
    protected open fun createFragments(args: Bundle): List<BaseFragment> {
        val introduce = CourseDetailsIntroduceFragment()
        introduce.lisenter = this
        val catalog = CourseDetailsCatalogFragment()
        catalog.lisenter = this
        introduce.arguments = args
        catalog.arguments = args
        return listOf(introduce, catalog)
    }

    protected fun onCourseLoaded(courseTypeId: Int, isBuy: Int) {
        App.courseType = courseTypeId
        // Any nonzero isBuy counts as bought, e.g. 1 or 2 gives true and 0 gives false.
        App.isBuy = isBuy != 0
    }

    override fun onSccess(courseDetails: CourseDetails) = onCourseLoaded(courseDetails.courseTypeId, courseDetails.isBuy)

    override fun onPlay(url: String) = startActivity<LocalMediaPlayActivity>("videoId" to url)

    override fun onPdfPay(url: String, title: String) = startActivity<PDFViewActivity>("path" to url, "id" to title)

    override fun onAudioPay(url: String) {
        // The previous player is released before a new one is made, so only one audio track plays
        // at a time.
        audioPlayer?.release()
        audioPlayer = MediaPlayer()
        audioPlayer!!.setDataSource(url)
        // prepareAsync returns at once, and start waits for the prepared callback.
        audioPlayer!!.setOnPreparedListener { it.start() }
        audioPlayer!!.prepareAsync()
    }

    override fun onDestroy() {
        // Also handles the case where no audio was ever played, since audioPlayer is then null.
        audioPlayer?.release()
        super.onDestroy()
    }

    override fun onReceive(response: BaseResponse) {
    }

    override fun onReceive(response: BaseResponse, code: Int) {
    }
}
