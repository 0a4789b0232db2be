/*
 * Lists shell-exchange shop items in a RecyclerView and runs the exchange of an item for shells.
 * loadData asks the presenter for a page, and the untyped onReceive appends it to mDatas and
 * reports it through isLoadSuccess. Tapping buy on an item whose type is not 1 asks for
 * confirmation, saves the row in mPositin and sends shellExchange with TYPE_SHOP. The typed reply
 * then marks that same row as exchanged. mDatas is shared by the adapter and every handler, and
 * mPositin is the only link between an exchange request and its reply.
 */
package com.evdarex.ebayfinance.ui.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.Toast

import com.blankj.utilcode.util.ConvertUtils
import com.google.gson.Gson
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.response.ShellShop
import com.evdarex.ebayfinance.bean.response.ShellShopList
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.ui.activity.ShellMediaPlayActivity
import com.evdarex.ebayfinance.ui.adapter.ShellStoreAdapter

import kotlinx.android.synthetic.main.fragment_refresh.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.support.v4.startActivity

class ShellShopFragment : BaseFragment() {
    /** 操作的位置 */
    var mPositin = 0
    /** 兑换相关的操作 */
    val TYPE_SHOP: Int = 1
    /**
     * Backing list given to the adapter; pages are appended and nothing here clears it.
     */
    val mDatas = ArrayList<ShellShop>()
    override fun getLayoutResId() = R.layout.fragment_refresh
    override fun initView(savedInstanceState: Bundle?, view: View?) {
        recyclerView.setLinearLayoutManagerVertical()
        // 10dp is converted to pixels once and used for both spacing arguments.
        val space = ConvertUtils.dp2px(10f)
        recyclerView.addItemDecoration(space, space)
        adapter = ShellStoreAdapter(mDatas)
        recyclerView.adapter = adapter
        adapter!!.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                // Type 1 means already exchanged and only shows a toast; otherwise the dialog
                // names the course and its needShellNum cost.
                R.id.btnBuy -> if (mDatas!!.get(position).type != 1) {
                    // Saved here because the reply callback receives no position.
                    mPositin = position
                    AlertDialog.Builder(activity!!)
                            .setMessage("是否兑换《" + mDatas!!.get(position).courseName + "》,花费" + mDatas!!.get(position).needShellNum + "贝壳")
                            .setPositiveButton("确定", DialogInterface.OnClickListener { di, i ->
                                showDialog("正在兑换...")
                                presenter.setType(TYPE_SHOP).shellExchange(mDatas.get(position).shoppId)
                            }).setNegativeButton("放弃", null).show()
                } else  { Toast.makeText(requireActivity(), "你已经兑换过了！", Toast.LENGTH_SHORT).show() }

                // Opens the player with courseId and shoppId whether or not the item has been
                // exchanged.
                R.id.btnCourse -> startActivity<ShellMediaPlayActivity>("courseId" to mDatas!!.get(position).courseId, "shoppId" to mDatas!!.get(position).shoppId)
            }
        }
    }
    override fun loadData(page: Int) {
        // Type 0 routes the page reply to the untyped onReceive.
        presenter.setType(0).shellShopList(params)
    }
    /**
     * isLoadSuccess gets only the new page, while mDatas keeps all pages loaded so far.
     */
    override fun onReceive(data: BaseResponse) {
        val json = Gson().toJson(data.data)
        val data = Gson().fromJson(json, ShellShopList::class.java)
        mDatas.addAll(data.shellShopList)
        isLoadSuccess(data.shellShopList)
    }

    override fun onReceive(data: BaseResponse, type: Int) {
        when (type) {
            TYPE_SHOP -> {
                disDialog()
                Toast.makeText(requireActivity(), data.msg, Toast.LENGTH_SHORT).show()

                var shellShop = mDatas!![mPositin]
                // The posted event is the same instance that is changed below.
                EventBus.getDefault().post(shellShop)

                // Setting type to 1 blocks another exchange of this row, and convertibilityNum
                // grows by one, e.g. 5 becomes 6, before the list redraws.
                shellShop.type = 1
                shellShop.convertibilityNum = shellShop.convertibilityNum + 1
                adapter!!.notifyDataSetChanged()
            }
        }
    }


}
