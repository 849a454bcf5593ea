/*
 * Runnable that reports start-up success to the stored WebView start-up callback, passing it a new
 * NullReturningWebViewStartUpResult.
 */
package androidx.webkit;

import java.util.WeakHashMap;

public final class ni implements Runnable {
    public final WebViewCompat.WebViewStartUpCallback 襩;

    public ni(WebViewCompat.WebViewStartUpCallback callback) {
        this.襩 = callback;
    }

    @Override
    public final void run() {
        WeakHashMap weakHashMap = WebViewCompat.case_;
        this.襩.onSuccess(new WebViewCompat.NullReturningWebViewStartUpResult());
    }
}
