// Stand-in for ExoPlayer 2.8 playback parameters.
package com.google.android.exoplayer2;

public class PlaybackParameters {
}
