/*
 * One callback class stands in for many single-method interfaces across Android, Firebase, Gson,
 * Compose and data-transport code, and each instance holds one target object and an integer kind.
 * Methods with several behaviours switch on kind and cast target to the type that branch expects.
 * The remaining methods ignore kind and always cast target the same way. The constructor accepts
 * any pairing, so the caller must match kind and target to the interface method that will later be
 * called, or a ClassCastException follows at call time.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.compose.runtime.snapshots.ObserverHandle;
import androidx.compose.runtime.snapshots.SnapshotKt;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewStartUpResult;

import com.lorsaza.gphone.app2sd.main.CacheCheckerWorker;
import com.lorsaza.gphone.app2sd.setup.SetupPermissionWnd;
import com.lorsaza.gphone.app2sd.wnd.AdHostWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;
import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.crashlytics.CrashlyticsRegistrar;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvent;
import com.google.firebase.sessions.SessionEvents;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;
import com.google.gson.internal.reflect.ReflectionHelper;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;

public final class MultiplexedCallback implements CheckedRunnable, ActivityResultCallback, SuccessContinuation, ObjectConstructor, Deferred.DeferredHandler, ComponentFactory, Continuation, AccessibilityViewCommand, Transformer, ResultCallback2, MaterialShapeDrawable.OnCornerSizeChangeListener, ObserverHandle, SynchronizationGuard.CriticalSection, WebViewCompat.WebViewStartUpCallback, OnApplyWindowInsetsListener {
    /**
     * Selects the branch in the switching methods, and any value a switch does not name falls to
     * its default branch; for example, kind 5 in then() reaches the CountDownLatch case.
     */
    public final int kind;
    /**
     * Receiver of the delegated work; its required type depends on both the interface method
     * invoked and kind.
     */
    public final Object target;

    public MultiplexedCallback(int i, Object target) {
        this.kind = i;
        this.target = target;
    }

    @Override // com.google.android.datatransport.Transformer
    public Object apply(Object obj) {
        // Ignores kind: the event is first encoded to a string, then to bytes in
        // TextCharsets.encoding. The getClass() calls only force a NullPointerException on a null
        // logger or event.
        EventGDTLogger eventGDTLogger = (EventGDTLogger) this.target;
        SessionEvent sessionEvent = (SessionEvent) obj;
        eventGDTLogger.getClass();
        String encoded = SessionEvents.虆.虆(sessionEvent);
        sessionEvent.getClass();
        Charset charset = TextCharsets.encoding;
        return encoded.getBytes(charset);
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public boolean case_(View view) {
        DrawerLayout drawerLayout = (DrawerLayout) this.target;
        // Acts only when DrawerLayout.髕(view) is true and 讂(view) returns something other than 2;
        // otherwise it returns false to report the command as not performed.
        if (!DrawerLayout.髕(view) || drawerLayout.讂(view) == 2) {
            return false;
        }
        drawerLayout.髍(view, true);
        return true;
    }

    @Override // androidx.webkit.WebViewCompat.WebViewStartUpCallback
    public void onSuccess(WebViewStartUpResult webViewStartUpResult) {
        WebViewCompat.WebViewStartUpCallback webViewStartUpCallback = (WebViewCompat.WebViewStartUpCallback) this.target;
        WeakHashMap weakHashMap = WebViewCompat.case_;
        // Does not call the wrapped callback here; it posts a MultiplexedRunnable carrying the
        // callback and the result to the main looper's queue, so this method returns before that
        // work runs.
        new Handler(Looper.getMainLooper()).post(new MultiplexedRunnable(23, webViewStartUpCallback, webViewStartUpResult));
    }

    @Override
    public void runChecked() throws IOException {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            // Kind 12 closes the upload source, and every other kind treats target as a
            // ResponseStartedTask.
            case 12:
                ((UploadDataSource) obj).close();
                return;
            default:
                ResponseStartedTask task = (ResponseStartedTask) obj;
                StatefulUrlRequest request = task.request;
                // compareAndSet lets the response-started callback fire only for the caller that
                // moves state from 1 to 4. If state holds any other value, including 4 left by an
                // earlier call, nothing happens.
                if (request.state.compareAndSet(1, 4)) {
                    task.callback.onResponseStarted(request, request.responseInfo);
                    return;
                }
                return;
        }
    }

    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public void handle(Provider provider) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            // Kind 6 hands the provider to the native-component proxy, and any other kind expects
            // a CrashlyticsRemoteConfigListener as target.
            case 6:
                CrashlyticsNativeComponentDeferredProxy.虆((CrashlyticsNativeComponentDeferredProxy) obj, provider);
                return;
            default:
                RemoteConfigDeferredProxy.case_((CrashlyticsRemoteConfigListener) obj, provider);
                return;
        }
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        ((blBaseGgFrgWnd) this.target).OnApplyWindowInsetsToRootView(view, windowInsetsCompat);
        // The insets are forwarded to the window for its root view and then returned unchanged.
        return windowInsetsCompat;
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public Object construct() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            // Kind 4 invokes a reflected no-argument constructor. Any other kind expects a Class
            // and allocates it through Gson's UnsafeAllocator, which creates the instance without
            // running a constructor.
            case 4:
                Constructor constructor = (Constructor) obj;
                try {
                    return constructor.newInstance(null);
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.虆(constructor) + "' with no args", e);
                } catch (InvocationTargetException e2) {
                    // An exception thrown by the constructor body arrives wrapped, so its cause,
                    // not the wrapper, is passed on with the message.
                    String str = "Failed to invoke constructor '" + ReflectionHelper.虆(constructor) + "' with no args";
                    ThrowHelpers.fail(str, e2.getCause());
                    return null;
                } catch (IllegalAccessException e3) {
                    ReflectionHelper.RecordHelper recordHelper = ReflectionHelper.case_;
                    ThrowHelpers.fail("Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e3);
                    return null;
                }
            default:
                Class cls = (Class) obj;
                try {
                    return UnsafeAllocator.case_.case_(cls);
                } catch (Exception e4) {
                    // Any allocation failure is rewrapped with the class name and hints on making
                    // the type constructible.
                    throw new RuntimeException("Unable to create instance of " + cls + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e4);
                }
        }
    }

    @Override // com.google.firebase.components.ComponentFactory
    public Object create(ComponentContainer componentContainer) {
        // Ignores kind; the registrar and the container are passed straight to
        // CrashlyticsRegistrar.case_.
        return CrashlyticsRegistrar.case_((CrashlyticsRegistrar) this.target, componentContainer);
    }

    @Override // androidx.compose.runtime.snapshots.ObserverHandle
    public void dispose() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            // Both branches recompute a shared SnapshotKt field from its current value and this
            // handle's target while holding the SnapshotKt.髍 lock. This makes the read and the
            // reassignment one step for any other code that holds the same lock.
            case 19:
                MultiLambda multiLambda = (MultiLambda) obj;
                synchronized (SnapshotKt.髍) {
                    SnapshotKt.襹 = Chunker.minus((Iterable) SnapshotKt.襹, multiLambda);
                }
                return;
            default:
                ConnectionLambda connectionLambda = (ConnectionLambda) obj;
                synchronized (SnapshotKt.髍) {
                    SnapshotKt.灚 = Chunker.minus((Iterable) SnapshotKt.灚, connectionLambda);
                }
                // Only the default branch goes on to call SnapshotKt.髍, and it does so after
                // leaving the lock.
                SnapshotKt.髍(SnapshotKt.case_);
                return;
        }
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) throws InterruptedException, ExecutionException, JSONException {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            // Kinds 8 and 9 route to CrashlyticsWorker with a Runnable or a SuccessContinuation,
            // kind 18 routes to SessionReportingCoordinator, and any other kind expects a
            // CountDownLatch.
            case 8:
                return CrashlyticsWorker.籩((Runnable) obj, task);
            case 9:
                return CrashlyticsWorker.驂((SuccessContinuation) obj, task);
            case 18:
                return SessionReportingCoordinator.虆((SessionReportingCoordinator) obj, task);
            default:
                return Utils.case_((CountDownLatch) obj, task);
        }
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public Object execute() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 22:
                // Kind 22 takes the Uploader's 灚 field as a SQLiteEventStore and hands that store,
                // inside a new fjt, to its own 驖 method.
                SQLiteEventStore sQLiteEventStore = (SQLiteEventStore) ((Uploader) obj).灚;
                sQLiteEventStore.getClass();
                sQLiteEventStore.驖(new com.google.android.datatransport.runtime.scheduling.persistence.fjt(0, sQLiteEventStore));
                return null;
            case 23:
                SQLiteEventStore sQLiteEventStore2 = (SQLiteEventStore) ((ClientHealthMetricsStore) obj);
                sQLiteEventStore2.getClass();
                int i2 = ClientMetrics.驂;
                ClientMetrics.Builder builder = new ClientMetrics.Builder();
                HashMap hashMap = new HashMap();
                SQLiteDatabase database = sQLiteEventStore2.襩();
                // The dropped-event rows are read inside a transaction. setTransactionSuccessful
                // runs only after the cxf callback has built the ClientMetrics, so if reading
                // throws, endTransaction in finally closes the transaction without marking it
                // successful.
                database.beginTransaction();
                try {
                    // The empty String array means the query has no bound arguments.
                    ClientMetrics clientMetrics = (ClientMetrics) SQLiteEventStore.鷞(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new com.google.android.datatransport.runtime.scheduling.persistence.cxf(sQLiteEventStore2, hashMap, builder, 2));
                    database.setTransactionSuccessful();
                    return clientMetrics;
                } finally {
                    database.endTransaction();
                }
            case 24:
                // Kind 24 delegates to the store's case_, and any other kind expects a
                // WorkInitializer.
                return ((SQLiteEventStore) ((EventStore) obj)).case_();
            default:
                WorkInitializer workInitializer = (WorkInitializer) obj;
                SQLiteDatabase database2 = ((SQLiteEventStore) workInitializer.虆).襩();
                database2.beginTransaction();
                List<TransportContext> list;
                try {
                    // The join keeps only contexts that have at least one event, and distinct
                    // collapses repeats; for example, three events under context 7 yield context 7
                    // once.
                    list = (List) SQLiteEventStore.鷞(database2.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new com.google.android.datatransport.runtime.scheduling.persistence.awo(0));
                    database2.setTransactionSuccessful();
                } finally {
                    database2.endTransaction();
                }
                // Scheduling runs after endTransaction, over the list that is already built. Each
                // context is therefore scheduled once, with arguments 1 and false, and the
                // transaction is no longer open.
                for (TransportContext transportContext : list) {
                    ((JobInfoScheduler) workInitializer.髍).case_(transportContext, 1, false);
                }
                return null;
        }
    }
}
