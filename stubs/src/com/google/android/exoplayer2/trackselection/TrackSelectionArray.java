// Stand-in for ExoPlayer 2.8 track selections.
package com.google.android.exoplayer2.trackselection;

public class TrackSelectionArray {
}
