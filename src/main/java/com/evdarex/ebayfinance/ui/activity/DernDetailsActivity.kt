/*
 * Shows a detail page for one expert, picked by the "id" intent extra: the page stays hidden until
 * the details reply arrives, then a header, a list of viewpoints and a list of courses are filled
 * in. Taps on a viewpoint row open its detail screen, share it, or send a like or collection
 * request through the presenter, tagged with the tapped view id. The reply to that request updates
 * the row at mPosition. Point events from EventBus edit the same pointDatas list. The contact
 * button asks for a bound phone before it sends a consultation request.
 */
package com.evdarex.ebayfinance.ui.activity

import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.Toast

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.event.Point
import com.evdarex.ebayfinance.bean.response.DernDetails
import com.evdarex.ebayfinance.bean.response.FamousTeacher
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.ui.adapter.DernDetailsCourseAdapter
import com.evdarex.ebayfinance.ui.adapter.DernDetailsPointAdapter
import com.evdarex.ebayfinance.utils.Constants
import com.evdarex.ebayfinance.utils.ImageUtils
import com.evdarex.ebayfinance.utils.SPUtils

import kotlinx.android.synthetic.main.activity_dern_details.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.sdk15.coroutines.onClick
import org.jetbrains.anko.startActivity

/**
 * Holds both lists and is also the click listener for the two "more" buttons.
 */
class DernDetailsActivity : BaseActivity(), View.OnClickListener {


    override fun getLayoutId(): Int {
        return R.layout.activity_dern_details
    }

