/*
 * Gives the size-history code typed access to the fragment's chart, its adapter and the seven text
 * views for the date and the six sizes, reading each from the fragment on every access instead of
 * holding it.
 */
package unnamed

import android.content.Context
import android.text.Spanned
import android.widget.TextView
import com.lorsaza.gphone.app2sd.SizeHistory.ChartView

/**
 * The views of the device size-history chart, resolved from its StorageInfoFragment.
 */
class ChartViewHolder(@JvmField val fragment: StorageInfoFragment) {
    /**
     * Each text view is resolved through its lifecycle holder with the fragment property at the
     * matching index of viewProperties, so these indices must follow that array's order.
     */
    val dateText: TextView get() = text(fragment.dateText, 0)
    val totalSizeText: TextView get() = text(fragment.totalSizeText, 1)
    val freeSizeText: TextView get() = text(fragment.freeSizeText, 2)
    val usedSizeText: TextView get() = text(fragment.usedSizeText, 3)
    val cacheSizeText: TextView get() = text(fragment.cacheSizeText, 4)
    val dataSizeText: TextView get() = text(fragment.dataSizeText, 5)
    val codeSizeText: TextView get() = text(fragment.codeSizeText, 6)
    val chartView: ChartView get() = fragment.getChartView()
    val chartAdapter: ChartAdapter? get() = fragment.chartHelper

    private fun text(holder: ViewLifecycleHolder, index: Int): TextView =
        holder.resolveView(fragment, StorageInfoFragment.viewProperties[index]) as TextView

    fun requireContext(): Context = fragment.requireContext()

    fun updateHideButton() = fragment.updateHideButton()

    companion object {
        @JvmStatic
        fun formatSizeHtml(context: Context, labelRes: Int, bytes: Long): Spanned =
            StorageInfoFragment.formatSizeHtml(context, labelRes, bytes)
    }
}
