/*
 * Shows a course's catalog as a vertical list and sends each tap either to playback callbacks or
 * to a purchase dialog. The list is built lazily the first time the fragment becomes visible: it
 * reads courseId and shopId from the arguments and the course type from SPUtils, and that type
 * picks a video adapter over mDatas or a PDF/audio adapter over mFmDatas. loadData asks the
 * presenter for the catalog tagged 0, and onReceive(data) parses the reply into CourseCatalog and
 * appends the list that matches the type. A confirmed exchange calls the presenter tagged
 * TYPE_BUY, and its typed reply sets App.isBuy and posts ShellBuySuccess on EventBus.
 */
package com.evdarex.ebayfinance.ui.fragment

import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.evdarex.ebayfinance.App
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.event.ShellBuySuccess
import com.evdarex.ebayfinance.bean.response.CourseCatalog
import com.evdarex.ebayfinance.bean.response.CourseFMorPDF
import com.evdarex.ebayfinance.bean.response.CourseVideo
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.ui.adapter.PdfCatalogAdapter
import com.evdarex.ebayfinance.ui.adapter.VideoCatalogAdapter
import com.evdarex.ebayfinance.utils.Constants
import com.evdarex.ebayfinance.utils.SPUtils
import kotlinx.android.synthetic.main.fragment_refresh.view.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.toast

class ShellCourseDetailsCatalogFragment : BaseFragment() {
    /**
     * Tag set on the presenter before shellExchange; onReceive(data, type) compares against it to
     * pick out the exchange reply.
     */
    val TYPE_BUY = 2
    /**
     * Backing list for VideoCatalogAdapter; each loaded page is appended here, and taps index into
     * it by adapter position.
     */
    val mDatas = ArrayList<CourseVideo>()
    /**
     * Backing list for PdfCatalogAdapter, used whenever the course type is not the video value.
     */
    val mFmDatas = ArrayList<CourseFMorPDF>()
    /**
     * These three are assigned only in initAdapter, so loadData and onReceive rely on initAdapter
     * having run first.
     */
    lateinit var courseType: String
    lateinit var shopId: String
    lateinit var courseId: String
    /**
     * Keeps initAdapter to a single run across repeated visibility changes in isCanLoadData.
     */
    var initAdapter = false

    /**
     * Both click handlers return early while this is unset, so taps do nothing until it is
     * assigned.
     */
    lateinit var lisenter: OnVideoPlayLisenter

