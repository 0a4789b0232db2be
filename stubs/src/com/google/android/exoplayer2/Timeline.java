// Stand-in for ExoPlayer 2.8 timeline.
package com.google.android.exoplayer2;

public class Timeline {
}
