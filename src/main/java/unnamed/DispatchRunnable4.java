/*
 * Runs one of eight unrelated callbacks, chosen by the integer mode given at construction, with
 * three untyped object slots cast to the types that mode expects. Mode 0 logs a Remote Config
 * personalization choice to analytics once per key and choice, and mode 1 forwards a throwable and
 * map to Crashlytics core. Modes 2–4 belong to a Cronet-style fallback request: they run an upload
 * callback, follow a redirect, or deliver a failure. Mode 5 finishes a WorkManager worker, mode 6
 * starts WebView, and any other mode calls the first object with a map and a context. Objects
 * passed in must match the mode's expected types, or the cast throws ClassCastException.
 */
package unnamed;

import dramerex.qs2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;
import android.webkit.WebSettings;

import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewStartUpConfig;
import androidx.webkit.internal.WebViewFeatureInternal;
import androidx.webkit.internal.WebViewGlueCommunicator;
import androidx.work.Logger;
import androidx.work.impl.ExecutionListener;
import androidx.work.impl.Processor;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.model.WorkSpecKt;

import com.google.android.gms.common.util.BiConsumer;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.analytics.connector.AnalyticsConnectorImpl;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.google.firebase.remoteconfig.internal.Personalization;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.chromium.net.CronetException;
import org.chromium.net.UrlResponseInfo;
import org.json.JSONObject;

