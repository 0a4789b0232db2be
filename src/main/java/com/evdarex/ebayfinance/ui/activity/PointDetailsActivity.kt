/*
 * Shows one viewpoint: a header with lecturer, course, rating, counts and HTML content in a
 * WebView, an optional audio clip played through ExoPlayer with a countdown ring, and a paged
 * comment list below. initData reads the intent extras, wires the views and sends two requests,
 * one for the details and one for page 1 of the comments; the replies come back through the two
 * onReceive overloads. The header, the first comment page and the WebView each set a flag when
 * loaded, and toComment scrolls to the comments only after the header and first page are in and
 * the intent asked for it. Posting a comment, liking or collecting updates the local counts. When
 * a list position was passed in, each of these also posts a Point or FragmentPoint event with
 * action code 1, 2 or 3.
 */
package com.evdarex.ebayfinance.ui.activity

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.event.FragmentPoint
import com.evdarex.ebayfinance.bean.event.Point
import com.evdarex.ebayfinance.bean.response.Comment
import com.evdarex.ebayfinance.bean.response.CommentList
import com.evdarex.ebayfinance.bean.response.PointDetails
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.ui.adapter.PointCommentAdapter
import com.evdarex.ebayfinance.ui.widget.CountDownTimer
import com.evdarex.ebayfinance.utils.Constants
import com.evdarex.ebayfinance.utils.ImageUtils
import com.evdarex.ebayfinance.utils.UiUtils
import com.willy.ratingbar.BaseRatingBar

import io.netopen.hotbitmapgg.library.view.RingProgressBar

import kotlinx.android.synthetic.main.activity_point_details.*
import kotlinx.android.synthetic.main.header_point_details.*

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

/**
 * Acts as the click listener for the like and collection buttons. params is one map reused for
 * every comment-list request, and its page entry is rewritten before each call.
 */
class PointDetailsActivity : BaseActivity(),View.OnClickListener{
    /**
     * Built near the end of initData. The play button reads it when it first prepares the audio
     * source.
     */
    private lateinit var dataSourceFactory: DataSource.Factory

    override fun getLayoutId(): Int {
        return R.layout.activity_point_details
    }

    /**
     * One map reused for every posted comment. Its keys are overwritten on each send rather than
     * rebuilt.
     */
    val commentParams: MutableMap<String, Any> by lazy { HashMap<String, Any>() }
    /**
     * The viewpoint id from the intent. Both the details request and every comment-list request
     * use it.
     */
    lateinit var id: String
    lateinit var mDetails: PointDetails
    lateinit var mCommentList:CommentList
    /**
     * Position of this item in the list that opened the screen. -1, the default when the extra is
     * absent, means no event is posted after a comment, like or collection.
     */
    var mPosition: Int = -1
    /**
     * Picks the event class that is posted: FragmentPoint when true, Point otherwise.
     */
    var isFragment = false
    /**
     * Request types passed to presenter.setType and matched in onReceive(data, type).
     */
    val TYPE_COMMENT = 1
    val TYPE_COLLECTION = 2
    val TYPE_FABULOUS = 3
    val TYPE_POST_COMMENT = 4

    /**
     * Current comment page, starting at 1. Load-more increments it, and a posted comment resets it
     * to 1, which makes the next reply clear mDatas.
     */
    var page = 1
    /**
     * isLoadComment and isLoadHead are set once the first comment page and the header are in.
     * isComment comes from the intent, and toComment needs all three.
     */
    var isLoadComment = false
    var isLoadHead = false
    var isComment = false
    /**
     * Set when the WebView reaches progress 100, or at once when there is no content. Together
     * with isLaodData it decides when the list is made visible.
     */
    var isLoadWebView = false
    val mDatas = ArrayList<Comment>()

    /**
     * Set after any comment page is received and never reset.
     */
    var isLaodData = false
    /**
     * Created on first use in initData, over mDatas.
     */
    val adapter: PointCommentAdapter by lazy {

        PointCommentAdapter(mDatas)
    }

