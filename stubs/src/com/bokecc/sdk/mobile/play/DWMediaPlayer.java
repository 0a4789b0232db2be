// Stand-in for the bokecc VOD player: no cloud to resolve the video id, so it prepares at once and plays no picture.
package com.bokecc.sdk.mobile.play;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

public class DWMediaPlayer extends MediaPlayer {
    private OnPreparedListener preparedListener;
    private boolean playing;

    public void setVideoPlayInfo(String videoId, String userId, String apiKey, String verificationCode, Context context) { }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) { preparedListener = listener; }

    @Override
    public void prepareAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (preparedListener != null) preparedListener.onPrepared(this);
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
    public void reset() { playing = false; }

    @Override
    public void release() { playing = false; }

    @Override
    public boolean isPlaying() { return playing; }
}
