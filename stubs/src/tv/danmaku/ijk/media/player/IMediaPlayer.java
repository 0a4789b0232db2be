// Stand-in for ijkplayer's player interface (native decoder can't run here).
package tv.danmaku.ijk.media.player;

import android.view.Surface;

public interface IMediaPlayer {
    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen);
    }

    void setOnPreparedListener(OnPreparedListener listener);
    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);
    void setSurface(Surface surface);
    void prepareAsync();
    void start();
    void pause();
    void stop();
    void reset();
    void release();
    boolean isPlaying();
    int getVideoWidth();
    int getVideoHeight();
}
