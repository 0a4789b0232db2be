/*
 * Drives the profile screen. initView registers with EventBus, pushes the header below the status
 * bar and action bar, restores the saved unread badge, routes each listed button to onClick, shows
 * a dialog and asks the presenter for user info. The reply reaches onReceive(response), which
 * stores the JSON through SPUtils, fills the name and portrait, and sizes rlView by whether
 * isSpuerVip is 1. onHiddenChanged and the ChangeHeadImage subscriber read that stored copy back.
 * The EventBus subscribers also update the name and badge when events are posted, and the register
 * call in initView is matched by unregister in onDestroyView.
 */
package com.evdarex.ebayfinance.ui.fragment

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.google.gson.Gson
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.event.BadgeNumber
import com.evdarex.ebayfinance.bean.event.ChangeHeadImage
import com.evdarex.ebayfinance.bean.response.SuperVip
import com.evdarex.ebayfinance.bean.response.UserInfos
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.ui.activity.MessageCenterActivity
import com.evdarex.ebayfinance.ui.activity.MyAdviserActivity
import com.evdarex.ebayfinance.ui.activity.MyCollectionActivity
import com.evdarex.ebayfinance.ui.activity.MyOrderActivity
import com.evdarex.ebayfinance.ui.activity.MyRecommendActivity
import com.evdarex.ebayfinance.ui.activity.MyShellActivity
import com.evdarex.ebayfinance.ui.activity.MyWalletActivity
import com.evdarex.ebayfinance.ui.activity.PersonalInfosActivity
import com.evdarex.ebayfinance.ui.activity.SettingActivity
import com.evdarex.ebayfinance.ui.activity.SignActivity
import com.evdarex.ebayfinance.utils.Constants
import com.evdarex.ebayfinance.utils.ImageUtils
import com.evdarex.ebayfinance.utils.SPUtils

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ConvertUtils
import com.orhanobut.logger.Logger

import org.jetbrains.anko.startActivity

import q.rorbin.badgeview.QBadgeView

import kotlinx.android.synthetic.main.fragment_me.*

