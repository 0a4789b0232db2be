/*
 * Shows an HTML fragment in a WebView after stretching its classed images to the view's width.
 */
package com.evdarex.ebayfinance.utils;

import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public final class HtmlUtils {
    public static final Companion Companion = new Companion();
    private static final HtmlUtils instance = new HtmlUtils();

    private HtmlUtils() {
    }

    private final String getNewContent(String str) {
        Document doc = Jsoup.parse(str);
        // Only img tags with a non-empty class attribute are widened to 100% with automatic
        // height; images without a class keep their own size.
        for (Element element : doc.getElementsByTag("img")) {
            if (element.className() != null) {
                String className = element.className();
                if (className.length() > 0) {
                    element.attr("width", "100%").attr("height", "auto");
                }
            }
        }
        return doc.toString();
    }

    public final void setWebView(WebView webView, String content) {
        WebSettings settings = webView.getSettings();
        // JavaScript is on, and pinch zoom works without the on-screen zoom buttons.
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setBlockNetworkImage(false);
        // Mixed content mode is available only from API 21; here it lets pages load http resources
        // alongside https ones.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // With a null base URL, relative links and image paths in the content have nothing to
        // resolve against, so images need absolute URLs.
        webView.loadDataWithBaseURL(null, getNewContent(content), "text/html", "UTF-8", null);
    }

    public static final class Companion {
        private Companion() {
        }

        public final HtmlUtils getInstance() {
            return HtmlUtils.instance;
        }
    }
}