    /**
     * Inflated without a parent and attached as the adapter header. setHeaderData finds its
     * children by id, while onReceive reaches tvCommentNum, tvFabulousNum and the buttons through
     * the header_point_details synthetic import.
     */
    val headerView: View by lazy {
        LayoutInflater.from(this).inflate(R.layout.header_point_details, null, false)
    }

    /**
     * The adaptive track selection reads bandwidth from bandwidthMeter. The data source factory
     * uses the separate defaultBandwidthMeter.
     */
    private val bandwidthMeter: BandwidthMeter = DefaultBandwidthMeter()
    private val extractorsFactory: ExtractorsFactory = DefaultExtractorsFactory()
    private val trackSelectionFactory: TrackSelection.Factory = AdaptiveTrackSelection.Factory(bandwidthMeter)
    private val trackSelector: TrackSelector = DefaultTrackSelector(trackSelectionFactory)
    private val defaultBandwidthMeter = DefaultBandwidthMeter()

    /**
     * Reads the extras, wires the list, keyboard panel and buttons, sends both requests, then
     * creates the player. setHeaderData adds a listener to that player, so it needs this method to
     * have finished first.
     */
    override fun initData(bundle: Bundle?) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // id, isComment, position and isFragment come from the launching intent. isComment asks
        // for a scroll to the comments once everything is loaded.
        id = intent.getStringExtra("id")
        isComment = intent.getBooleanExtra("isComment", false)
        mPosition = intent.getIntExtra("position", -1)
        isFragment = intent.getBooleanExtra("isFragment", false)

        // The list stays invisible until the content and comments are loaded; see setHeaderData,
        // toComment and the TYPE_COMMENT branch.
        recyclerView.visibility = View.INVISIBLE
        recyclerView.setLinearLayoutManagerVertical()
        recyclerView.adapter = adapter
        // Ties panelRoot to btnSend. The callback drops focus from etComment while the panel is
        // showing and requests it again when the panel is hidden.
        KPSwitchConflictUtil.attach(panelRoot, btnSend, object : KPSwitchConflictUtil.SwitchClickListener {
            override fun onClickSwitch(isShowing: Boolean) {
                if (isShowing) {
                    etComment.clearFocus()
                } else {
                    etComment.requestFocus()
                }
            }
        })

        rightImageButton.run {
            visibility = View.VISIBLE
            setImageResource(R.mipmap.icon_fenxiang)
            setOnClickListener {
                // Uses mDetails, which exists only after setHeaderData has run; before that the tap
                // does nothing.
                if (!::mDetails.isInitialized) return@setOnClickListener
                shareHtml("${Constants.APP.SHARE_VIEWPOINT}${mDetails.viewpointId}", mDetails.viewpointTitle, mDetails.introduction)
            }
        }
        // The header stays hidden until setHeaderData fills it and makes it visible.
        headerView.visibility = View.GONE
        adapter.setHeaderView(headerView)

        // Only load-more is used. Pull-to-refresh is off, so page 1 is fetched only here and after
        // a posted comment.
        refreshLayout.setEnableRefresh(false)

        refreshLayout.setOnLoadMoreListener({
            // Bumps page before the request, for example from 1 to 2, so onReceive appends the
            // result to mDatas instead of clearing it.
            page++
            params["page"] = page

            presenter.setType(TYPE_COMMENT).commentList(params, id)
        })
        // The dialog is closed in setHeaderData or toComment once the content has loaded.
        showDialog()
        // Type 0 matches none of the TYPE_ constants.
        presenter.setType(0).pointDetails(id)
        // page and pageSize are set before the first comment-list request. The load-more listener
        // later changes only page.
        params["page"] = page
        params["pageSize"] = Constants.APP.PAGE_SIZE
        presenter.setType(TYPE_COMMENT).commentList(params, id)
        btnSend.setOnClickListener {
            val content = etComment.text.toString()
            if (content.isNullOrEmpty()) {
                toast("请输入评论")
                return@setOnClickListener

            }
            // The comment needs the loaded details; before they arrive (or after they failed) the
            // tap does nothing.
            if (!::mDetails.isInitialized) return@setOnClickListener
            // userId is put in only when replying. commentParams is kept between sends, so a plain
            // comment takes out the userId of an earlier reply.
            if (!commentUserId.isNullOrEmpty()) {
                commentParams["userId"] = commentUserId
            } else {
                commentParams.remove("userId")
            }
            commentParams["viewpointId"] = mDetails.viewpointId
            commentParams["commentText"] = content

            presenter.setType(TYPE_POST_COMMENT).comment(commentParams)
        }

