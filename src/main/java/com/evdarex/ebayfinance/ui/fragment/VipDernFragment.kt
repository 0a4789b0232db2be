/*
 * Shows a VIP package page for one id: it asks the presenter for the introduction, then fills a
 * header, two web views, a price and a course list from the reply. From that page the user can
 * pay, contact support, open details or view a package description in a dialog. The id comes from
 * the fragment arguments in initView and can be replaced later by a ReLoadDern event, which
 * repeats the same request with the scroll container hidden and a loading dialog shown. The
 * two-argument onReceive only acts on the contact button id, the same value given to setType
 * before the consultation request.
 */
package com.evdarex.ebayfinance.ui.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.SerMap
import com.evdarex.ebayfinance.bean.event.ReLoadDern
import com.evdarex.ebayfinance.bean.response.FamousTeacher
import com.evdarex.ebayfinance.bean.response.VipIntroduce
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.ui.activity.DernDetailsActivity
import com.evdarex.ebayfinance.ui.activity.LivePlayActivity
import com.evdarex.ebayfinance.ui.activity.MealDetailsActivity
import com.evdarex.ebayfinance.ui.activity.MediaPlayActivity
import com.evdarex.ebayfinance.ui.activity.PaymentActivity
import com.evdarex.ebayfinance.ui.activity.PerfectLoginInfosActivity
import com.evdarex.ebayfinance.ui.adapter.DernDetailsCourseAdapter
import com.evdarex.ebayfinance.ui.widget.MyScrollView
import com.evdarex.ebayfinance.ui.widget.MyWebView
import com.evdarex.ebayfinance.utils.Constants
import com.evdarex.ebayfinance.utils.ImageUtils
import com.evdarex.ebayfinance.utils.MoneyUitls
import com.evdarex.ebayfinance.utils.SPUtils
import com.evdarex.ebayfinance.utils.UiUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.startActivity

class VipDernFragment : BaseFragment(), View.OnClickListener {
    /**
     * Called unconditionally from onReceive, so it must be set through setOnLoadSuccessLisenter
     * before the first introduction reply.
     */
    lateinit var lisenter: OnLoadSuccessLisenter
    /**
     * Assigned only in onReceive; the btnMore click reads it, so that click needs a completed
     * load.
     */
    lateinit var mIntroduce: VipIntroduce
    /**
     * Set from the arguments or from a ReLoadDern event, and used by the buy, contact, details and
     * more actions.
     */
    private lateinit var dernId: String
    /**
     * Backing list shared with the course adapter; each reply clears and refills it before
     * notifyDataSetChanged.
     */
    val mDatas = ArrayList<FamousTeacher>()
    /**
     * Created on first access, and builder.show() already displays it. The size is applied after
     * show: the width is the screen width minus 60, and the height divides before multiplying, so
     * a 1920 screen gives 1920/5*4 = 1536.
     */
    val vipDialog: AlertDialog by lazy {
        val builder = AlertDialog.Builder(activity!!, R.style.NoBackGroundDialog)
        builder.setView(vipDialogView).setCancelable(false)
        val alertDialog = builder.show()
        val lp: WindowManager.LayoutParams = alertDialog.window.attributes
        lp.width = ScreenUtils.getScreenWidth() - 60
        lp.height = ScreenUtils.getScreenHeight() / 5 * 4
        alertDialog.window.attributes = lp
        alertDialog
    }
    /**
     * Inflated once with no parent; the description web view and the close button are looked up
     * inside it.
     */
    val vipDialogView: View by lazy {
        LayoutInflater.from(activity).inflate(R.layout.dialog_vip_descripction, null, false)
    }
    val webViewDes: WebView by lazy {
        vipDialogView.findViewById<WebView>(R.id.webView)
    }
    val btnClose: ImageView by lazy {
        vipDialogView.findViewById<ImageView>(R.id.btnClose)
    }

    override fun getLayoutResId(): Int = R.layout.fragment_vip_dern

    override fun loadData(page: Int) {
    }

