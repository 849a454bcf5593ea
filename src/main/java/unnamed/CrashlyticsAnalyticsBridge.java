/*
 * Forwards three Firebase callbacks (analytics event logging, breadcrumb handler registration and
 * deferred provider delivery) to static methods of AnalyticsDeferredProxy. Each call passes along
 * the one proxy given at construction. The class holds no other state, so every call acts on that
 * same proxy.
 */
package unnamed;

import android.os.Bundle;

import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class CrashlyticsAnalyticsBridge implements BreadcrumbSource, AnalyticsEventLogger, Deferred.DeferredHandler {
    /**
     * Shared target of all three callbacks, passed as the first argument of each forwarded call.
     */
    public final AnalyticsDeferredProxy deferredProxy;

    public CrashlyticsAnalyticsBridge(AnalyticsDeferredProxy deferredProxy) {
        this.deferredProxy = deferredProxy;
    }

    @Override // com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
    public final void logEvent(String name, Bundle params) {
        AnalyticsDeferredProxy.虆(this.deferredProxy, name, params);
    }

    @Override // com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
    public final void registerBreadcrumbHandler(BreadcrumbHandler breadcrumbHandler) {
        AnalyticsDeferredProxy.髍(this.deferredProxy, breadcrumbHandler);
    }

    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public final void handle(Provider provider) {
        AnalyticsDeferredProxy.case_(this.deferredProxy, provider);
    }
}
