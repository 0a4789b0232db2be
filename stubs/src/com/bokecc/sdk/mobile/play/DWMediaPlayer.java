// Stand-in for the bokecc VOD player: no cloud to resolve the video id, so it prepares at once (only while it holds the video info, which reset() clears) and plays no picture.
package com.bokecc.sdk.mobile.play;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

public class DWMediaPlayer extends MediaPlayer {
    private OnPreparedListener preparedListener;
    private boolean playing;
    private String videoId;

    public void setVideoPlayInfo(String videoId, String userId, String apiKey, String verificationCode, Context context) { this.videoId = videoId; }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) { preparedListener = listener; }

    @Override
    public void prepareAsync() {
        final boolean hasInfo = videoId != null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (hasInfo && preparedListener != null) preparedListener.onPrepared(this);
        });
    }

    @Override
    public void setSurface(Surface surface) { }

    @Override
    public void start() { playing = true; }

    @Override
    public void pause() { playing = false; }

    @Override
    public void stop() { playing = false; }

    @Override
    public void reset() { playing = false; videoId = null; }

    @Override
    public void release() { playing = false; }

    @Override
    public boolean isPlaying() { return playing; }
}
