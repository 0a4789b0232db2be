/*
 * Hosts five bottom-navigation tabs as fragments in one container and switches between them by
 * hiding the previous tab and showing, or first adding, the chosen one. On start it also runs a
 * chain of presenter requests, each tagged with a type code: the version check, then user info,
 * then the stock list, then activity info. Each reply in onReceive(data, type) starts the next
 * request, so the order is fixed. lastShowFragment and the fragments list are the shared tab
 * state, and both are kept across recreation through the saved Bundle. The back key needs two
 * presses within 2000 ms to close the app.
 */
package com.evdarex.ebayfinance.ui.activity

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.design.widget.BottomNavigationView
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.text.Html
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.event.RefreshHome
import com.evdarex.ebayfinance.bean.response.ActInfo
import com.evdarex.ebayfinance.bean.response.CheckVersion
import com.evdarex.ebayfinance.bean.response.MyStock
import com.evdarex.ebayfinance.bean.response.UserInfos
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.ui.fragment.HomeCourseFragment
import com.evdarex.ebayfinance.ui.fragment.HomeFragment
import com.evdarex.ebayfinance.ui.fragment.MeFragment
import com.evdarex.ebayfinance.ui.fragment.QuotationFragment
import com.evdarex.ebayfinance.ui.fragment.VipFragment
import com.evdarex.ebayfinance.utils.ActivityManager
import com.evdarex.ebayfinance.utils.BottomNavigationViewHelper
import com.evdarex.ebayfinance.utils.SPUtils
import com.evdarex.ebayfinance.utils.TagAliasOperatorHelper
import com.evdarex.ebayfinance.utils.TimeUtils
import com.evdarex.ebayfinance.utils.UiUtils
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.jetbrains.anko.toast
import java.util.Date

@Suppress("PrivatePropertyName")
class HomeActivity : BaseActivity() {
    /**
     * Type codes passed to presenter.setType; the same value comes back in onReceive and onError,
     * and it picks the branch that handles the reply. The sign-in request uses 0, which none of
     * these codes match.
     */
    val TYPE_CHECK_VERSION = 3

    val TYPE_MY_STOCK = 4
    val TYPE_ACT_INFO = 5
    val TYPE_USER_INFOS = 2
    override fun getLayoutId(): Int = R.layout.activity_home

    /**
     * Each tab fragment is built lazily on first read. Its position in fragments is the index that
     * the navigation listener and lastShowFragment use (0 home, 1 vip, 2 course, 3 quotation, 4
     * me).
     */
    private val homeFragment by lazy { HomeFragment() }
    private val vipFragment by lazy { VipFragment() }
    private val courseFragment by lazy { HomeCourseFragment() }
    private val quotationFragment by lazy { QuotationFragment() }
    private val meFragment by lazy { MeFragment() }
    /**
     * Stays empty until switchFragment fills it, or until initData rebuilds it from saved state;
     * every index access assumes it holds all five entries.
     */
    private val fragments = mutableListOf<Fragment>()

    /**
     * Assigned only in the user-info branch when isSign is not 1.
     */
    lateinit var signDialog: AlertDialog
    /**
     * Inflated once with no parent; both sign buttons below are looked up in this same view.
     */
    val signDialogView by lazy {
        LayoutInflater.from(this).inflate(R.layout.dialog_sign, null, false)
    }
    val btnSign by lazy {
        signDialogView.findViewById<Button>(R.id.btnSign)
    }
    val btnClose by lazy {
        signDialogView.findViewById<ImageView>(R.id.btnClose)
    }
    /**
     * The first read of actDialog only builds the dialog; it is shown once its picture is ready.
     * The height is divided before it is multiplied, so 1920 gives 384 * 4 = 1536.
     */
    val actDialog by lazy {
        AlertDialog
                .Builder(this, R.style.NoBackGroundDialog)
                .setView(actDialogView)
                .setCancelable(false)
                .create().apply {
                    val lp = window.attributes
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT
                    lp.height = com.blankj.utilcode.util.ScreenUtils.getScreenHeight() / 5 * 4
                    window.attributes = lp
                }
    }

    val btnActClose by lazy {
        actDialogView.findViewById<ImageView>(R.id.btnClose)
    }
    val ivActInfo by lazy {
        actDialogView.findViewById<ImageView>(R.id.ivActInfo)
    }
    /**
     * Declared after actDialog but lazy, so the first read of actDialog, btnActClose or ivActInfo
     * inflates it, whatever the declaration order.
     */
    val actDialogView by lazy {
        LayoutInflater.from(this).inflate(R.layout.dialog_act_info, null, false)
    }
    /**
     * Index (0..4) of the tab now shown; switchFragment hides this one on the next switch.
     */
    private var lastShowFragment = 0

