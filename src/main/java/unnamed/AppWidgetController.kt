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
     * A dark or a light colour of the icon, by the flag; without an icon, or when the icon has no
     * such colour, a plain grey of the same kind.
     */
    @JvmStatic
    fun calculateIconOptimalSize(context: Context, dark: Boolean, bitmap: Bitmap?): Int {
        val fallback = if (dark) Color.DKGRAY else Color.LTGRAY
        if (bitmap == null || bitmap.isRecycled) {
            return fallback
        }
        val palette = Palette.from(bitmap).generate()
        return if (dark) {
            palette.getDarkVibrantColor(palette.getDarkMutedColor(fallback))
        } else {
            palette.getLightVibrantColor(palette.getLightMutedColor(fallback))
        }
    }
}
