// Stand-in for ExoPlayer 2.8 track groups.
package com.google.android.exoplayer2.source;

public class TrackGroupArray {
}