public final class DispatchRunnable4 implements Runnable {
    /**
     * Values 0 to 6 each have their own branch. Any other value falls through to the default
     * branch.
     */
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The mode is the last constructor argument, even though it is the first field.
     */
    public DispatchRunnable4(Object obj, Object obj2, Object obj3, int i) {
        this.mode = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                BiConsumer biConsumer = (BiConsumer) this.first;
                String str = (String) this.second;
                ConfigContainer configContainer = (ConfigContainer) this.third;
                int i = ConfigGetParameterHandler.驂;
                // The consumer must be a PersonalizationConsumer, because the branch reads its
                // personalization straight from that class.
                Personalization personalization = ((PersonalizationConsumer) biConsumer).personalization;
                // The connector comes from a provider and may be null when analytics is not
                // available, in which case nothing is logged.
                AnalyticsConnector analyticsConnector = (AnalyticsConnector) personalization.analyticsConnector.get();
                if (analyticsConnector != null) {
                    JSONObject metadata = configContainer.personalizationMetadata;
                    // Empty metadata or an empty config JSON means there is nothing to attribute,
                    // so the branch returns before touching the logged map.
                    if (metadata.length() < 1) {
                        return;
                    }
                    JSONObject configs = configContainer.configsJson;
                    if (configs.length() < 1) {
                        return;
                    }
                    // str is the parameter key. Only keys whose metadata entry is a JSON object
                    // are logged.
                    JSONObject armMetadata = metadata.optJSONObject(str);
                    if (armMetadata == null) {
                        return;
                    }
                    // optString returns an empty string when choiceId is missing, which is why
                    // emptiness, not null, ends the branch.
                    String choiceId = armMetadata.optString("choiceId");
                    if (choiceId.isEmpty()) {
                        return;
                    }
                    Map map = personalization.loggedChoiceIds;
                    // Checking and storing under one lock means concurrent reads of the same key
                    // log a given choice only once. For example, if key k already holds c1,
                    // another c1 returns here, while c2 replaces it and is logged.
                    synchronized (map) {
                        if (choiceId.equals(personalization.loggedChoiceIds.get(str))) {
                            return;
                        }
                        personalization.loggedChoiceIds.put(str, choiceId);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("arm_key", str);
                    bundle.putString("arm_value", configs.optString(str));
                    bundle.putString("personalization_id", armMetadata.optString("personalizationId"));
                    // armIndex is logged as -1 when the metadata lacks it.
                    bundle.putInt("arm_index", armMetadata.optInt("armIndex", -1));
                    bundle.putString("group", armMetadata.optString("group"));
                    AnalyticsConnectorImpl analyticsConnectorImpl = (AnalyticsConnectorImpl) analyticsConnector;
                    // Two events go out per new choice: the full assignment first, then a second
                    // event carrying only the choice id.
                    analyticsConnectorImpl.logEvent("fp", "personalization_assignment", bundle);
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("_fpid", choiceId);
                    analyticsConnectorImpl.logEvent("fp", "_fpc", bundle2);
                }
                return;
            case 1:
                CrashlyticsCore.灚((CrashlyticsCore) this.first, (Throwable) this.second, (Map) this.third);
                return;
            case 2:
                UploadRequest uploadRequest = (UploadRequest) this.first;
                String str2 = (String) this.second;
                Task4 task4 = (Task4) this.third;
                // The trace section has to end on every path. Exceptions thrown by the callback
                // are reported to the request as a failure rather than rethrown.
                TraceSection.beginSection("Cronet JavaUploadDataSinkBase#executeOnUploadExecutor " + str2 + " running callback");
                try {
                    FallbackUrlRequest request = ((HttpUploadConnection) uploadRequest).request;
                    try {
                        task4.runCallback();
                    } catch (Throwable th) {
                        request.reportFailure(new CronetCallbackException("Exception received from UploadDataProvider", th));
                    }
                } catch (Throwable th2) {
                    // If something outside the inner catch throws, endSection is still attempted,
                    // and any failure it raises is attached as suppressed to the original error.
                    try {
                        Trace.endSection();
                    } catch (Throwable th3) {
                        th2.addSuppressed(th3);
                    }
                    throw th2;
                }
                Trace.endSection();
                return;
            case 3:
                FallbackUrlRequest redirectRequest = (FallbackUrlRequest) this.first;
                String str3 = (String) this.second;
                RedirectAction redirectAction = (RedirectAction) this.third;
                // The redirect location may be relative, so it is resolved against the current
                // URL. For example, /a/b resolved with c gives /a/c. A malformed URL makes
                // URI.create throw IllegalArgumentException.
                String resolve = URI.create(redirectRequest.currentUrl).resolve(str3).toString();
                redirectRequest.pendingRedirectUrl = resolve;
                // Each hop is appended, so the chain lists every URL the request has visited.
                redirectRequest.urlChain.add(resolve);
                // The redirect action is handed to a RequestStateRunnable that runs along with the
                // state change from 2 to 3.
                redirectRequest.transitionState(2, 3, new RequestStateRunnable(13, redirectRequest, redirectAction));
                return;
            case 4:
                RequestCallbackDispatcher dispatcher = (RequestCallbackDispatcher) this.first;
                UrlResponseInfo urlResponseInfo = (UrlResponseInfo) this.second;
                CronetException cronetException = (CronetException) this.third;
                FallbackUrlRequest failedRequest = dispatcher.request;
                try {
                    // An exception from the user's onFailed is swallowed and only recorded in
                    // listenerFailed, so finishing and the count update still happen.
                    dispatcher.callback.onFailed(failedRequest, urlResponseInfo, cronetException);
                } catch (Exception ignored) {
                    failedRequest.listenerFailed = true;
                }
                dispatcher.finishRequest();
                // The engine's active count drops once per delivered failure, and only after
                // finishRequest.
                failedRequest.engine.activeRequestCount.decrementAndGet();
                return;
            case 5:
                Processor processor = (Processor) this.first;
                Future future = (ListenableFuture) this.second;
                WorkerWrapper workerWrapper = (WorkerWrapper) this.third;
                int i2 = Processor.ء;
                processor.getClass();
                // Defaults to true, so an interrupted or failed future is treated as needing a
                // reschedule.
                boolean needsReschedule = true;
                try {
                    needsReschedule = ((Boolean) future.get()).booleanValue();
                } catch (InterruptedException | ExecutionException ignored) {
                }
                synchronized (processor.mLock) {
                    WorkGenerationalId id = WorkSpecKt.getGenerationalId(workerWrapper.case_);
                    String workSpecId = id.workSpecId;
                    WorkerWrapper currentWrapper = processor.getWorkerWrapperUnsafe(workSpecId);
                    // Cleanup happens only when the map still holds this exact wrapper instance,
                    // which leaves a newer wrapper for the same work spec id untouched.
                    if (currentWrapper == workerWrapper) {
                        processor.cleanUpWorkerUnsafe(workSpecId);
                    }
                    Logger.get().getClass();
                    ArrayList listeners = processor.mOuterListeners;
                    int size = listeners.size();
                    int index = 0;
                    // Every outer listener is told of the completion, with the generational id and
                    // the reschedule flag, while the processor lock is still held.
                    while (index < size) {
                        Object listener = listeners.get(index);
                        index++;
                        ((ExecutionListener) listener).onExecuted(id, needsReschedule);
                    }
                }
                return;
            case 6:
                WebViewStartUpConfig webViewStartUpConfig = (WebViewStartUpConfig) this.first;
                WebViewCompat.WebViewStartUpCallback webViewStartUpCallback = (WebViewCompat.WebViewStartUpCallback) this.second;
                Context context = (Context) this.third;
                WeakHashMap weakHashMap = WebViewCompat.case_;
                WebViewGlueCommunicator.髍();
                // When this check fails, startup is handled here instead of being delegated.
                if (!WebViewFeatureInternal.襹.虆()) {
                    // getDefaultUserAgent is called with the application context only when the
                    // config flag is set, and its result is discarded.
                    if (webViewStartUpConfig.虆) {
                        WebSettings.getDefaultUserAgent(context.getApplicationContext());
                    }
                    // The callback is always posted to the main looper on this path, even when the
                    // user agent call is skipped.
                    new Handler(Looper.getMainLooper()).post(new androidx.webkit.ni(webViewStartUpCallback));
                    return;
                }
                // Otherwise startup is delegated with the config and the callback wrapped in a
                // MultiplexedCallback.
                WebViewGlueCommunicator.虆().case_(webViewStartUpConfig, new MultiplexedCallback(26, webViewStartUpCallback));
                return;
            default:
                ((qs2) this.first).a((HashMap) this.second, (Context) this.third);
                return;
        }
    }
}
