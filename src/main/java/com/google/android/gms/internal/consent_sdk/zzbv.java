package com.google.android.gms.internal.consent_sdk;

import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Objects;

final class zzbv extends WebViewClient {
    public final zzbx case_;

    public zzbv(zzbx webView) {
        // requireNonNull makes construction fail on a null view, so the callbacks below can
        // dereference case_ without checks.
        this.case_ = Objects.requireNonNull(webView);
    }

    @Override
    public final void onLoadResource(WebView webView, String str) {
        if (str != null && str.startsWith("consent://")) {
            this.case_.轝.髍(str);
        }
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        if (!this.case_.籜) {
            this.case_.籜 = true;
        }
    }

    @Override
    public final void onReceivedError(WebView webView, int i, String str, String str2) {
        zzcd consentManager = this.case_.轝;
        consentManager.讂.髍(new zzg(2, "WebResourceError(" + i + ", " + str2 + "): " + str));
    }

    @Override
    public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        if (webView != null) {
            renderProcessGoneDetail.didCrash();
            renderProcessGoneDetail.rendererPriorityAtExit();
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
        }
        // Returning true tells the system the renderer loss was handled, so the app process is not
        // killed; the dead view is unusable, hence its removal and destruction.
        return true;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        String uri = webResourceRequest.getUrl().toString();
        if (uri == null || !uri.startsWith("consent://")) {
            // Returning false lets the WebView load the URL itself.
            return false;
        }
        this.case_.轝.髍(uri);
        return true;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        if (str == null || !str.startsWith("consent://")) {
            return false;
        }
        this.case_.轝.髍(str);
        return true;
    }
}
