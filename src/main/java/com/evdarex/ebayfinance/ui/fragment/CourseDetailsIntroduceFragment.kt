/*
 * Shows a course's introduction page. On creation it reads "courseId" from the arguments, shows a
 * dialog and asks the presenter for details with type 0. The one-argument onReceive turns the
 * response into CourseDetails, and setData fills the lecturer, course text, banner and collect
 * icon, then reveals the container. Because mDatails is assigned only in setData, the collect,
 * share and banner handlers need the details loaded first. Collect requests use TYPE_COLLECTION
 * and are answered through the two-argument onReceive.
 */
package com.evdarex.ebayfinance.ui.fragment

import android.os.Bundle
import android.view.View

import com.google.gson.Gson
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.response.CourseDetails
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.ui.activity.DernDetailsActivity
import com.evdarex.ebayfinance.ui.activity.LivePlayActivity
import com.evdarex.ebayfinance.ui.activity.MediaPlayActivity
import com.evdarex.ebayfinance.utils.Constants
import com.evdarex.ebayfinance.utils.ImageUtils
import com.evdarex.ebayfinance.utils.UiUtils

import kotlinx.android.synthetic.main.fragment_course_details_introduce.*
import org.jetbrains.anko.support.v4.startActivity

/**
 * 课程详情
 */
class CourseDetailsIntroduceFragment : BaseFragment(){

    val TYPE_COLLECTION=1

    lateinit var mDatails:CourseDetails

    lateinit var lisenter:OnDataLoadSuccessLisenter

    override fun getLayoutResId(): Int {
        return R.layout.fragment_course_details_introduce
    }

    override fun initView(savedInstanceState: Bundle?, view: View?) {
        // Stays hidden until setData has filled every view and makes it visible.
        container.visibility=View.GONE
        if(arguments!=null){
            var courseId = arguments!!.getString("courseId")
            showDialog()
            // Type 0 tags the details request, while TYPE_COLLECTION tags collect toggles, so
            // replies can be told apart by type.
            presenter.setType(0)
                    .courseDetails(courseId)
        }
        btnCollection.setOnClickListener {
            presenter.setType(TYPE_COLLECTION)
                    .addOrDelCollection(0, mDatails.courseId)
        }
        btnShare.setOnClickListener {
            shareHtml(Constants.APP.SHARE_COURSE+mDatails.courseId,mDatails.title,mDatails.brief)
        }
        image.isClickable=true
        image.setOnClickListener {
            // relationType picks the target: 1, 2 and 3 pass picConnectl as liveId, courseId or id
            // to an activity, 4 opens it in a browser, and 0 or any other value does nothing.
            when(mDatails.advertisement.relationType){
                0->{
                    return@setOnClickListener
                }
                1->{//直播
                    startActivity<LivePlayActivity>("liveId" to mDatails.advertisement.picConnectl)
                }
                2->{//课程
                    startActivity<MediaPlayActivity>("courseId" to mDatails.advertisement.picConnectl)
                }
                3->{
                    startActivity<DernDetailsActivity>("id" to mDatails.advertisement.picConnectl)
                }
                4->{//网页链接
                    startBrowserActivity("",mDatails.advertisement.picConnectl)
                    return@setOnClickListener
                }
                else->{
                    return@setOnClickListener
                }
            }
        }
    }

    override fun loadData(page: Int) {

    }

    override fun onReceive(data: BaseResponse) {
        disDialog()
        // The payload is serialised back to JSON and parsed again, which turns whatever generic
        // structure data.data holds into a typed CourseDetails.
        val g = Gson().toJson(data.data)
        val mData =Gson().fromJson(g, CourseDetails::class.java)
        setData(mData)
    }

    override fun onReceive(data: BaseResponse, type: Int) {
        if(type==TYPE_COLLECTION){
            // Flips the local flag after the server replies: 1 becomes 0, and any other value,
            // such as 0 or 2, becomes 1.
            mDatails.isCollection= if(mDatails.isCollection==1) 0 else 1
            if(mDatails.isCollection==1){
                btnCollection.setImageResource(R.mipmap.icon_collect_pre)
            }else{
                btnCollection.setImageResource(R.mipmap.icon_collect_nor)
            }
        }
    }

    /**
     * The parameter shadows the property of the same name, so the next line stores it explicitly.
     */
    private fun setData(mDatails: CourseDetails) {
        this.mDatails=mDatails
        tvName.text=mDatails.userInfo.lecturerName
        if(!mDatails.userInfo.lecturerBrief.isNullOrEmpty()){
            setWebView(webViewDes,mDatails.userInfo.lecturerBrief,UiUtils.getInstance().getColor(R.color.color_f1f1f1))
        }
        ImageUtils.getInstance().showHeadView(mDatails.userInfo.portrait,ivProfileImage)
        tvTag.text=mDatails.userInfo.tag

        if(!mDatails.courseIntroduction.isNullOrEmpty()){
            setWebView(webViewCourseDes,mDatails.courseIntroduction,UiUtils.getInstance().getColor(R.color.color_f1f1f1))
        }
        //购买说明
        tvBuyDes.text=mDatails.buyNotes
        tvCourseName.text=mDatails.title
        if(!mDatails.advertisement.picUrl.isNullOrEmpty()){
            image.visibility=View.VISIBLE
            ImageUtils.getInstance().showImage(mDatails.advertisement.picUrl,image)
        }else{
            image.visibility=View.GONE
        }
        // The listener is optional, and the isInitialized check avoids an exception when no
        // listener was assigned.
        if(::lisenter.isInitialized){
            lisenter.onSccess(mDatails)
        }
        // Same icon rule as the toggle in onReceive: 1 shows the pressed icon, anything else the
        // normal one.
        if(mDatails.isCollection==1){
            btnCollection.setImageResource(R.mipmap.icon_collect_pre)
        }else{
            btnCollection.setImageResource(R.mipmap.icon_collect_nor)
        }
        container.visibility=View.VISIBLE
    }

}
