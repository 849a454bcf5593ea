/*
 * Forwards each WebView download start, with its URL, user agent, content disposition, MIME type
 * and length, unchanged to vo0.a.
 */
package unnamed;

import dramerex.vo0;

import android.webkit.DownloadListener;

@SuppressWarnings("WeakerAccess")
public final class DownloadStartListener implements DownloadListener {
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
            String mimetype, long contentLength) {
        vo0.a(url, userAgent, contentDisposition, mimetype, contentLength);
    }
}
