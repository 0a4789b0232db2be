// Stand-in for ExoPlayer 2.8 default extractors factory.
package com.google.android.exoplayer2.extractor;

public class DefaultExtractorsFactory implements ExtractorsFactory {
}
