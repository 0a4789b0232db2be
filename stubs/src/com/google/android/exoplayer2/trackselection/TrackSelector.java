// Stand-in for ExoPlayer 2.8 track selector.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
