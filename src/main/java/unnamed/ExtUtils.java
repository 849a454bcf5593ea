package unnamed;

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
        SystemUtils.refreshWidgets(host.requireContext().getApplicationContext(), provider);
    }
}
