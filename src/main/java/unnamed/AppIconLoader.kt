package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.collection.MutableObjectIntMap
import androidx.core.graphics.drawable.toBitmap
import com.lorsaza.gphone.app2sd.wnd.PrefWnd
import com.google.android.material.resources.MaterialAttributes
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads app icons into views and caches a per-theme value computed from each icon.
 */
object AppIconLoader {

    /**
     * Sizes are computed per package and kept separately for dark and light themes, because the
     * computation depends on the theme.
     */
    @JvmField
    val darkSizeCache = MutableObjectIntMap<String>()
    @JvmField
    val lightSizeCache = MutableObjectIntMap<String>()
    /**
     * Holds final sizes after optional scaling. A key here means the package needs no more work
     * for that theme.
     */
    @JvmField
    val darkSizeRequests = MutableObjectIntMap<String>()
    @JvmField
    val lightSizeRequests = MutableObjectIntMap<String>()

    /**
     * A missing drawable still caches a size computed from a null bitmap, so the package gets an
     * entry anyway.
     */
    suspend fun loadIcon(activity: BaseWindowActivity, pkgName: String, icon: ImageView?) {
        var disposable = false
        val drawable = FragmentImageCache.bitmapCache.fetchAsync(activity, pkgName)
        val bitmap: Bitmap?
        if (drawable == null) {
            icon?.visibility = View.GONE
            bitmap = null
        } else {
            icon?.setImageDrawable(drawable)
            // First element is the bitmap, second tells whether it was created here and must be recycled.
            val result: Array<Any>? = withContext(Dispatchers.IO) {
                // A bitmap the drawable already holds is reused and must not be recycled here.
                // Other drawables are drawn into a new bitmap, which this method owns.
                if (drawable is BitmapDrawable && drawable.bitmap != null) {
                    arrayOf<Any>(drawable.bitmap, false)
                } else {
                    arrayOf<Any>(drawable.toBitmap(), true)
                }
            }
            bitmap = result?.get(0) as Bitmap?
            disposable = result != null && result[1] as Boolean
        }
        // Recycling waits until cacheIcon returns, because the size computation reads the bitmap.
        cacheIcon(activity, pkgName, bitmap)
        if (disposable) {
            bitmap?.recycle()
        }
    }

    suspend fun cacheIcon(activity: Activity, pkgName: String, bitmap: Bitmap?) {
        // The windows read the tables named dark when the theme is light; they hold the light colours.
        val isDarkTheme = AppCrashHandler.isLightTheme(activity)
        val curTable = if (isDarkTheme) darkSizeRequests else lightSizeRequests
        // This checks the final table. The size table is checked again after the suspending
        // computation.
        if (curTable.containsKey(pkgName)) {
            return // already cached
        }

        val bitmapSize = withContext(Dispatchers.Default) {
            AppWidgetController.calculateIconOptimalSize(activity, isDarkTheme, bitmap)
        }

        // Re-check whether other thread has updated the cache.
        val sizeTable = if (isDarkTheme) darkSizeCache else lightSizeCache
        if (!sizeTable.containsKey(pkgName)) {
            sizeTable[pkgName] = bitmapSize
        } else {
            return
        }
        val sizeReqTable = if (isDarkTheme) darkSizeRequests else lightSizeRequests
        // Scaled down unless the theme attribute or the preference is set.
        sizeReqTable[pkgName] = if (!MaterialAttributes.resolveBoolean(activity, 2130969380, false) &&
            !PrefWnd.useSystemColors(activity)
        ) {
            // Passes 0.8 as the factor applied to the computed size.
            ActivityProvider.adjustColor(0.8f, bitmapSize, true)
        } else bitmapSize
    }
}

/**
 * The first commit's AppCrashHandler.fetchAsync: the cached icon of the package, or loaded and
 * cached. Null when the package has no icon.
 */
internal suspend fun BitmapSizeWeigher.fetchAsync(context: Context, pkgName: String): Drawable? =
    suspendCoroutineUninterceptedOrReturn<Any?> { AppCrashHandler.fetchAsync(context, pkgName, it) } as Drawable?
