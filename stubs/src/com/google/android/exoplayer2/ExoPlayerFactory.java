// Stand-in for ExoPlayer 2.8 player factory.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {
    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector) {
        // Both arguments are ignored.
        return new SimpleExoPlayer();
    }
}
