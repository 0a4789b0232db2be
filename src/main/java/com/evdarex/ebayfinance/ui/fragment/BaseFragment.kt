/*
 * Serves as an abstract base for list-style fragments. It loads paged data only once the view
 * exists and the fragment is visible, and routes a SmartRefreshLayout's pull-to-refresh and
 * load-more gestures to the subclass's loadData. The page counter and params map are shared state:
 * the listeners set them, the subclass fetches, then calls isLoadSuccess, which compares the
 * returned size against pageSize to decide whether more pages remain, while onError closes any
 * open refresh instead. It also acts as the view side of a presenter, showing a loading dialog
 * whose cancellation cancels the presenter's request. Further helpers render HTML into a WebView,
 * share a link, open an in-app browser and configure RecyclerViews.
 */
package com.evdarex.ebayfinance.ui.fragment

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.orhanobut.logger.Logger
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.net.ViewInterface
import com.evdarex.ebayfinance.presenter.PresenterImpl
import com.evdarex.ebayfinance.ui.widget.LoadingDialog
import com.evdarex.ebayfinance.utils.Constants
import com.evdarex.ebayfinance.utils.UiUtils
import com.evdarex.ebayfinance.web.BrowserActivity
import org.jsoup.Jsoup
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import me.jessyan.autosize.internal.CustomAdapt

abstract class BaseFragment : Fragment(), ViewInterface, CustomAdapt {

    protected var dialog: LoadingDialog? = null
    private var loadBuilder: LoadingDialog.Builder? = null

    /**
     * True only between onViewCreated and onDestroyView; while false, isCanLoadData returns at
     * once, so a visibility hint that arrives before the view exists starts nothing.
     */
    protected var isInit: Boolean = false

    /**
     * Set once a visible load pass has run, and cleared with the view, so hiding the fragment
     * calls stopLoad only after something was started.
     */
    protected var isLoad: Boolean = false
    /**
     * One-based page number; equality with REFRESH_PAGE tells isLoadSuccess and disRefresh whether
     * a refresh or a load-more is being finished.
     */
    protected var page: Int = 1
    /**
     * Set by the subclass; isLoadSuccess dereferences it with !!, so it must be assigned before
     * any page result is reported.
     */
    protected var adapter: BaseQuickAdapter<*, *>? = null
    private var isRefreshLayout: Boolean = false

    /**
     * Looked up by R.id.refreshLayout in onViewCreated and null when the layout has no such view,
     * in which case the paging success handlers do nothing.
     */
    protected var mRefreshLayout: SmartRefreshLayout? = null
    /**
     * Kept so onDestroyView can destroy the WebView handed to setWebView.
     */
    var mWebView: WebView? = null
    protected val REFRESH_PAGE = 1

    /**
     * 是否仿直播，为true时初始化直接自动刷新
     */
    protected open var isLive: Boolean = false
    /**
     * Created on first use; activity!! means the first access must happen while the fragment is
     * attached.
     */
    protected val presenter by lazy { PresenterImpl(activity!!, this) }

    /**
     * Request parameters shared with subclasses: starts with pageSize, the listeners add "page",
     * and the success handlers cast pageSize back to Int, so it must stay an Int.
     */
    protected val params: MutableMap<String, Any> by lazy {
        val hashMap = HashMap<String, Any>()
        hashMap.put("pageSize", Constants.APP.PAGE_SIZE)
        hashMap
    }

    /**
     * Inflated without a parent; only its tvRefresh click handler is wired here, in onViewCreated.
     */
    private val emptyView by lazy {
        LayoutInflater.from(activity).inflate(R.layout.layout_empty, null, false)
    }


    private val errorView by lazy {
        val view = LayoutInflater.from(activity).inflate(R.layout.layout_error, null, false)

        view
    }


    fun isShowDialog(): Boolean {
        if (dialog != null) {
            return dialog!!.isShowing
        } else {
            return false
        }
    }


    /**
     * Subclasses call this with each fetched page. The adapter size is read on entry, the refresh
     * or load-more state is closed, then a range insert is announced starting at that size and
     * spanning data.size items, e.g. 20 items shown and 10 received gives positions 20 to 29.
     */
    protected fun <T> isLoadSuccess(data: List<T>) {
        val itemCount = adapter!!.data.size
        if (page == REFRESH_PAGE) {
            refreshDataSuccess(data)
        } else {
            loadMoreSuccess(data)
        }
        adapter!!.notifyItemRangeInserted(itemCount, data.size)
    }

