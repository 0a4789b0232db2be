/*
 * Shows the introduction page of a live session: initView decodes a LiveDetails object from the
 * JSON string in the "live" argument, and setData fills the lecturer, course, notes and
 * advertisement views from it. The same mLive object is then read by the banner click handler and
 * by the collect response, so both depend on initView having assigned it. A response tagged
 * R.id.tv_collect flips the local collection flag, swaps the star icon and shows the server
 * message. loadData and the single-argument onReceive do nothing.
 */
package com.evdarex.ebayfinance.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.evdarex.ebayfinance.App
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.response.LiveDetails
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.ui.activity.DernDetailsActivity
import com.evdarex.ebayfinance.ui.activity.LivePlayActivity
import com.evdarex.ebayfinance.ui.activity.MediaPlayActivity
import com.evdarex.ebayfinance.ui.widget.MyScrollView
import com.evdarex.ebayfinance.ui.widget.MyWebView
import com.evdarex.ebayfinance.utils.ImageUtils
import com.evdarex.ebayfinance.utils.UiUtils

import de.hdodenhof.circleimageview.CircleImageView
import org.jetbrains.anko.startActivity

class LiveDetailsIntroduceFragment : BaseFragment() {
    /**
     * Assigned only in initView when arguments exist; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mLive: LiveDetails

    override fun getLayoutResId(): Int {
        return R.layout.fragment_live_details_introduce
    }

    override fun initView(savedInstanceState: Bundle?, v: View?) {
        val arguments = arguments
        if (arguments != null) {
            val liveStr = arguments.getString("live", "")
            mLive = Gson().fromJson(liveStr, LiveDetails::class.java)
            // setData looks views up through requireView(), so this call relies on the fragment
            // view already existing when initView runs.
            setData(mLive)
        }
        requireView().findViewById<ImageView>(R.id.image).isClickable = true
        requireView().findViewById<ImageView>(R.id.image).setOnClickListener {
            // The advertisement's relation type decides where a click leads
            when(mLive.advertisement.relationType){
                // Each branch passes the same relationUrl under a different extra key: "liveId",
                // "courseId" or "id".
                1 -> {
                    requireActivity().startActivity<LivePlayActivity>(
                        "liveId" to mLive.advertisement.relationUrl)
                }
                2 -> {
                    requireActivity().startActivity<MediaPlayActivity>(
                        "courseId" to mLive.advertisement.relationUrl)
                }
                3 -> {
                    requireActivity().startActivity<DernDetailsActivity>(
                        "id" to mLive.advertisement.relationUrl)
                }
                4 -> {
                    // Type 4 opens relationUrl in the in-app browser, titled with the fixed label
                    // passed here.
                    startBrowserActivity("网页", mLive.advertisement.relationUrl)
                }
                // Type 0, and any value not listed, leaves the click without effect.
                0 -> return@setOnClickListener
            }
        }

    }

    override fun loadData(page: Int) {
    }

    override fun onReceive(data: BaseResponse) {
    }

    /**
     * The type argument tells which request produced the response; only the collect request is
     * handled, and any other type is ignored.
     */
    override fun onReceive(data: BaseResponse, type: Int) {
        when (type) {
            R.id.tv_collect -> {
                // Any value other than 1, including 0, becomes 1, so a toggle always ends at
                // either 0 or 1.
                if (mLive.isCollection == 1)
                    mLive.isCollection = 0
                else
                    mLive.isCollection = 1
                // The icon follows the flag just set: the "pre" icon for collected, the plain star
                // otherwise.
                if (mLive.isCollection == 1)
                    requireView().findViewById<ImageButton>(R.id.btnCollection).setImageResource(R.mipmap.icon_collect_pre)
                else
                    requireView().findViewById<ImageButton>(R.id.btnCollection).setImageResource(R.mipmap.icon_shoucang_star)
                // The message comes from the response body, so its wording is set by the server.
                Toast.makeText(requireActivity(), data.msg, Toast.LENGTH_SHORT).apply {
                    show()
                }
            }
        }
    }

    private fun setData(live: LiveDetails) {
        requireView().findViewById<TextView>(R.id.tvName).text = live.userInfo.lecturerName
        requireView().findViewById<TextView>(R.id.tvCourseName).text = live.title
        ImageUtils.getInstance().showHeadView(
            live.userInfo.portrait,
            requireView().findViewById<CircleImageView>(R.id.ivProfileImage)
        )
        requireView().findViewById<TextView>(R.id.tvTag).text = live.userInfo.tag
        // Each web view is filled only when its HTML is non-empty; otherwise it keeps whatever the
        // layout gives it.
        if (!live.userInfo.lecturerBrief.isNullOrEmpty()) {
            Logger.d("live.userInfo.lecturerBrief" + live.userInfo.lecturerBrief)
            setWebView(
                requireView().findViewById<MyWebView>(R.id.wbDes),
                live.userInfo.lecturerBrief,
                UiUtils.getInstance().getColor(R.color.color_f1f1f1)
            )
        }
        if (!live.liveIntroduction.isNullOrEmpty())
            setWebView(
                requireView().findViewById<MyWebView>(R.id.wbCourseDes),
                live.liveIntroduction,
                UiUtils.getInstance().getColor(R.color.color_f1f1f1)
            )

        if (!live.liveNotes.isNullOrEmpty())
            setWebView(
                requireView().findViewById<MyWebView>(R.id.wbLiveDes),
                live.liveNotes,
                UiUtils.getInstance().getColor(R.color.color_f1f1f1)
            )

        requireView().findViewById<TextView>(R.id.tvBuyDes).text = live.buyNotes
        // Publishes the room id through App so that other screens can read it.
        App.setRoomId(live.liveRoomId)

        // Reads mLive rather than the parameter; the two are the same object when called from
        // initView.
        if (mLive.isCollection == 1)
            requireView().findViewById<ImageButton>(R.id.btnCollection).setImageResource(R.mipmap.icon_collect_pre)
        else
            requireView().findViewById<ImageButton>(R.id.btnCollection).setImageResource(R.mipmap.icon_shoucang_star)

        // Without a picture URL the banner is hidden, which also leaves its click handler
        // unreachable.
        if(!live.advertisement.picUrl.isNullOrEmpty())
        {
            requireView().findViewById<ImageView>(R.id.image).visibility = View.VISIBLE
            ImageUtils.getInstance().showImage(live.advertisement.picUrl,requireView().findViewById<ImageView>(R.id.image))
        }
        else{
            requireView().findViewById<ImageView>(R.id.image).visibility = View.GONE
        }
        // The container is made visible only after every field above has been filled.
        requireView().findViewById<MyScrollView>(R.id.container).visibility = View.VISIBLE
    }
}
