package unnamed;

import com.google.android.material.color.DynamicColors;

/**
 * Whether the device offers dynamic (wallpaper) colours, read once: only then is the Material You
 * overlay laid over a window's theme.
 */
public final class ThemeFeatures {
    public static final boolean enabled = DynamicColors.isDynamicColorAvailable();

    private ThemeFeatures() {
    }
}
