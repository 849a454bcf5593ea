package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import kotlin.coroutines.Continuation;

public final class ExtUtils {
    private ExtUtils() {
    }

    /**
     * Suspends until the live data holds false (a load that has finished); returns at once when it
     * already does. Must be called on the main thread.
     */
    public static Object awaitLoaded(LiveData data, Continuation continuation) {
        return new CoroutineBlock(data, continuation, 6).invokeBody(UnitValue.INSTANCE);
    }

    /** Asks every placed widget of the provider class to update. */
    public static void updateWidgets(Fragment host, Class provider) {
        Context context = host.requireContext().getApplicationContext();
        ComponentName component = new ComponentName(context, provider);
        int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(component);
        if (ids == null || ids.length == 0) {
            return;
        }
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(component);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        context.sendBroadcast(intent);
    }
}
