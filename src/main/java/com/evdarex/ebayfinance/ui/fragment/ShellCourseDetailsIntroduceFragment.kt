/*
 * Loads one shell course's details by the "shoppId" argument, fills the introduction screen, and
 * passes the result to an optional listener. initView hides the container and shows a dialog, then
 * sends the details request through the presenter with type 0. The untyped onReceive converts the
 * reply and hands it to setData. setData fills the views, stores mDatails, calls lisenter if it is
 * set, and reveals the container. The collection, share and banner handlers all read mDatails, so
 * they need a finished load; before that, reading the lateinit field throws
 * UninitializedPropertyAccessException.
 */
package com.evdarex.ebayfinance.ui.fragment

import android.os.Bundle
import android.view.View

import com.google.gson.Gson
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.response.ShellCourseDetails
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.ui.activity.DernDetailsActivity
import com.evdarex.ebayfinance.ui.activity.LivePlayActivity
import com.evdarex.ebayfinance.ui.activity.MediaPlayActivity
import com.evdarex.ebayfinance.utils.Constants
import com.evdarex.ebayfinance.utils.ImageUtils
import com.evdarex.ebayfinance.utils.UiUtils

import kotlinx.android.synthetic.main.fragment_course_details_introduce.*
import org.jetbrains.anko.support.v4.startActivity

class ShellCourseDetailsIntroduceFragment : BaseFragment() {

    /**
     * Type tag for the add/remove collection request; replies carrying a type go to
     * onReceive(data, type), which is empty here, so the collection reply changes nothing on
     * screen.
     */
    val TYPE_COLLECTION = 1
    lateinit var mDatails: ShellCourseDetails


    /**
     * Converts the reply by serializing data.data back to JSON and parsing it as
     * ShellCourseDetails, then closes the dialog and fills the screen.
     */
    override fun onReceive(data: BaseResponse) {
        disDialog()
        val json = Gson().toJson(data.data)
        val details = Gson().fromJson(json, ShellCourseDetails::class.java)
        setData(details)
    }


    override fun onReceive(data: BaseResponse, type: Int) {
    }

    /**
     * Optional: the host assigns it to receive the loaded details, and setData checks
     * isInitialized so an unassigned listener is skipped.
     */
    lateinit var lisenter: OnShellCourseLoadLisenter

    interface OnShellCourseLoadLisenter {
        fun loadSuccess(details: ShellCourseDetails)
    }

    /**
     * The parameter shadows the field, so the first line stores it for the click handlers; the web
     * views only get HTML when the text is non-empty, and both use the f1f1f1 colour.
     */
    private fun setData(mDatails: ShellCourseDetails) {
        this.mDatails = mDatails
        tvName.text = mDatails.name
        if (!mDatails.introduction.isNullOrEmpty()) { setWebView(webViewDes, mDatails.introduction, UiUtils.getInstance().getColor(R.color.color_f1f1f1)) }
        ImageUtils.getInstance().showHeadView(mDatails.picUrl, ivProfileImage)
        tvTag.text = mDatails.tag
        if (!mDatails.courseIntroduction.isNullOrEmpty()) { setWebView(webViewCourseDes, mDatails.courseIntroduction, UiUtils.getInstance().getColor(R.color.color_f1f1f1)) }
        tvBuyDes.text = mDatails.purchaseNotes
        tvCourseName.text = mDatails.courseName
        // A null or empty banner hides the image, which also makes its click handler unreachable.
        if (mDatails.banner.isNullOrEmpty()) {
            image.visibility = View.GONE
         } else {
            image.visibility = View.VISIBLE
            ImageUtils.getInstance().showImage(mDatails.banner, image)
        }
        if (::lisenter.isInitialized) {
            lisenter.loadSuccess(mDatails)
        }
        // Shown only after every view is filled, so no half-empty layout appears.
        container.visibility=View.VISIBLE

    }


    override fun getLayoutResId() = R.layout.fragment_course_details_introduce

    override fun initView(savedInstanceState: Bundle?, view: View?) {
        container.visibility = View.GONE
        if (arguments != null) {
            arguments!!.getString("courseId")
            val shoppId = arguments!!.getString("shoppId")
            showDialog()
            // setType(0) comes before the call so the reply takes the untyped onReceive path.
            presenter.setType(0).shellCourseDetails(shoppId)
        }
        btnCollection.setOnClickListener {
            presenter.setType(TYPE_COLLECTION)
                    .addOrDelCollection(0, mDatails.courseId)
                  }
        btnShare.setOnClickListener {
            // The share link is SHARE_COURSE with courseId appended, e.g. courseId 42 gives
            // SHARE_COURSE + "42".
            shareHtml(Constants.APP.SHARE_COURSE + mDatails.courseId, mDatails.courseName, mDatails.courseIntroduction)
                  }
        image.isClickable = true
        image.setOnClickListener {
            // 根据关联类型打开对应的页面
            when (mDatails.relationType) {
                0 -> return@setOnClickListener
                1 -> startActivity<LivePlayActivity>("liveId" to mDatails.relationUrl)
                2 -> startActivity<MediaPlayActivity>("courseId" to mDatails.relationUrl)
                3 -> startActivity<DernDetailsActivity>("id" to mDatails.relationUrl)
                4 -> startBrowserActivity("", mDatails.relationUrl)
            }
                  }


    }

    override fun loadData(page: Int) {

    }

}
