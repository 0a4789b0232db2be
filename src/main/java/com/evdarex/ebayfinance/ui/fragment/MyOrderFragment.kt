/*
 * Shows the user's orders of one type and handles cancelling, paying and opening each order.
 * orderType comes from the "type" argument and is sent with every load, and onReceive(data)
 * appends the decoded MyOrder list to mDatas behind OrderAdapter. Cancelling asks for confirmation
 * in a dialog, stores the row in mPosition and sends closeOrder tagged with R.id.tvCost.
 * onReceive(data, mType) removes that row when the reply carries that tag. Payment screens get
 * their fields through the lazily created mParams map wrapped in SerMap.
 */
package com.evdarex.ebayfinance.ui.fragment

import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.View
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.SerMap
import com.evdarex.ebayfinance.bean.response.MyOrder
import com.evdarex.ebayfinance.bean.response.Order
import com.evdarex.ebayfinance.bean.response.SuperVip
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.ui.activity.OrderDetailsActivity
import com.evdarex.ebayfinance.ui.activity.PaymentActivity
import com.evdarex.ebayfinance.ui.adapter.OrderAdapter
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

class MyOrderFragment : BaseFragment() {
    val mDatas = arrayListOf<MyOrder>()

    override fun getLayoutResId(): Int {
        return R.layout.fragment_refresh
    }

    override fun initView(mSavedInstanceState: Bundle?, mView: View?) {
        setLinearLayoutManagerVertical(view!!.findViewById(R.id.recyclerView)!!)
        if (arguments != null) {
            orderType = arguments!!.getInt("type", 0)
        }
        adapter = OrderAdapter(mDatas)
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        adapter!!.run {
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.btnCancel -> AlertDialog.Builder(activity!!)
                            .setTitle("取消订单")
                            .setMessage("是否取消订单")
                            .setPositiveButton("确定") { _, _ ->
                                showDialog("正在处理...")
                                // mPosition must be set before closeOrder because the reply
                                // handler removes whatever row it points to. R.id.tvCost serves
                                // only as a request tag that tells this reply apart from list
                                // loads, which use 0.
                                mPosition = position
                                presenter.setType(R.id.tvCost).closeOrder(mDatas[position].orderId)
                            }
                            .setNegativeButton("取消", null)
                            .show()
                    R.id.btnPay -> {
                        // mParams is one map reused by every click and by the VIP reply, so these
                        // puts overwrite the previous values before the map is handed to
                        // PaymentActivity.
                        mParams.put("type", mDatas[position].commodityType)//获取支付信息时的type
                        mParams.put("id", mDatas[position].courseOrbigShotId)//获取支付信息时的id，点播或直播id，大咖id
                        mParams.put("orderId", mDatas[position].orderId)
                        val serMap = SerMap()
                        serMap.map = mParams
                        requireActivity().startActivity<PaymentActivity>("params" to serMap)
                    }
                    R.id.tv_brief ->
                        if (mDatas[position].commodityType != 2) {
                            requireActivity().startActivity<OrderDetailsActivity>(
                                    "orderId" to mDatas[position].orderId,
                                    "commodityType" to mDatas[position].commodityType)
                        } else {
                            requireActivity().startActivity<PaymentActivity>("isVip" to true)
                        }

                }

            }
            setOnItemClickListener { adapter, view, position ->
                if (mDatas[position].commodityType != 2) {
                    requireActivity().startActivity<OrderDetailsActivity>("orderId" to mDatas[position].orderId,
                            "commodityType" to mDatas[position].commodityType)
                } else {
                    requireActivity().startActivity<PaymentActivity>("isVip" to true)
                }
            }

        }
    }

    /**
     * Request tag checked in onReceive(data, mType) to pick out the VIP reply.
     */
    val TYPE_VIP = 5


    /**
     * Order filter taken from the "type" argument, 0 when absent, and passed to every order
     * request.
     */
    var orderType = 0

    override fun loadData(page: Int) {
        presenter.setType(0).order(params, orderType)
    }

    override fun onReceive(data: BaseResponse) {
        val json = Gson().toJson(data.data)
        Logger.d("mDatas.size:" + mDatas.size)
        // data.data is converted to Order by a Gson round trip. Each page's myOrder items are
        // appended to mDatas, and the size logs trace that growth.
        val order = Gson().fromJson<com.evdarex.ebayfinance.bean.response.Order>(json, com.evdarex.ebayfinance.bean.response.Order::class.java)
        Logger.d("mDatas.size:" + mDatas.size)
        mDatas.addAll(order.myOrder)
        Logger.d("mDatas.size:" + mDatas.size)
        isLoadSuccess(order.myOrder)
    }

    val mParams: HashMap<String, Any> by lazy { hashMapOf<String, Any>() }

    override fun onReceive(data: BaseResponse, mType: Int) {
        val json = Gson().toJson(data.data)

        when (mType) {
            R.id.tvCost -> {
                requireActivity().toast(data.msg)
                // removeAt and notifyItemRemoved use the same index, so the adapter's rows stay in
                // step with mDatas.
                mDatas.removeAt(mPosition)
                adapter!!.notifyItemRemoved(mPosition)
            }
            TYPE_VIP -> {
                val bean = Gson().fromJson<SuperVip>(json, SuperVip::class.java)

                // The VIP reply pays with type 2 and the decoded superId as the id, reusing
                // mParams and its SerMap wrapping.
                mParams.put("type", 2)//获取支付信息时的type
                mParams.put("id", bean.superId)//获取支付信息时的id
                requireActivity().startActivity<PaymentActivity>("params" to SerMap().apply {
                    map = mParams
                })
            }
        }
    }

    var mPosition = 0
}
