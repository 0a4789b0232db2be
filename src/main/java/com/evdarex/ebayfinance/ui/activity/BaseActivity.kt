/*
 * Provides the shared base for the app's screens. onCreate runs a fixed sequence: the open
 * animation, registration with ActivityManager, the custom action-bar title, the subclass layout
 * from getLayoutId, status-bar styling, and then the subclass's initData. finish and onDestroy
 * undo that setup. Network work goes through a lazily built PresenterImpl, which gets this
 * activity as its ViewInterface, and showDialog, disDialog and onError are the callbacks that
 * show, hide and report around requests. The other helpers cover WebView HTML display, share
 * panels, camera output files, RecyclerView setup, TabLayout indicator sizing and an input filter,
 * while AutoSize adapts density from a height-based design size.
 */
package com.evdarex.ebayfinance.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.support.design.widget.TabLayout
import android.support.v4.content.FileProvider
import android.support.v7.app.ActionBar
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.jaeger.library.StatusBarUtil
import com.orhanobut.logger.Logger
import com.tbruyelle.rxpermissions2.RxPermissions
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.net.ViewInterface
import com.evdarex.ebayfinance.presenter.PresenterImpl
import com.evdarex.ebayfinance.ui.widget.LoadingDialog
import com.evdarex.ebayfinance.utils.ActivityManager
import com.evdarex.ebayfinance.utils.UiUtils
import com.evdarex.ebayfinance.web.BrowserActivity

import java.io.File
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.internal.CustomAdapt

/** activity基类
 */
abstract class BaseActivity : AppCompatActivity(), ViewInterface, CustomAdapt {

    /**
     * Request code passed with the app-details settings intent in showPermission, so a subclass's
     * onActivityResult can tell that return apart from REQUEST_CODE_CAMERA (0x1).
     */
    private val SETTINGS_REQUEST_CODE = 0X2 //设置
    /**
     * Built on first access with this activity as both the context and the ViewInterface, so its
     * results come back to showDialog, disDialog and onError. Several lifecycle paths call
     * cancle() on it, which creates it if it was never used.
     */
    protected val presenter: PresenterImpl by lazy { PresenterImpl(this, this) }
    /**
     * One map per activity, kept across calls, so a subclass must clear or overwrite stale keys
     * before reusing it for another request.
     */
    protected val params: MutableMap<String, Any> by lazy { HashMap<String, Any>() } //请求对象
    protected val rxPermissions: RxPermissions by lazy { RxPermissions(this) } //权限
    /**
     * Inflated without a parent so initToolBar can hand it to the action bar as a custom view.
     * setTitleText searches it directly, so the title can be set before or after it is attached.
     */
    protected val titleView: View by lazy {
        LayoutInflater.from(this).inflate(R.layout.title_view, null, false)
    }
    protected val REQUEST_CODE_CAMERA = 0x1 //拍照
    protected val TYPE_IMAGE = 100 //文件类型

    /**
     * Only assigned by createImageFile, so reading it before a capture file has been created
     * throws UninitializedPropertyAccessException.
     */
    protected lateinit var mCurrentPhotoPath: String
    /**
     * Holds the dialog currently shown by showDialog. Each new showDialog call dismisses and
     * replaces it.
     */
    protected var dialog: LoadingDialog? = null
    /**
     * Created on the first showDialog call and reused afterwards, so the cancelable and
     * cancel-outside flags from that first call stay in effect for later dialogs.
     */
    private var loadBuilder: LoadingDialog.Builder? = null

    /**
     * Kept so onDestroy can detach and destroy the WebView last passed to setWebView.
     */
    var mWebView: WebView? = null
    private var savedInstanceState: Bundle? = null

    /**
     * Returns the first child of the window's content frame, which is the layout inflated by
     * setContentView. It is only valid after setContentView has run, which is why onCreate reads
     * it after that call.
     */
    protected val rootView: View
        get() {
            val contentContainer = findViewById<View>(android.R.id.content) as ViewGroup
            return contentContainer.getChildAt(0)
        }
    //标题栏右边图标
    protected val rightImageButton: ImageButton
        get() = findViewById<ImageButton>(R.id.btnRight)

