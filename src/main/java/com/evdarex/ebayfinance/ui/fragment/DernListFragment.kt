/*
 * Shows a refreshable list of entries in a RecyclerView backed by mDatas, and routes item taps to
 * a details screen or a chat room. Paging goes through loadData(), which asks the presenter for
 * the list; the one-argument onReceive() appends the parsed batch and reports it to the base
 * class. When the chat button is tapped on an entry whose isManage is 2 or 3, stored user info is
 * required. Unless the user is a super VIP or has bought that entry, a tips dialog is shown
 * instead. Its button sends a consultation request, whose reply comes back through the
 * two-argument onReceive().
 */
package com.evdarex.ebayfinance.ui.fragment

import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.google.gson.Gson
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.response.BigShot
import com.evdarex.ebayfinance.bean.response.BigShotList
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.ui.activity.ChatRoomActivity
import com.evdarex.ebayfinance.ui.activity.DernDetailsActivity
import com.evdarex.ebayfinance.ui.adapter.DernAdapter
import com.evdarex.ebayfinance.ui.widget.MyTipsDialog
import com.evdarex.ebayfinance.utils.Constants
import com.evdarex.ebayfinance.utils.SPUtils
import kotlinx.android.synthetic.main.fragment_refresh.*
import org.jetbrains.anko.support.v4.startActivity

class DernListFragment : BaseFragment() {


    override fun getLayoutResId(): Int
        = R.layout.fragment_refresh

    val mDatas = arrayListOf<BigShot>()

    /**
     * Built on first access, which needs an attached activity because of activity!!. The same
     * builder is reused for every gated chat tap.
     */
    val tipsDialogBuidler by lazy {
        MyTipsDialog.Builder(activity!!)
                .setTitle("提示")
                .setMessage("您不是大咖VIP或超级VIP，请联系客服咨询")
                .setBtnText("联系客服")
    }


    val vipDialogView by lazy {
        LayoutInflater.from(activity).inflate(R.layout.dialog_vip_descripction, null, false)
    }

    /**
     * Built on first use. Integer division runs before the multiply, so getScreenHeight() = 1922 gives 1922 /
     * 5 = 384, then 384 * 4 = 1536.
     */
    val vipDialog by lazy {
        val dialog = AlertDialog.Builder(activity!!, R.style.NoBackGroundDialog)
                .setView(vipDialogView)
                .setCancelable(true)
                .show()
        val attributes = dialog.window.attributes
        // The width is the screen width minus 60 pixels.
        attributes.width = ScreenUtils.getScreenWidth() - 60
        attributes.height = ScreenUtils.getScreenHeight() / 5 * 4
        val window = dialog.window
        window.attributes = attributes
        dialog
    }


    override fun initView(savedInstanceState: Bundle?, view: View?) {
        addItemDecoration(recyclerView)
        setLinearLayoutManagerVertical(recyclerView)
        // The adapter holds the same mDatas list, so later clear() and addAll() calls show up
        // after a notify.
        adapter = DernAdapter(mDatas)
        recyclerView.adapter = adapter
        // The position indexes mDatas directly, so the list and the adapter must stay in step.
        adapter!!.setOnItemClickListener { adapter, view, position ->
            startActivity<DernDetailsActivity>("id" to mDatas[position].bigShotId)
        }

        adapter!!.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.btnChat -> {
                    // Only isManage values 2 and 3 are gated. Any other value opens the chat room
                    // with no user check.
                    when (mDatas[position].isManage) {
                        2, 3 -> {
                            var userInfo = SPUtils.getInstance().userInfo
                            if (null == userInfo) {
                                // With no stored user info, the tap does nothing.
                                return@setOnItemChildClickListener
                            }
                            // Without super VIP or a purchase, offer a consultation instead of the chat room
                            if (userInfo.isSpuerVip != 1) {
                                if (mDatas[position].isBuy != 1) {
                                    val dialog = tipsDialogBuidler.create()
                                    dialog.show()
                                    tipsDialogBuidler.setOnClickListener(View.OnClickListener {
                                        dialog.dismiss()
                                        showDialog()
                                        // setType(R.id.btnChat) tags the request, so its reply
                                        // reaches onReceive(data, id) with that id and opens the
                                        // contact-service page.
                                        presenter.setType(R.id.btnChat).addConsultation(2, mDatas[position].bigShotId)
                                    })
                                    return@setOnItemChildClickListener
                                }
                            }
                            // This path is reached when the user is a super VIP (isSpuerVip == 1)
                            // or the entry was bought (isBuy == 1).
                            startActivity<ChatRoomActivity>(
                                    Constants.APP.CHAT_GRROUP_ID to mDatas[position].groupId,
                                    "name" to mDatas[position].lecturerName,
                                    "tag" to mDatas[position].tag,
                                    "pic" to mDatas[position].bigShotPicUrl,
                                    "bigShotId" to mDatas[position].bigShotId,
                                    "type" to mDatas[position].isManage
                            )
                        }
                        else ->
                            startActivity<ChatRoomActivity>(
                                    Constants.APP.CHAT_GRROUP_ID to mDatas[position].groupId,
                                    "name" to mDatas[position].lecturerName,
                                    "tag" to mDatas[position].tag,
                                    "bigShotId" to mDatas[position].bigShotId,
                                    "pic" to mDatas[position].bigShotPicUrl,
                                    "type" to mDatas[position].isManage
                            )

                    }
                }
            }
        }
    }

    override fun loadData(page: Int) {
        // A refresh empties the list and redraws first, so old rows are gone before the new batch
        // is appended. Other pages only append.
        if (page == REFRESH_PAGE) {
            mDatas.clear()
            adapter!!.notifyDataSetChanged()
        }
        // The page number itself is not passed here. The request is built from params and the
        // fixed value 0.
        presenter.bigShotList(params, 0)
    }

    override fun onReceive(data: BaseResponse) {
        // The Gson round trip turns the loosely typed data.data back into JSON, then parses it
        // into the typed BigShotList.
        val json = Gson().toJson(data.data)
        val bigShotList = Gson().fromJson(json, BigShotList::class.java)
        mDatas.addAll(bigShotList.bigShotList)
        // Only the new batch is passed on, not the whole accumulated list.
        isLoadSuccess(bigShotList.bigShotList)
    }

    override fun onReceive(data: BaseResponse, id: Int) {
        when (id) {
            // Only the btnChat tag is handled. Replies with other ids are ignored.
            R.id.btnChat -> startBrowserActivity("联系客服", Constants.APP.CONTACT_SERVICE)
        }
    }

}
