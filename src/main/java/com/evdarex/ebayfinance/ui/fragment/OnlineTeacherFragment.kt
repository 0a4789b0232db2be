/*
 * Shows a paged list of chat rooms and opens the tapped one in ChatRoomActivity. loadData asks the
 * presenter for each page, and onReceive parses the reply into OnlineTeacher and appends its rooms
 * to mDatas, which the adapter reads. A click on an item's btn child needs stored user info. Rooms
 * with isManager 2 or 3 also need super VIP or a purchase; without either, a tips dialog appears,
 * and its button sends a consultation request tagged with the btn id. The reply to that request
 * reaches onReceive(data, id), which opens the customer service page in a browser.
 */
package com.evdarex.ebayfinance.ui.fragment

import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.response.ChatRoom
import com.evdarex.ebayfinance.bean.response.OnlineTeacher
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.ui.activity.ChatRoomActivity
import com.evdarex.ebayfinance.ui.adapter.OnlineTeacherAdapter
import com.evdarex.ebayfinance.ui.widget.MyTipsDialog
import com.evdarex.ebayfinance.utils.Constants
import com.evdarex.ebayfinance.utils.SPUtils
import com.evdarex.ebayfinance.utils.UiUtils
import kotlinx.android.synthetic.main.fragment_refresh.*
import org.jetbrains.anko.support.v4.startActivity

class OnlineTeacherFragment : BaseFragment() {

    /**
     * Shared with the adapter, so a click position indexes straight into this list; onReceive only
     * appends to it.
     */
    val mDatas: ArrayList<ChatRoom> = ArrayList()

    override fun getLayoutResId() = R.layout.fragment_refresh

    override fun initView(savedInstanceState: Bundle?, view: View?) {

        recyclerView.setLinearLayoutManagerVertical()

        adapter = OnlineTeacherAdapter(mDatas)
        recyclerView.adapter = adapter

        recyclerView.setBackgroundColor(UiUtils.getInstance().getColor(R.color.white))

        // The type entry is set once here, and loadData adds the page entry to the same params on
        // each call.
        params += "type" to 5

        adapter?.setOnItemChildClickListener { adapter, view, position ->

            when (view.id) {
                R.id.btn -> {

                    val user = SPUtils.getInstance().userInfo

                    // With no stored user info the click does nothing.
                    if (user !== null) {

                        // Only 2 and 3 are gated, so a room with any other isManager value opens
                        // even for a user who is neither super VIP nor a buyer.
                        when (mDatas[position].isManager) {
                            2, 3 ->
                                if (user.isSpuerVip != 1 && mDatas[position].isBuy != 1) {
                                    // without VIP or purchase, ask the user to contact customer service
                                    val tipsDialog = tipsDialogBuidler.create()
                                    tipsDialog.show()

                                    // Setting the listener on every gated click replaces the
                                    // previous one, so the consultation uses the latest clicked
                                    // position.
                                    tipsDialogBuidler.setOnClickListener(
                                        View.OnClickListener {
                                            tipsDialog.dismiss()
                                            showDialog()
                                            // Tagging the request with view.id makes its reply
                                            // arrive in onReceive(data, id) under R.id.btn.
                                            presenter
                                                .setType(view.id)
                                                .addConsultation(2, mDatas[position].bigCofId)
                                        }
                                    )
                                    return@setOnItemChildClickListener
                                }
                        }

                        startActivity<ChatRoomActivity>(
                            Constants.APP.CHAT_GRROUP_ID to mDatas[position].groupId,
                            "name" to mDatas[position].lecturerName,
                            "type" to mDatas[position].isManager,
                            "bigShotId" to mDatas[position].bigCofId,
                            "pic" to mDatas[position].bigPic,
                            "tag" to mDatas[position].tag
                        )
                    }
                }
            }
        }
    }

    /**
     * Built lazily on the first gated click because it needs the activity, and activity!! throws
     * if the fragment is detached; later clicks reuse this builder.
     */
    val tipsDialogBuidler: MyTipsDialog.Builder by lazy {
        MyTipsDialog.Builder(activity!!)
            .setTitle("提示")
            .setMessage("您不是大咖VIP或超级VIP，请联系客服咨询")
            .setBtnText("联系客服")
    }

    override fun loadData(page: Int) {
        params += "page" to page
        presenter
            .setType(0)
            .homeCourses(params)
    }

    override fun onReceive(data: BaseResponse) {
        // data.data has no concrete type, so it is written back to JSON and parsed again as
        // OnlineTeacher.
        val result = Gson().toJson(data.data)
        val onlineTeacherBean = Gson().fromJson(result, OnlineTeacher::class.java)

        // Rooms are appended, not replaced, and isLoadSuccess gets only this page's rooms.
        mDatas += onlineTeacherBean.chatRooms

        isLoadSuccess(onlineTeacherBean.chatRooms)
    }

    override fun onReceive(data: BaseResponse, id: Int) {
        when (id) {
            R.id.btn ->
                startBrowserActivity("联系客服", Constants.APP.CONTACT_SERVICE)
        }
    }
}