    /**
     * Looked up again on every access rather than cached.
     */
    protected val rightTextView: TextView
        get() = findViewById<TextView>(R.id.tvRight)

    //根据activity不同，加载不同布局文件
    protected abstract fun getLayoutId(): Int

    //计算屏幕适配值
    override fun getSizeInDp(): Float {
        // Integer math runs before the float conversion, so the fraction is dropped. For a
        // 1080×1920 screen, 384 × 1920 / 1080 = 682 (not 682.67), giving 682.0 as the design
        // height in dp.
        return (384 * ScreenUtils.getScreenHeight() / ScreenUtils.getScreenWidth()).toFloat()
    }

    //设置宽度适配：true：使用宽度适配
    override fun isBaseOnWidth(): Boolean {
        // Returning false makes AutoSize scale by height, using the value from getSizeInDp.
        return false
    }

    //是否显示等待对话框
    fun isShowDialog(): Boolean {
        // Reports false when no dialog has ever been created.
        if (dialog != null) {
            return dialog!!.isShowing
        }
        return false
    }

    /**
     * 加载失败回调
     * @param throwable 异常
     * @param netType 当前类型网络请求类型
     */
    override fun onError(throwable: Throwable, netType: Int) {
        // The loading dialog is dismissed first, and disDialog also calls presenter.cancle(),
        // before any message is chosen.
        Logger.d("onError---------" + throwable.message)
        disDialog()
        var s = ""
        // Matching uses the exact runtime class, so a subclass of any listed exception skips these
        // branches and falls through to the message branch.
        if (throwable.javaClass == UnknownHostException::class.java) {
            s = ""
        } else if (throwable.javaClass == SocketTimeoutException::class.java) {
            // The timeout and NullPointerException branches return early, so they never reach the
            // shared toast at the end.
            val toast = Toast.makeText(this, "", Toast.LENGTH_SHORT)
            toast.show()
            Logger.d("SocketTimeoutException-----------")
            return
        } else if (throwable.javaClass == NullPointerException::class.java) {
            Logger.d("")
            return
        } else if (throwable.javaClass == ConnectException::class.java) {
            s = ""
        } else if (throwable.javaClass == IllegalStateException::class.java) {
            s = ""
        } else if (throwable.message != null) {
            s = throwable.message!!
        }
        val toast = Toast.makeText(this, s, Toast.LENGTH_SHORT)
        toast.show()
    }

    private fun cancleDialog(netType: Int) {
    }

    /**
     * Creates the File object in the public Pictures directory and records its path in
     * mCurrentPhotoPath as a side effect. It throws IOException when the directory is missing and
     * mkdir fails.
     */
    private fun createImageFile(): File {
        // Create an image file name
        var imageFileName = ""
        val imageFolder: File
        imageFileName = SimpleDateFormat(imageFileName, Locale.ENGLISH).format(Date())
        imageFileName += ".jpg"
        imageFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        if (!imageFolder.exists()) {
            val wasSuccessful = imageFolder.mkdir()
            if (!wasSuccessful) {
                Log.e("TAG", "Throwing Errors....")
                throw IOException()
            }
        }
        val image = File(imageFolder, imageFileName)
        mCurrentPhotoPath = image.absolutePath
        Logger.d("mCurrentPhotoPath:" + mCurrentPhotoPath)
        return image
    }

    //去掉不换行样式，调整图片尺寸
    private fun getHtmlData(html: String): String {
        // Removing the nowrap style lets long text wrap to the WebView width instead of forcing
        // horizontal scrolling.
        val nHtml = html.replace("white-space: nowrap", "", false)
        return getNewContent(nHtml)
    }

    private fun getNewContent(html: String): String {
        // Jsoup parses the fragment into a full document, so the returned string carries html,
        // head and body wrappers around the content.
        val doc = org.jsoup.Jsoup.parse(html)
        val elements = doc.getElementsByTag("img")
        for (element in elements) {
            // Every img is stretched to the view width with proportional height, and its align
            // value is cleared so images do not float beside text.
            element.attr("width", "100%").attr("height", "auto").attr("align", "")
        }
        return doc.toString()
    }

