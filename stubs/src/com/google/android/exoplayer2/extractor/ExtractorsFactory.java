// Stand-in for ExoPlayer 2.8 extractors factory.
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
