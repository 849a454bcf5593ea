/*
 * Shows storage usage as up to three circle charts: one for app storage, plus charts for external
 * and secondary storage when they exist. It also shows size texts, the time of the last size
 * calculation and a checked, unchecked or loading state. onCreateView restores four flags, binds
 * the views, starts a task through launchResumed and registers a status receiver. onResume starts
 * the same task again, and onDestroyView unregisters the receiver. loadSizes fills each chart by
 * loading a config, running an action on the IO context for that storage type and handing the
 * config to its PreviewView.
 */
package unnamed

import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lorsaza.gphone.app2sd.widget.circle.PreviewView
import com.lorsaza.gphone.app2sd.wnd.PrefWnd
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import unnamed.MiscAppUtils.formatFileSize
import unnamed.MiscAppUtils.isExternalStorageReal
import unnamed.NetworkUtils.Companion.isDarkMode
import java.text.DateFormat
import java.util.Locale

class AppDetailFragment : BaseFragment() {
    /**
     * Configs of the three charts, set by loadSizes; cacheStats and extraStats are reset to null
     * when their storage is absent, so they hold the state of the last load.
     */
    private var appStats: CircleWidgetConfig? = null
    private var extraStats: CircleWidgetConfig? = null
    private var cacheStats: CircleWidgetConfig? = null
    private lateinit var loadingView: View
    private lateinit var checkedView: View
    private lateinit var uncheckedView: View
    private lateinit var suspendedView: View
    @JvmField
    var showDate: Boolean = true
    /**
     * When true, only the loading area is shown, and the checked and unchecked areas keep their
     * current visibility.
     */
    private var suspended: Boolean = false
    @JvmField
    var checked: Boolean = false
    private var statusReceiver: ActionReceiver? = null
    @JvmField
    var showWarning: Boolean = true
    private lateinit var appSizeView: TextView
    private lateinit var appSizeText: TextView
    private lateinit var dataSizeView: TextView
    private lateinit var dataSizeText: TextView
    private lateinit var cacheSizeText: TextView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Saved values win over the field values; each current value serves as the default when
        // its key is missing.
        if (savedInstanceState != null) {
            suspended = savedInstanceState.getBoolean(KEY_SUSPENDED, suspended)
            showDate = savedInstanceState.getBoolean(KEY_SHOW_DATE, showDate)
            showWarning = savedInstanceState.getBoolean(KEY_SHOW_WARNING, showWarning)
        }

