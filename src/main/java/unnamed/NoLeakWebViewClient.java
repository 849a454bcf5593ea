/*
 * Forwards WebView page events while holding the Activity only through a weak reference. Each page
 * start, page finish and history update goes first to the Activity if it implements
 * WebViewListener, then to every listener registered on the view. The view must be a
 * blNoLeakWebView, or the cast fails. Web, mail and market links open outside the WebView.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorsaza.gphone.base.widget.blNoLeakWebView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Memory-leak-free WebViewClient that uses a weak reference to the Activity.
 * Forwards page load events to the Activity and to the listeners of the WebView.
 */
public final class NoLeakWebViewClient extends WebViewClient {
	public final WeakReference<Activity> activityRef;

	public NoLeakWebViewClient(Activity activity) {
		super();
		this.activityRef = new WeakReference<>(activity);
	}

	@Override
	public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
		super.doUpdateVisitedHistory(view, url, isReload);
		// The Activity may already be collected; null fails the instanceof test, so only the
		// view's own listeners are notified.
		Object listener = activityRef.get();
		if (listener instanceof WebViewListener) {
			((WebViewListener) listener).onStop3();
		}
		ArrayList<WebViewListener> ss = ((blNoLeakWebView) view).listeners;
		for (int i = 0, n = ss.size(); i < n; ++i) {
			ss.get(i).onStop3();
		}
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		Object listener = activityRef.get();
		if (listener instanceof WebViewListener) {
			((WebViewListener) listener).onWebViewReady(view);
		}
		ArrayList<WebViewListener> ss = ((blNoLeakWebView) view).listeners;
		for (int i = 0, n = ss.size(); i < n; ++i) {
			ss.get(i).onWebViewReady(view);
		}
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		Object listener = activityRef.get();
		if (listener instanceof WebViewListener) {
			((WebViewListener) listener).onStart3();
		}
		ArrayList<WebViewListener> ss = ((blNoLeakWebView) view).listeners;
		for (int i = 0, n = ss.size(); i < n; ++i) {
			ss.get(i).onStart3();
		}
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		try {
			// These schemes go to whatever app handles ACTION_VIEW, in a new task. True is
			// returned even when the Activity is gone, so such links never load here.
			if (url.startsWith("http:") || url.startsWith("mailto:")
					|| url.startsWith("https:") || url.startsWith("market:")) {
				Activity activity = activityRef.get();
				if (activity != null) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(url));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					activity.startActivity(intent);
				}
				return true;
			}
		} catch (Exception ignored) {
		}
		// Other schemes, and links whose launch threw (for example when no app can handle them),
		// load in this WebView instead.
		view.loadUrl(url);
		return true;
	}
}
