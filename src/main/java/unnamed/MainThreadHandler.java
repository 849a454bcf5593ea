/*
 * Handles messages in one of several ways chosen by mode, which each constructor fixes together
 * with the target that the mode needs. Mode 0, from the no-argument constructor, runs on the main
 * looper with its own LinkedBlockingQueue and calls QueueDispatcher.dispatch for any message that
 * carries an object, or for what 794631 when the queue is non-empty. With an activity target, mode
 * 1 runs a script in AboutWnd's WebView, and modes 2 and 3 compare a hash derived from the app
 * signature with fixed values, finishing the window when they differ. Every mode above 3 is
 * treated as the fragment case, which reports an error on what 100.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;

import com.lorsaza.gphone.app2sd.IO.ImportWnd;
import com.lorsaza.gphone.app2sd.IO.InstallAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.AboutWnd;

import java.util.concurrent.LinkedBlockingQueue;

public final class MainThreadHandler extends Handler {
    public final Object target;
    public final int mode;

    public MainThreadHandler() {
        super(Looper.getMainLooper());
        mode = 0;
        this.target = new LinkedBlockingQueue<>();
    }

    public MainThreadHandler(BaseWindowActivity activity, Looper looper, int mode) {
        super(looper);
        this.mode = mode;
        this.target = activity;
    }

    /**
     * The no-argument Handler constructor binds to the calling thread's looper, so this must be
     * built on a thread that has one.
     */
    public MainThreadHandler(AccessibilityRequestFrg fragment) {
        super();
        mode = 4;
        this.target = fragment;
    }

    public static MainThreadHandler instance;

    @Override
    public final void handleMessage(Message msg) {
        switch (mode) {
            case 0:
                if (msg.obj == null) {
                    int what = msg.what;
                    if (what == -1040157475) {
                        throw null;
                    }
                    if (what == -1040155167) {
                        throw null;
                    }
                    // Any other what that comes without an object falls through to the base
                    // Handler.
                    if (what != 794631) {
                        super.handleMessage(msg);
                    } else {
                        // Dispatch only while work is still queued
                        LinkedBlockingQueue<?> queue = (LinkedBlockingQueue<?>) target;
                        if (!queue.isEmpty()) {
                            QueueDispatcher.dispatch();
                        }
                    }
                } else {
                    QueueDispatcher.dispatch();
                }
                break;
            case 1:
                if (msg.what == 100) {
                    WebView webView = ((AboutWnd) target).webView;
                    if (webView != null) {
                        // If evaluateJavascript throws, the same string is loaded as a URL
                        // instead, so msg.obj must be a String on both paths.
                        try {
                            webView.evaluateJavascript((String) msg.obj, null);
                        } catch (Exception e) {
                            webView.loadUrl((String) msg.obj);
                        }
                    }
                }
                break;
            case 2: {
                // Closes the window when the app signature does not match the expected one
                Activity activity = (ImportWnd) target;
                if (Base64Codec.encode(PackageUtils.getSignatureBytes(activity)).hashCode() != -1935103107) {
                    activity.finish();
                }
                break;
            }
            case 3: {
                // Closes the window when the app signature does not match the expected one
                Activity activity = (InstallAppsWnd) target;
                Signature signature = PackageInfoUtils.getSignature(activity.getPackageManager(), activity.getPackageName());
                int hash;
                // A missing signature gives hash 0, which matches neither accepted value, so the
                // window closes in that case too.
                if (signature == null) {
                    hash = 0;
                } else {
                    hash = signature.hashCode() * 2;
                }
                if (hash != Integer.MIN_VALUE && hash != 2083119536) {
                    activity.finish();
                }
                break;
            }
            default:
                if (msg.what == 100) {
                    ((AccessibilityRequestFrg) target).onError("oasd");
                }
        }
    }
}