        // The reply target set here lasts until a send succeeds or etComment is tapped. When the
        // keyboard closes, the layout listener resets only the hint, not commentUserId.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.btnReplay -> {
                    com.blankj.utilcode.util.KeyboardUtils.showSoftInput(etComment)

                    // 回复某条评论：提示被回复的人，并记下其用户 id
                    etComment.postDelayed({
                        Logger.d("点击条目")
                        etComment.setHint("回复：${mDatas[position].commentUser}")
                        etComment.isFocusable = true
                        Logger.d("${mDatas[position].commentUserId}")
                        commentUserId= mDatas[position].commentUserId
                    }, 100)
                }else->{

                }
            }
        }
        // Treats the keyboard as open when the outer root is more than a third taller than
        // rootView. For example, 1920 against 1100 gives 820, which is more than 640; otherwise
        // the default hint is restored. This runs on every global layout pass.
        rootView.viewTreeObserver
                .addOnGlobalLayoutListener {
                    val heightDiff = rootView.rootView.height - rootView.height
                    if (heightDiff > rootView.rootView.height / 3) {
                        // 说明键盘是弹出状态
                        Logger.d("键盘弹出状态")

                    }else{
                        etComment.setHint("请输入评价")
                    }
                }
        // The user-agent string and defaultBandwidthMeter go into the factory that fetches the
        // audio bytes.
        dataSourceFactory = DefaultDataSourceFactory(this,
                Util.getUserAgent(this, "mediaPlayerSample"), defaultBandwidthMeter)

        // Created last here. setHeaderData attaches a listener to it, and the play button drives
        // it.
        player = ExoPlayerFactory.newSimpleInstance(this, trackSelector)
    }

    /**
     * Stores the details in mDetails, fills the header and wires the audio, like, collection and
     * comment controls, then marks the header loaded and calls toComment. Each call adds one more
     * listener to player.
     */
    @SuppressLint("SetTextI18n")
    private fun setHeaderData(pointDetails: PointDetails) {
        mDetails = pointDetails
        val tvCourse = headerView.findViewById<TextView>(R.id.tvCourse)
        tvCourse.text = pointDetails.lecturerName
        val ratingBar = headerView.findViewById<BaseRatingBar>(R.id.ratingBar)
        ratingBar.rating = pointDetails.viewpointScore.toFloat()
        val tvName1 = headerView.findViewById<TextView>(R.id.tvName1)
        // With no content, this client is never attached and nothing reaches 100, so the list is
        // shown and the dialog closed here.
        if (!pointDetails.viewpointContent.isNullOrEmpty()) {
            webView.setWebView(pointDetails.viewpointContent, UiUtils.instance.getColor(R.color.color_fff))

            webView.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    // Only the 100 step acts. It marks the web content loaded, shows the list and
                    // closes the dialog opened in initData.
                    if (newProgress == 100) {
                        isLoadWebView = true
                        recyclerView.visibility = View.VISIBLE
                        disDialog()
                    }
                }
            }
        } else {
            isLoadWebView = true
            recyclerView.visibility = View.VISIBLE
            disDialog()
        }
        tvName1.text = pointDetails.lecturerName
        val tvTime = headerView.findViewById<TextView>(R.id.tvTime)
        tvTime.text = pointDetails.viewpointTime
        val tvType = headerView.findViewById<TextView>(R.id.tvType)
        tvType.text = pointDetails.viewpointTitle
        val tvTitle1 = headerView.findViewById<TextView>(R.id.tvTitle1)
        tvTitle1.text = pointDetails.viewpointTitle.toString()
        val tvTitle2 = headerView.findViewById<TextView>(R.id.tvTitle2)
        tvTitle2.text = pointDetails.courseName
        val tvName2 = headerView.findViewById<TextView>(R.id.tvName2)
        tvName2.text = pointDetails.courseSpeakerName
        val imageFabulous = headerView.findViewById<ImageView>(R.id.imageFabulous)
        val tvFabulousNum = headerView.findViewById<TextView >(R.id.tvFabulousNum)
        // goods, info and collectionNum hold the like, comment and collection counts. onReceive
        // changes these same fields and rewrites the texts.
        tvFabulousNum.text = pointDetails.goods.toString()
        val tvCommentNum = headerView.findViewById<TextView>(R.id.tvCommentNum)
        tvCommentNum.text = pointDetails.info.toString()
        val tvCollectionNum = headerView.findViewById<TextView>(R.id.tvCollectionNum)
        tvCollectionNum.text = pointDetails.collectionNum.toString()
        val imageCollection = headerView.findViewById<ImageView>(R.id.imageCollection)
        // Kept in a field so timer.onFinish and onDestroy can reset its icon. It is null until
        // this line runs.
        ivPlay = headerView.findViewById<ImageView>(R.id.ivPlay)
        val llAudio = headerView.findViewById<LinearLayout>(R.id.llAudio)
        val llCourse = headerView.findViewById<LinearLayout>(R.id.btnCourse)
        val image = headerView.findViewById<ImageView>(R.id.image)
        val coursePhoto = headerView.findViewById<ImageView>(R.id.coursePhoto)
        val progressBar = headerView.findViewById<RingProgressBar>(R.id.progressBar)

        ImageUtils.instance.showImage(pointDetails.headPicUrl, coursePhoto)
        ImageUtils.instance.showImage(pointDetails.coursePic, image)
        llCourse.setOnClickListener {
            startActivity<MediaPlayActivity>("courseId" to pointDetails.courseId)
        }
        // The course and audio rows are shown only when courseId or audioUrl is non-empty.
        if (pointDetails.courseId.isNullOrEmpty()) {
            llCourse.visibility = View.GONE
        } else {
            llCourse.visibility = View.VISIBLE
        }
        if (pointDetails.audioUrl.isNullOrEmpty()) {
            llAudio.visibility = View.GONE
        } else {
            llAudio.visibility = View.VISIBLE
        }
        ivPlay!!.isClickable = true

        // Has three branches. If audio is already playing, the tap pauses it and stops the timer.
        // If playWhenReady is set but the player has not reached READY, the tap only shows a
        // toast. Otherwise it prepares the source on the first tap, or again after a finished run,
        // and starts playback.
        ivPlay!!.setOnClickListener {
            if (mDetails.audioUrl.isNullOrEmpty()) {
                toast("音频文件出错了...")
                return@setOnClickListener
            } else {
                if (player.playWhenReady) {
                    if (isPlaying) {

                        ivPlay!!.setImageResource(R.mipmap.btn_zanting_red)
                        player.playWhenReady = false
                        timer.stop()
                    } else {
                        toast("正在准备播放...")
                    }
                } else {
                    if (!isInitPayer){
                        isInitPayer = true
                        // Built with no handler or listener. mediaSource is kept so a later replay
                        // can prepare it again.
                        mediaSource = ExtractorMediaSource(Uri.parse(mDetails.audioUrl),
                                this.dataSourceFactory, extractorsFactory, null, null)
                        player.prepare(mediaSource)
                        ivPlay!!.setImageResource(R.mipmap.icon_bofang_red)
                        player.playWhenReady = true
                    }else{
                        // 播放结束后需要重新准备音频源
                        if (playFinished) {
                            player.prepare(mediaSource)
                        }
                        ivPlay!!.setImageResource(R.mipmap.icon_bofang_red)
                        player.playWhenReady = true
                    }


                }
            }
        }
        // Only onPlayerStateChanged does work. On STATE_READY it sizes the ring, sets the timer
        // length to the track duration, clears the finished time after a completed run and starts
        // the timer.
        player.addListener(object : Player.EventListener {
            override fun onSeekProcessed() {
            }

            override fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                Logger.d("playbackState----------=$playbackState")
                when (playbackState) {
                    Player.STATE_READY -> {
                        // The ring is sized in whole seconds. For example, a duration of 185400 ms
                        // gives a max of 185, and timer.onTick then lowers it.
                        progressBar.max = (player.duration/1000).toInt()
                        Logger.d("开始播放")
                        timer.mMillisInFuture = player.duration
                        Logger.d("timer.mMillisInFuture"+timer.mMillisInFuture)
                        // mMillisFinished is put back to 0 only after a completed run, not after a
                        // pause.
                        if (playFinished) {
                            timer.mMillisFinished = 0L
                            playFinished = false
                        }
                        timer.start()
                        isPlaying = true
                    }

                }
            }

            override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters?) {
            }

            override fun onPlayerError(error: ExoPlaybackException?) {
            }

            override fun onLoadingChanged(isLoading: Boolean) {

            }

            override fun onPositionDiscontinuity(reason: Int) {
            }

            override fun onRepeatModeChanged(repeatMode: Int) {
            }

            override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
            }

            override fun onTimelineChanged(timeline: Timeline?, manifest: Any?, reason: Int) {
            }
        })

        // isGood 0 means not yet liked, so the button accepts a tap. Otherwise it is shown pressed
        // and disabled, so a like can't be sent twice from this screen.
        if (pointDetails.isGood == 0) {
            imageFabulous.setImageResource(R.mipmap.icon_dianzan_nor)
            btnFabulous.setOnClickListener(this)
        }else{
            imageFabulous.setImageResource(R.mipmap.icon_dianzan_pre)
            btnFabulous.isClickable = false
            btnFabulous.isEnabled = false
        }
        // Collection is a toggle: its button stays enabled in both states, and onReceive flips
        // isCollection.
        imageCollection.setImageResource(if (pointDetails.isCollection == 0) R.mipmap.icon_collect_nor else R.mipmap.icon_collect_pre)

        btnCollection.setOnClickListener(this)
        btnComment.setOnClickListener(this)

        // Tapping the text field drops any reply target, so the next send is a plain comment.
        etComment.setOnClickListener { commentUserId = "" }

        // The adapter gets the speaker id and the comment total from the details.
        adapter.userId = pointDetails.speakerId
        adapter.total = pointDetails.info

        adapter.notifyDataSetChanged()
        headerView.visibility = View.VISIBLE
        isLoadHead = true
        toComment()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops playback and the countdown so neither keeps running after the screen is destroyed,
        // and releases the player.
        if (player != null){
            ivPlay?.setImageResource(R.mipmap.btn_zanting_red)
            player?.playWhenReady = false
            player.release()
        }
        timer.cancel()


    }
    override fun onStop() {
        super.onStop()
        Logger.d("onStop")
    }

    override fun onPause() {
        super.onPause()
    }

    // 进度环显示剩余秒数
    val timer: CountDownTimer = object : CountDownTimer(50000L, 1000L) {
        // Sets the ring to the remaining whole seconds, for example 37500 ms shows 37. The 50000
        // ms length given above is replaced by the track duration at STATE_READY before each
        // start.
        override fun onTick(millisUntilFinished: Long) {
            progressBar.setProgress((millisUntilFinished / 1000).toInt())
        }
        // Pauses the player, empties the ring and sets playFinished. The next play tap then
        // prepares mediaSource again, and STATE_READY resets the finished time.
        override fun onFinish(millis: Long) {
            ivPlay!!.setImageResource(R.mipmap.btn_zanting_red)
            player.playWhenReady = false
            progressBar.setProgress(0)
            Logger.d("播放停止")
            playFinished = true
        }
    }
    /**
     * The fields below hold the playback state shared by the play button, the player listener, the
     * timer and onDestroy.
     */
    var ivPlay: ImageView? = null
    private lateinit var player: SimpleExoPlayer
    private lateinit var mediaSource: MediaSource
    var commentUserId: String = ""
    var isPlaying = false
    var playFinished = false
    /**
     * True after the first prepare. Later taps reuse mediaSource instead of building a new one.
     */
    var isInitPayer = false

    /**
     * Routes a received comment page: page 1 goes to refreshDataSuccess and later pages to
     * loadMoreSuccess. The list is then redrawn.
     */
    private fun <T> isLoadSuccess(its: List<T>) {
        if (page == 1) {
            refreshDataSuccess(its)
        } else {
            loadMoreSuccess(its)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * An empty later page ends load-more for good. Any items finish this load normally.
     */
    private fun <T> loadMoreSuccess(its: List<T>) {
        if (its.isEmpty()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            return
        }

        refreshLayout.finishLoadMore(true)
    }

    /**
     * Page 1 decides whether more pages exist. Empty means none. Fewer than PAGE_SIZE items, say 7
     * if PAGE_SIZE were 10, marks this as the last page. A full page resets the no-more state,
     * which matters after a posted comment reloads page 1.
     */
    private fun <T> refreshDataSuccess(its: List<T>) {

        refreshLayout.finishRefresh(true)
        if (its.size == 0) {
            refreshLayout.finishLoadMoreWithNoMoreData()
            refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
            return
        }

        if (its.size < Constants.APP.PAGE_SIZE) {
            refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
            refreshLayout.setNoMoreData(true)
            refreshLayout.finishLoadMoreWithNoMoreData()

        } else {
            refreshLayout.resetNoMoreData()
        }



    }

    /**
     * Serialises the untyped data.data to JSON and parses it as PointDetails, then builds the
     * header from it.
     */
    override fun onReceive(data: BaseResponse) {
        val json = Gson().toJson(data.data)
        val details = Gson().fromJson(json, PointDetails::class.java)

        setHeaderData(details)


    }

    /**
     * The payload is turned into JSON once. Only TYPE_COMMENT parses it; the other branches use
     * data.msg and local state.
     */
    override fun onReceive(data: BaseResponse, type: Int) {
        val json = Gson().toJson(data.data)
        when (type) {
            TYPE_COMMENT -> {
                mCommentList = Gson().fromJson(json,CommentList::class.java)
                // Page 1 replaces the list and counts as the first comment load for toComment.
                // Later pages only append.
                if (page == 1) {
                    mDatas.clear()
                    isLoadComment = true
                    toComment()
                }

                mDatas.addAll(mCommentList.commentList)
                isLoadSuccess(mCommentList.commentList)
                isLaodData =true
                // The list shows once both the web content and a comment page are in, whichever
                // comes second.
                if(isLoadWebView&&isLaodData){
                    recyclerView.visibility = View.VISIBLE
                }
            }
            TYPE_POST_COMMENT -> {
                etComment.setText("")
                etComment.setHint("请输入评论")
                commentUserId = ""
                toast(data.msg)
                com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(this)
                // Reloads page 1 so the new comment appears. That reply clears mDatas before
                // adding.
                page =1

                params["page"] = page
                params["pageSize"] = Constants.APP.PAGE_SIZE
                presenter.setType(TYPE_COMMENT).commentList(params, id)
                // The count is raised locally, for example from 12 to 13. mDetails.info,
                // adapter.total and tvCommentNum all get the new value.
                val comment = mDetails.info+1
                adapter.total = comment
                adapter.notifyItemChanged(1)
                mDetails.info = comment
                tvCommentNum.text = comment.toString()
                // The event carries action code 1, the list position and false.
                if (mPosition == -1) {
                    return
                } else {
                    if (isFragment) {
                        EventBus.getDefault().post(FragmentPoint(1, mPosition, false))
                    }else{
                        EventBus.getDefault().post(Point(1, mPosition, false))

                    }
                }
            }
            TYPE_FABULOUS -> {
                toast(data.msg)
                // Marks the viewpoint liked and adds one to goods, for example 4 becomes 5. The
                // button is then shown pressed and disabled.
                mDetails.isGood = 1
                val fabulous = mDetails.goods+1
                mDetails.goods = fabulous
                tvFabulousNum.text = fabulous.toString()
                if (mDetails.isGood == 1){
                    imageFabulous.setImageResource(R.mipmap.icon_dianzan_pre)
                    btnFabulous.isClickable = false
                    btnFabulous.isEnabled = false
                }else{
                    imageFabulous.setImageResource(R.mipmap.icon_dianzan_nor)
                }
                if (mPosition == -1){
                    return
                }else{
                    if (isFragment) {
                        EventBus.getDefault().post(FragmentPoint(2, mPosition, false))
                    }else{
                        EventBus.getDefault().post(Point(2, mPosition, false))

                    }
                }
            }
            TYPE_COLLECTION -> {//收藏
                toast(data.msg)
                var isCollection: Int
                var collection: Int
                // Flips the state and adjusts the count. Collected with 8 becomes uncollected with
                // 7, and uncollected with 8 becomes collected with 9. The event carries action
                // code 3 and the new state as its last argument.
                if (mDetails.isCollection == 1) {
                    isCollection = 0
                    collection = mDetails.collectionNum-1
                } else {
                    isCollection = 1
                    collection = mDetails.collectionNum+1
                }
                mDetails.collectionNum = collection
                tvCollectionNum.text = mDetails.collectionNum.toString()
                mDetails.isCollection = isCollection
               if ( mDetails.isCollection == 0) {
                    imageCollection.setImageResource(R.mipmap.icon_collect_nor)
                    if (mPosition == -1) {
                        return
                    } else {
                        if (isFragment)
                            EventBus.getDefault().post(FragmentPoint(3, mPosition, false))
                        else
                            EventBus.getDefault().post(Point(3, mPosition, false))
                    }
                } else {
                    imageCollection.setImageResource(R.mipmap.icon_collect_pre)
                    if (mPosition == -1) {
                        return
                    } else {
                        if (isFragment)
                            EventBus.getDefault().post(FragmentPoint(3, mPosition, true))
                        else
                            EventBus.getDefault().post(Point(3, mPosition, true))

                    }

                }
            }

        }
    }

    /**
     * Sends the like request via addGoods or the collection toggle via addOrDelCollection, each
     * with the viewpoint id.
     */
    override fun onClick(view: View) {
        val pointDetails = mDetails ?: return
        when (view.id) {
            R.id.btnFabulous -> {
                presenter.setType(TYPE_FABULOUS).addGoods(0, pointDetails.viewpointId)
            }
            R.id.btnCollection -> {
                presenter.setType(TYPE_COLLECTION).addOrDelCollection(1, pointDetails.viewpointId)
            }
        }
    }

    /**
     * 头部和评论都加载完后，WebView 加载完成时滚动到评论位置
     */
    private fun toComment() {
        // Called after both the header and the first comment page, so whichever arrives second
        // installs this client. When isComment is false nothing happens, and the client from
        // setHeaderData stays.
        if (isLoadComment && isLoadHead&&isComment) {
            // This replaces the client set in setHeaderData, so reaching 100 here also sets
            // isLoadWebView and shows recyclerView before it hides the dialog and scrolls.
            webView.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    if (newProgress == 100) {
                        isLoadWebView = true
                        recyclerView.visibility = View.VISIBLE

                        Logger.d("滑动到评论位置"+recyclerView.adapter.itemCount)
                        // After the 400 ms delay, the block closes the dialog and scrolls to the
                        // adapter's last item on the UI thread.
                        recyclerView.postDelayed( {

                            runOnUiThread{
                                disDialog()

                                recyclerView.scrollToPosition(recyclerView.adapter.itemCount - 1)
                            }
                        }, 400)
                    }
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back first walks the WebView history. Only when no earlier page is left does the default
        // key handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()){  //点击了返回键，但是，webview组件可以回退。
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