    /**
     * One builder is reused across calls, only its message and cancel flags change. Any dialog
     * still showing is dismissed before a new one is created, so at most one is on screen.
     * Cancelling the dialog cancels the presenter request and passes presenter.netType to
     * cancleDialog.
     */
    override fun showDialog(msg: String, cancleAble: Boolean, isCanTouch: Boolean) {
        if (loadBuilder == null) {
            loadBuilder = LoadingDialog.Builder(activity!!).setMessage(msg).setCancelable(cancleAble).setCancelOutside(isCanTouch)

        } else {
            loadBuilder!!.setMessage(msg).setCancelable(cancleAble).setCancelOutside(isCanTouch)
        }
        loadBuilder!!.setOnCancleLisenter(DialogInterface.OnCancelListener {
            presenter.cancle()
        })

        if (isShowDialog()) dialog!!.dismiss()
        dialog = loadBuilder!!.create()
        dialog!!.show()

        dialog!!.setOnCancelListener(DialogInterface.OnCancelListener {
            presenter.cancle()
            cancleDialog(presenter.netType)
        })
    }

    /**
     * Called from both onViewCreated and setUserVisibleHint because either may come first; loading
     * starts only when the view is initialised and the fragment is visible. It runs again on every
     * later visibility change, and a hidden fragment that has already loaded calls stopLoad.
     */
    open fun isCanLoadData() {
        if (!isInit) return
        if (userVisibleHint) {
            if (mRefreshLayout != null) {
                initRefresh()
                Logger.d("" + "" + javaClass.simpleName)
            } else {
                Logger.d("" + javaClass.simpleName)
            }
            isLoad = true
        } else {
            if (isLoad) {
                stopLoad()
            }
        }
    }

    protected fun stopLoad() {
    }


    /**
     * pageSize is written back because onDestroyView clears params. Auto load-more is disabled, so
     * further pages need the user's gesture. With isLive every visible pass refreshes; otherwise a
     * refresh is started only for an adapter with no items and no empty view, so returning to a
     * filled tab does not reload it.
     */
    protected fun initRefresh() {
        params["pageSize"] = Constants.APP.PAGE_SIZE
        mRefreshLayout!!.setOnRefreshListener(onRefreshListener)
        mRefreshLayout!!.setOnLoadMoreListener(onLoadMoreListener)
        isRefreshLayout = true
        mRefreshLayout!!.setEnableAutoLoadMore(false)
        if (isLive) {
            mRefreshLayout?.autoRefresh()
        } else {
            if (adapter == null) return
            if (!adapter!!.data.isEmpty()) return
            if (adapter?.emptyView != null) return
            mRefreshLayout!!.autoRefresh()
        }
    }

    /**
     * Returning false makes the screen adaptation scale by height, using the design height from
     * getSizeInDp.
     */
    override fun isBaseOnWidth(): Boolean {
        return false
    }


    /**
     * Scales a 500 dp design width by the screen's aspect ratio using integer division before
     * conversion, e.g. 1080 by 1920 gives 500 * 1920 / 1080 = 888, returned as 888f.
     */
    override fun getSizeInDp(): Float {
        return (500 * ScreenUtils.getScreenHeight() / ScreenUtils.getScreenWidth()).toFloat()
    }


    protected abstract fun getLayoutResId(): Int


    /**
     * 带有刷新的的Layout加载更多监听方法
     */
    private val onLoadMoreListener = OnLoadMoreListener { refreshLayout ->
        Logger.d("state------" + refreshLayout.state.name)
        // The page is advanced before loadData so params["page"] and the argument agree, e.g. 1
        // becomes 2.
        page += 1
        params["page"] = page
        loadData(page)
    }

    /**
     * 带有刷新的的Layout刷新监听方法
     */
    private val onRefreshListener = OnRefreshListener { refreshLayout ->
        page = REFRESH_PAGE
        // Refresh goes back to page one and clears the current items, unless an empty view is set,
        // so the list is rebuilt from the first page.
        params["page"] = page
        if (adapter != null) {
            if (adapter!!.emptyView == null) {
                adapter!!.data.clear()
                adapter!!.notifyDataSetChanged()
            }
        }
        loadData(page)
    }

    /**
     * The presenter request is cancelled even when no dialog is showing.
     */
    override fun disDialog() {
        if (dialog != null) {
            if (dialog!!.isShowing)
                dialog!!.dismiss()
        }
        presenter.cancle()
    }