    /**
     * Each item hides the tab recorded in lastShowFragment, shows its own, then records its index.
     * Returning true marks the item selected; an unknown id falls through to false and the
     * selection does not change.
     */
    private val mOnNavigationItemSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener { item: MenuItem ->
        when (item.itemId) {
            R.id.navigation_home -> {
                switchFragment(lastShowFragment, 0)
                lastShowFragment = 0
                setTitleText("")
                // The home tab also clears the title and posts a RefreshHome event for any
                // subscribers, including when home is selected again.
                EventBus.getDefault().post(RefreshHome())
                return@OnNavigationItemSelectedListener true
            }
            R.id.navigation_vip -> {
                switchFragment(lastShowFragment, 1)
                lastShowFragment = 1
                return@OnNavigationItemSelectedListener true
            }
            R.id.navigation_empty -> {
                switchFragment(lastShowFragment, 2)
                lastShowFragment = 2
                return@OnNavigationItemSelectedListener true
            }
            R.id.navigation_dashboard -> {
                switchFragment(lastShowFragment, 3)
                lastShowFragment = 3
                return@OnNavigationItemSelectedListener true
            }
            R.id.navigation_notifications -> {
                switchFragment(lastShowFragment, 4)
                lastShowFragment = 4
                return@OnNavigationItemSelectedListener true
            }
        }
        false
    }

