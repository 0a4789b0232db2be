/*
 * Shows one live course and plays its stream. A LiveDetails record, either passed as JSON in the
 * intent or fetched through the presenter, fills a header with price, like and collect state and a
 * tabbed pager. The activity then logs into the DWLive room and renders the stream into a
 * TextureView. Control runs initData, initLiveData, loginLive, onLogin, initLive,
 * onSurfaceTextureAvailable, DWLive start, then onPrepared. After that, DWLive callbacks move the
 * screen between preparing, playing and ended states, adding or removing the chat tab at index 2
 * of the parallel fragments and titlesLive lists. mLive must be set by initLiveData before any
 * button handler or callback reads it.
 */
package com.evdarex.ebayfinance.ui.activity

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.SurfaceTexture
import android.media.AudioManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.Toast
import com.bokecc.sdk.mobile.live.DWLive
import com.bokecc.sdk.mobile.live.DWLiveListener
import com.bokecc.sdk.mobile.live.DWLiveLoginListener
import com.bokecc.sdk.mobile.live.DWLivePlayer
import com.bokecc.sdk.mobile.live.Exception.DWLiveException
import com.bokecc.sdk.mobile.live.pojo.Answer
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg
import com.bokecc.sdk.mobile.live.pojo.ChatMessage
import com.bokecc.sdk.mobile.live.pojo.LoginInfo
import com.bokecc.sdk.mobile.live.pojo.PrivateChatInfo
import com.bokecc.sdk.mobile.live.pojo.PublishInfo
import com.bokecc.sdk.mobile.live.pojo.QualityInfo
import com.bokecc.sdk.mobile.live.pojo.Question
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo
import com.bokecc.sdk.mobile.live.pojo.RoomInfo
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo
import com.bokecc.sdk.mobile.live.pojo.Viewer
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.SerMap
import com.evdarex.ebayfinance.bean.response.LiveDetails
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.ui.adapter.MyFragementPagerAdapter
import com.evdarex.ebayfinance.ui.fragment.BaseFragment
import com.evdarex.ebayfinance.ui.fragment.FamousTeacherFragment
import com.evdarex.ebayfinance.ui.fragment.LiveChatFragment
import com.evdarex.ebayfinance.ui.fragment.LiveCourseFragment
import com.evdarex.ebayfinance.ui.fragment.LiveDetailsIntroduceFragment
import com.evdarex.ebayfinance.ui.widget.PlayerUtil
import com.evdarex.ebayfinance.utils.Constants
import com.evdarex.ebayfinance.utils.ImageUtils
import com.evdarex.ebayfinance.utils.MoneyUitls
import com.evdarex.ebayfinance.utils.SPUtils
import kotlinx.android.synthetic.main.activity_live_play.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity
import org.json.JSONObject
import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * Acts as its own listener for the texture view, the DWLive room events and the ijk player's
 * prepared and size-change events, so all of these callbacks share the fields below.
 */
