/*
 * Builds a WebView whose client receives the nearest Activity found behind the given context. Each
 * constructor ends in init, which unwraps ContextWrapper layers until it reaches an Activity or a
 * context that wraps nothing. In the second case the client is given null.
 */
package com.lorsaza.gphone.base.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.ArrayList;

import unnamed.NoLeakWebViewClient;
import unnamed.WebViewListener;

/**
 * A WebView whose client holds its activity only weakly, and which forwards page events to the
 * listeners registered here.
 */
public class blNoLeakWebView extends WebView {
    public final ArrayList<WebViewListener> listeners = new ArrayList<>();

    public blNoLeakWebView(Context context) {
        super(context);
        init(context);
    }

    public blNoLeakWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public blNoLeakWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        // Application is itself a ContextWrapper, so an application context is unwrapped to its
        // base and ends with null.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // Replaces any client that the superclass constructor set up.
        setWebViewClient(new NoLeakWebViewClient(context instanceof Activity ? (Activity) context : null));
    }
}
