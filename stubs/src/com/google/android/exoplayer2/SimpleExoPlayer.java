// Stand-in for ExoPlayer 2.8 player: no decoder here, so a prepared source is ready at once with length 0.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private boolean playWhenReady;
    private int state = STATE_IDLE;

    public void addListener(EventListener listener) { listeners.add(listener); }

    public void prepare(MediaSource mediaSource) {
        setState(STATE_BUFFERING);
        // The source becomes ready on the next main-loop turn, with nothing loaded.
        new Handler(Looper.getMainLooper()).post(() -> setState(STATE_READY));
    }

    public boolean getPlayWhenReady() { return playWhenReady; }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        this.playWhenReady = playWhenReady;
        setState(state);
    }

    /**
     * This is always 0 here; the library returns C.TIME_UNSET while the length is unknown.
     */
    public long getDuration() { return 0; }

    public void release() {
        listeners.clear();
        playWhenReady = false;
        state = STATE_IDLE;
    }

    private void setState(int newState) {
        state = newState;
        for (EventListener l : listeners) l.onPlayerStateChanged(playWhenReady, state);
    }
}
