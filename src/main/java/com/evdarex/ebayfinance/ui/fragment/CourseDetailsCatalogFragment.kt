/*
 * Shows one course's catalog in a RecyclerView and lets the user open its entries. A course type
 * stored in SPUtils picks either a video list or an FM/PDF list. isCanLoadData runs the one-time
 * setup in initAdapter before initRefresh, so courseId and courseType are set before loadData and
 * onReceive read them. Each response is turned into a CourseCatalog and appended to the list that
 * matches the type. On a tap, a purchased course goes to lisenter; otherwise a dialog offers
 * PaymentActivity, and a purchase response sets App.isBuy and posts ShellBuySuccess.
 */
package com.evdarex.ebayfinance.ui.fragment

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.Toast
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.evdarex.ebayfinance.App
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.SerMap
import com.evdarex.ebayfinance.bean.event.ShellBuySuccess
import com.evdarex.ebayfinance.bean.response.CourseCatalog
import com.evdarex.ebayfinance.bean.response.CourseFMorPDF
import com.evdarex.ebayfinance.bean.response.CourseVideo
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.ui.activity.PaymentActivity
import com.evdarex.ebayfinance.ui.adapter.PdfCatalogAdapter
import com.evdarex.ebayfinance.ui.adapter.VideoCatalogAdapter
import com.evdarex.ebayfinance.utils.Constants
import com.evdarex.ebayfinance.utils.SPUtils
import kotlinx.android.synthetic.main.fragment_refresh.*
import org.greenrobot.eventbus.EventBus
import java.io.Serializable

class CourseDetailsCatalogFragment() : BaseFragment() {

    /**
     * Backs VideoCatalogAdapter. Each loaded page is appended here, and this code never clears the
     * list, so it grows with every page.
     */
    val mDatas = ArrayList<CourseVideo>()
    /**
     * Backs PdfCatalogAdapter for every non-video course type. It is filled the same way as
     * mDatas.
     */
    val mFmDatas = ArrayList<CourseFMorPDF>()

    /**
     * Assigned only in initAdapter from the fragment arguments. If loadData or a purchase dialog
     * reads it before then, Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var courseId : String
    lateinit var courseType : String
    lateinit var shopId : String

    /**
     * The type code that onReceive(data, type) compares against to treat a response as a completed
     * purchase.
     */
    val TYPE_BUY = 2

    override fun getLayoutResId(): Int =R.layout.fragment_refresh

    override fun initView(savedInstanceState: Bundle?, rootView: View?) {
    }

    /**
     * Set as initAdapter starts, so the adapter and click listener are built only once even though
     * isCanLoadData runs on each visibility change.
     */
    var initAdapter = false

