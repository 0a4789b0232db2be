/*
 * Binds the replay control views found under a source view and drives an IjkMediaPlayer from their
 * clicks. The constructor binds the fields through ReplayPlayerManager_ViewBinding before it sets
 * the title. onClick branches on the clicked view's id, and unbind releases the binding;
 * ReplayActivity calls unbind from onDestroy.
 */
package com.evdarex.ebayfinance.player;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evdarex.ebayfinance.R;

import butterknife.Unbinder;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Replay player controls: back, play/pause, speed and full screen over the given player.
 */
public class ReplayPlayerManager {
    /**
     * Rates cycled by the speed button. speedIndex starts at 0, which is 1.0x.
     */
    private static final float[] SPEEDS = {1.0f, 1.25f, 1.5f, 2.0f};
    TextView mTitle;
    LinearLayout playControlBottom;
    LinearLayout playControlTop;
    LinearLayout playControlTopLeftLayout;
    TextView currentTime;
    TextView durationTextView;
    TextView replaySign;
    ImageView back;
    ImageView playIcon;
    SeekBar playSeekBar;
    Button playSpeed;
    ImageView fullScreen;
    private final Activity activity;
    private final IjkMediaPlayer player;
    private final Unbinder unbinder;
    private int speedIndex;

    public ReplayPlayerManager(Activity activity, View source, IjkMediaPlayer player, String title) {
        this.activity = activity;
        this.player = player;
        this.unbinder = new ReplayPlayerManager_ViewBinding(this, source);
        // mTitle is non-null only after the binding on the line above, so this line must come
        // after it.
        mTitle.setText(title);
    }

    void onClick(View v) {
        int id = v.getId();
        if (id == R.id.replay_back) {
            activity.finish();
        } else if (id == R.id.replay_play_icon) {
            if (player.isPlaying()) {
                player.pause();
                // The icon is swapped on every toggle so that it follows the player's state.
                playIcon.setImageResource(R.mipmap.icon_bofang_red);
            } else {
                player.start();
                playIcon.setImageResource(R.mipmap.btn_zanting_red);
            }
        } else if (id == R.id.replay_speed) {
            // The modulo wraps the index, e.g. a press at index 3 (2.0x) goes back to index 0
            // (1.0x).
            speedIndex = (speedIndex + 1) % SPEEDS.length;
            player.setSpeed(SPEEDS[speedIndex]);
            // The label is built by float concatenation, e.g. 1.25f gives 1.25x and 1.0f gives
            // 1.0x.
            playSpeed.setText(SPEEDS[speedIndex] + "x");
        } else if (id == R.id.replay_full_screen) {
            // Any requested orientation other than landscape, unspecified included, switches to
            // landscape.
            boolean landscape = activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            activity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    public void unbind() {
        unbinder.unbind();
    }
}