    /**
     * A full page (size at least pageSize) means more may follow; a shorter or empty one ends
     * paging, e.g. with pageSize 10, receiving 7 items marks no more data.
     */
    private fun <T> loadMoreSuccess(data: List<T>) {
        if (mRefreshLayout != null) {
            val pageSize = params["pageSize"] as Int
            if (!data.isEmpty() && data.size >= pageSize) {
                mRefreshLayout!!.finishLoadMore(true)
                return
            }
            mRefreshLayout!!.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * An empty first page and a short first page both stop load-more, including when content does
     * not fill the screen; a full first page calls resetNoMoreData, re-enabling load-more after an
     * earlier page ran out.
     */
    private fun <T> refreshDataSuccess(data: List<T>) {
        if (mRefreshLayout != null) {
            mRefreshLayout!!.finishRefresh(true)
            if (data.size == 0) {
                mRefreshLayout!!.finishLoadMoreWithNoMoreData()
                mRefreshLayout!!.setEnableLoadMoreWhenContentNotFull(false)
                return
            }
            val pageSize = params["pageSize"] as Int
            if (data.size < pageSize) {
                mRefreshLayout!!.setEnableLoadMoreWhenContentNotFull(false)
                mRefreshLayout!!.setNoMoreData(true)
                mRefreshLayout!!.finishLoadMoreWithNoMoreData()
                return
            }
            mRefreshLayout!!.resetNoMoreData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutResId(), container, false)
    }

    /**
     * initView runs first so the subclass can set the adapter; the refresh layout is found and
     * isInit set before isCanLoadData, so a fragment that is already visible loads at once.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState, view)
        mRefreshLayout = view.findViewById(R.id.refreshLayout)
        isInit = true
        isCanLoadData()
        onInternet()
        // The retry buttons in the empty and error views hide the fragment's R.id.ll container and
        // restart a refresh; both the view and the refresh layout must exist when clicked, since
        // they are dereferenced with !!.
        emptyView.findViewById<View>(R.id.tvRefresh).setOnClickListener {
            val view = this@BaseFragment.view!!.findViewById<LinearLayout>(R.id.ll)
            view.visibility = View.GONE
            mRefreshLayout!!.autoRefresh()
        }

        errorView.findViewById<View>(R.id.tvRefresh).setOnClickListener {
            val view = this@BaseFragment.view!!.findViewById<LinearLayout>(R.id.ll)
            view.visibility = View.GONE
            mRefreshLayout!!.autoRefresh()
        }
    }


    /**
     * Acts only while the layout is mid-gesture, closing the refresh or the load-more as failed
     * depending on whether the first page was requested.
     */
    protected fun disRefresh() {
        if (mRefreshLayout != null) {
            if (mRefreshLayout!!.state.isOpening) {
                if (page == REFRESH_PAGE) {
                    mRefreshLayout!!.finishRefresh(false)
                } else {
                    mRefreshLayout!!.finishLoadMore(false)
                }
            }
        }
    }

    /**
     * Does nothing once detached. After closing the dialog and the refresh, an empty list just
     * ends paging and returns without a toast. Otherwise a timeout only logs and a
     * NullPointerException is silent; other cases show a toast.
     */
    override fun onError(e: Throwable, code: Int) {

        activity ?: return
        disDialog()
        disRefresh()
        if (adapter != null && adapter!!.data.isEmpty() && mRefreshLayout != null) {
            mRefreshLayout!!.finishLoadMoreWithNoMoreData()
            mRefreshLayout!!.setEnableLoadMoreWhenContentNotFull(false)
            return
        }

        val msg: String
        // Classes are compared for exact equality, so a subclass of these exceptions falls through
        // to the last branch and shows its own message.
        if (e.javaClass == UnknownHostException::class.java) {
            msg = ""
        } else if (e.javaClass == SocketTimeoutException::class.java) {
            val timeoutMsg: String
            timeoutMsg = ""
            val toast = Toast.makeText(requireActivity(), timeoutMsg, Toast.LENGTH_SHORT)
            toast.show()
            Logger.d("SocketTimeoutException-----------")
            return
        } else if (e.javaClass == NullPointerException::class.java) {
            return
        } else if (e.javaClass == ConnectException::class.java) {
            msg = ""
        } else if (e.javaClass == IllegalStateException::class.java) {
            msg = ""
        } else {
            if (e.message != null) {
                msg = e.message!!
            } else {
                msg = ""
            }
        }
        val toast = Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT)
        toast.show()
    }

    protected abstract fun initView(savedInstanceState: Bundle?, view: View?)

    /**
     * 加载数据的方法
     */
    protected abstract fun loadData(page: Int)

    fun onInternet() {

    }

    /**
     * Pager fragments receive this hint on each page change, so loading is rechecked here as well
     * as after view creation.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isCanLoadData()
    }


    /**
     * Resetting isInit and isLoad lets the next view creation start over; params is emptied,
     * including pageSize, which initRefresh writes back; the pending request is cancelled and the
     * WebView destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        isInit = false
        isLoad = false
        presenter.cancle()
        params?.clear()
        if (mWebView != null) {
            mWebView!!.removeAllViews()
            mWebView!!.destroy()
        }
    }

    /**
     * Turns an HTML fragment into a page shown inside the given WebView, with zoom gestures but no
     * zoom buttons, and remembers the WebView for destruction in onDestroyView.
     */
    protected fun setWebView(webView: WebView, content: String, color: Int = UiUtils.getInstance().getColor(R.color.color_fff)) {
        mWebView = webView
        webView.settings.javaScriptEnabled = true
        // 是否应该支持使用其屏幕缩放控件和手势缩放
        webView.settings.builtInZoomControls = true
        webView.settings.displayZoomControls = false
        webView.setBackgroundColor(color)
        webView.webChromeClient = WebChromeClient()

        //不让页面获取到焦点
        webView.isFocusable = false
        // Returning true for every URL keeps the WebView on the supplied content; link clicks
        // never navigate.
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                Logger.d("")
                return true
            }
        }
        webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        webView.settings.defaultTextEncodingName = "UTF-8"
        webView.settings.blockNetworkImage = false // 允许加载网络图片
        // 允许混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        webView.setOnLongClickListener { true }//让webview长按不能复制

