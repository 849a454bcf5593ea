/*
 * Runs one of six suspend bodies in a single class, and caseIndex picks which one. Branch 0
 * returns the cached app sizes and branch 1 returns the boxed count of installed ignored apps.
 * Branch 2 loads the pinned packages for the context and returns them. Branches 3 and 4 schedule
 * an update for the clear-cache or freeze-apps widget, but only if widget ids are found. The
 * default branch loads the "_install_referrer" preferences and returns them. invoke always calls
 * create first, which copies context and caseIndex into a new instance tied to the caller's
 * continuation, and then runs invokeSuspend on that instance with Unit.
 */
package unnamed;

import android.content.Context;

import com.lorsaza.gphone.app2sd.widget.ClearCache.WidgetClearCacheProvider;
import com.lorsaza.gphone.app2sd.widget.FreezeApps.WidgetFreezeAppsProvider;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class AppWidgetCoroutine extends AbstractLambda implements SuspendInvoker {
    public final int caseIndex;
    public final Context context;

    public AppWidgetCoroutine(Context context, Continuation completion, int caseIndex) {
        // The 2 matches the two arguments that invoke receives, a scope and a continuation.
        super(2, completion);
        this.caseIndex = caseIndex;
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Every index outside 0 to 4 becomes 5, so it still reaches the default body in
        // invokeSuspend.
        switch (this.caseIndex) {
            case 0 :
                return new AppWidgetCoroutine(this.context, completion, 0);
            case 1 :
                return new AppWidgetCoroutine(this.context, completion, 1);
            case 2 :
                return new AppWidgetCoroutine(this.context, completion, 2);
            case 3 :
                return new AppWidgetCoroutine(this.context, completion, 3);
            case 4 :
                return new AppWidgetCoroutine(this.context, completion, 4);
            default :
                return new AppWidgetCoroutine(this.context, completion, 5);
        }
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        UnitValue unit = UnitValue.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope)scope;
        Continuation continuation = (Continuation)completion;
        // Cases 3 and 4 drop the value from invokeSuspend and return unit. Their bodies return
        // unit anyway, so the caller sees the same result either way.
        switch (this.caseIndex) {
            case 0 :
                return ((AppWidgetCoroutine)this.create(coroutineScope, continuation)).invokeSuspend(unit);
            case 1 :
                return ((AppWidgetCoroutine)this.create(coroutineScope, continuation)).invokeSuspend(unit);
            case 2 :
                return ((AppWidgetCoroutine)this.create(coroutineScope, continuation)).invokeSuspend(unit);
            case 3 :
                ((AppWidgetCoroutine)this.create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            case 4 :
                ((AppWidgetCoroutine)this.create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            default :
                return ((AppWidgetCoroutine)this.create(coroutineScope, continuation)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        UnitValue unit = UnitValue.INSTANCE;
        Context ctx = this.context;
        switch (this.caseIndex) {
            case 0 :
                ResultUtils.unwrapFailure(result);
                return AppSizeCalc.getCachedSizes(ctx);
            case 1 : {
                ResultUtils.unwrapFailure(result);
                int count = IgnoredAppsManager.countInstalledIgnored(ctx);
                // The count is boxed because invokeSuspend returns Object.
                Integer boxedCount = new Integer(count);
                return boxedCount;
            }
            case 2 :
                ResultUtils.unwrapFailure(result);
                PrefWnd.loadPinnedPackages(ctx);
                // This static field is read only after loadPinnedPackages has run for ctx.
                return PrefWnd.pinnedPackages;
            case 3 : {
                ResultUtils.unwrapFailure(result);
                // reading the static field makes sure the provider class is initialized
                WidgetUpdater updater = WidgetClearCacheProvider.scope;
                // A null result from getWidgetIds means nothing is scheduled and the branch only
                // returns unit.
                if (SystemUtils.getWidgetIds(ctx, WidgetClearCacheProvider.class) != null) {
                    WidgetClearCacheScheduler.scheduleCacheUpdate(ctx, false, false);
                }

                return unit;
            }
            case 4 : {
                ResultUtils.unwrapFailure(result);
                // reading the static field makes sure the provider class is initialized
                WidgetUpdater updater = WidgetFreezeAppsProvider.scope;
                if (SystemUtils.getWidgetIds(ctx, WidgetFreezeAppsProvider.class) != null) {
                    WidgetFreezeAppsScheduler.schedule(ctx, false);
                }

                return unit;
            }
            default :
                ResultUtils.unwrapFailure(result);
                DispatchersHolder dispatchers = InstallReferrerHelper.DISPATCHER;
                // The preferences object is loaded and then returned itself, not a copy.
                CollectFlow referrerPrefs = CacheHolder.getPreferences(ctx, "_install_referrer");
                referrerPrefs.load();
                return referrerPrefs;
        }
    }
}
