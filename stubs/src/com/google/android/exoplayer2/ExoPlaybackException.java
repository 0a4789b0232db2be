// Stand-in for ExoPlayer 2.8 playback error.
package com.google.android.exoplayer2;

public class ExoPlaybackException extends Exception {
}
