/*
 * Shows the VIP purchase screen: a horizontal list of VIP entries, and a child-fragment area that
 * switches between a super-VIP detail fragment and a per-entry detail fragment. Each child
 * fragment reports its loaded data through a listener. That listener sets isVip and stores either
 * mVip or mIntroduce, and the buy, meal and contact buttons read those values later. loadData
 * clears the list and requests it through the presenter, and onReceive parses the reply into
 * mDatas. In super-VIP mode, mVip must be delivered by the callback before buy or contact is used,
 * or the lateinit access throws.
 */
package com.evdarex.ebayfinance.ui.fragment

import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.SerMap
import com.evdarex.ebayfinance.bean.event.ReLoadDern
import com.evdarex.ebayfinance.bean.response.SuperVip
import com.evdarex.ebayfinance.bean.response.Vip
import com.evdarex.ebayfinance.bean.response.VipIntroduce
import com.evdarex.ebayfinance.bean.response.VipList
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.ui.activity.PaymentActivity
import com.evdarex.ebayfinance.ui.activity.PerfectLoginInfosActivity
import com.evdarex.ebayfinance.ui.adapter.VipAdapter
import com.evdarex.ebayfinance.utils.Constants
import com.evdarex.ebayfinance.utils.ImageUtils
import com.evdarex.ebayfinance.utils.MoneyUitls
import com.evdarex.ebayfinance.utils.SPUtils
import com.evdarex.ebayfinance.utils.UiUtils
import com.orhanobut.logger.Logger
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.jetbrains.anko.support.v4.startActivity

class VipFragment : BaseFragment(), View.OnClickListener {
    private var isRefresh = false
    override fun getLayoutResId(): Int {
        return R.layout.fragment_vip
    }

    /**
     * Implemented once, in initView, where the super-VIP data is copied into this fragment and the
     * buttons are updated.
     */
    interface OnLoadSuccessLisenter {
        fun onSuccess(vip: SuperVip)
    }

    /**
     * Lazy, so the same instance is reused on every replace, and the listener attached in initView
     * stays in effect.
     */
    val superVipFragment by lazy { SuperVipFragment() }
    /**
     * Set only by the super-VIP callback; read by tvPrcie1, the buy button and the contact button.
     */
    lateinit var mVip: SuperVip
    var mIsLoadFinished = false
    val mDatas = ArrayList<Vip>()
    var superVipPic: String? = null
    /**
     * Compared with REFRESH_PAGE in onReceive, but never changed in this file.
     */
    var mPage = 1
    lateinit var vipAdapter: VipAdapter
    /**
     * True after the super-VIP detail reports and false after an entry detail reports; it selects
     * the payment type and the consultation call.
     */
    var isVip = true
    lateinit var mIntroduce: VipIntroduce;

