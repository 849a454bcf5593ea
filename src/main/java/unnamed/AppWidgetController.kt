package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import androidx.palette.graphics.Palette

/**
 * The colour that stands for an app in its windows, taken from its icon.
 */
object AppWidgetController {
    /**
     * A light colour of the icon when the flag (the window's isLightTheme) is set, so that the
     * theme's dark text reads on it, else a dark one; without an icon, or when the icon has no
     * such colour, a plain grey of the same kind.
     */
    @JvmStatic
    fun calculateIconOptimalSize(context: Context, light: Boolean, bitmap: Bitmap?): Int {
        val fallback = if (light) Color.LTGRAY else Color.DKGRAY
        if (bitmap == null || bitmap.isRecycled) {
            return fallback
        }
        val palette = Palette.from(bitmap).generate()
        return if (light) {
            palette.getLightVibrantColor(palette.getLightMutedColor(fallback))
        } else {
            palette.getDarkVibrantColor(palette.getDarkMutedColor(fallback))
        }
    }
}
