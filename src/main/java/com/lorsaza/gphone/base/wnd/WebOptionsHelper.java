package com.lorsaza.gphone.base.wnd;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

/**
 * The options menu of a window that shows pages in a WebView: help opens the FAQ page, and the
 * current page can be opened in a browser when it has a web address.
 */
public final class WebOptionsHelper {
    public final Activity activity;
    public final WebView webView;

    public WebOptionsHelper(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    public final void showHelp(Activity from) {
        webView.loadUrl("file:///android_asset/faq.htm");
    }

    /**
     * Returns false when the page has no web address or no app can open it.
     */
    public final boolean tryOpen(Activity from) {
        String url = webView.getUrl();
        if (url == null || !(url.startsWith("http:") || url.startsWith("https:"))) {
            return false;
        }
        try {
            from.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
