// Stand-in for ExoPlayer 2.8 data source.
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