    override fun initData(savedInstanceState: Bundle?) {
        com.orhanobut.logger.Logger.d("initData---------")
        // The status bar is made translucent over the content. On API 23 and above light mode is
        // set; below that a solid colour is used instead.
        rootView.fitsSystemWindows = false
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, 0, null)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            com.jaeger.library.StatusBarUtil.setLightMode(this)
        } else {
            com.jaeger.library.StatusBarUtil.setColor(this, UiUtils.instance.getColor(R.color.color_dedede))
        }
        findViewById<BottomNavigationView>(R.id.navigation).setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)

        BottomNavigationViewHelper.instance.disableShiftMode(findViewById(R.id.navigation))
        // Both permissions are requested together. The single boolean is true only when every
        // permission is granted; any denial calls showPermission.
        rxPermissions
                .request(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
                .subscribe { granted ->
                    if (!granted) {
                        showPermission()
                    }
                }
        // Setting selectedItemId fires the navigation listener, so the button switches to tab
        // index 2 the same way a tap on that item would.
        val fab = findViewById<ImageView>(R.id.fab)
        fab.setOnClickListener {
            findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_empty
            findViewById<BottomNavigationView>(R.id.navigation).isSelected = true
        }
        showBackIcon(false)
        // After recreation the fragment manager already holds the old tab fragments. Fetching them
        // by their saved keys reuses those instances and avoids stacking newly built lazy copies
        // over them.
        if (null != savedInstanceState) {
            lastShowFragment = savedInstanceState.getInt("lastShowFragment", 0)
            // The list is created empty with each activity instance, so this removal loop only
            // acts if entries were already present.
            for (fragment in fragments) {
                supportFragmentManager.beginTransaction().remove(fragment).commit()
            }
            fragments.clear()
            // When a key is missing, that tab was never added before saving; the lazy instance
            // stands in and is added to the container only when first shown.
            val homeFragment = supportFragmentManager
                    .getFragment(savedInstanceState, "homeFragment")
            if (null != homeFragment) {
                fragments.add(homeFragment)
            } else {
                fragments.add(this.homeFragment)
            }
            val vipFragment = supportFragmentManager
                    .getFragment(savedInstanceState, "vipFragment")
            if (null != vipFragment) {
                fragments.add(vipFragment)
            } else {
                fragments.add(this.vipFragment)
            }
            val courseFragment = supportFragmentManager
                    .getFragment(savedInstanceState, "courseFragment")
            if (null != courseFragment) {
                fragments.add(courseFragment)
            } else {
                fragments.add(this.courseFragment)
            }
            val quotationFragment = supportFragmentManager
                    .getFragment(savedInstanceState, "quotationFragment")
            if (null != quotationFragment) {
                fragments.add(quotationFragment)
            } else {
                fragments.add(this.quotationFragment)
            }
            val meFragment = supportFragmentManager
                    .getFragment(savedInstanceState, "meFragment")
            if (null != meFragment) {
                fragments.add(meFragment)
            } else {
                fragments.add(this.meFragment)
            }
            // The list is already full here, so switchFragment keeps it. For example, a saved
            // index of 3 hides home and shows quotation, adding it if it is not yet added.
            switchFragment(0, lastShowFragment)
        } else {
            // Fresh start: switchFragment sees an empty list, fills it, clears the container and
            // shows home (hide 0 and show 0 in one transaction).
            switchFragment(0, 0)
        }

        // Starts the request chain; every later request is started from onReceive or onError.
        presenter.setType(TYPE_CHECK_VERSION).checkVersion()
        btnActClose.onClick {
            if (actDialog != null && actDialog.isShowing) {
                actDialog.dismiss()
            }
        }
    }

    /**
     * A failed stock-list request still moves on to activity info, so the dialog step is not
     * skipped. Every other failure goes to the base class and starts no next request here.
     */
    override fun onError(throwable: Throwable, type: Int) {
        if (type == TYPE_MY_STOCK) {
            presenter.setType(TYPE_ACT_INFO).actInfo()
            return
        }
        super.onError(throwable, type)
    }

    /**
     * Shows the server message and closes the sign dialog; signDialog must already have been
     * assigned by the user-info branch.
     */
    override fun onReceive(data: BaseResponse) {
        toast(data.msg)
        if (signDialog != null) {
            signDialog.dismiss()
        }
    }

    /**
     * A fixed request for page 1 with up to 100 entries; the same map is sent on every myStock
     * call.
     */
    val mStockParams by lazy {
        hashMapOf<String, Any>("page" to 1, "pageSize" to 100)
    }

    /**
     * data.data is written back to JSON text and then parsed into the bean class for this type, so
     * one response field serves every branch.
     */
    override fun onReceive(data: BaseResponse, type: Int) {
        val json = Gson().toJson(data.data)
        when (type) {
            TYPE_USER_INFOS -> {
                // The raw JSON is stored before it is parsed.
                SPUtils.instance.putUserInfo(json)
                val infos = Gson().fromJson(json, UserInfos::class.java)
                // Builds a tag request (not an alias) whose only tag is the user id. It is sent
                // with the helper's counter, post-incremented so each call gets a new sequence
                // number.
                val tagAliasBean = TagAliasOperatorHelper.TagAliasBean()
                tagAliasBean.isAliasAction = false
                tagAliasBean.action = TagAliasOperatorHelper.ACTION_SET
                tagAliasBean.tags = HashSet<String>()
                tagAliasBean.tags.add(infos.userId)
                TagAliasOperatorHelper.getInstance().handleAction(this, TagAliasOperatorHelper.sequence++, tagAliasBean)
                // Any isSign other than 1 shows the non-cancelable sign dialog. Close only
                // dismisses it; Sign sends signIn with type 0, and the reply reaches
                // onReceive(data), which dismisses it.
                if (infos.isSign != 1) {
                    signDialog = AlertDialog
                            .Builder(this, R.style.NoBackGroundDialog)
                            .setView(signDialogView)
                            .setCancelable(false)
                            .show()

                    btnClose.setOnClickListener {
                        signDialog.dismiss()
                    }

                    btnSign.setOnClickListener {
                        presenter.setType(0).signIn()
                    }
                }
                // The stock request is sent whether or not the sign dialog appeared.
                presenter.setType(TYPE_MY_STOCK).myStock(mStockParams)
                return
            }
            TYPE_MY_STOCK -> {
                // The stock list is stored before the activity-info request is sent.
                val stock = Gson().fromJson(json, MyStock::class.java)
                SPUtils.instance.putMyStock(stock.stockList)
                presenter.setType(TYPE_ACT_INFO).actInfo()
                return
            }
            TYPE_ACT_INFO -> {
                val actInfo = Gson().fromJson(json, ActInfo::class.java)
                val act = actInfo.act
                // The dialog is shown only from the image callback, so if the picture never loads
                // the dialog never appears.
                com.bumptech.glide.Glide.with(this)
                        .load(act.picUrl)
                        .into(object : SimpleTarget<Drawable>() {
                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                ivActInfo.setImageDrawable(resource)
                                actDialog.show()
                            }
                        })

                com.orhanobut.logger.Logger.d("-----------${com.blankj.utilcode.util.ScreenUtils.getScreenHeight() / 3 * 2}")
                // Reading actDialog builds it if needed; setLayout then replaces the 4/5 height
                // set in its builder with the full screen width and height.
                actDialog.window.setLayout(com.blankj.utilcode.util.ScreenUtils.getScreenWidth(), com.blankj.utilcode.util.ScreenUtils.getScreenHeight())
                // relType 1 opens relUrl in the browser activity, and 2 opens the in-app web view
                // with context passed as "data". Any other type, or a null field, does nothing,
                // and the dialog stays open either way.
                ivActInfo.onClick {
                    when (act.relType) {
                    // 连接
                        1 -> {
                            act.relUrl?.let {
                                startBrowserActivity("", it)
                            }
                        }
                    // html
                        2 -> {
                            act.context?.let {
                                startActivity<MyWebViewActivity>("data" to it)
                            }
                        }
                    }
                }
                return
            }
            // An update is offered only when the server's code is higher; for example, server 12
            // against installed 11 shows the dialog, while 11 against 11 does not.
            TYPE_CHECK_VERSION -> {
                val update = Gson().fromJson(json, CheckVersion::class.java)
                val versionCode = com.blankj.utilcode.util.AppUtils.getAppVersionCode()
                if (update.versionCode > versionCode) {
                    // must = 1 时强制更新，取消则退出应用
                    if (update.osVersion.must == 1) {
                        val builder = AlertDialog.Builder(this)
                                .setTitle("发现新版本")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("更新", null)

                        // API 24 and above needs the flag form of fromHtml; older releases only
                        // have the one-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            builder.setMessage(Html.fromHtml(update.osVersion.content, Html.FROM_HTML_MODE_LEGACY))
                        } else {
                            @Suppress("DEPRECATION")
                            builder.setMessage(Html.fromHtml(update.osVersion.content))
                        }
                        builder.setCancelable(false)
                        val dialog = builder.create()
                        dialog.setOnShowListener {
                            val btnPositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                            val btnNegative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                            btnPositive.setOnClickListener {
                                openBrowser(update.osVersion.downloadUrl)
                            }
                            btnNegative.setOnClickListener {
                                ActivityManager.instance.finishAll()
                            }
                        }
                        dialog.show()

                    } else {
                        // Optional update: both buttons use the builder's standard listeners, so
                        // either one dismisses the dialog.
                        val builder = AlertDialog.Builder(this)
                                .setTitle("发现新版本")
                                .setNegativeButton("下次再说", null)
                                .setPositiveButton("更新") { _, _ ->
                                    openBrowser(update.osVersion.downloadUrl)
                                }

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            builder.setMessage(Html.fromHtml(update.osVersion.content, Html.FROM_HTML_MODE_LEGACY))
                        } else {
                            @Suppress("DEPRECATION")
                            builder.setMessage(Html.fromHtml(update.osVersion.content))
                        }
                        builder.show()
                    }
                }
                // User info is requested whatever the version result, even while the forced dialog
                // is showing.
                presenter.setType(TYPE_USER_INFOS).userInfo()
            }
        }
    }

    private var mExitTime: Long = 0

    /**
     * A repeatCount of 0 lets only the first event of a held key count. Returning true consumes
     * the event, so the default back handling never closes the activity.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            exit()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * A press more than 2000 ms after the last recorded one shows a hint and records the time. A
     * press within 2000 ms closes the app and stores today's date as loginTime. For example,
     * presses at 10000 and 11500 ms differ by 1500, so the second one exits.
     */
    private fun exit() {
        if (System.currentTimeMillis() - mExitTime > 2000) {
            toast("再按一次退出" + UiUtils.instance.getString(R.string.app_name))
            mExitTime = System.currentTimeMillis()
        } else {
            com.zzhoujay.richtext.RichText.recycle()
            ActivityManager.instance.finishAll()
            val loginTime = TimeUtils.instance.format(Date().time, TimeUtils.FORMAT_DATE)
            SPUtils.instance.put("loginTime", loginTime)
        }
    }

    /**
     * Saves the tab index and only the fragments that are added. Reading a lazy fragment here may
     * build it, but a new instance is not added, so it is skipped.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("lastShowFragment", lastShowFragment)
        if (homeFragment.isAdded) {
            supportFragmentManager.putFragment(outState, "homeFragment", homeFragment)
        }
        if (vipFragment.isAdded) {
            supportFragmentManager.putFragment(outState, "vipFragment", vipFragment)
        }
        if (courseFragment.isAdded) {
            supportFragmentManager.putFragment(outState, "courseFragment", courseFragment)
        }
        if (quotationFragment.isAdded) {
            supportFragmentManager.putFragment(outState, "quotationFragment", quotationFragment)
        }
        if (meFragment.isAdded) {
            supportFragmentManager.putFragment(outState, "meFragment", meFragment)
        }
    }

    /**
     * resolveActivity checks that some app can view the URL. If so, a chooser is shown; otherwise
     * only a toast appears.
     */
    internal fun openBrowser(url: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(url)
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(Intent.createChooser(intent, "请选择浏览器"))
        } else {
            toast("请下载浏览器")
        }
    }

    /**
     * On the first call the list is filled in tab order and the container's leftover views are
     * removed. The old tab is then hidden, and the new one is added if needed and shown, all in
     * one commit; when both indexes are equal, the tab ends up shown.
     */
    private fun switchFragment(oldIndex: Int, index: Int) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        if (fragments.isEmpty()) {
            findViewById<FrameLayout>(R.id.container).removeAllViews()

            fragments.add(homeFragment)
            fragments.add(vipFragment)
            fragments.add(courseFragment)
            fragments.add(quotationFragment)
            fragments.add(meFragment)
        }
        transaction.hide(fragments[oldIndex])
        if (!fragments[index].isAdded) {
            transaction.add(R.id.container, fragments[index])
        }
        transaction.show(fragments[index]).commit()
    }

}
