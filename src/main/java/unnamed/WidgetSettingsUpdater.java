/*
 * Coroutine body that stores a widget's new size taken from an options Bundle and reschedules that
 * widget's update when the size changed. Variant 0 works on the cache-clearing widget's state and
 * scheduler, any other value on the freeze-apps ones; create passes the variant on, so the copy
 * runs the same branch. invoke builds that copy through create and runs its invokeSuspend once
 * with Unit.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.lorsaza.gphone.app2sd.widget.ClearCache.WidgetClearCacheProvider;
import com.lorsaza.gphone.app2sd.widget.FreezeApps.WidgetFreezeAppsProvider;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class WidgetSettingsUpdater extends AbstractLambda implements SuspendInvoker {

    /**
     * 0 selects the cache-clearing widget, any other value the freeze-apps widget.
     */
    public final int variant;
    public final Context context;
    public final Bundle extras;
    /**
     * Id handed to the state loaders to pick which widget's saved state is read and updated.
     */
    public final int requestId;

    /**
     * The variant is the last argument; the second one becomes requestId.
     */
    public WidgetSettingsUpdater(Context context, int i, Bundle bundle, Continuation continuation, int i2) {
        super(2, continuation);
        this.variant = i2;
        this.context = context;
        this.requestId = i;
        this.extras = bundle;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0:
                Context context = this.context;
                int i = this.requestId;
                Bundle bundle = this.extras;
                return new WidgetSettingsUpdater(context, i, bundle, continuation, 0);
            default:
                Context context2 = this.context;
                int i2 = this.requestId;
                Bundle bundle2 = this.extras;
                return new WidgetSettingsUpdater(context2, i2, bundle2, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                WidgetSettingsUpdater widgetSettingsUpdater = (WidgetSettingsUpdater) create((CoroutineScope) obj, (Continuation) obj2);
                UnitValue unitValue = UnitValue.INSTANCE;
                widgetSettingsUpdater.invokeSuspend(unitValue);
                return unitValue;
            default:
                WidgetSettingsUpdater widgetSettingsUpdater2 = (WidgetSettingsUpdater) create((CoroutineScope) obj, (Continuation) obj2);
                UnitValue unitValue2 = UnitValue.INSTANCE;
                widgetSettingsUpdater2.invokeSuspend(unitValue2);
                return unitValue2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0:
                ResultUtils.unwrapFailure(obj);
                // The old four sizes are kept before being overwritten so the change check below
                // can compare them.
                WidgetCacheState loadWidgetState = AppUtils3.loadWidgetState(this.context, this.requestId);
                int expandedWidgetWidth = loadWidgetState.expandedWidth;
                int expandedWidgetHeight = loadWidgetState.expandedHeight;
                int normalWidgetWidth = loadWidgetState.normalWidth;
                int normalWidgetHeight = loadWidgetState.normalHeight;
                WidgetClearCacheProvider.scope.getClass();
                // WidgetSize's minimum values become the normal size and its maximum values the
                // expanded size.
                WidgetSize widgetSize = new WidgetSize(this.extras);
                loadWidgetState.normalWidth = widgetSize.minWidth;
                loadWidgetState.expandedWidth = widgetSize.maxWidth;
                loadWidgetState.normalHeight = widgetSize.minHeight;
                loadWidgetState.expandedHeight = widgetSize.maxHeight;
                // The state is saved every time, even when no value changed.
                loadWidgetState.savePrefs(this.context);
                // Any of the four values differing triggers a reschedule: stored expanded width
                // 250 and a new max width of 300 reschedules, while identical values only save.
                if (expandedWidgetWidth != loadWidgetState.expandedWidth || expandedWidgetHeight != loadWidgetState.expandedHeight || normalWidgetWidth != loadWidgetState.normalWidth || normalWidgetHeight != loadWidgetState.normalHeight) {
                    WidgetClearCacheScheduler.scheduleCacheUpdate(this.context, false, false);
                }
                return UnitValue.INSTANCE;
            default:
                ResultUtils.unwrapFailure(obj);
                // Same steps for the freeze-apps state, ending in
                // WidgetFreezeAppsScheduler.schedule when a size changed.
                FreezeWidgetState freezeState = WidgetUtils.loadFreezeAppsConfig(this.context, this.requestId);
                int expandedWidgetWidth2 = freezeState.expandedWidth;
                int expandedWidgetHeight2 = freezeState.expandedHeight;
                int normalWidgetWidth2 = freezeState.normalWidth;
                int normalWidgetHeight2 = freezeState.normalHeight;
                WidgetFreezeAppsProvider.scope.getClass();
                WidgetSize widgetSize2 = new WidgetSize(this.extras);
                freezeState.normalWidth = widgetSize2.minWidth;
                freezeState.expandedWidth = widgetSize2.maxWidth;
                freezeState.normalHeight = widgetSize2.minHeight;
                freezeState.expandedHeight = widgetSize2.maxHeight;
                freezeState.savePrefs(this.context);
                if (expandedWidgetWidth2 != freezeState.expandedWidth || expandedWidgetHeight2 != freezeState.expandedHeight || normalWidgetWidth2 != freezeState.normalWidth || normalWidgetHeight2 != freezeState.normalHeight) {
                    WidgetFreezeAppsScheduler.schedule(this.context, false);
                }
                return UnitValue.INSTANCE;
        }
    }
}
