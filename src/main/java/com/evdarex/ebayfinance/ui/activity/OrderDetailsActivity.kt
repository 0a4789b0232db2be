/*
 * Shows one order, fetched by the id from the intent, and lets the user pay for it or cancel it.
 * The presenter is asked for the details. The plain onReceive turns the reply into an OrderDetails
 * and hands it to setData, which fills the header views and the row list the adapter shows. A
 * cancel reply re-runs setData on the held details with status 2, so the screen switches to its
 * cancelled layout without a new fetch. The pay button packs the type, item id and order id into a
 * SerMap for PaymentActivity.
 */
package com.evdarex.ebayfinance.ui.activity

import android.content.DialogInterface
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.Toast
import com.google.gson.Gson
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.SerMap
import com.evdarex.ebayfinance.bean.response.OrderDetails
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.ui.adapter.OrderDetailsAdapter
import com.evdarex.ebayfinance.utils.ImageUtils
import kotlinx.android.synthetic.main.activity_order_details.*
import org.jetbrains.anko.startActivity

class OrderDetailsActivity : BaseActivity() {
    lateinit var adapter: OrderDetailsAdapter
    /**
     * One reused map of payment extras; each pay click overwrites the same three keys before
     * wrapping the map.
     */
    val mParams: HashMap<String, Any> by lazy {
        HashMap<String, Any>()
    }
    lateinit var mDetails: OrderDetails
    val TYPE_CANCLE = 1
    /**
     * Row texts for the adapter; setData empties and refills this same list, then notifies the
     * adapter.
     */
    val mDatas = ArrayList<String>()
    override fun getLayoutId(): Int =
        R.layout.activity_order_details

    override fun initData(savedInstanceState: Bundle?) {
        // Kept hidden until setData has filled the views, so the empty layout is not shown while
        // loading.
        rootView.visibility = View.GONE
        val orderId = intent.getStringExtra("orderId")
        val commodityType = intent.getIntExtra("commodityType", 0)

        recyclerView.setLinearLayoutManagerVertical()

        showDialog()
        presenter.setType(0).orderDetails(orderId)
        adapter = OrderDetailsAdapter(mDatas, 0)
        recyclerView.adapter = adapter
        btnPay.setOnClickListener {

            mParams["type"] = commodityType
            mParams["id"] = mDetails.courseOrbigShotId
            mParams["orderId"] = mDetails.orderId

            val map = SerMap()
            map.setMap(mParams)
            startActivity<PaymentActivity>("params" to map)
        }
    }

    override fun onReceive(data: BaseResponse) {
        // Serialising data.data back to JSON and parsing it again turns whatever object the
        // response holds into an OrderDetails.
        val json = Gson().toJson(data.data)
        val details = Gson().fromJson(json, OrderDetails::class.java)
        setData(details)
    }

    override fun onReceive(data: BaseResponse, type: Int) {
        if (type == TYPE_CANCLE) {
            Toast.makeText(this, data.msg, Toast.LENGTH_SHORT).show()
            // Only the status changes locally: setting it to 2 sends setData into the cancelled
            // branch, which hides the pay bar and the cancel entry.
            setData(mDetails.apply {
                orderStatus = 2
            })
        }
    }

    private fun setData(details: OrderDetails) {
        mDetails = details

        mDatas.clear()
        // The cancel entry is shown only by the unpaid branch below.
        rightTextView.visibility = View.GONE
        tvOrderNum.text = "订单编号：${details.orderNum}"
        // Statuses 0, 2 and 3 give three rows and adapter type 0; status 1 gives five rows and
        // type 1. Any other value matches no branch, so the list stays empty and the status text
        // keeps its old value.
        when (details.orderStatus) {
            3 -> {//已关闭
                tvStatus.text = "已关闭"
                llPrice.visibility = View.GONE
                llPay.visibility = View.GONE

                mDatas.add("未支付")
                mDatas.add(details.orderNum)
                mDatas.add(details.createTime)

                adapter.type = 0
            }
            0 -> {//未支付
                tvStatus.text = "未支付"
                llPrice.visibility = View.GONE
                llPay.visibility = View.VISIBLE

                mDatas.add("未支付")
                mDatas.add(details.orderNum)
                mDatas.add(details.createTime)

                adapter.type = 0

                rightTextView.visibility = View.VISIBLE
                rightTextView.text = "取消订单"
                rightTextView.setClickable(true)
                rightTextView.setOnClickListener {
                    AlertDialog.Builder(this)
                            .setTitle("取消订单")
                            .setMessage("是否取消订单")
                            .setPositiveButton("确定", DialogInterface.OnClickListener { dialog, id ->
                                showDialog("正在处理...")
                                // mDetails is read at click time, so the order being cancelled is
                                // the one currently shown.
                                presenter.setType(TYPE_CANCLE).closeOrder(mDetails.orderId)
                            }).setNegativeButton("取消", null).show()

                }
            }
            1 -> {//已支付
                tvStatus.text = "已支付"
                llPrice.visibility = View.VISIBLE
                llPay.visibility = View.GONE

                mDatas.add("已支付")
                mDatas.add(details.orderNum)
                mDatas.add(details.createTime)
                mDatas.add(details.payTime)
                // A period of 0 is shown as permanent; any other value is shown as a month count,
                // e.g. 6 becomes "6个月".
                if (details.period == 0) {
                    mDatas.add("永久")
                } else {
                    mDatas.add("${details.period}个月")
                }

                adapter.type = 1
            }
            2 -> {//已取消
                tvStatus.text = "已取消"
                llPrice.visibility = View.GONE
                llPay.visibility = View.GONE

                mDatas.add("未支付")
                mDatas.add(details.orderNum)
                mDatas.add(details.createTime)

                adapter.type = 0
            }
        }
        tvCourseName.text = details.courseOrBigShotName
        tvName.text = details.lecturerName
        // A non-empty brief is rendered as rich text; a null or empty one is set as plain text
        // instead.
        if (!details.brief.isNullOrEmpty()) {
            com.zzhoujay.richtext.RichText.from(details.brief).into(tvDes)
        } else {
            tvDes.text = details.brief
        }
        tvPrice.text = "￥${details.money}"
        tvPrice1.text = "￥${details.money}"
        adapter.notifyDataSetChanged()
        ImageUtils.getInstance().showImage(details.picUrl, image)
        rootView.visibility = View.VISIBLE
    }
}
