// Stand-in for ExoPlayer 2.8 media source.
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
