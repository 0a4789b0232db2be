// Stand-in for ExoPlayer 2.8 adaptive track selection.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public class AdaptiveTrackSelection implements TrackSelection {
    public static class Factory implements TrackSelection.Factory {
        /**
         * Unlike ExoPlayer, this factory discards the bandwidth meter, so nothing here adapts
         * tracks to measured bandwidth.
         */
        public Factory(BandwidthMeter bandwidthMeter) { }
    }
}
