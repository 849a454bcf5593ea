/*
 * Refreshes a fixed set of rows in ClearCacheFragment from its packageNames. When disabled is
 * false, each row is enabled and hidden. It is shown again with a label, size text and icon only
 * if its index is within packageNames and getPackageOrLoad returns a package. When disabled is
 * true, each row is only disabled, keeping its content and visibility unchanged.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.lorsaza.gphone.app2sd.wnd.PrefWnd

class ThumbnailLoader(val holder: ClearCacheFragment, val disabled: Boolean) {
    suspend operator fun invoke() {
        val fragment = this.holder
        val packageNames = fragment.packageNames
        val context: Context = fragment.requireContext()
        val includeExternal = PrefWnd.shouldCountExternalSize(context)
        val ignoreSmall = SettingsFragment.getAppPreferences(context)
            .getBoolean("ignore_tiny_cache2", true)
        val references = fragment.itemContainers

        // index advances for every container, so row i always pairs with packageNames[i] and with
        // the i-th entries of itemButtons, itemDividers and itemSubtitles.
        var index = 0
        for (element in references) {
            val item = element as ViewGroup
            if (!this.disabled) {
                item.isEnabled = true
                // 8 is View.GONE; hiding first leaves rows past the end of packageNames, or with
                // no package found, invisible.
                item.visibility = 8
                if (index < packageNames.size) {
                    val pkg = fragment.dashboardViewModel.repository.getPackageOrLoad(packageNames[index] as String)
                    if (pkg != null) {
                        // 0 is View.VISIBLE, set only once a package has been found for this row.
                        item.visibility = 0
                        (fragment.itemButtons[index] as TextView).text = pkg.label
                        // The two preference flags read above decide what getAdjustedSize counts;
                        // the formatted size is prefixed with "c:".
                        val sizeText = "c:" + MiscAppUtils.formatFileSize(pkg.getAdjustedSize(includeExternal, ignoreSmall), 2, false)
                        (fragment.itemDividers[index] as TextView).text = sizeText
                        val icon = fragment.itemSubtitles[index] as ImageView
                        val cache = FragmentImageCache.bitmapCache
                        val iconPackage = pkg.packageName
                        val source = cache.fetchAsync(context, iconPackage)
                        icon.setImageDrawable(source as Drawable?)
                    }
                }
            } else {
                item.isEnabled = false
            }
            index++
        }
    }
}