    protected fun setWebView(webView: WebView, content: String, bgcolor: Int = UiUtils.getInstance().getColor(R.color.color_fff)) {
        // Stored so onDestroy can release this WebView. Calling this again with another WebView
        // replaces the stored reference.
        mWebView = webView
        val webSettings = webView.settings
        //支持JavaScript
        webSettings.setJavaScriptEnabled(true)
        //设置支持自由缩放
        webSettings.setBuiltInZoomControls(true)
        //是否显示缩放按钮，默认false
        webSettings.setDisplayZoomControls(false)
        webView.setBackgroundColor(bgcolor)
        webView.setWebChromeClient(WebChromeClient())
        webView.setFocusable(false)

        // Returning true from shouldOverrideUrlLoading stops the WebView from following links.
        // Because the override only logs, tapping a link in the content does nothing visible.
        webView.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                //这个方法在用java代码显示新内容，不在用WebView显示新内容
                //处理页面加载请求
                Logger.d("")
                return true
            }
        })

        //滚动条
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)// 设置滚动条
        webSettings.setDefaultTextEncodingName("UTF-8") // 设置UTF-8编码
        webSettings.setBlockNetworkImage(false) // 显示网络图片(无图片模式)
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and later, resources are loaded regardless of whether their scheme matches
            // the page's.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW)
        }
        // A null base URL loads the cleaned HTML as inline data, with relative links left
        // unresolved.
        webView.loadDataWithBaseURL(null, getHtmlData(content), "text/html", "UTF-8", null)
    }

    /**
     * Builds a web-link share with a title, description and PNG thumbnail from
     * R.mipmap.icon_share. It then opens the share panel limited to the WEIXIN and WEIXIN_CIRCLE
     * targets. Results go to umShareListener.
     */
    protected fun shareHtml(url: String,
                            title: String = UiUtils.getInstance().getString(R.string.app_name),
                            des: String = "学炒股，就用启明书院APP，启明书院专注精耕投资者教育事业，特邀多位业界名师坐镇，实时共享投资经验、策略及方法，是你成功投资的得力助手") {
        Logger.d("" + url)
        val web = UMWeb(url)
        web.setTitle(title)//标题
        web.setDescription(des)//描述
        val thumb = UMImage(this, R.mipmap.icon_share)
        thumb.compressFormat = Bitmap.CompressFormat.PNG
        web.setThumb(thumb)  //缩略图
        ShareAction(this)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener).open()
    }

    /**
     * Shared by shareHtml and shareText. Only failures are logged; start, success and cancel are
     * ignored.
     */
    val umShareListener = object : UMShareListener {
        override fun onStart(media: SHARE_MEDIA?) {

        }

        override fun onResult(media: SHARE_MEDIA?) {

        }

        override fun onCancel(media: SHARE_MEDIA?) {

        }

        override fun onError(media: SHARE_MEDIA?, throwable: Throwable) {
            Logger.d("" + throwable.message)
        }
    }

    /**
     * 跳转到详情页
     */
    protected fun startBrowserActivity(title: String, url: String, type: Int = 0x1) {
        var urlOfDetail = url
        if (!TextUtils.isEmpty(urlOfDetail)) {
            Logger.d("url:" + urlOfDetail)
            val intent: Intent
            if (!urlOfDetail.contains("http")) {
                urlOfDetail = "http://" + urlOfDetail
                intent = Intent(this, BrowserActivity::class.java)
            } else {
                intent = Intent(this, BrowserActivity::class.java)
            }
            // These extra keys are what BrowserActivity receives. clickTime stamps the moment of
            // launch in milliseconds.
            intent.putExtra("param_url", urlOfDetail)
            intent.putExtra("param_mode", 1)
            intent.putExtra("title", title)
            intent.putExtra("clickTime", System.currentTimeMillis())
            // With a negative request code, startActivityForResult behaves like startActivity and
            // no result comes back to onActivityResult.
            startActivityForResult(intent, -1)
        }
    }

    /**
     * Every call adds another decoration, so calling it twice on the same RecyclerView draws
     * stacked dividers.
     */
    protected fun addItemDecoration(recyclerView: RecyclerView) {
        val dividerBuilder = HorizontalDividerItemDecoration.Builder(this)
        recyclerView.addItemDecoration(dividerBuilder
                .color(UiUtils.getInstance().getColor(R.color.color_dedede))
                .build())
    }

    /**
     * Same divider as the single-argument overload, but inset by left and right on each side.
     */
    protected fun addItemDecoration(recyclerView: RecyclerView, left: Int, right: Int) {
        val dividerBuilder = HorizontalDividerItemDecoration.Builder(this)
        recyclerView.addItemDecoration(dividerBuilder
                .color(UiUtils.getInstance().getColor(R.color.color_dedede))
                .margin(left, right)
                .build())
    }

    /**
     * Besides hiding the dialog, this calls presenter.cancle(), so it is also the path taken by
     * onError.
     */
    override fun disDialog() {
        if (dialog != null) {
            if (dialog!!.isShowing) {
                dialog!!.dismiss()
            }
        }
        presenter.cancle()
    }

    /**
     * Returns the intent without starting it, so the caller launches it, for example with
     * REQUEST_CODE_CAMERA. When no camera app resolves, the plain intent comes back without
     * EXTRA_OUTPUT.
     */
    protected fun dispatchTakePictureIntent(): Intent {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            // Create the File where the photo should go
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            } catch (ex: IOException) {
                // Error occurred while creating the File
                ex.printStackTrace()
            }
            var photoURI: Uri? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                photoURI = FileProvider.getUriForFile(this.applicationContext, this.applicationInfo.packageName + ".provider", photoFile!!)//通过FileProvider创建一个content类型的Uri
            } else {
                photoURI = Uri.fromFile(photoFile)
            }
            if (photoURI != null) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            }
        }
        return takePictureIntent
    }

    /**
     * overridePendingTransition only takes effect right after finish, so the close animation must
     * follow super.finish().
     */
    override fun finish() {
        presenter.cancle()
        super.finish()
        onFinishAnimation()
    }

    /**
     * Exposed as a plain Java field. It is false between onStart and onStop and true once the
     * activity is no longer visible.
     */
    @JvmField
    var mIsBackground = false


    /**
     * 初始化标题栏
     */
    @SuppressLint("WrongConstant")
    open fun initToolBar() {
        // Runs before setContentView in onCreate, so it relies on the theme's action bar rather
        // than a Toolbar from the layout. Without an action bar, only the back-button wiring below
        // runs.
        if (supportActionBar != null) {
            val layout = ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT)
            layout.gravity = Gravity.CENTER_HORIZONTAL
            supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            supportActionBar!!.setDisplayHomeAsUpEnabled(false)
            supportActionBar!!.setDisplayShowCustomEnabled(true)
            supportActionBar!!.setDisplayShowTitleEnabled(false)
            // The cast on the next line requires the custom view's parent to be a Toolbar; any
            // other parent throws ClassCastException. Zero insets let titleView span the full bar
            // width.
            supportActionBar!!.setCustomView(titleView, layout)
            (titleView.parent as Toolbar).setContentInsetsAbsolute(0, 0)
            supportActionBar!!.setBackgroundDrawable(ColorDrawable(UiUtils.getInstance().getColor(R.color.color_fff)))
            if (Build.VERSION.SDK_INT >= 21) {
                supportActionBar!!.elevation = 1f
            }
            // Copies the activity's label into the custom title, since the built-in title is
            // hidden above.
            setTitleText(title.toString())
        }
        // The safe call skips the listener when no btnBack exists in the window.
        findViewById<ImageButton>(R.id.btnBack)?.setOnClickListener { finish() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the opening transition applies to this launch.
        onStartAnimation()
        super.onCreate(savedInstanceState)
        this.savedInstanceState = savedInstanceState
        // Paired with removeActivity in onDestroy, so ActivityManager's list only holds activities
        // that have not been destroyed.
        ActivityManager.getInstance().addActivity(this)
        initToolBar()
        setContentView(getLayoutId())
        // Must come after setContentView, because rootView is empty until the layout is inflated.
        rootView.setFitsSystemWindows(true)
        // Light mode (dark status icons) is set from API 23. Older versions instead get a solid
        // color_dedede status bar.
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtil.setLightMode(this)
        } else {
            StatusBarUtil.setColor(this, UiUtils.getInstance().getColor(R.color.color_dedede))
        }
        // Runs last, so subclasses can rely on the toolbar, content views and status bar already
        // being set up.
        initData(savedInstanceState)
    }


    protected abstract fun initData(savedInstanceState: Bundle?)

    override fun onCreateView(name: String?, context: Context?, attrs: AttributeSet?): View? {
        // Reapplies AutoSize's density before each view is created, so sizes in inflated layouts
        // follow getSizeInDp.
        AutoSize.autoConvertDensityOfGlobal(this) //如果没有自定义需求用这个方法
        return super.onCreateView(name, context, attrs)
    }

    override fun onDestroy() {
        super.onDestroy()
        // removeAllViews before destroy detaches any child views the WebView still holds.
        mWebView?.let {
            it.removeAllViews()
            it.destroy()
        }
        presenter.cancle()
        ActivityManager.getInstance().removeActivity(this)
    }

    protected fun onFinishAnimation() {
        // The 0 enter animation leaves the screen underneath without a transition while this one
        // plays anim_close_out.
        overridePendingTransition(0, R.anim.anim_close_out)
    }

    /**
     * The back key finishes the activity here, and the event is still passed on to super
     * afterwards.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Logger.d("")
            this.finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    //toolbar的监听方法
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home/up item finishes the screen. All other items are left to super and to
        // subclasses.
        when (item.itemId) {
            android.R.id.home -> finish()
            else -> {
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        mIsBackground = false
    }

    protected fun onStartAnimation() {
        overridePendingTransition(R.anim.anim_start_in, R.anim.anim_start_out)
    }

    override fun onStop() {
        super.onStop()
        mIsBackground = true
    }

    /**
     * 反射TabLayout
     * @param tabs 对象
     */
    protected fun reflex(tabs: TabLayout) {
        //了解源码得知 线的宽度是根据 tabView的宽度来设置的
        tabs.post {
            try {
                // Takes the first child as the tab strip and reads each tab view's private
                // mTextView field by reflection. A missing field or denied access is caught and
                // printed, which leaves the tabs from that point unchanged.
                val tabStrip = tabs.getChildAt(0) as LinearLayout
                val viewMargin = ConvertUtils.dp2px(10.0f)
                val nums = tabStrip.childCount
                for (i in 0 until nums) {
                    val tabView = tabStrip.getChildAt(i)
                    //拿到tabView的mTextView 属性
                    val mTextViewField = tabView.javaClass.getDeclaredField("mTextView")
                    mTextViewField.isAccessible = true

                    val mTextView = mTextViewField.get(tabView) as TextView

                    tabView.setPadding(0, 0, 0, 0)

                    //因为我们不能修改 字体的大小，所以直接衡量一下 字体所占的长度，
                    var width = mTextView.width
                    // A text view that has not been laid out reports width 0. measure(0, 0) passes
                    // UNSPECIFIED specs, so measuredWidth is the text's natural width.
                    if (width == 0) {
                        mTextView.measure(0, 0)
                        width = mTextView.measuredWidth
                    }

                    //设置tab左右间距 注意这里不能使用Padding 因为源码中线的宽度是根据 tabView的宽度来设置的
                    val params = tabView.layoutParams as LinearLayout.LayoutParams
                    // Margins are used instead of padding because padding would widen the tab view
                    // and therefore the indicator.
                    params.width = width
                    params.leftMargin = viewMargin
                    params.rightMargin = viewMargin
                    tabView.layoutParams = params
                    tabView.invalidate()
                }
            } catch (ignored: NoSuchFieldException) {
                ignored.printStackTrace()
            } catch (ignored: IllegalAccessException) {
                ignored.printStackTrace()
            }
        }
    }

    protected fun setGridLayoutManager(recycler: RecyclerView, spanCount: Int) {
        val gridLayoutManager = GridLayoutManager(this, spanCount)
        recycler.layoutManager = gridLayoutManager
    }

    protected fun setLinearLayoutManagerHorizontal(recycler: RecyclerView) {
        val systemLayoutManager = LinearLayoutManager(this)
        systemLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
        recycler.layoutManager = systemLayoutManager
    }

    /**
     * The JvmName values keep these extensions from clashing on the JVM with the member overloads,
     * which compile to the same signatures.
     */
    @JvmName("setLinearLayoutManagerVerticalExt") protected fun RecyclerView.setLinearLayoutManagerVertical() = this@BaseActivity.setLinearLayoutManagerVertical(this)
    @JvmName("setLinearLayoutManagerHorizontalExt") protected fun RecyclerView.setLinearLayoutManagerHorizontal() = this@BaseActivity.setLinearLayoutManagerHorizontal(this)
    @JvmName("addItemDecorationExt") protected fun RecyclerView.addItemDecoration() = this@BaseActivity.addItemDecoration(this)
    /**
     * Shares a JvmName with the no-argument extension, which is allowed because the parameter
     * lists differ.
     */
    @JvmName("addItemDecorationExt") protected fun RecyclerView.addItemDecoration(left: Int, right: Int) = this@BaseActivity.addItemDecoration(this, left, right)
    @JvmName("setWebViewExt") protected fun WebView.setWebView(content: String, bgcolor: Int) = this@BaseActivity.setWebView(this, content, bgcolor)

    protected fun setLinearLayoutManagerVertical(recycler: RecyclerView) {
        val systemLayoutManager = LinearLayoutManager(this)
        systemLayoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        recycler.layoutManager = systemLayoutManager
    }

    /**不输入表情**/
    protected fun setNotInputEmoji(et: EditText) {
        // Replaces any existing filters on the field with this single filter.
        et.filters = arrayOf(object : InputFilter {
            // Compiled once per filter instance, not once per keystroke.
            internal var pattern = Pattern.compile("")

            override fun filter(
                    charSequence: CharSequence,
                    start: Int,
                    end: Int,
                    spanned: Spanned,
                    dstart: Int,
                    dend: Int
            ): CharSequence? {
                // Returning an empty string drops the whole inserted chunk and shows a toast.
                // Returning null keeps the input unchanged.
                val matcher = pattern.matcher(charSequence)
                if (matcher.find()) {
                    val toast = Toast.makeText(this@BaseActivity, "", Toast.LENGTH_SHORT)
                    toast.show()
                    return ""
                }
                return null
            }
        })
    }

    protected fun setTitleText(title: String) {
        titleView.findViewById<TextView>(R.id.tvTitle).text = title
    }

    /**
     * GONE rather than INVISIBLE, so a hidden back button also gives up its space in the title
     * bar.
     */
    protected fun showBackIcon(visible: Boolean){
        val back = findViewById<ImageButton>(R.id.btnBack)
        if (back != null) {
            back.visibility = if(visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * 展示等待框
     */
    override fun showDialog(msg: String, cancelable: Boolean, cancelOnTouchOutside: Boolean) {
        // The builder is created only on the first call. Later calls only change the message.
        if (loadBuilder == null) {
            loadBuilder = LoadingDialog.Builder(this)
                    .setMessage(msg)
                    .setCancelable(cancelable)
                    .setCancelOutside(cancelOnTouchOutside)
        } else {
            loadBuilder?.setMessage(msg)
        }
        // Cancelling is wired on both the builder and the created dialog, and both paths call
        // presenter.cancle().
        loadBuilder?.setOnCancleLisenter(DialogInterface.OnCancelListener { presenter.cancle() })
        // The previous dialog is dismissed before a new one is created, so at most one of these
        // loading dialogs is tracked at a time.
        dialog?.dismiss()
        dialog = loadBuilder!!.create()
        dialog?.show()
        dialog?.setOnCancelListener {
            presenter.cancle()
            cancleDialog(presenter.netType)
        }
    }

    protected fun showPermission() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("")
                .setMessage("当前权限未开启，请到设置中开启相应权限")
                .setPositiveButton("") { _, _ ->
                    val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.fromParts("package", packageName, null)
                    startActivityForResult(intent, SETTINGS_REQUEST_CODE)
                }
                .setNegativeButton("", null)
                .show()
    }

    /**
     * Shares a fixed text through the same two targets and listener as shareHtml.
     */
    protected fun shareText() {
        ShareAction(this)
                .withText("hello")
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener).open()
    }

}