    override fun initData(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        // The page stays hidden until onReceive has filled it from the details reply, so empty
        // views are not shown.
        rootView.visibility = View.GONE
        val id = intent.getStringExtra("id")
        setLinearLayoutManagerVertical(rvPoint)
        addItemDecoration(rvPoint)
        pointAdapter = DernDetailsPointAdapter(pointDatas)
        rvPoint.adapter = pointAdapter
        pointAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // Saved so the two-argument onReceive knows which row a like or collection reply
                // belongs to; if a second tap comes before the first reply, that reply updates the
                // later row.
                mPosition = position
                when (view.id) {
                    R.id.tvLike -> {
                        // The view id given to setType is the value the two-argument onReceive
                        // matches as viewId, which routes this reply to its like branch.
                        presenter.setType(view.id).addGoods(0, pointDatas.get(position).viewpointId)
                    }
                    R.id.tvCollection -> {
                        presenter.setType(view.id).addOrDelCollection(1, pointDatas.get(position).viewpointId)
                    }
                    R.id.tvShare -> {
                        shareHtml(
                                Constants.APP.SHARE_VIEWPOINT + pointDatas.get(position).viewpointId,
                                pointDatas.get(position).viewpointTitle, pointDatas.get(position).viewpointBrief
                        )
                    }
                    R.id.tvReplyCount -> {
                        // The position is passed along; Point events handled in onMainThread carry
                        // a position that indexes the same pointDatas list.
                        startActivity<PointDetailsActivity>("id" to pointDatas.get(position).viewpointId, "isComment" to true, "position" to position)
                    }
                }
            }
        })
        //条目点击
        pointAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                startActivity<PointDetailsActivity>("id" to pointDatas.get(position).viewpointId, "position" to position)
            }
        })
        setLinearLayoutManagerVertical(recyclerView)
        addItemDecoration(recyclerView)
        showDialog()
        courseAdapter = DernDetailsCourseAdapter(courseDatas)
        recyclerView.adapter = courseAdapter
        courseAdapter.setOnItemClickListener { adapter, view, position ->
            if (courseDatas.get(position).isLive == 0) {
                startActivity<LivePlayActivity>("liveId" to courseDatas[position].courseId)
            } else {
                startActivity<MediaPlayActivity>("courseId" to courseDatas[position].courseId)
            }
        }

        // Requests the expert details for the intent id, tagged with type 0 rather than a view id.
        presenter.setType(0).bigShotDetails(id)
        btnMorePoint.setOnClickListener(this)
        btnCourseMore.setOnClickListener(this)
        btnContact.onClick {
            // With no stored user the tap does nothing.
            val userInfo = SPUtils.instance.userInfo
            if (userInfo != null) {
                // A missing or empty phone shows a dialog offering the login-info screen instead
                // of sending the request.
                if (userInfo.phone.isNullOrEmpty()) {
                    AlertDialog.Builder(this@DernDetailsActivity)
                            .setTitle("提示")
                            .setMessage("为方便客服人员联系你，请先绑定手机")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定") { dialog, which ->
                                startActivity<PerfectLoginInfosActivity>()
                            }.show()
                } else {
                    showDialog()
                    // Tagged with R.id.rlContact so the reply takes the early-return branch of the
                    // two-argument onReceive.
                    presenter.setType(R.id.rlContact).addConsultation(1,id)
                }
            }

        }
    }

    lateinit var courseAdapter: DernDetailsCourseAdapter
    lateinit var pointAdapter: DernDetailsPointAdapter
    /**
     * Backing list of pointAdapter; onMainThread and onReceive change its rows in place and then
     * redraw them.
     */
    val pointDatas: ArrayList<com.evdarex.ebayfinance.bean.response.View> = ArrayList()
    val courseDatas: ArrayList<FamousTeacher> = ArrayList()
    /**
     * Index of the last tapped viewpoint row, set in the child-click listener.
     */
    var mPosition: Int = 0
    lateinit var details: DernDetails
    override fun onClick(v: View?) {
        // One button opens the expert's viewpoint list; the other opens the package page with its
        // buy state and original price.
        if (v!!.id == R.id.btnMorePoint) {
            if (details == null) return
           startActivity<TeacherPointActivity>(
                   "id" to details.bigShotId
           )
        }else
            if (v.id == R.id.btnCourseMore){
                if (details == null) return

               startActivity<MealDetailsActivity>(
                       "bigShotId" to details.bigShotId,
                       "isBuy" to details.isBuyPackage,
                       "price" to details.price.originalPrice
               )
            }
    }

    @Subscribe
    fun onMainThread(point: Point) {
        // point.position indexes pointDatas directly, so it must still match the row order from
        // when the event was posted.
        val view = pointDatas.get(point.position)
        // Type 1 adds one to info; type 2 marks the row liked and adds a like; type 3 sets the
        // collection flag from point.isCollection and moves collectionNum by one in the same
        // direction. Other types change nothing but still redraw the row.
        when (point.type) {
            1 -> {
                view.info = view.info+1
            }
            2 -> {
                view.isGood = 1
                view.goods = view.goods+1
            }
            3 -> {
                if (point.isCollection ) {
                    view.isCollection=1
                    view.collectionNum = view.collectionNum+1
                }else{
                    view.isCollection=0
                    view.collectionNum = view.collectionNum-1
                }
            }
        }
        pointAdapter.notifyItemChanged(point.position)
    }

    override fun onReceive(data: BaseResponse) {
        // The untyped payload is turned back into JSON and parsed again so Gson can bind it to
        // DernDetails.
        val json = Gson().toJson(data.data)
        details = Gson().fromJson(json, DernDetails::class.java)
        ImageUtils.instance.showImage(details.bigShotTopPicUrl, image)
        tvName.text = details.lecturerName
        tvTag.text = details.lecturerTag
        if (details.lecturerBrief != null) {
            setWebView(webView, details.lecturerBrief!!)
        }
        if (details.views != null) {
            pointDatas.add((details.views!!))
        }
        pointAdapter.notifyDataSetChanged()
        ImageUtils.instance.showImage(details.bigShotHeadPic, ivProfileImage)
        courseDatas.addAll(details.famousTeacher!!)
        courseAdapter.notifyDataSetChanged()

        // Showing the page last means it appears only after the header and both lists are set.
        rootView.visibility = View.VISIBLE
    }

    override fun onReceive(data: BaseResponse, viewId: Int) {
        // The contact reply does not touch the point list, which may be empty
        if (viewId == R.id.rlContact) {
            startBrowserActivity( "联系客服",Constants.APP.CONTACT_SERVICE)
            return
        }
        // Every remaining branch edits this row, so mPosition must still point at the row that
        // sent the request.
        val view = pointDatas.get(mPosition)
        when(viewId){
            R.id.tvLike->{
                Toast.makeText(this, data.msg, Toast.LENGTH_SHORT).show()
                view.isGood = 1
                view.goods = view.goods+1
            }
            R.id.tvCollection->{
                val toast = Toast.makeText(this, data.msg, Toast.LENGTH_SHORT)
                toast.show()
                val collection = view.isCollection
                val collecNum = view.collectionNum
                // The collection flag and count change together. For example, isCollection 1 with
                // 5 collections becomes 0 with 4, and 0 with 5 becomes 1 with 6.
                view.collectionNum = if (collection == 1){
                    view.isCollection=0
                    collecNum-1
                }else{
                    view.isCollection=1
                    collecNum+1
                }
            }
            else -> return
        }
        // The whole list is redrawn, not just the row at mPosition; unknown view ids have already
        // returned without a redraw.
        pointAdapter.notifyDataSetChanged()
    }

}
