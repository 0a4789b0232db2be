/*
 * Callback with three methods that each take a URL string, one of them also a title string.
 */
package com.evdarex.ebayfinance.ui.fragment;

public interface OnVideoPlayLisenter {
    void onPlay(String url);
    void onPdfPay(String url,String title);
    void onAudioPay(String url);
}