    private fun initAdapter() {
        initAdapter = true
        view!!.recyclerView.setLinearLayoutManagerVertical()
        view!!.recyclerView.addItemDecoration()
        if (arguments != null) {
            courseId = arguments!!.getString("courseId", "")
            // Missing keys fall back to an empty string; shopId comes from the "shoppId" key.
            shopId = arguments!!.getString("shoppId", "")
        }

        // The type is stored under the string form of App.courseType and defaults to the video
        // value, so an unset preference shows the video catalog.
        courseType = SPUtils.getInstance().get(App.courseType.toString(), "视频") as String
        Logger.d("courseType:$courseType")
        when (courseType) {
            "视频" -> {
                ///课程详情
                val adatper = VideoCatalogAdapter(mDatas)
                // Also stored in the inherited adapter field; the click handler casts that field
                // back to VideoCatalogAdapter.
                adapter = adatper
                view!!.recyclerView.adapter = adatper

                adatper.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener{
                    override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                        if (!::lisenter.isInitialized) return
                        // App.isBuy is global and becomes true only after a TYPE_BUY reply in
                        // onReceive(data, type).
                        if (App.isBuy) {
                            (adapter as VideoCatalogAdapter).setSelectPosition(i)
                            baseQuickAdapter.notifyDataSetChanged()
                            // Position i must lie within mDatas, which holds every page appended
                            // so far.
                            lisenter!!.onPlay(mDatas[i].vedioId)
                        } else {
                            // Not bought: the positive button requests an exchange of shopId
                            // tagged TYPE_BUY; the negative button just dismisses.
                            AlertDialog.Builder(activity!!)
                                .setTitle(
                                    "这一课，值得拥有"
                                )
                                .setMessage(
                                    "购买可观看课程内容"
                                )
                                .setPositiveButton("兑换") { dialog, which ->
                                    presenter.setType(TYPE_BUY).shellExchange(shopId)

                                }
                                .setNegativeButton("再看看", null)
                                .show()
                        }
                    }

                }

            }
            else -> {
                //音频或pdf
                val adatper = PdfCatalogAdapter(mFmDatas)
                adapter = adatper
                view!!.recyclerView.adapter = adatper
                adatper.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener{
                        override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                            if (!::lisenter.isInitialized) return
                            // This branch only logs; it does not affect what happens next.
                            when (courseType) {
                                "FM" -> Logger.d("播放音频")
                                else -> Logger.d("打开pdf文档")
                            }
                            if (App.isBuy) {
                                (adapter as PdfCatalogAdapter).setSelectPosition(i)
                                baseQuickAdapter.notifyDataSetChanged()
                                // Audio passes just the key; the PDF case also passes the catalog
                                // id.
                                if (courseType == "FM") lisenter!!.onAudioPay(mFmDatas[i].fmOrPdfKey)
                                else lisenter!!.onPdfPay(
                                    mFmDatas[i].fmOrPdfKey,
                                    mFmDatas[i].fmOrPdfCatalogId
                                )
                            } else {
                                // Both branches build the same dialog and exchange request.
                                when (courseType) {
                                    "FM" ->
                                        AlertDialog.Builder(activity!!)
                                            .setTitle(
                                                "这一课，值得拥有"
                                            )
                                            .setMessage(
                                                "购买可观看课程内容"
                                            )
                                            .setPositiveButton("兑换") { dialog, which ->
                                                presenter.setType(TYPE_BUY).shellExchange(shopId)

                                            }
                                            .setNegativeButton("再看看", null)
                                            .show()
                                    else ->
                                        AlertDialog.Builder(activity!!)
                                            .setTitle(
                                                "这一课，值得拥有"
                                            )
                                            .setMessage(
                                                "购买可观看课程内容"
                                            )
                                            .setPositiveButton("兑换") { dialog, which ->
                                                presenter.setType(TYPE_BUY).shellExchange(shopId)

                                            }
                                            .setNegativeButton("再看看", null)
                                            .show()
                                }
                            }
                        }

                 }
            }
        }
    }

    override fun getLayoutResId(): Int =R.layout.fragment_refresh
    override fun initView(savedInstanceState: Bundle?, view: View?) {
    }

    /**
     * Returns until isInit is true; when visible it builds the adapter once, then calls
     * initRefresh and sets isLoad, and when hidden after a load it calls stopLoad.
     */
    override fun isCanLoadData() {
        if (!isInit) return
        if(userVisibleHint){
            if(!initAdapter) initAdapter()
            initRefresh()
            isLoad = true
        }else if(isLoad){
            stopLoad()
        }
    }

    override fun loadData(page: Int) {
        // Only the page size is put into params; the catalog request is tagged 0, which keeps it
        // on this untyped onReceive.
        params.put("pageSize", Constants.APP.PAGE_SIZE_20)
        presenter.setType(0).courseCatalog(courseId, params)
    }

    override fun onReceive(data: BaseResponse) {
        // data.data is untyped, so it is serialized back to JSON and parsed into CourseCatalog.
        val data1 = Gson().toJson(data.data)
        Logger.d("获取数据成功：${Gson().toJson(data.data)}")
        val catalogResponse = Gson().fromJson<CourseCatalog>(data1, CourseCatalog::class.java)
        // The same courseType chose the adapter, so the list filled here is the one the adapter
        // displays; a null list throws at the !! here.
        if (courseType == "视频") {
            mDatas.addAll(catalogResponse.courseVideo!!)
            isLoadSuccess(catalogResponse.courseVideo)
        } else {
            mFmDatas.addAll(catalogResponse.courseFMorPDF!!)
            isLoadSuccess(catalogResponse.courseFMorPDF)
        }


    }

    /**
     * Every typed reply shows its message; only TYPE_BUY marks the course bought, so later taps in
     * either adapter play directly instead of opening the dialog.
     */
    override fun onReceive(data: BaseResponse, type: Int) {
        requireActivity().toast(data.msg as CharSequence)
        if (type == TYPE_BUY) {
            App.isBuy = true
            EventBus.getDefault().post(ShellBuySuccess())
            requireActivity().toast(data.msg as CharSequence)
        }
    }
}