    override fun initView(view: Bundle?, layout: View?) {
        EventBus.getDefault().register(this)
        setLinearLayoutManagerVertical(requireView().findViewById<RecyclerView>(R.id.recyclerView))
        addItemDecoration(requireView().findViewById<RecyclerView>(R.id.recyclerView))
        // Without arguments no request is sent, and dernId stays unset until a ReLoadDern event
        // arrives.
        arguments?.let {
            dernId = it.getString("id", "")
            Logger.d("加载id=$dernId")
            requireView().findViewById<MyScrollView>(R.id.container).visibility = View.GONE
            showDialog("正在加载...", true)
            presenter.setType(0).vipIntroduce(dernId)
        }
        adapter = DernDetailsCourseAdapter(mDatas)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // An isLive of 0 opens the live player with the course id as liveId; any other value opens
        // the media player.
        adapter!!.setOnItemClickListener { adapter, view, position ->
            if (mDatas[position].isLive == 0) {
                startActivity<LivePlayActivity>("liveId" to mDatas[position].courseId)
            } else {
                startActivity<MediaPlayActivity>("courseId" to mDatas[position].courseId)
            }
        }
        requireView().findViewById<TextView>(R.id.btnDernDetails).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btnMore).setOnClickListener(this)
        // One map is created per initView and reused by every buy tap; each tap overwrites both
        // keys, so the current dernId is sent.
        val params: HashMap<String, Any> = HashMap()
        requireView().findViewById<LinearLayout>(R.id.btnBuy).setOnClickListener {
            params["id"] = dernId
            params["type"] = 1
            val serMap = SerMap()
            serMap.map = params
            startActivity<PaymentActivity>("params" to serMap)
        }
        requireView().findViewById<Button>(R.id.btnContact).setOnClickListener {
            // When no user info is stored, the tap does nothing.
            val userInfo = SPUtils.getInstance().getUserInfo()
            if (userInfo != null) {
                if (userInfo.phone.isNullOrEmpty()) {
                    //未绑定手机，提示先去绑定
                    AlertDialog.Builder(activity!!).setTitle("提示").setMessage("为方便客服人员联系你，请先绑定手机")
                        .setNegativeButton("取消", null).setPositiveButton("确定", DialogInterface.OnClickListener { dialog, which ->
                            startActivity<PerfectLoginInfosActivity>()
                        }).show()
                } else {
                    // The request is tagged with the button id, so its reply goes to the flagged
                    // onReceive, which opens the support page.
                    showDialog()
                    presenter.setType(R.id.btnContact).addConsultation(1, dernId)
                }
            }
        }

        requireView().findViewById<LinearLayout>(R.id.btnMeal).setOnClickListener {
            // The first tap creates and shows the dialog through the lazy initializer, and later
            // taps show it again.
            vipDialog.show()
        }
        btnClose.setOnClickListener {
            vipDialog.dismiss()
        }
    }

    /**
     * Delivered on the main thread because it changes view visibility and shows a dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoadDern(reLoad: ReLoadDern) {
        Logger.d("加载id=${reLoad.getId()}")
        dernId = reLoad.getId()
        showDialog("正在加载...", true)
        requireView().findViewById<MyScrollView>(R.id.container).visibility = View.GONE
        presenter.setType(0).vipIntroduce(reLoad.getId())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this)
    }

    override fun onReceive(data: BaseResponse) {
        // Converts the generic payload into VipIntroduce by going through JSON and back.
        val json = Gson().toJson(data.data)
        val introduce = Gson().fromJson(json, VipIntroduce::class.java)
        if (requireView().findViewById<TextView>(R.id.tvName) == null) {
            return
        }
        mIntroduce = introduce
        // Reading webViewDes inflates the dialog view but does not create the dialog, so the
        // description is ready before the first tap on btnMeal.
        setWebView(webViewDes, introduce.VIPBreif, UiUtils.getInstance().getColor(R.color.color_fff))
        requireView().findViewById<TextView>(R.id.tvName).text = introduce.lecturerName
        setWebView(requireView().findViewById<MyWebView>(R.id.webView),
            introduce.bigShotBrief)
        ImageUtils.getInstance().showImage(introduce.bigShotPicUrl,
            requireView().findViewById(R.id.portraitImage))
        ImageUtils.getInstance().showImage(introduce.bigShotPicUrl, requireView().findViewById(R.id.image))
        mDatas.clear()
        // The !! throws if the reply has no famousTeacher list.
        mDatas.addAll(introduce.famousTeacher!!)

        // The original price is shown after a yen sign.
        requireView().findViewById<TextView>(R.id.tvPrcie1).text = "￥" + MoneyUitls.getInstance()
            .formatDouble(introduce.price.originalPrice)

        // An isBuy of 0 shows the meal and contact buttons, and any other value hides them; the
        // buy button is hidden in both cases.
        if (introduce.isBuy == 0) {
            requireView().findViewById<LinearLayout>(R.id.btnBuy).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.btnMeal).visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.btnContact).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.btnBuy).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.btnMeal).visibility = View.GONE
            requireView().findViewById<Button>(R.id.btnContact).visibility = View.GONE
        }

        // The host is notified before the course list is redrawn and the loading dialog is closed.
        lisenter.onSuccess(introduce)

        adapter!!.notifyDataSetChanged()
        disDialog()
        // Scrolls back to the top before the container shows again, so a reload starts at the top.
        requireView().findViewById<MyScrollView>(R.id.container).smoothScrollTo(0, 0)
        requireView().findViewById<MyScrollView>(R.id.container).visibility = View.VISIBLE
    }

    override fun onReceive(data: BaseResponse, flag: Int) {
        when (flag) {
            R.id.btnContact -> {
                startBrowserActivity("联系客服", Constants.APP.CONTACT_SERVICE)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnDernDetails -> {
                startActivity<DernDetailsActivity>("id" to dernId)
            }
            R.id.btnMore -> {
                // The purchase flag and the price come from the last loaded introduction.
                startActivity<MealDetailsActivity>("bigShotId" to dernId, "isBuy" to mIntroduce.isBuy,
                    "price" to mIntroduce.price.originalPrice)
            }
        }
    }

    /**
     * Lets the host receive each introduction once it has been bound to the views.
     */
    interface OnLoadSuccessLisenter {
        fun onSuccess(intro: VipIntroduce)
    }

    fun setOnLoadSuccessLisenter(lisenter: OnLoadSuccessLisenter) {
        this.lisenter = lisenter
    }
}