        val root = inflater.inflate(R.layout.app_detail_view, container, false)
        checkedView = ViewUtils.requireViewById(root, R.id.checked_area)
        dataSizeView = ViewUtils.requireViewById(root, R.id.data_size) as TextView
        uncheckedView = ViewUtils.requireViewById(root, R.id.unchecked_area)
        suspendedView = ViewUtils.requireViewById(root, R.id.unavailable_area)
        loadingView = ViewUtils.requireViewById(root, R.id.loading_area)
        appSizeView = ViewUtils.requireViewById(root, R.id.app_size) as TextView
        appSizeText = ViewUtils.requireViewById(root, R.id.app_size_txt) as TextView
        dataSizeText = ViewUtils.requireViewById(root, R.id.data_size_txt) as TextView
        cacheSizeText = ViewUtils.requireViewById(root, R.id.cache_size_txt) as TextView
        // Hides every content area and leaves only the loading area visible.
        if (suspended) {
            uncheckedView.visibility = View.GONE
            checkedView.visibility = View.GONE
            suspendedView.visibility = View.GONE
            loadingView.visibility = View.VISIBLE
        }
        // When a saved state exists, it is read instead of the arguments, even if it lacks the
        // key; with neither present, checked is false.
        checked = (savedInstanceState ?: arguments)?.getBoolean(KEY_CHECKED, false) ?: false
        val arg = arguments
        // The padding flag drops only the left and right padding and keeps the top and bottom.
        if (arg?.getBoolean(KEY_PADDING_FLAG, false) == true) {
            root.setPadding(0, root.paddingTop, 0, root.paddingBottom)
        }
        val ctx = requireContext()
        // Runs after the view is bound, because the launched task may touch the lateinit views set
        // above.
        launchResumed(AppTaskCoroutine(this, root, null, 25))
        if (showWarning) {
            val emulated = PrefWnd.isExternalStorageEmulated()
            // Reads cacheStats as it stands when the view is created. A null value counts as 0, so
            // the warning stays hidden until a load has run with nonzero usage on non-emulated
            // storage.
            if ((cacheStats?.usedSpace ?: 0) > 0 && !emulated) {
                ViewUtils.requireViewById<View>(root, R.id.data_size_warning).visibility = View.VISIBLE
            }
        }
        val dateView = ViewUtils.requireViewById(root, R.id.date) as TextView
        if (showDate) {
            val time = AppSizeCalc.getLastCalcTime(ctx)
            val sb = StringBuilder(32)
            sb.append(resources.getString(R.string.last_calculated))
            // A time of zero or less means no calculation is recorded, so "---" follows the label
            // instead of a date.
            if (time <= 0) {
                sb.append("---")
            } else {
                sb.append(
                    DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
                        .format(time)
                )
            }
            dateView.text = sb
        } else {
            dateView.visibility = View.GONE
        }
        if (!suspended) {
            checkedView.visibility = if (checked) View.VISIBLE else View.GONE
            uncheckedView.visibility = if (checked) View.GONE else View.VISIBLE
        }
        // Registered once per view; onDestroyView unregisters and clears it, so a recreated view
        // does not leave a second receiver behind.
        statusReceiver = ActionReceiver(10, this)
        Base64Codec.register(requireContext(), statusReceiver, IntentFilter("com.lorsaza.gphone.app2sd.widget.AppMgrSrvc.ActionStatusUpdated"))
        return root
    }

    override fun onDestroyView() {
        if (statusReceiver != null) {
            Base64Codec.unregister(requireContext(), statusReceiver)
            statusReceiver = null
        }
        super.onDestroyView()
    }

    /**
     * Saves the four flags that onCreateView reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(KEY_CHECKED, checked)
        outState.putBoolean(KEY_SUSPENDED, suspended)
        outState.putBoolean(KEY_SHOW_DATE, showDate)
        outState.putBoolean(KEY_SHOW_WARNING, showWarning)
    }

    suspend fun loadSizes(
        ctx: Context,
        root: View
    ) {
        val innerText = ctx.getString(R.string.app_storage)
        // loadConfig takes dark mode as an int, 1 for dark and 0 for light.
        val darkMode = if (isDarkMode(ctx)) 1 else 0
        var config = CircleWidgetConfig.loadConfig(ctx, 0, darkMode)
        config.ensureLabels(ctx)
        val storageLabels = config.storageLabels
        // The indices pick the labels for storage types 0, 1 and 2 from storageLabels. A negative
        // index means that storage has no entry, and its chart group is hidden.
        val internalIdx = config.indexOf(ctx, 0)
        val externalIdx = config.indexOf(ctx, 1)
        val secondaryIdx = config.indexOf(ctx, 2)
        appStats = config
        config.innerStrokeWidth = 99
        config.storageType = 0
        config.innerText = innerText
        // Suspends until the action for storage type 0 has run on the IO context, so the chart
        // receives a config that action has already processed.
        withContext(AppDispatchers.ioContext, ContextSuspendAction(config, ctx, null, 0))
        val preview = ViewUtils.requireViewById(root, R.id.app_size_chart) as PreviewView
        preview.setConfig(config)
        preview.dirty = false
        preview.invalidate()
        (ViewUtils.requireViewById(root, R.id.app_stats_text) as TextView).text = storageLabels[internalIdx]
        // Colors the size texts with the chart's line colors: app size with the center line, data
        // with the upper line and cache with the frame line.
        appSizeView.setTextColor(config.centerLineColor)
        appSizeText.setTextColor(config.centerLineColor)
        dataSizeText.setTextColor(config.upperLineColor)
        cacheSizeText.setTextColor(config.frameLineColor)
        // The external chart needs both real external storage and a label index for type 1.
        if (isExternalStorageReal() && externalIdx >= 0) {
            val cfg0 = CircleWidgetConfig.loadConfig(ctx, 0, darkMode)
            cacheStats = cfg0
            cfg0.innerStrokeWidth = 99
            cfg0.storageType = 1
            cfg0.innerText = innerText
            withContext(AppDispatchers.ioContext, ContextSuspendAction(cfg0, ctx, null, 1))
            val cp = ViewUtils.requireViewById(root, R.id.cache_chart) as PreviewView
            cp.setConfig(cfg0)
            cp.dirty = false
            cp.invalidate()
            (ViewUtils.requireViewById(root, R.id.cache_stats_text) as TextView).text = storageLabels[externalIdx]
            ViewUtils.requireViewById<View>(root, R.id.cache_group).visibility = View.VISIBLE
        } else {
            cacheStats = null
            ViewUtils.requireViewById<View>(root, R.id.cache_group).visibility = View.GONE
        }
        // The secondary chart needs only a label index for type 2.
        if (secondaryIdx >= 0) {
            val cfg1 = CircleWidgetConfig.loadConfig(ctx, 0, darkMode)
            extraStats = cfg1
            cfg1.innerStrokeWidth = 99
            cfg1.storageType = 2
            cfg1.innerText = innerText
            withContext(AppDispatchers.ioContext, ContextSuspendAction(cfg1, ctx, null, 2))
            val ep = ViewUtils.requireViewById(root, R.id.extra_chart) as PreviewView
            ep.setConfig(cfg1)
            ep.dirty = false
            ep.invalidate()
            (ViewUtils.requireViewById(root, R.id.extra_stats_text) as TextView).text = storageLabels[secondaryIdx]
            ViewUtils.requireViewById<View>(root, R.id.extra_group).visibility = View.VISIBLE
        } else {
            extraStats = null
            ViewUtils.requireViewById<View>(root, R.id.extra_group).visibility = View.GONE
        }
    }

    /**
     * Starts the task again on every resume so the charts reflect current sizes; nothing is
     * started when the fragment has no view.
     */
    override fun onResume() {
        super.onResume()
        val v = view
        if (v != null) {
            launchResumed(AppTaskCoroutine(this, v, null, 25))
        }
    }

    /**
     * Keys are the class name plus a suffix, so they do not clash with other entries in the same
     * Bundle.
     */
    companion object {
        @JvmField
        val KEY_PADDING_FLAG: String = AppDetailFragment::class.java.name + ".rlrp"
        @JvmField
        val KEY_CHECKED: String = AppDetailFragment::class.java.name + ".lc"
        val KEY_SUSPENDED: String = AppDetailFragment::class.java.name + ".saso"
        val KEY_SHOW_DATE: String = AppDetailFragment::class.java.name + ".slut"
        val KEY_SHOW_WARNING: String = AppDetailFragment::class.java.name + ".ssncecm"

        /**
         * [loadSizes] in the static form that its resume state (SuspendFunctionState) calls.
         */
        @JvmStatic
        suspend fun loadSizes(fragment: AppDetailFragment, ctx: Context, root: View) = fragment.loadSizes(ctx, root)

        /**
         * Negative sizes show the unknown string, and a zero size or total shows the formatted
         * size with no percentage. Otherwise the percentage is rounded to the nearest whole
         * number, so size 512 with total 2048 gives 25.0 + 0.5, which truncates to 25. Locale.US
         * keeps the digits ASCII.
         */
        fun setSizeText(view: TextView, size: Long, total: Long) {
            view.text = if (total < 0 || size < 0) {
                view.context.getString(R.string.unknown)
            } else if (total == 0L || size == 0L) {
                String.format("%s", formatFileSize(size, 2, false))
            } else {
                val pct = (size * 100.0f / total + 0.5f).toInt()
                String.format(Locale.US, "%s (%d%%)", formatFileSize(size, 2, false), pct)
            }
        }
    }

    /**
     * Runs one of the Java size-refresh blocks on the given context.
     */
    private suspend fun withContext(context: CoroutineContext, block: SuspendInvoker): Any? =
        suspendCoroutineUninterceptedOrReturn { CoroutineLauncher.withContext(context, block, it) }

    /**
     * Delegates to LifecycleLaunches with this fragment as the lifecycle owner.
     */
    private fun launchResumed(block: SuspendInvoker) = LifecycleLaunches.launchResumed(this, block)

    /**
     * The view check keeps the lateinit area views from being read before onCreateView assigns
     * them; a suspended view keeps its loading state.
     */
    fun refreshVisibility() {
        val v = view
        if (v != null && !suspended) {
            checkedView.visibility = if (checked) View.VISIBLE else View.GONE
            uncheckedView.visibility = if (checked) View.GONE else View.VISIBLE
        }
    }
}
