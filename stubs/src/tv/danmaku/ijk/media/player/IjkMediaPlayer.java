// Stand-in for ijkplayer's player: keeps play state, prepares at once, decodes nothing (size 0x0).
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

public class IjkMediaPlayer implements IMediaPlayer {
    private OnPreparedListener preparedListener;
    private boolean playing;
    private float speed = 1f;

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) { preparedListener = listener; }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) { }

    @Override
    public void setSurface(Surface surface) { }

    @Override
    public void prepareAsync() {
        // This stub reports prepared on the main thread straight away without opening or decoding
        // any media, whereas ijkplayer reports it only once the source is ready.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (preparedListener != null) preparedListener.onPrepared(this);
        });
    }

    @Override
    public void start() { playing = true; }

    @Override
    public void pause() { playing = false; }
    public void setSpeed(float speed) { this.speed = speed; }

    @Override
    public void stop() { playing = false; }

    @Override
    public void reset() { playing = false; }

    @Override
    public void release() {
        playing = false;
        preparedListener = null;
    }

    @Override
    public boolean isPlaying() { return playing; }

    /**
     * The stub always returns 0 and never calls the size listener, whereas ijkplayer reports the
     * decoded video size.
     */
    @Override
    public int getVideoWidth() { return 0; }

    @Override
    public int getVideoHeight() { return 0; }
}
