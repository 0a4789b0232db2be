/*
 * Plays one video, named by the videoId extra, through a lazily created DWMediaPlayer that draws
 * onto a TextureView. initData sets the window flags and landscape orientation, registers this
 * activity as the texture listener and starts a first prepare. When the texture becomes available,
 * the player is reset, given the same video info, prepared again and pointed at a Surface built
 * from that texture. onPrepared starts playback, and onDestroy releases the player.
 */
package com.evdarex.ebayfinance.ui.activity;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Surface;
import android.view.TextureView;
import android.view.WindowManager;

import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.orhanobut.logger.Logger;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.net.BaseResponse;

/**
 * Full-screen landscape player for one video. The player is created on the first getPlayer() call
 * and reused after that.
 */
public final class LocalMediaPlayActivity extends BaseActivity implements
        MediaPlayer.OnPreparedListener, TextureView.SurfaceTextureListener{
    public SurfaceTexture mTexture;
    /**
     * The factory runs once, on the first getValue(); every later getPlayer() call returns that
     * same DWMediaPlayer.
     */
    private final Lazy playerDelegate = kotlin.LazyKt.lazy(PlayerFactory.INSTANCE);
    /**
     * Surface built from the texture in onSurfaceTextureAvailable. It is handed to the player and
     * kept in this field.
     */
    private Surface surface;

    @Override
    protected int getLayoutId() {
        // The layout must contain a TextureView with the id playVideo, which initData looks up.
        return R.layout.activity_play_video;
    }

    /**
     * 获取SurfaceTexture
     */
    public final SurfaceTexture getMTexture() {
        // Reading the texture before setMTexture has been called throws instead of returning null.
        SurfaceTexture mTexture = this.mTexture;
        if (mTexture == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTexture");
        }
        return mTexture;
    }

    /**
     * 设置SurfaceTexture
     */
    public final void setMTexture(SurfaceTexture surfaceTexture) {
        // Null is rejected, so the getter only ever returns a non-null texture.
        Intrinsics.checkParameterIsNotNull(surfaceTexture, "<set-?>");
        mTexture = surfaceTexture;
    }
    /**
     * 创建播放器
     */
    public final DWMediaPlayer getPlayer() {
        // The raw Lazy returns Object, so the cast restores DWMediaPlayer.
        return (DWMediaPlayer) playerDelegate.getValue();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //保持屏幕不暗
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 设置为全屏
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // 强制为横屏

        // This is null if the intent carries no "videoId" extra. It goes to the player as is.
        String videoId = getIntent().getStringExtra("videoId");//视频ID

        //使用textureView解码显示
        TextureView playVideo = findViewById(R.id.playVideo);
        // Surface setup finishes in onSurfaceTextureAvailable, once the view's texture exists.
        playVideo.setSurfaceTextureListener(this);
        Logger.d("playVideo:" + findViewById(R.id.playVideo));
        getPlayer().setVideoPlayInfo(videoId, "YOUR_USER_ID",
                "YOUR_API_KEY", "", this);

        // No prepared listener is set when this prepare starts. The only setOnPreparedListener
        // call is in onSurfaceTextureAvailable.
        getPlayer().prepareAsync();
    }


    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Playback can only start here, after the asynchronous prepare has completed.
        mediaPlayer.start(); // 播放视频
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width,
                                          int height) {
        // The player needs a Surface to render, and the texture to build one from only exists once
        // this callback fires.
        this.surface = new Surface(surface); // 获取surface
        // Each time a texture becomes available, the player goes through reset, video info and
        // prepare again.
        getPlayer().reset();
        // reset() clears the video info set in initData, so it is set again before preparing.
        getPlayer().setVideoPlayInfo(getIntent().getStringExtra("videoId"), "YOUR_USER_ID",
                "YOUR_API_KEY", "", this);
        getPlayer().prepareAsync();
        getPlayer().setOnPreparedListener(this);
        getPlayer().setSurface(this.surface);
    }

    /**
     * Size changes are ignored, and the player keeps the same Surface.
     */
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface,
                                            int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning false means TextureView does not release the texture itself.
        return false;
    }

    /**
     * Runs on every texture update; nothing is done per frame.
     */
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. The lazy getter returns the player created in initData,
        // which is released here.
        getPlayer().release();
    }

    @Override
    public void onReceive(BaseResponse data) {
        // Responses are ignored on this screen.
    }

    @Override
    public void onReceive(BaseResponse data, int type) {
    }

}
