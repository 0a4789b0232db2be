/*
 * Lists the VipMealMore entries for one bigShotId and routes taps to playback or payment. initView
 * reads the id from the arguments and binds MealDetailsAdapter to mDatas with 10dp spacing.
 * loadData requests entries for that id, and onReceive appends the parsed results to the same
 * mDatas the adapter shows. A row or its content view opens LivePlayActivity when courseTypeId is
 * 1000 and MediaPlayActivity otherwise, while the price view starts payment.
 */
package com.evdarex.ebayfinance.ui.fragment

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import com.google.gson.Gson
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.SerMap
import com.evdarex.ebayfinance.bean.response.BigShotMeal
import com.evdarex.ebayfinance.bean.response.VipMealMore
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.ui.activity.LivePlayActivity
import com.evdarex.ebayfinance.ui.activity.MediaPlayActivity
import com.evdarex.ebayfinance.ui.activity.PaymentActivity
import com.evdarex.ebayfinance.ui.adapter.MealDetailsAdapter
import org.jetbrains.anko.startActivity

class MealDetailsFragment : BaseFragment() {
    val mDatas = arrayListOf<VipMealMore>()
    lateinit var bigShotId: String
    override fun getLayoutResId(): Int {
        return R.layout.fragment_refresh
    }

    override fun initView(mSavedInstanceState: Bundle?, mView: View?) {
        if (arguments != null) {
            // bigShotId is lateinit, so the arguments must carry it before loadData runs; reading
            // it uninitialized throws.
            bigShotId = arguments!!.getString("bigShotId")
        }
        setLinearLayoutManagerVertical(view!!.findViewById(R.id.recyclerView)!!)
        val spacing = com.blankj.utilcode.util.ConvertUtils.dp2px(10f)
        addItemDecoration(view!!.findViewById(R.id.recyclerView)!!, spacing, spacing)
        adapter = MealDetailsAdapter(mDatas)
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        adapter!!.run {
            // Live entries get the course id under the "liveId" extra and other entries under
            // "courseId"; the tvContent handler below repeats the same routing.
            setOnItemClickListener { adapter, view, position ->
                if (mDatas[position].courseTypeId==1000){
                    //直播
                    requireActivity().startActivity<LivePlayActivity>("liveId" to mDatas[position].courseId)
                }else{
                    //点播
                    requireActivity().startActivity<MediaPlayActivity>("courseId" to mDatas[position].courseId)

                }

            }
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.tvCostPrice -> {
                        // Payment uses type 0 with the course id. These values are written into
                        // the inherited params map, which is then cast to HashMap and wrapped in
                        // SerMap as the "params" extra.
                        params.put("type", 0)//获取支付信息时的type
                        params.put("id", mDatas[position].courseId)//获取支付信息时的id
                        val serMap = SerMap()
                        serMap.map = params as HashMap<String, Any>
                        requireActivity().startActivity<PaymentActivity>("params" to serMap)
                    }
                    R.id.tvContent -> {
                       if (mDatas[position].courseTypeId==1000){
                            //直播
                            requireActivity().startActivity<LivePlayActivity>("liveId" to mDatas[position].courseId)
                        }else{
                            //点播
                            requireActivity().startActivity<MediaPlayActivity>("courseId" to mDatas[position].courseId)

                        }
                    }
                }
            }

        }
    }

    override fun loadData(page: Int) {
        presenter.setType(0).vipMealMore(bigShotId, params)
    }

    override fun onReceive(data: BaseResponse) {
        // data.data is serialized and parsed again, so whatever object Gson produced for it
        // becomes a BigShotMeal. The new items are appended rather than replacing earlier pages.
        val json = Gson().toJson(data.data)
        val bigShotMeal = Gson().fromJson<BigShotMeal>(json, BigShotMeal::class.java)
        mDatas.addAll(bigShotMeal.vipMealMore)
        isLoadSuccess(bigShotMeal.vipMealMore)
    }

    override fun onReceive(data: BaseResponse, mType: Int) {
    }

}