import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MeFragment : BaseFragment(), View.OnClickListener {

    /**
     * Created on first use with the activity as context. Every count change binds it to btnMessage
     * again before setting the number.
     */
    val badgeView: QBadgeView by lazy {
        QBadgeView(activity)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_me
    }

    /**
     * The page argument is not used; the only data request is the userInfo call made at the end of
     * initView.
     */
    override fun loadData(page: Int) {

    }

    val mParams: HashMap<String, Any> by lazy {
        HashMap<String, Any>()
    }

    /**
     * Passed to setType for the consultation request and compared with the tag in
     * onReceive(response, tag), where a value of 5 opens the customer service page.
     */
    val TYPE_SERVICE = 5
    override fun initView(savedInstanceState: Bundle?, mContentView: View?) {
        EventBus.getDefault().register(this)

        val paramsRL = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The top margin equals the status bar height, so the header starts just below the status
        // bar.
        paramsRL.topMargin = BarUtils.getStatusBarHeight()
        rl.layoutParams = paramsRL
        val params: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val typedValue = TypedValue()
        // resolveAttribute returns false when the theme defines no actionBarSize; relativeLayout
        // then keeps the layout params from its XML.
        if (this.context!!.theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            val actionBarHeight = TypedValue.complexToDimensionPixelSize(
                    typedValue.data, this.context!!.resources.getDisplayMetrics()
            )

            // This is the top offset also used for rl, plus the action bar height, plus
            // ConvertUtils.dp2px(10f). For example, a 56dp action bar at density 3 adds 168px.
            params.topMargin = BarUtils.getStatusBarHeight() + actionBarHeight + ConvertUtils.dp2px(10f)
            relativeLayout.layoutParams = params
        }

        // Restores the count saved under "badgeNumber", or 0 when nothing is saved, so the badge
        // stays correct when the view is recreated.
        val value: Int = SPUtils.getInstance().get("badgeNumber", 0) as Int
        val badge = badgeView.bindTarget(btnMessage)
        badge.setBadgeNumber(value)

        btnSign.setOnClickListener(this)
        btnSetting.setOnClickListener(this)
        btnPersionalInfos.setOnClickListener(this)
        btnMyShell.setOnClickListener(this)
        btnMyWallet.setOnClickListener(this)
        btnMyOrder.setOnClickListener(this)
        btnMyCollection.setOnClickListener(this)
        btnMessage.setOnClickListener(this)
        btnMyAdviser.setOnClickListener(this)
        btnShare.setOnClickListener(this)

        btnRechage.setOnClickListener(this)

        // The dialog is dismissed only in onReceive(response); the tagged onReceive does not call
        // disDialog.
        showDialog()
        presenter
                .setType(0)
                .userInfo()

    }

    override fun onClick(v: View?) {
        // The !! throws if onClick is called with a null view.
        when (v!!.id) {
            R.id.btnPersionalInfos -> {
                requireActivity().startActivity<PersonalInfosActivity>()
            }
            R.id.btnMyWallet -> {
                requireActivity().startActivity<MyWalletActivity>()
            }
            R.id.btnMyAdviser -> {
                requireActivity().startActivity<MyAdviserActivity>()
            }
            R.id.btnMyShell -> {
                requireActivity().startActivity<MyShellActivity>()
            }
            R.id.btnMyCollection -> {
                requireActivity().startActivity<MyCollectionActivity>()
            }
            R.id.btnMyOrder -> {
                requireActivity().startActivity<MyOrderActivity>()
            }
            R.id.btnSign -> {
                requireActivity().startActivity<SignActivity>()
            }
            // Besides opening the message centre, this clears the badge in three places: the view,
            // the "badgeNumber" preference and a posted BadgeNumber(0). This fragment's own
            // BadgeNumber subscriber also receives that event and sets 0 again.
            R.id.btnMessage -> {
                requireActivity().startActivity<MessageCenterActivity>()
                val badge = badgeView.bindTarget(btnMessage)
                badge.setBadgeNumber(0)
                SPUtils.getInstance().put("badgeNumber", 0)
                EventBus.getDefault().post(BadgeNumber(0))
            }
            R.id.btnSetting -> {
                requireActivity().startActivity<SettingActivity>()
            }
            R.id.btnShare -> {
                requireActivity().startActivity<MyRecommendActivity>()
            }
            R.id.btnRechage -> {//联系客服
                // The reply arrives in onReceive(response, tag), and a tag equal to TYPE_SERVICE
                // opens the service page.
                presenter.setType(TYPE_SERVICE).addConsultation(4, "")
            }
            else -> {

            }
        }
    }

    override fun onReceive(response: BaseResponse) {
        disDialog()
        // The untyped data goes through Gson twice to turn it into UserInfos. The same JSON string
        // is what gets stored for onHiddenChanged and the ChangeHeadImage subscriber.
        val gsonInput = Gson().toJson(response.data)
        val userInfos = Gson().fromJson(gsonInput, UserInfos::class.java)
        val infoString = gsonInput
        SPUtils.getInstance().putUserInfo(infoString)
        tvName.text = userInfos.nickName
        Logger.d("user.portrait" + (userInfos.portrait.isNullOrEmpty()))
        // An empty or null portrait leaves the current image in place.
        if (!userInfos.portrait.isNullOrEmpty()) {
            ImageUtils.getInstance().showImage(userInfos.portrait, portraitView)

        }
        // Both branches use 20dp side margins and a 25dp top margin; only the height differs,
        // 150dp for VIP and 120dp otherwise. At density 3 that is 450px against 360px.
        if (userInfos.isSpuerVip == 1) {
            llVip.visibility = View.VISIBLE
            val height: Int = ConvertUtils.dp2px(150f)

            val marginH: Int = ConvertUtils.dp2px(20f)
            val margin: Int = ConvertUtils.dp2px(25f)
            val params: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)

            params.leftMargin = marginH
            params.rightMargin = marginH
            params.topMargin = margin
            rlView.layoutParams = params
            // Only the text before the first space is shown, so "2030-01-01 00:00:00" shows as
            // "2030-01-01". A value with no space is shown whole.
            val value = userInfos.vipEndTime.split(" ")
            tvDate.text = "到期时间：${value[0]}"
        } else {
            llVip.visibility = View.GONE
            val marginH: Int = ConvertUtils.dp2px(20f)
            val margin: Int = ConvertUtils.dp2px(25f)
            val height: Int = ConvertUtils.dp2px(120f)
            val params: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)

            params.leftMargin = marginH
            params.rightMargin = marginH
            params.topMargin = margin
            rlView.layoutParams = params
        }
    }

    /**
     * The btnRechage tag sends the same consultation request as the button click. The TYPE_SERVICE
     * tag opens the CONTACT_SERVICE page with its title, and any other tag is ignored.
     */
    override fun onReceive(response: BaseResponse, tag: Int) {
        val gsonInput = Gson().toJson(response.data)
        if (tag == R.id.btnRechage) {//联系客服
            val contacts = Gson().fromJson(gsonInput, SuperVip::class.java)
            presenter.setType(TYPE_SERVICE).addConsultation(4, "")
        } else if (tag == TYPE_SERVICE) {//联系客服
            startBrowserActivity("咨询客服", Constants.APP.CONTACT_SERVICE)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // EventBus throws if an already registered subscriber registers again. This call lets the
        // next initView register without error and stops events from reaching the views of a
        // destroyed layout.
        EventBus.getDefault().unregister(this)//解绑。
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // This runs only when the fragment becomes visible again. Nothing changes if no user info
        // is stored, and tvDate is not refreshed here.
        if (!hidden) {
            SPUtils.getInstance().userInfo?.let { user ->
                tvName.text = user.nickName//设置控件的值。
                Logger.d("user.portrait" + (user.portrait.isNullOrEmpty()))
                if (!user.portrait.isNullOrEmpty()) {
                    ImageUtils.getInstance().showImage(user.portrait, portraitView)
                }
                // Uses the same 150dp/120dp sizing as onReceive, and the two copies have to be
                // kept in step by hand.
                if (user.isSpuerVip == 1) {
                    llVip.visibility = View.VISIBLE
                    val height: Int = ConvertUtils.dp2px(150f)

                    val marginH: Int = ConvertUtils.dp2px(20f)
                    val margin: Int = ConvertUtils.dp2px(25f)
                    val params: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)

                    params.leftMargin = marginH
                    params.rightMargin = marginH
                    params.topMargin = margin
                    rlView.layoutParams = params
                } else {
                    llVip.visibility = View.GONE
                    val marginH: Int = ConvertUtils.dp2px(20f)
                    val margin: Int = ConvertUtils.dp2px(25f)
                    val height: Int = ConvertUtils.dp2px(120f)
                    val params: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)

                    params.leftMargin = marginH
                    params.rightMargin = marginH
                    params.topMargin = margin
                    rlView.layoutParams = params
                }
            }
        }
    }


    /**
     * With the default thread mode, the handler runs on the posting thread, so the view update
     * relies on events being posted from the main thread. The same holds for the two subscribers
     * below.
     */
    @Subscribe
    fun onMainThread(userInfos: UserInfos) {
        tvName.text = userInfos.nickName
        Logger.d("userInfos update")
    }

    /**
     * Only the view is updated here; saving the count to the preference is left to whoever posts
     * the event.
     */
    @Subscribe
    fun onMainThread(number: BadgeNumber) {
        val badge = badgeView.bindTarget(btnMessage)
        badge.setBadgeNumber(number.badgeNumber)
    }

    /**
     * The event's own fields are not read; the portrait comes from the stored user info. Storage
     * must therefore be updated before posting, and, unlike onReceive, an empty portrait is passed
     * through unchecked.
     */
    @Subscribe
    fun onMainThread(userInfos: ChangeHeadImage) {
        SPUtils.getInstance().userInfo?.let { user ->
            ImageUtils.getInstance().showImage(user.portrait, portraitView)
        }
    }
}