class LivePlayActivity : BaseActivity(), TextureView.SurfaceTextureListener, DWLiveListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnVideoSizeChangedListener {
    /**
     * Used only to read the display size in getVideoSizeParams.
     */
    private val wm: WindowManager by lazy { getSystemService(Context.WINDOW_SERVICE) as WindowManager }
    /**
     * Process-wide DWLive instance; this same object receives the login params, play params,
     * start, changePlayMode and onDestroy calls.
     */
    val dwLive: DWLive by lazy { DWLive.getInstance() }
    /**
     * Assigned only in initLiveData; a handler that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mLive: LiveDetails
    /**
     * Built on first access, for example in onResume, and released in onDestroy.
     */
    val player: DWLivePlayer by lazy { DWLivePlayer(this) }
    val mParams: HashMap<String, Any> by lazy { HashMap<String, Any>() }
    val introduceFragment: LiveDetailsIntroduceFragment by lazy { LiveDetailsIntroduceFragment() }
    val famousTeacherFragment: FamousTeacherFragment by lazy { FamousTeacherFragment() }
    /**
     * A var rather than lazy because the PLAYING branch of onLiveStatus puts a fresh instance in
     * its place when the chat tab is added back.
     */
    var chatFragment = LiveChatFragment()
    val courseFragment: LiveCourseFragment by lazy { LiveCourseFragment() }
    /**
     * fragments and titlesLive are edited in step, each add or removeAt on one mirrored at the
     * same index on the other, with index 2 holding the chat tab when it is present.
     */
    val fragments: ArrayList<BaseFragment> by lazy { ArrayList<BaseFragment>() }
    val titlesLive: ArrayList<String> by lazy { ArrayList<String>() }
    /**
     * The adapter is built over these two lists, so editing them and calling notifyDataSetChanged
     * changes the visible tabs.
     */
    val pagerAdapter: MyFragementPagerAdapter by lazy {
        MyFragementPagerAdapter(supportFragmentManager, titlesLive, fragments)
    }
    /**
     * Fits the video into the available area without changing its aspect ratio and centres it.
     * Example: a 1080x1920 portrait screen gives a 1080x640 area; a 1920x1080 video has ratios
     * 1.78 and 1.69, the larger is used, and the result is 1080x608.
     */
    private fun getVideoSizeParams(): RelativeLayout.LayoutParams {
        val screenWidth = wm.defaultDisplay.width
        val screenHeight: Int
        if (PlayerUtil.isPortrait(this)) {
            // In portrait the player gets one third of the screen height, leaving the rest to the
            // tabs.
            screenHeight = wm.defaultDisplay.height / 3
        } else {
            screenHeight = wm.defaultDisplay.height
        }

        var videoWidth = player.videoWidth
        var videoHeight = player.videoHeight
        // Before the player reports a size, 600x400 is assumed. On a 1080x640 area this scales by
        // min(1.8, 1.6) = 1.6 to 960x640.
        videoWidth = if (videoWidth == 0) 600 else videoWidth
        videoHeight = if (videoHeight == 0) 400 else videoHeight
        val layoutW: Int
        val layoutH: Float
        // Scales up only when the video fits in both dimensions. If either side is larger, it
        // scales down by the larger ratio: a 500x700 video in 1080x640 divides by 1.09 to 458x640.
        if (videoWidth <= screenWidth && videoHeight <= screenHeight) {
            val widthScale = screenWidth / videoWidth.toFloat()
            val heightScale = screenHeight / videoHeight.toFloat()
            val minScale = Math.min(widthScale, heightScale)
            layoutW = Math.ceil((videoWidth * minScale).toDouble()).toInt()
            layoutH = videoHeight * minScale
        } else {
            val widthScale = videoWidth / screenWidth.toFloat()
            val heightScale = videoHeight / screenHeight.toFloat()
            val maxScale = Math.max(widthScale, heightScale)
            layoutW = Math.ceil((videoWidth / maxScale).toDouble()).toInt()
            layoutH = videoHeight / maxScale
        }
        // Height is rounded up like the width so the layout never falls a pixel short of the
        // scaled size.
        val layoutHN = Math.ceil(layoutH.toDouble()).toInt()
        val lp = RelativeLayout.LayoutParams(layoutW, layoutHN)
        lp.addRule(RelativeLayout.CENTER_IN_PARENT)
        return lp
    }
    val audioManager: AudioManager by lazy {
        getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    /**
     * Runs on the UI thread after a successful room login and either shows the buy buttons or
     * wires up playback.
     */
    fun initLive() {
        // A paid course that is not bought stops here with the buy buttons shown and no player
        // setup, so no stream ever starts. A course with freeCourse == 1 always passes.
        if (mLive.freeCourse != 1) {
            if (mLive.isBuy == 0) {//不是vip用户
                llBtns.visibility = View.VISIBLE
                return
            }
        }
        llBtns.visibility = View.GONE
        videoView.setSurfaceTextureListener(this)
        player.setOnPreparedListener(this)
        player.setOnVideoSizeChangedListener(this)
        // Hands the player and this activity's listeners to DWLive. The surface is supplied later
        // through start, once the texture view reports it is available.
        dwLive.setDWLivePlayParams(this, this, null, player)
        btnFull.visibility = View.VISIBLE
        videoView.visibility = View.VISIBLE
    }

    /**
     * Parses the course JSON into mLive, fills the header, builds the tabs and starts the room
     * login. Called from initData with the intent extra, or from onReceive with the presenter's
     * response.
     */
    private fun initLiveData(s: String) {
        Logger.d("重新初始化数据")
        val results = Gson().fromJson(s, LiveDetails::class.java)

        mLive = results
        // One bundle carrying the raw JSON and the liveId is shared by every tab that needs the
        // course.
        val args = Bundle()
        args.putString("live", s)
        args.putString("liveId", results.liveId)
        introduceFragment.setArguments(args)
        famousTeacherFragment.setArguments(args)
        courseFragment.setArguments(args)
        famousTeacherFragment.setArguments(args)
        tvCoursePrcie.setText("￥" + MoneyUitls.getInstance().formatDouble(results.oneMoney))
        tvMealPrcie.setText("￥" + MoneyUitls.getInstance().formatDouble(results.allMoney))
        tvCourseName2.setText(results.title)
        ImageUtils.getInstance().showImage(results.fmPic, imageLiveBg)
        imageLiveBg.visibility = View.VISIBLE
        imageLiveBg.setAlpha(0.5f)
        // The date row is hidden when no live time is given.
        if (results.liveTime.isNullOrEmpty()) {
            tvDate.visibility = View.GONE
        } else {
            tvDate.visibility = View.VISIBLE
            tvDate.setText("直播时间" + results.liveTime)
        }
        tvLookNum.setText("观看人数：" + results.lookNum)
        // isCollection == 1 selects the filled collect icon; onReceive flips the same value.
        btnCollection.setImageResource(if (mLive.isCollection == 1) R.mipmap.icon_collect_pre else R.mipmap.icon_shoucang_star)
        // A non-zero isGoods means the user has already liked the course, so the like button is
        // disabled as well as restyled.
        if (mLive.isGoods == 0) {
            ivFabulous.setImageResource(R.mipmap.icon_dianzan_white)
        } else {
            ivFabulous.setImageResource(R.mipmap.icon_dianzan_pre)
            btnFabulous.setEnabled(false)
            btnFabulous.setClickable(false)
        }
        tvFabulousNum.setText(mLive.goodsNum.toString())

        // Four tabs in fixed order; index 2 is the chat tab that later code removes and restores
        // by position.
        fragments.add(introduceFragment)
        fragments.add(famousTeacherFragment)
        fragments.add(chatFragment)
        fragments.add(courseFragment)
        titlesLive.add("课程介绍")
        titlesLive.add("名师堂")
        titlesLive.add("聊天室")
        titlesLive.add("课程列表")
        // Login is asynchronous, so initLive runs after the visibility choices below, not before
        // them.
        loginLive(results)
        // Not yet live, either paid or free: drop the chat tab and hide like and viewer count.
        // Live and paid but not bought: show buy buttons and hide the video. Live and otherwise:
        // hide the cover image so video shows through.
        if (results.freeCourse == 0) {//vip课程
            if (results.isLive == 0) {//未直播
                btnFabulous.visibility = View.GONE
                tvLookNum.visibility = View.GONE
                // With the chat tab removed, three tabs remain and the course list moves to index
                // 2.
                fragments.removeAt(2)
                titlesLive.removeAt(2)
            } else {
                btnFabulous.visibility = View.VISIBLE
                if (results.isBuy == 0) {//不是vip用户
                    tvCourseName2.setText("直播中")
                    tvDate.visibility = View.GONE
                    llBtns.visibility = View.VISIBLE
                    videoView.visibility = View.GONE
                } else {
                    imageLiveBg.visibility = View.GONE
                }
            }
        } else {//免费课程
            if (results.isLive == 0) {//未直播
                btnFabulous.visibility = View.GONE
                fragments.removeAt(2)
                titlesLive.removeAt(2)
                tvLookNum.visibility = View.GONE
            } else {
                imageLiveBg.visibility = View.GONE
                btnFabulous.visibility = View.VISIBLE
            }
        }
        // Runs pending fragment transactions before the adapter is attached.
        supportFragmentManager.executePendingTransactions()
        Logger.d("viewPager:" + viewPager)
        Logger.d("pagerAdapter:" + pagerAdapter)
        viewPager.setAdapter(pagerAdapter)
        tabLayout.setupWithViewPager(viewPager)
        // The limit equals the tab count, so every page stays alive while swiping.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount())
        // Reveals the root that initData hid until the data was in place.
        rootView.visibility = View.VISIBLE
    }

    /**
     * Builds LoginInfo from the course's room id and the stored user, then starts the DWLive
     * login; success continues in initLive.
     */
    private fun loginLive(results: LiveDetails) {
        val loginInfo = LoginInfo()
        loginInfo.setRoomId(results.liveRoomId)//房间id
        loginInfo.setUserId("YOUR_CC_USER_ID")
        // Uses the stored nickname, falling back to the default viewer name when there is no user
        // or the nickname is null or empty.
        loginInfo.setViewerName(if (SPUtils.getInstance().userInfo == null) "Acme用户" else {
            if (SPUtils.getInstance().userInfo!!.nickName.isNullOrEmpty()) "Acme用户" else SPUtils.getInstance().userInfo!!.nickName
        })
        loginInfo.setViewerToken("")
        val liveLogListener = object : DWLiveLoginListener {
            override fun onLogin(templateInfo: TemplateInfo, viewer: Viewer, roomInfo: RoomInfo, publishInfo: PublishInfo) {
                Logger.d("登录成功")
                // initLive touches views, so it is posted to the UI thread.
                runOnUiThread { initLive() }
            }

            override fun onException(e: DWLiveException) {
                // A failed login is only logged; the screen keeps whatever state initLiveData set.
                Logger.d("登录失败" + e.message)
            }
        }
        dwLive.setDWLiveLoginParams(liveLogListener, loginInfo)
        dwLive.startLogin()
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_live_play
    }

    /**
     * Holds the Surface made from the texture view; set when the texture becomes available,
     * cleared when it is destroyed, and passed back to changePlayMode when returning to video.
     */
    internal var surface: Surface? = null
    fun getSurface(): Surface? {
        return surface
    }

    fun setSurface(value: Surface?) {
        surface = value
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Hidden until initLiveData has populated the views.
        rootView.visibility = View.GONE
        //应用运行时保持屏幕高亮,不锁屏
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        val stringExtra = intent.getStringExtra("live")
        if (stringExtra.isNullOrEmpty()) {
            showDialog()
            val liveId = intent.getStringExtra("liveId")
            // With no JSON in the intent, details are requested by liveId; the response comes back
            // through onReceive(data), which calls initLiveData.
            presenter.setType(0).liveDetails(liveId)
        } else {
            initLiveData(stringExtra)
            // Both branches select the course list tab: index 3 when four tabs exist while live,
            // index 2 after the chat tab was removed.
            if (mLive.isLive == 1) viewPager.setCurrentItem(3) else viewPager.setCurrentItem(2)
        }
        // Toggles orientation and hides the tabs in landscape; onConfigurationChanged then resizes
        // the video.
        btnFull.setOnClickListener {
            if (com.blankj.utilcode.util.ScreenUtils.isPortrait()) {//竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                tabLayout.visibility = View.GONE
                viewPager.visibility = View.GONE
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                tabLayout.visibility = View.VISIBLE
                viewPager.visibility = View.VISIBLE
            }
        }
        // Runs after initLiveData, so the buy buttons come back only through initLive once login
        // succeeds.
        llBtns.visibility = View.GONE
        btnOneBuy.setOnClickListener {

        }
        // Both payment buttons write the same two keys into this one map, so each click overwrites
        // the id and type left by the previous one.
        val mParams = HashMap<String, Any>()
        btnBuyVip.setOnClickListener {
            val map = SerMap()
            // VIP purchase sends the teacher's bigId with type 1; single purchase below sends the
            // liveId with type 0.
            mParams.put("id", mLive.userInfo.bigId)
            mParams.put("type", 1)
            map.setMap(mParams)
            startActivity<PaymentActivity>("params" to map)
        }
        btnMeal.setOnClickListener {
            if (null != mLive) {
                startActivity<MealDetailsActivity>(
                        "bigShotId" to mLive.userInfo.bigId,
                        "isBuy" to mLive.isBuy,
                        "price" to mLive.allMoney)
            }
        }
        btnOneBuy.setOnClickListener {
            mParams.put("type", 0)
            mParams.put("id", mLive.liveId)
            val map = SerMap()
            map.setMap(mParams)
            startActivity<PaymentActivity>("params" to map)
        }
        btnCollection.setOnClickListener {
            // The request is tagged with btn_collect so that onReceive(data, requestCode) can
            // route its result.
            presenter.setType(R.id.btn_collect).addOrDelCollection(0, mLive.liveId)
        }
        btnService.setOnClickListener {
            startBrowserActivity("联系客服", Constants.APP.CONTACT_SERVICE)
        }
        // Same rule as the hardware back key: landscape returns to portrait with the tabs
        // restored; portrait closes the screen.
        btnBack.setOnClickListener {
            if (com.blankj.utilcode.util.ScreenUtils.isLandscape()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                tabLayout.visibility = View.VISIBLE
                viewPager.visibility = View.VISIBLE
            } else {
                finish()
            }
        }
        btnShare.setOnClickListener {
            shareHtml(Constants.APP.SHARE_LIVE + mLive.liveId, mLive.title, mLive.courseBrief)
        }
        // Tagged with btn_fabulous; the like count and icon change only when onReceive gets the
        // response.
        btnFabulous.setOnClickListener { presenter.setType(R.id.btn_fabulous).addGoods(1, mLive.userInfo.bigId) }
        // Hidden until onLiveStatus reports PLAYING.
        btnChangeAudio.visibility = View.GONE
        // Captured by the click closure below; playback starts in video mode, so the first tap
        // switches to sound.
        var playModeSound = false
        // Toggles between video and audio-only playback
        btnChangeAudio.setOnClickListener {
            if (playModeSound) {
                // Video mode needs the current surface, which is null if the texture view has been
                // destroyed.
                dwLive.changePlayMode(surface, DWLive.PlayMode.VIDEO)
                Logger.d("播放视频")

                imageLiveBg.visibility = View.GONE
                videoView.visibility = View.VISIBLE
                playModeSound = false
            } else {
                // Sound mode passes no surface and shows the cover image in place of the video.
                dwLive.changePlayMode(null, DWLive.PlayMode.SOUND)
                Logger.d("播放音频")
                imageLiveBg.visibility = View.VISIBLE
                videoView.visibility = View.GONE
                playModeSound = true
            }
        }
    }

    /**
     * Volume keys change the music stream with the system volume UI and are consumed. Back behaves
     * like btnBack. Every other key goes to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI)
                return true
            }
            KeyEvent.KEYCODE_VOLUME_UP -> {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI)
                return true
            }
            KeyEvent.KEYCODE_BACK -> {

                if (com.blankj.utilcode.util.ScreenUtils.isLandscape()) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    tabLayout.visibility = View.VISIBLE
                    viewPager.visibility = View.VISIBLE
                } else {
                    finish()
                }
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }


    /**
     * Tabs and pager are hidden only when the new orientation is landscape and shown for any other
     * value; the video size is then recomputed for the new display.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        val orientation = newConfig.orientation
        val visibility: Int
        if (orientation == Configuration.ORIENTATION_PORTRAIT || newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
        tabLayout.visibility = visibility
        viewPager.visibility = visibility
        videoView.setLayoutParams(getVideoSizeParams())
        super.onConfigurationChanged(newConfig)
    }


    override fun onPause() {
        super.onPause()
        Logger.d("onPause")
    }

    /**
     * Pausing here and starting in onResume ties playback to the screen being visible.
     */
    override fun onStop() {
        super.onStop()
        Logger.d("onStop")
        if (null != player) {
            player.pause()
        }

    }

    override fun onResume() {
        super.onResume()
        if (null != player) {
            player.start()
        }

    }

    /**
     * The player is stopped and released before DWLive is torn down.
     */
    override fun onDestroy() {
        super.onDestroy()
        Logger.d("Live onDestroy")
        if (player != null) {
            player.pause()
            player.stop()
            player.release()
        }
        dwLive.onDestroy()
    }


    /**
     * Most DWLive callbacks below only log; the ones that act are onLiveStatus,
     * onUserCountMessage, onException, onStreamEnd and onPublicChatMessage.
     */
    override fun onInitFinished(code: Int, list: MutableList<QualityInfo>?) {
        Logger.d("onInitFinished")
    }

    override fun onInformation(s: String?) {
        Logger.d("onInformation")
    }

    override fun onExeternalQuestionnairePublish(s: String?, s1: String?) {
        Logger.d("onExeternalQuestionnairePublish")
    }


    override fun onSwitchSource(s: String?) {
        Logger.d("onSwitchSource")
    }

    override fun onAnnouncement(b: Boolean, s: String?) {
        Logger.d("onAnnouncement")
    }

    override fun isPlayedBack(b: Boolean) {
        Logger.d("isPlayedBack" + b)

    }

    override fun onSilenceUserChatMessage(chatMessage: ChatMessage?) {
        Logger.d("onSilenceUserChatMessage")
    }

    override fun onBanStream(s: String?) {
        Logger.d("onBanStream")
    }

    override fun onUnbanStream() {
        Logger.d("onUnbanStream")
    }

    override fun onQuestion(question: Question?) {
        Logger.d("onQuestion")
    }

    override fun onAnswer(answer: Answer?) {
        Logger.d("onAnswer")
    }

    override fun onVoteStart(i: Int, i1: Int) {
        Logger.d("onVoteStart")
    }

    override fun onVoteResult(jsonObject: JSONObject?) {
        Logger.d("onVoteResult")
    }

    override fun onVoteStop() {
        Logger.d("onVoteStop")
    }

    override fun onLivePlayedTime(time: Int) {
        Logger.d("onLivePlayedTime")
    }

    override fun onLivePlayedTimeException(exception: Exception?) {
        Logger.d("onLivePlayedTimeException")
    }

    override fun onKickOut(type: Int) {
        Logger.d("onKickOut")
    }

    /**
     * Switches the screen between waiting and playing states; statuses other than PREPARING and
     * PLAYING are only logged.
     */
    override fun onLiveStatus(playStatus: DWLive.PlayStatus?) {
        Logger.d("onAnswer")
        when (playStatus!!) {
            DWLive.PlayStatus.PREPARING -> {
                Logger.d("直播尚未开始...")
                runOnUiThread {

                    imageLiveBg.visibility = View.VISIBLE
                    llLiveCenter.visibility = View.VISIBLE

                    btnChangeAudio.visibility = View.GONE

                    tvCourseName2.visibility = View.VISIBLE
                    tvCourseName2.setText(mLive.title)
                    btnFull.visibility = View.GONE
                    // The size check removes the chat tab only while it is present, so a repeated
                    // PREPARING event does not remove another tab.
                    if (fragments.size == 4) {

                        titlesLive.removeAt(2)
                        fragments.removeAt(2)
                        pagerAdapter.notifyDataSetChanged()
                    }
                    Logger.d("直播结束-----")

                }

            }
            DWLive.PlayStatus.PLAYING -> {
                Logger.d("直播中...")
                runOnUiThread {
                    llLiveCenter.visibility = View.GONE
                    imageLiveBg.visibility = View.GONE
                    btnChangeAudio.visibility = View.VISIBLE
                    tvCourseName2.visibility = View.GONE
                    btnFull.visibility = View.VISIBLE

                    // With three tabs the chat tab is missing, so a new fragment is inserted at
                    // index 2 together with its title.
                    if (fragments.size == 3) {
                        chatFragment = LiveChatFragment()
                        titlesLive.add(2, "聊天室")
                        fragments.add(2, chatFragment)
                        pagerAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
        Logger.d(playStatus!!.name)
    }

    override fun onUserCountMessage(count: Int) {
        // Adds the live count to the stored base count: 5 online plus lookNum 120 shows 125.
        runOnUiThread { tvLookNum.setText("观看人数：" + (count + mLive.lookNum)) }
    }

    override fun onException(e: DWLiveException) {
        Logger.d("onAnswer" + e.message)
        // Any room exception shows a toast asking the user to re-enter; nothing is retried.
        runOnUiThread {
            val toast = Toast.makeText(this@LivePlayActivity, "播放失败,请重新进入直播间", Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun onBroadcastMsg(s: String?) {
        Logger.d("onBroadcastMsg")
    }

    override fun onHistoryBroadcastMsg(list: ArrayList<BroadCastMsg>?) {
        Logger.d("onHistoryBroadcastMsg")
    }

    override fun onHistoryChatMessage(list: ArrayList<ChatMessage>?) {
        Logger.d("onHistoryChatMessage")
    }

    override fun onRollCall(type: Int) {
        Logger.d("onRollCall")
    }

    override fun onPrivateChatSelf(privateChatInfo: PrivateChatInfo?) {
        Logger.d("onPrivateChatSelf")
    }

    override fun onPrivateChat(privateChatInfo: PrivateChatInfo?) {
        Logger.d("onPrivateChat")
    }

    override fun onCustomMessage(s: String?) {
        Logger.d("onCustomMessage")
    }

    override fun onQuestionnaireStatis(questionnaireStatisInfo: QuestionnaireStatisInfo?) {
        Logger.d("onQuestionnaireStatis")
    }

    override fun onQuestionnaireStop(s: String?) {
        Logger.d("onQuestionnaireStop")
    }

    override fun onStartLottery(s: String?) {
        Logger.d("onStartLottery")
    }

    override fun onLotteryResult(b: Boolean, s: String?, s1: String?, s2: String?) {
        Logger.d("onLotteryResult")
    }

    override fun onStopLottery(s: String?) {
        Logger.d("onStopLottery")
    }

    /**
     * Stops and resets the player, shows the ended message and cover image, and removes the chat
     * tab if present, using the same size guard as onLiveStatus.
     */
    override fun onStreamEnd(b: Boolean) {
        runOnUiThread({
            Logger.d("直播结束")
            player.pause()
            player.stop()
            // reset after stop returns the player to its idle state so it can be prepared again.
            player.reset()
            tvDate.visibility = (View.VISIBLE)
            tvDate.text = "直播已结束"
            if (fragments.size == 4) {
                fragments.removeAt(2)
                titlesLive.removeAt(2)
                pagerAdapter.notifyDataSetChanged()
            }
            btnChangeAudio.visibility = View.GONE
            btnFull.visibility = View.GONE
            tvCourseName2.visibility = View.VISIBLE
            tvCourseName2.text = mLive.title
            imageLiveBg.visibility = View.VISIBLE
            videoView.visibility = View.GONE
            llLiveCenter.visibility = View.VISIBLE
            Logger.d("tvCourseName2----" + tvCourseName2.text)
            Logger.d("visibility" + tvCourseName2.visibility)
        })
    }

    override fun onNotification(s: String?) {
        Logger.d("onNotification")
    }

    override fun onPrivateQuestionChatMessage(chatMessage: ChatMessage?) {
        Logger.d("onPrivateQuestionChatMessage")
    }

    override fun onPrivateAnswerChatMessage(chatMessage: ChatMessage?) {
        Logger.d("onPrivateAnswerChatMessage")
    }

    override fun onPublicChatMessage(chatMessage: ChatMessage?) {
        Logger.d("onPublicChatMessage")
        // Forwards each public chat message to any EventBus subscriber; nothing else is done with
        // it here.
        EventBus.getDefault().post(chatMessage)
    }

    override fun onPublishQuestion(s: String?) {
        Logger.d("onPublishQuestion")
    }

    override fun onQuestionnairePublish(questionnaireInfo: QuestionnaireInfo?) {
        Logger.d("onQuestionnairePublish")
    }

    override fun onPageChange(s: String?, s1: String?, i: Int, i1: Int) {
        Logger.d("onPageChange")
    }

    override fun onStatisticsParams(map: MutableMap<String, String>?) {
        Logger.d("onStatisticsParams")
    }

    /**
     * Once the texture view can render, its SurfaceTexture is wrapped in a Surface, stored and
     * given to DWLive to start playback.
     */
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // 将系统提供的SurfaceTexture转换为Surface对象，播放过程使用SURFACE播放模式
        Logger.d("onSurfaceTextureAvailable")
        setSurface(Surface(surface))
        // 播放
        dwLive.start(getSurface())
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        Logger.d("onSurfaceTextureSizeChanged")
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        Logger.d("onSurfaceTextureDestroyed")
        setSurface(null)
        // Returning false means the TextureView does not release the SurfaceTexture itself; the
        // listener is responsible for releasing it.
        return false
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

    }

    /**
     * DWLive prepares the player asynchronously; playback begins only when it reports being
     * prepared.
     */
    override fun onPrepared(mp: IMediaPlayer) {
        Logger.d("onPrepared")
        player.start()

    }

    override fun onVideoSizeChanged(mp: IMediaPlayer, width: Int, height: Int, sar_num: Int, sar_den: Int) {
        Logger.d("onVideoSizeChanged")
        //播放器视频大小改变回调，  此时可以重新计算VideoView的大小并且设置它的宽高。保证其宽高比正常。
        if (width == 0 || height == 0) {
            return
        }
        videoView.setLayoutParams(getVideoSizeParams())
    }

    /**
     * Response to the type-0 details request from initData; data.data is turned back into JSON so
     * it can go through the same initLiveData path as the intent extra.
     */
    override fun onReceive(data: BaseResponse) {
        val json = Gson().toJson(data.data)
        initLiveData(json)
    }

    /**
     * Routes results by the id given to presenter.setType.
     */
    override fun onReceive(data: BaseResponse, requestCode: Int) {
        when (requestCode) {
            R.id.btn_fabulous -> {//点赞
                ivFabulous.setImageResource(R.mipmap.icon_dianzan_pre)
                btnFabulous.setEnabled(false)
                btnFabulous.setClickable(false);
                // Shows the cached count plus one, for example 41 becomes 42; mLive.goodsNum
                // itself is left unchanged.
                tvFabulousNum.setText((mLive.goodsNum + 1).toString())
            }
            R.id.btn_collect -> {//收藏
                // Flips the local flag so the icon matches, then shows the server's message.
                if (mLive.isCollection == 1) {
                    mLive.isCollection = 0
                } else {
                    mLive.isCollection = 1
                }
                btnCollection.setImageResource(if (mLive.isCollection == 1) R.mipmap.icon_collect_pre else R.mipmap.icon_shoucang_star)
                val toast = Toast.makeText(this@LivePlayActivity, data.msg, Toast.LENGTH_SHORT)
                toast.show()
            }
            else -> {
            }
        }

    }
}
