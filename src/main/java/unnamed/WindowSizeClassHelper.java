/*
 * Works out the WindowSizeClass of an Activity's current window, or of the whole display for any
 * other Context. Pixel sizes are divided by the screen density first, so the classification is
 * made in dp.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import androidx.window.core.layout.WindowSizeClass;
import androidx.window.layout.WindowMetricsCalculator;

/**
 * The window size class (compact, medium, expanded) of a window or of the whole display.
 */
public final class WindowSizeClassHelper {
    private WindowSizeClassHelper() {
    }

    public static WindowSizeClass computeSizeClass(Activity activity) {
        Rect bounds = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity).getBounds();
        float density = activity.getResources().getDisplayMetrics().density;
        // Dividing by density turns pixels into dp, the unit WindowSizeClass.compute takes. For
        // example, a 1080 px width at density 2.625 gives about 411 dp.
        return WindowSizeClass.compute(bounds.width() / density, bounds.height() / density);
    }

    public static WindowSizeClass getWindowSizeClass(Context context) {
        if (context instanceof Activity) {
            return computeSizeClass((Activity) context);
        }
        // A non-Activity Context has no window to measure, so the full display size from its
        // DisplayMetrics is used instead.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return WindowSizeClass.compute(dm.widthPixels / dm.density, dm.heightPixels / dm.density);
    }
}