    override fun initView(savedInstanceState: Bundle?, view: View?) {
        // The list container stays hidden until the first list response arrives, when onReceive
        // shows it.
        this.view!!.findViewById<LinearLayout>(R.id.mView).visibility = View.GONE
        setLinearLayoutManagerHorizontal(this.view!!.findViewById(R.id.recyclerView))
        this.view!!.findViewById<LinearLayout>(R.id.llSuperVip).setOnClickListener(this)
        // adapter is the base-class field; vipAdapter is the same object, cast so seletPosition
        // can be used.
        adapter = VipAdapter(mDatas)
        this.view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        vipAdapter = adapter as VipAdapter
        val vipDernFragment = VipDernFragment()
        superVipFragment.setOnLoadSuccessLisenter(object : OnLoadSuccessLisenter {
            override fun onSuccess(vip: SuperVip) {
                this@VipFragment.mVip = vip
                this@VipFragment.isVip = true
                disDialog()
                Logger.d("isUserRefresh------="+isUserRefresh)
                // The image is reloaded only when the flag is set, which happens at the start and
                // in loadData, and then the flag is cleared. Later reports from tab switching
                // therefore keep the current image.
                if (isUserRefresh) {
                    Logger.d("vip图片不相同")
                    ImageUtils.getInstance().showVipImage(vip.superPic, this@VipFragment.view!!.findViewById<ImageView>(R.id.image))
                    this@VipFragment.superVipPic = vip.superPic
                    isUserRefresh =false
                }
                this@VipFragment.view!!.findViewById<TextView>(R.id.tvPrcie1).text = "￥" + MoneyUitls.getInstance().formatDouble(mVip.money.price)
                val userInfo = SPUtils.getInstance().userInfo
                // If there is no stored user info, the three buttons keep their current
                // visibility. btnBuy is hidden in both branches.
                userInfo?.let {
                    if (it.isSpuerVip == 1) {
                        this@VipFragment.view!!.findViewById<LinearLayout>(R.id.btnBuy).visibility = View.GONE
                        this@VipFragment.view!!.findViewById<LinearLayout>(R.id.btnMeal).visibility = View.GONE
                        this@VipFragment.view!!.findViewById<Button>(R.id.btnContact).visibility = View.GONE
                    } else {
                        this@VipFragment.view!!.findViewById<LinearLayout>(R.id.btnBuy).visibility = View.GONE
                        this@VipFragment.view!!.findViewById<LinearLayout>(R.id.btnMeal).visibility = View.VISIBLE
                        this@VipFragment.view!!.findViewById<Button>(R.id.btnContact).visibility = View.VISIBLE

                    }
                }
                this@VipFragment.view!!.findViewById<TextView>(R.id.tvPriceDes1).text = "vip套餐购买"
                // Reading webView builds the dialog's content view, so the detail HTML is filled
                // in before the dialog is first shown.
                this@VipFragment.setWebView(this@VipFragment.webView, mVip.superDetail, UiUtils.getInstance().getColor(R.color.color_fff))

            }
        })
        // In entry mode, buy and contact are hidden; btnMeal is left as it was.
        vipDernFragment.setOnLoadSuccessLisenter(object : VipDernFragment.OnLoadSuccessLisenter {
            override fun onSuccess(introduce: VipIntroduce) {
                this@VipFragment.isVip = false
                this@VipFragment.mIntroduce = introduce
                this@VipFragment.isUserRefresh = false
                this@VipFragment.view!!.findViewById<LinearLayout>(R.id.btnBuy).visibility = View.GONE
                this@VipFragment.view!!.findViewById<Button>(R.id.btnContact).visibility = View.GONE
            }

        })
        // This int id only serves the first creation; each list click replaces it with the entry's
        // string bigShotId.
        vipDernFragment.arguments = Bundle().apply { putInt("id", 0) }
        childFragmentManager
                .beginTransaction()
                .replace(R.id.fl, superVipFragment, "superVipFragment")
                .commit()
        this.view!!.findViewById<LinearLayout>(R.id.llSuperVip).isSelected = true
        // -1 means no list entry is highlighted, which matches super VIP being the selected tab.
        vipAdapter.seletPosition = -1
        vipAdapter.notifyDataSetChanged()
        // A click highlights the entry and broadcasts its bigShotId as a ReLoadDern event. It then
        // swaps in the entry detail fragment and hides every action button until that fragment
        // reports back.
        adapter!!.setOnItemClickListener { adapter, view, position ->
            vipAdapter.seletPosition = position
            vipAdapter.notifyDataSetChanged()
            val transaction = childFragmentManager.beginTransaction()
            EventBus.getDefault().post(ReLoadDern(mDatas[position].bigShotId))
            vipDernFragment.arguments = Bundle().apply { putString("id", mDatas[position].bigShotId) }
            transaction.replace(R.id.fl, vipDernFragment, "vipDernFragment").commit()
            this.view!!.findViewById<LinearLayout>(R.id.llSuperVip).isSelected = false
            this.view!!.findViewById<LinearLayout>(R.id.btnBuy).visibility = View.GONE
            this.view!!.findViewById<LinearLayout>(R.id.btnMeal).visibility = View.GONE
            this.view!!.findViewById<Button>(R.id.btnContact).visibility = View.GONE
        }
        // One map is shared by all buy clicks; "type" and "id" are overwritten on each click, so
        // nothing carries over between modes.
        var mVipParams = HashMap<String, Any>();
        this.view!!.findViewById<LinearLayout>(R.id.btnBuy).setOnClickListener {
            // Super VIP pays with type 2 and superId; an entry pays with type 1 and its bigShotId.
            when (isVip) {
                true -> {
                    mVipParams["type"] = 2
                    mVipParams["id"] = mVip!!.superId
                    var map = SerMap()
                    map.setMap(mVipParams)
                    startActivity<PaymentActivity>("params" to map)

                }
                else -> {
                    var map = SerMap()
                    mVipParams["id"] = mIntroduce!!.bigShotId
                    mVipParams["type"] = 1
                    map.setMap(mVipParams)
                    startActivity<PaymentActivity>("params" to map)
                }
            }
        }
        // This button only acts in super-VIP mode. The first access to vipDialog builds and shows
        // the dialog, and later clicks show the same instance.
        this.view!!.findViewById<LinearLayout>(R.id.btnMeal).onClick {
            when {
                isVip -> {
                    vipDialog.show()
                    btnClose.setOnClickListener {
                        vipDialog.dismiss()
                    }
                }
            }
        }
        // Without a bound phone, the user is offered a path to PerfectLoginInfosActivity. With a
        // phone, a progress dialog is shown and a consultation is recorded: 0 with superId, or 1
        // with bigShotId. The reply arrives in the action-tagged onReceive.
        this.view!!.findViewById<Button>(R.id.btnContact).onClick {
            val userInfo = SPUtils.getInstance().userInfo
            userInfo?.let {
                var phone = userInfo.phone
                // Both a null and an empty phone count as unbound.
                if (phone == null || phone.isEmpty()) {
                    AlertDialog.Builder(activity!!)
                            .setTitle("提示")
                            .setMessage("为方便客服人员联系你，请先绑定手机")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定") { _, _ ->
                                startActivity<PerfectLoginInfosActivity>()
                            }
                            .show()
                } else {
                    showDialog()
                    when (isVip) {
                        true -> {
                            presenter.setType(R.id.add_Consultation)
                                    .addConsultation(0, mVip.superId)

                        }
                        else -> {
                            presenter.setType(R.id.add_Consultation)
                                    .addConsultation(1,mIntroduce.bigShotId)
                        }
                    }
                }
            }
        }
    }

    /**
     * The page argument is ignored. One request with pageSize 100 fetches the whole list,
     * pull-to-refresh is disabled, and the list is cleared before the request goes out.
     */
    override fun loadData(page: Int) {
        // Tells the next super-VIP callback to reload the header image.
        isUserRefresh=true
        params.put("pageSize", 100)
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(false)
        mDatas.clear()
        adapter!!.notifyDataSetChanged()
        this.view!!.findViewById<LinearLayout>(R.id.mView).visibility = View.GONE
        presenter.setType(0).vipList(params)
    }


    /**
     * Restores the super-VIP tab. IsLoad=true is passed in the arguments before the fragment is
     * swapped back in, and the list highlight is cleared.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.llSuperVip -> {
                this.view!!.findViewById<LinearLayout>(R.id.llSuperVip).isSelected = true
                val bundle = Bundle()
                bundle.putBoolean("IsLoad", true)
                superVipFragment.arguments = bundle
                childFragmentManager
                        .beginTransaction()
                        .replace(R.id.fl, superVipFragment, "superVipFragment")
                        .commit()
                vipAdapter.seletPosition = -1
                adapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * The builder's show() displays the dialog the first time it is accessed. Size example for a
     * 1080x1920 screen: width 1080-60=1020 and height 1920/5*4=1536, using integer division.
     */
    val vipDialog by lazy {
        val vipDialog = AlertDialog.Builder(activity!!, R.style.NoBackGroundDialog)
                .setView(vipDialogView)
                .setCancelable(false)
                .show()
        val window = vipDialog.window
        val params = window.attributes
        params.width = ScreenUtils.getScreenWidth() - 60
        params.height = ScreenUtils.getScreenHeight() / 5 * 4
        window.attributes = params
        vipDialog
    }
    val btnClose by lazy {
        vipDialogView.findViewById<ImageView>(R.id.btnClose)
    }
    val webView by lazy {
        vipDialogView.findViewById<WebView>(R.id.webView)
    }
    /**
     * Inflated with no parent because it becomes the dialog's own content view; btnClose and
     * webView are looked up inside it.
     */
    val vipDialogView by lazy {
        LayoutInflater.from(activity).inflate(R.layout.dialog_vip_descripction, null, false)
    }
    /**
     * Starts true, so the very first super-VIP report also loads the image.
     */
    var isUserRefresh=true

    override fun onError(throwable: Throwable, action: Int) {
        super.onError(throwable, action)
    }

    override fun onReceive(data: BaseResponse) {
        this@VipFragment.disRefresh()
        // data is untyped, so it is serialised back to JSON and parsed as VipList.
        var json = Gson().toJson(data.data)
        var vipList = Gson().fromJson(json, VipList::class.java)
        if (REFRESH_PAGE == mPage) {
            // the list is already cleared in loadData
        }
        this@VipFragment.mDatas.addAll(vipList.vip)
        // An empty reply marks loading as finished; nothing in this file resets the flag.
        if (vipList.vip.isEmpty()) {
            mIsLoadFinished = true
        }
        // Shown even when the list is empty, so the container appears after any successful reply.
        this@VipFragment.view!!.findViewById<LinearLayout>(R.id.mView).visibility = View.VISIBLE

        adapter!!.notifyDataSetChanged()
    }


    /**
     * Only add_Consultation is handled. Once the consultation is recorded, the customer-service
     * page opens in the in-app browser.
     */
    override fun onReceive(data: BaseResponse, action: Int) {
        when (action) {
            R.id.add_Consultation -> {
                this@VipFragment.startBrowserActivity("联系客服", Constants.APP.CONTACT_SERVICE)
            }
        }
    }
}