    private fun initAdapter() {
        initAdapter = true
        setLinearLayoutManagerVertical(recyclerView)
        addItemDecoration(recyclerView)
        // With null arguments, courseId and shopId stay uninitialized. A missing key yields "".
        arguments?.let {
            courseId = it.getString("courseId","")
            shopId = it.getString("shoppId","")

        }
        /***判断显示音频还是视频  开始*/
        courseType = SPUtils.getInstance().get(App.courseType.toString(), "视频") as String
        Logger.d("courseType:"+courseType)
        when(courseType){
            "视频" -> {
                adapter = VideoCatalogAdapter(mDatas)
                recyclerView.adapter = adapter

                //Item点击事件
                adapter!!.setOnItemClickListener { itemAdapter, _, position ->
                    if (::lisenter.isInitialized){
                        // App.isBuy is app-wide, so one purchase unlocks taps in every branch.
                        if (App.isBuy) {
                            (adapter as VideoCatalogAdapter).setSelectPosition(position)
                            itemAdapter.notifyDataSetChanged()
                            lisenter.onPlay(mDatas.get(position).vedioId)
                        }else{
                            AlertDialog.Builder(activity!!)
                                    .setTitle("这一课，值得拥有")
                                    .setMessage("购买可观看课程内容")
                                    .setPositiveButton("购买", { dialogInterface: DialogInterface?, i: Int ->
                                        var intent = Intent(activity,PaymentActivity::class.java)
                                        // Writes type 0 and the course id into the shared params
                                        // map, which loadData also sends. The map is wrapped in
                                        // SerMap so it can travel as a Serializable extra.
                                        params["type"] = 0
                                        params["id"] = courseId
                                        var map = SerMap()
                                        map.setMap(params as HashMap<String, Any>)
                                        intent.putExtra("params",map as Serializable)
                                        startActivity(intent)
                                    })
                                    .setNegativeButton("再看看",null)
                                    .show()
                        }

                    }
                }
            }
            else -> {
                adapter = PdfCatalogAdapter(mFmDatas)
                recyclerView.adapter = adapter

                //Item点击事件
                adapter!!.setOnItemClickListener { itemAdapter, _, position ->
                    if (::lisenter.isInitialized) {
                        // Inside the non-video branch, "FM" sends the entry key to onAudioPay.
                        // Every other value is treated as a PDF, and onPdfPay gets the key plus
                        // the catalog id.
                        if (courseType == "FM") {
                            Logger.d("播放音频")
                            if (App.isBuy) {
                                (adapter as PdfCatalogAdapter).setSelectPosition(position)
                                itemAdapter.notifyDataSetChanged()
                                lisenter.onAudioPay(mFmDatas.get(position).fmOrPdfKey)
                            }else {
                                AlertDialog.Builder(activity!!)
                                        .setTitle("这一课，值得拥有")
                                        .setMessage("购买可观看课程内容")
                                        .setPositiveButton("购买", { dialogInterface: DialogInterface?, i: Int ->
                                            var intent = Intent(activity,PaymentActivity::class.java)
                                            params["type"] = 0
                                            params["id"] = courseId
                                            var map = SerMap()
                                            map.setMap(params as HashMap<String, Any>)
                                            intent.putExtra("params",map as Serializable)
                                            startActivity(intent)
                                        })
                                        .setNegativeButton("再看看",null)
                                        .show()
                            }
                        } else {
                            Logger.d("打开pdf文档")
                            if (App.isBuy) {
                                (adapter as PdfCatalogAdapter).setSelectPosition(position)
                                itemAdapter.notifyDataSetChanged()
                                lisenter.onPdfPay(mFmDatas.get(position).fmOrPdfKey,mFmDatas.get(position).fmOrPdfCatalogId)
                            }else {
                                AlertDialog.Builder(activity!!)
                                        .setTitle("这一课，值得拥有")
                                        .setMessage("购买可观看课程内容")
                                        .setPositiveButton("购买", { dialogInterface: DialogInterface?, i: Int ->
                                            var intent = Intent(activity,PaymentActivity::class.java)
                                            params["type"] = 0
                                            params["id"] = courseId
                                            var map = SerMap()
                                            map.setMap(params as HashMap<String, Any>)
                                            intent.putExtra("params",map as Serializable)
                                            startActivity(intent)
                                        })
                                        .setNegativeButton("再看看",null)
                                        .show()
                            }
                        }
                    }
                }
            }
        }
        /***判断显示音频还是视频  结束*/

    }

    /**
     * Does nothing until the base class sets isInit. When visible, it builds the adapter once and
     * refreshes on every show. When hidden after a load, it calls stopLoad.
     */
    override fun isCanLoadData() {
        if (!isInit)return
        if (userVisibleHint){
            if (!initAdapter)initAdapter()
            initRefresh()
            isLoad = true
        }else{
            if (isLoad){
                stopLoad()
            }
        }
    }

    override fun loadData(page: Int) {

        // The page argument is not read here. Only the page size and the course id go to the
        // presenter.
        params["pageSize"] = Constants.APP.PAGE_SIZE_20
        presenter.setType(0)
                .courseCatalog(courseId.toString(),params)
    }

    override fun onReceive(data: BaseResponse) {
        // data.data is serialized to JSON and parsed again, which turns the untyped payload into a
        // CourseCatalog.
        var data1 = Gson().toJson(data.data)
        Logger.d("获取数据成功：" + Gson().toJson(data.data))
        var courseCatalog = Gson().fromJson(data1, CourseCatalog::class.java)
        when (courseType) {
            "视频" -> {
                // The page is appended, while isLoadSuccess gets only the newly received page
                // list.
                mDatas.addAll(courseCatalog.courseVideo)
                isLoadSuccess(courseCatalog.courseVideo)
            }
            else -> {
                mFmDatas.addAll(courseCatalog.courseFMorPDF)
                isLoadSuccess(courseCatalog.courseFMorPDF)
            }
        }
    }

    override fun onReceive(data: BaseResponse, type: Int) {
        Toast.makeText(requireActivity(), data.msg,Toast.LENGTH_SHORT).show()
        // Only a TYPE_BUY response changes state. It flips App.isBuy so later taps play content
        // instead of prompting, and it posts ShellBuySuccess for other subscribers.
        if (type==TYPE_BUY){
            App.isBuy = true
            EventBus.getDefault().post(ShellBuySuccess())
            Toast.makeText(requireActivity(), data.msg,Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Must be set by the host before item taps have any effect.
     */
    lateinit var lisenter : OnVideoPlayLisenter
}
