/*
 * Lists the catalog entries of a live course and routes taps on them. The course id and course
 * JSON come from the arguments. loadData requests the catalog, and onReceive appends each reply to
 * mDatas, which backs the adapter. A tap opens a purchase dialog when the course is neither free
 * nor bought. Otherwise it either logs into the replay SDK and opens ReplayActivity, or plays the
 * entry's replay id in LocalMediaPlayActivity.
 */
package com.evdarex.ebayfinance.ui.fragment

import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.Toast
import com.bokecc.sdk.mobile.live.Exception.DWLiveException
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.evdarex.ebayfinance.App
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.SerMap
import com.evdarex.ebayfinance.bean.response.LiveCatalog
import com.evdarex.ebayfinance.bean.response.LiveCatalogList
import com.evdarex.ebayfinance.bean.response.LiveDetails
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.ui.activity.LocalMediaPlayActivity
import com.evdarex.ebayfinance.ui.activity.LivePlayActivity
import com.evdarex.ebayfinance.ui.activity.PaymentActivity
import com.evdarex.ebayfinance.ui.activity.ReplayActivity
import com.evdarex.ebayfinance.ui.adapter.LiveCatalogAdapter
import com.evdarex.ebayfinance.utils.Constants
import com.evdarex.ebayfinance.utils.SPUtils
import kotlinx.android.synthetic.main.fragment_refresh.*
import org.jetbrains.anko.support.v4.startActivity

class LiveCourseFragment : BaseFragment() {

    override fun getLayoutResId() = R.layout.fragment_refresh

    /**
     * Assigned only when arguments exist, yet loadData reads it, so the fragment must be created
     * with arguments.
     */
    lateinit var liveId: String
    lateinit var replayId: String
    /**
     * Gates playback and stays false when no arguments are supplied.
     */
    var isBuy = false
    /**
     * Shared with the adapter, and onReceive appends to it, so successive replies accumulate.
     */
    val mDatas = ArrayList<LiveCatalog>()
    /**
     * Created on the first purchase tap and reused afterwards, so each tap overwrites the same
     * keys.
     */
    val mParams by lazy { HashMap<String, Any>() }

    override fun initView(savedInstanceState: Bundle?, view: View?) {
        if (arguments != null) {

            liveId = arguments!!.getString("liveId", "")
            val live = Gson().fromJson(arguments!!.getString("live", ""), LiveDetails::class.java)
            // For example, freeCourse 1 gives true whatever isBuy holds, while freeCourse 0 with
            // isBuy 0 gives false.
            isBuy = if (live.freeCourse == 1) {
                true
            } else {
                live.isBuy != 0
            }
        }
        setLinearLayoutManagerVertical(recyclerView)
        addItemDecoration(recyclerView)
        adapter = LiveCatalogAdapter(mDatas)
        recyclerView.adapter = adapter

        // position indexes mDatas, the same list the adapter displays.
        adapter!!.setOnItemChildClickListener { adapter, view, position ->
            if (!isBuy) {
                AlertDialog.Builder(activity!!).setTitle("这一课，值得拥有")
                        .setMessage("购买可观看课程内容")
                        .setPositiveButton("购买") { dialog, which ->
                            mParams["type"] = 0
                            // The id and type are wrapped in SerMap so the map can travel as a
                            // single extra to PaymentActivity.
                            mParams["id"] = liveId
                            val serMap = SerMap()
                            serMap.map = mParams
                            startActivity<PaymentActivity>("params" to serMap)
                        }
                        .setNegativeButton("再看看", null)
                        .show()
                // Returning here keeps an unbought course from reaching playback, whichever dialog
                // button is pressed.
                return@setOnItemChildClickListener
            }


            // An entry with no replay id can be played by neither path, so a toast asks the user
            // to retry later.
            if (mDatas[position].replayId.isNullOrEmpty()) {
                Toast.makeText(requireActivity(), "回看视频正在处理中，请稍后重试", Toast.LENGTH_SHORT).show()
                return@setOnItemChildClickListener
            }
            // isVideo 0 goes through the replay SDK login, and any other value plays the replay id
            // locally.
            if (mDatas[position].isVideo == 0) {
                val replayLoginInfo = ReplayLoginInfo()
                replayLoginInfo.userId = Constants.APP.USER_ID
                replayLoginInfo.roomId = App.roomId
                replayLoginInfo.liveId = mDatas[position].cCLiveId
                replayLoginInfo.recordId = mDatas[position].replayId
                // The !! throws if no user info is stored.
                replayLoginInfo.viewerName = SPUtils.getInstance().getUserInfo()!!.nickName
                replayLoginInfo.viewerToken = ""
                DWLiveReplay.getInstance().setLoginParams(object : DWLiveReplayLoginListener {
                    override fun onException(e: DWLiveException) {
                        // The toast is moved onto the UI thread rather than assuming the SDK calls
                        // back there.
                        requireActivity().runOnUiThread {
                            Logger.d("exception" + e.message)
                            Toast.makeText(requireActivity(), if (e.message != null) e.message!! else "获取数据失败，请稍后再试", Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onLogin(p0: TemplateInfo) {
                        // The cast requires the host to be LivePlayActivity, whose mLive is passed
                        // to ReplayActivity as JSON before the host finishes.
                        val activity = activity as LivePlayActivity
                        startActivity<ReplayActivity>("live" to Gson().toJson(activity.mLive))
                        this@LiveCourseFragment.activity!!.finish()
                    }
                }, replayLoginInfo)

                // Login starts only after setLoginParams has registered both the listener and the
                // login info.
                DWLiveReplay.getInstance().startLogin()
            } else {
                startActivity<LocalMediaPlayActivity>("videoId" to mDatas[position].replayId)
            }


        }
    }

    override fun loadData(page: Int) {
        // The page argument is not used, so each call sends the same request with pageSize set.
        params["pageSize"] = Constants.APP.PAGE_SIZE_20
        presenter.setType(0).liveCatalog(liveId, params)
    }

    override fun onReceive(data: BaseResponse, index: Int) {

    }

    override fun onReceive(data: BaseResponse) {
        // data.data is re-serialized to JSON so that Gson can map the generic object onto
        // LiveCatalogList.
        val liveCatalog = Gson().toJson(data.data)
        val liveCatalogList = Gson().fromJson(liveCatalog, LiveCatalogList::class.java)
        mDatas.addAll(liveCatalogList.liveCatalog)
        // isLoadSuccess receives only the newly received entries, not the accumulated mDatas.
        isLoadSuccess(liveCatalogList.liveCatalog)
    }
}
