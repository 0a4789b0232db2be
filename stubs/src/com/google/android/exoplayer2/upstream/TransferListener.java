// Stand-in for ExoPlayer 2.8 transfer listener (generic, as up to 2.8).
package com.google.android.exoplayer2.upstream;

/**
 * Declares no callbacks, unlike ExoPlayer's.
 */
public interface TransferListener<S> {
}
