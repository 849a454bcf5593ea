/*
 * Declares two no-argument callbacks and one that receives a WebView.
 */
package unnamed;

import android.webkit.WebView;

public interface WebViewListener {
    void onStart3();

    void onStop3();

    void onWebViewReady(WebView webView);
}
