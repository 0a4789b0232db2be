/*
 * Single-method callback that passes one URL string to its implementer through onPlay.
 */
package com.evdarex.ebayfinance.ui.fragment;

public interface OnFmPlayLisenter {
    void onPlay(String url);
}