        // A null base URL is passed, so the markup from getHtmlData is loaded directly as UTF-8
        // text/html.
        webView.loadDataWithBaseURL(null, getHtmlData(content), "text/html", "UTF-8", null)
    }

    /**
     * Removing "white-space: nowrap" lets text wrap to the WebView width before the images are
     * adjusted.
     */
    private fun getHtmlData(content: String): String {
        var resultHtml: String? = null
        resultHtml = content.replace("white-space: nowrap", "")
        resultHtml = getNewContent(resultHtml)
        return resultHtml
    }

    /**
     * Jsoup wraps the fragment in a full document; each img is set to full width with automatic
     * height and an empty align, so images scale to the WebView, and the whole document is
     * returned.
     */
    private fun getNewContent(htmltext: String): String {
        val doc = Jsoup.parse(htmltext)
        val elements = doc.getElementsByTag("img")
        for (element in elements) {
            element.attr("width", "100%").attr("height", "auto").attr("align", "")
        }
        return doc.toString()
    }


    /**
     * All four callbacks are empty, so share results are ignored.
     */
    val umShareListener: UMShareListener = object : UMShareListener {
        override fun onStart(p0: SHARE_MEDIA?) {
        }

        override fun onResult(p0: SHARE_MEDIA?) {
        }

        override fun onCancel(p0: SHARE_MEDIA?) {
        }

        override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
        }
    }

    /**
     * Builds a link share with a title, a description and a PNG thumbnail taken from a mipmap
     * icon, then opens the share panel limited to the two listed SHARE_MEDIA targets.
     */
    protected fun shareHtml(url: String, title: String = UiUtils.getInstance().getString(R.string.app_name), des: String = "学炒股，就用启明课堂APP，启明课堂专注精耕投资者教育事业，特邀多位业界名师坐镇，实时共享投资经验、策略及方法，是你成功投资的得力助手") {
        Logger.d("" + url)
        val web = UMWeb(url)
        web.title = title//标题
        web.setDescription(des)//描述

        val thumb = UMImage(activity, R.mipmap.icon_share)
        thumb.compressFormat = Bitmap.CompressFormat.PNG
        web.thumb = thumb
        ShareAction(activity).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener)
                .open()
    }

    protected fun shareText() {
        ShareAction(activity).withText("hello")
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener)
                .open()
    }

    protected fun startBrowserActivity(title: String = "", url: String) {
        Logger.d("url:" + url)
        if (!TextUtils.isEmpty(url)) {
            val intent: Intent
            val newUrl: String
            if (!url.contains("http")) {
                newUrl = "http://" + url
                Logger.d("newUrl:" + newUrl)
                intent = Intent(activity, BrowserActivity::class.java)
            } else {
                intent = Intent(activity, BrowserActivity::class.java)
                newUrl = url
            }
            intent.putExtra("param_url", newUrl)
            intent.putExtra("param_mode", 1)
            intent.putExtra("title", title)

            intent.putExtra("clickTime", System.currentTimeMillis())
            startActivityForResult(intent, -1)
        }

    }

    /**
     * Adds a horizontal divider in the fixed colour color_dedede between rows.
     */
    protected fun addItemDecoration(recyclerView: RecyclerView) {
        recyclerView.addItemDecoration(HorizontalDividerItemDecoration.Builder(activity!!)
                .color(UiUtils.getInstance().getColor(R.color.color_dedede))
                .build())
    }

    /**
     * Same divider, with width and height passed on as the divider's left and right margins.
     */
    protected fun addItemDecoration(recyclerView: RecyclerView, width: Int, height: Int) {
        recyclerView.addItemDecoration(HorizontalDividerItemDecoration.Builder(activity)
                .color(UiUtils.getInstance().getColor(R.color.color_dedede))
                .margin(width, height)
                .build())
    }

    fun requireView(): View = view!!

    /**
     * Returns the root of the activity's own layout: the first child of the android.R.id.content
     * frame.
     */
    protected fun getRootView(): View {
        return (activity!!.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
    }

    protected fun cancleDialog(netType: Int) {

    }

    /**
     * Posted so it runs after the TabLayout has laid out its tabs. Reflection reads each tab
     * view's private mTextView; the tab loses its padding and gets the text's width with 10 dp
     * margins on each side, so the indicator matches the text. A text view still 0 wide is
     * measured unconstrained. If the field is missing, the exception ends the loop, is printed,
     * and the remaining tabs keep their layout.
     */
    protected fun reflex(tabLayout: TabLayout) {
        //Tablayout设置下划线与Text一样宽
        tabLayout.post {
            try {
                //拿到tabLayout的mTabStrip属性
                val mTabStrip = tabLayout.getChildAt(0) as LinearLayout

                val dp10 = ConvertUtils.dp2px(10f)

                for (i in 0 until mTabStrip.childCount) {
                    val tabView = mTabStrip.getChildAt(i)

                    //拿到tabView的mTextView属性
                    val mTextViewField = tabView.javaClass.getDeclaredField("mTextView")
                    mTextViewField.isAccessible = true

                    val mTextView = mTextViewField.get(tabView) as TextView
                    tabView.setPadding(0, 0, 0, 0)

                    //字多宽线就多宽，所以测量mTextView的宽度
                    var width = mTextView.width
                    if (width == 0) {
                        mTextView.measure(0, 0)
                        width = mTextView.measuredWidth
                    }

                    //设置tab左右间距为10dp
                    val params = tabView.layoutParams as LinearLayout.LayoutParams
                    params.width = width
                    params.leftMargin = dp10
                    params.rightMargin = dp10
                    tabView.layoutParams = params

                    tabView.invalidate()
                }
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Installs a GridLayoutManager with spanCount spans in its default orientation.
     */
    protected fun setGridLayoutManagerHorizontal(recyclerView: RecyclerView, spanCount: Int) {
        recyclerView.layoutManager = GridLayoutManager(activity, spanCount)

    }

    protected fun setLinearLayoutManagerHorizontal(recyclerView: RecyclerView) {
        val mLinearLayoutManager = LinearLayoutManager(activity)
        mLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL)
        recyclerView.layoutManager = mLinearLayoutManager

    }

    /**
     * These extensions let subclasses write recyclerView.setLinearLayoutManagerVertical() and
     * similar, delegating to the member functions. JvmName keeps them from clashing on the JVM
     * with the members that take the RecyclerView as a parameter.
     */
    @JvmName("setLinearLayoutManagerVerticalExt") protected fun RecyclerView.setLinearLayoutManagerVertical() = this@BaseFragment.setLinearLayoutManagerVertical(this)
    @JvmName("setLinearLayoutManagerHorizontalExt") protected fun RecyclerView.setLinearLayoutManagerHorizontal() = this@BaseFragment.setLinearLayoutManagerHorizontal(this)
    @JvmName("addItemDecorationExt") protected fun RecyclerView.addItemDecoration() = this@BaseFragment.addItemDecoration(this)
    @JvmName("addItemDecorationExt") protected fun RecyclerView.addItemDecoration(width: Int, height: Int) = this@BaseFragment.addItemDecoration(this, width, height)

    protected fun setLinearLayoutManagerVertical(recyclerView: RecyclerView) {
        val mLinearLayoutManager = LinearLayoutManager(activity)
        mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL)
        recyclerView.layoutManager = mLinearLayoutManager

    }
}
