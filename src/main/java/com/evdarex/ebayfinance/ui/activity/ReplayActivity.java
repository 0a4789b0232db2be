/*
 * Replays a recorded live session. initData binds the views, builds an IjkMediaPlayer and reads
 * the live extra as JSON for the title. It then hands the player to ReplayPlayerManager for the
 * controls, and to the DWLiveReplay singleton together with this activity. The TextureView
 * callbacks drive playback: a new texture is wrapped in a Surface and passed to start, and a
 * destroyed texture releases that Surface. Tapping the player area shows or hides the controls,
 * and onInitFinished hides the progress bar. onDestroy unbinds the controls before tearing down
 * the replay.
 */
package com.evdarex.ebayfinance.ui.activity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayListener;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.bean.response.LiveDetails;
import com.evdarex.ebayfinance.net.BaseResponse;
import com.evdarex.ebayfinance.player.ReplayPlayerManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.TreeSet;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Plays a recorded live session on the TextureView. Of the SDK callbacks, only the surface ones do
 * anything; the rest are accepted and ignored.
 */
public final class ReplayActivity extends BaseActivity implements TextureView.SurfaceTextureListener, DWLiveReplayListener {

    /**
     * View fields are filled by ReplayActivity_ViewBinding in initData and are null before that.
     */
    RelativeLayout rlLiveTopLayout;
    TextureView mPlayerContainer;
    RelativeLayout playerControlLayout;
    RelativeLayout rlLiveInfosLayout;
    ProgressBar pcPortraitProgressBar;
    /**
     * Created in initData and unbound in onDestroy.
     */
    private ReplayPlayerManager playerManager;

    /**
     * The replay singleton is fetched on the first call to getDwLiveReplay, not when the activity
     * is built.
     */
    private final Lazy dwLiveReplayLazy = LazyKt.lazy(new Function0<DWLiveReplay>() {
        @Override
        public final DWLiveReplay invoke() {
            return DWLiveReplay.getInstance();
        }
    });

    public final DWLiveReplay getDwLiveReplay() {
        // The raw Lazy returns Object, so the value is cast back.
        return (DWLiveReplay) this.dwLiveReplayLazy.getValue();
    }

    protected int getLayoutId() {
        return R.layout.activity_replay_live;
    }

    
    public final Surface getSurface() {
        return this.surface;
    }

    
    /**
     * The current Surface. It is null before the first texture arrives and again after
     * onSurfaceTextureDestroyed.
     */
    private Surface surface;

    public final void setSurface( Surface surface) {
        this.surface = surface;
    }

    protected void initData( Bundle bundle) {
        // keep the screen on and go full screen
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The binding must run before mPlayerContainer and playerControlLayout are read just
        // below. The binder object itself is not kept.
        new ReplayActivity_ViewBinding(this);
        TextureView videoView = this.mPlayerContainer;
        videoView.setSurfaceTextureListener(this);
        // This single player instance is shared by the controls and the replay SDK.
        IjkMediaPlayer player = new IjkMediaPlayer();
        // Gson gives null for a missing or empty extra, in which case the title falls back to an
        // empty string.
        LiveDetails live = new Gson().fromJson(getIntent().getStringExtra("live"), LiveDetails.class);
        playerManager = new ReplayPlayerManager(this, playerControlLayout, player, live == null ? "" : live.getTitle());
        // This only sets parameters. Playback starts later, in onSurfaceTextureAvailable, once the
        // TextureView has a surface.
        this.getDwLiveReplay().setReplayParams(this, this, player, null);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Network responses are not used on this screen.
     */
    public void onReceive( BaseResponse data) {
       
    }

    void onPlayOnClick(View view) {
        // Switches between VISIBLE and GONE. INVISIBLE counts as not visible, so it becomes
        // VISIBLE.
        playerControlLayout.setVisibility(playerControlLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public void onInitFinished() {
        // The view change goes through runOnUiThread, so it works on whichever thread the SDK
        // calls from.
        runOnUiThread(() -> pcPortraitProgressBar.setVisibility(View.GONE));
    }

    public void onPageChange( String docId,  String docName, int pageIndex, int pageCount) {
    }

    public void onQuestionAnswer( TreeSet<ReplayQAMsg> msgList) {
    }

    protected void onDestroy() {
        super.onDestroy();
        // playerManager is set only in initData, so this line expects initData to have run.
        playerManager.unbind();
        // The SDK teardown runs after the base class teardown.
        this.getDwLiveReplay().onDestroy();
    }

    public void onException(DWLiveException e) {
    }

    public void onSurfaceTextureAvailable( SurfaceTexture texture, int width, int height) {
        // Playback needs a Surface wrapping the new texture. This is the only place start is
        // called.
        this.setSurface(new Surface(texture));
        this.getDwLiveReplay().start(this.getSurface());
    }

    public boolean onSurfaceTextureDestroyed( SurfaceTexture texture) {
        // Releases the Surface and clears the reference, so getSurface returns null once the
        // texture is gone; returning true lets the TextureView release the texture.
        if (this.getSurface() != null) this.getSurface().release();
        this.setSurface(null);
        return true;
    }

    public void onSurfaceTextureSizeChanged( SurfaceTexture texture, int width, int height) {
    }

    public void onSurfaceTextureUpdated( SurfaceTexture texture) {
    }

    public void onPageInfoList( ArrayList<ReplayPageInfo> pageInfoList) {
    }

    public void onReceive( BaseResponse data,  int type) {
    }

    public void onChatMessage( TreeSet<ReplayChatMsg> chatMessages) {
    }

    public void onBroadCastMessage( ArrayList<ReplayBroadCastMsg> broadcastMessages) {
    }

}
