/*
 * WebView client that routes each loaded resource URL by its parsed Uri. A Uri accepted by
 * GmsgUriMatcher goes to an et0 task passed to CoroutineLauncher.runBlocking. Any other URL goes
 * to an rt0 task passed to CoroutineLauncher.launch with the inherited scope c.
 */
package unnamed;

import dramerex.cn0;
import dramerex.ct0;
import dramerex.es0;
import dramerex.et0;
import dramerex.lt0;
import dramerex.m6;
import dramerex.rt0;

import android.net.Uri;
import android.webkit.WebView;

public final class AdWebViewClient extends lt0 {

    @Override
    public final void onLoadResource(WebView webview, String resourceUrl) {
        Uri resUri = Uri.parse(resourceUrl);
        lt0.s.getClass();
        if (GmsgUriMatcher.isGmsgUri(resUri)) {
            CoroutineLauncher.runBlocking(new et0(this, resUri, null));
        } else {
            CoroutineLauncher.launch(this.c, null, 0, new rt0(this, resourceUrl, null), 3);
        }
    }

    /**
     * Every argument is passed unchanged to lt0.
     */
    public AdWebViewClient(Dispatcher dispatcher, ct0 adRequest, cb coroutineScope, es0 adEventHandler, m6 adSettings, cn0 appMeasurementConfig) {
        super(dispatcher, adRequest, coroutineScope, adEventHandler, adSettings, appMeasurementConfig);
    }
}
