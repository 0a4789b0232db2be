package com.evdarex.ebayfinance.utils;

import android.os.Build;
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
        for (Element element : doc.getElementsByTag("img")) {
            if (element.className() != null) {
                String className = element.className();
                if (className.length() > 0) {
                    element.attr("width", "100%").attr("height", "auto");
                }
            }
        }
        String document = doc.toString();
        return document;
    }

    public final void setWebView(WebView webView, String content) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings = webView.getSettings();
        settings.setBuiltInZoomControls(true);
        settings = webView.getSettings();
        settings.setDisplayZoomControls(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        webView.setScrollBarStyle(0);
        settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings = webView.getSettings();
        settings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= 21) {
            settings = webView.getSettings();
            settings.setMixedContentMode(0);
        }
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
