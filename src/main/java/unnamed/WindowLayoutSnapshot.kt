package unnamed

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import androidx.window.core.layout.WindowHeightSizeClass
import androidx.window.core.layout.WindowSizeClass
import androidx.window.core.layout.WindowWidthSizeClass
import androidx.window.layout.DisplayFeature
import androidx.window.layout.WindowInfoTracker
import kotlinx.coroutines.launch
import java.util.WeakHashMap

/**
 * What the served window library (1.3) tells of a window, in the form the device report reads:
 * the display features last reported for an activity, and a size class as its lower bound in dp.
 */
object WindowLayoutSnapshot {
    private val features = WeakHashMap<Activity, List<DisplayFeature>>()

    /**
     * The display features of the activity's window as last reported. The first call starts
     * listening for the activity's lifetime, so it answers with none until the first report came.
     */
    @JvmStatic
    fun currentDisplayFeatures(activity: Activity): List<DisplayFeature> {
        synchronized(features) {
            features[activity]?.let { return it }
            features[activity] = emptyList()
        }
        if (activity is ComponentActivity) {
            activity.lifecycleScope.launch {
                WindowInfoTracker.getOrCreate(activity).windowLayoutInfo(activity).collect { info ->
                    synchronized(features) { features[activity] = info.displayFeatures }
                }
            }
        }
        return emptyList()
    }

    /** The smallest width in dp of the size class's width range. */
    @JvmStatic
    fun minWidthDp(sizeClass: WindowSizeClass): Int = when (sizeClass.windowWidthSizeClass) {
        WindowWidthSizeClass.EXPANDED -> 840
        WindowWidthSizeClass.MEDIUM -> 600
        else -> 0
    }

    /** The smallest height in dp of the size class's height range. */
    @JvmStatic
    fun minHeightDp(sizeClass: WindowSizeClass): Int = when (sizeClass.windowHeightSizeClass) {
        WindowHeightSizeClass.EXPANDED -> 900
        WindowHeightSizeClass.MEDIUM -> 480
        else -> 0
    }
}
