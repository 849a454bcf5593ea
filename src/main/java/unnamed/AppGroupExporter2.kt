/*
 * Serves as a suspend lambda on CoroutineScope: the secondary constructors pack their arguments
 * into an array tagged with a kind, and invoke dispatches on that kind to loadIcon (0) or
 * dismissAfterRefresh (1). The no-argument instance has kind -1, so invoking it does nothing, and
 * it is used to call exportGroups and runSeries directly. exportGroups writes the group table as
 * CSV into a new backup folder. dismissAfterRefresh passes the group update through runSeries,
 * which wraps a task in a progress dialog. loadIcon resolves an icon off the main thread and shows
 * it only if the view still belongs to the same package.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.text.format.DateUtils
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.io.IOException
import java.io.OutputStreamWriter
import java.lang.ref.WeakReference
import java.util.Locale
import com.lorsaza.gphone.app2sd.group.MyAppsDb
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

// Coroutine bodies for the app group CSV export, the group picker and list icons.

class AppGroupExporter2 private constructor(private val kind: Int, private val args: Array<Any?>) : suspend (CoroutineScope) -> Any? {

    constructor() : this(-1, emptyArray())

    /**
     * The icon request that ImageLoader launches for one view.
     */
    constructor(loader: ImageLoader, pkgName: String?, viewRef: WeakReference<ImageView>, pm: PackageManager,
                completion: Continuation<*>?) : this(0, arrayOf(loader, pkgName, viewRef, pm))

    /**
     * The group update that the group picker launches for the chosen packages.
     */
    constructor(picker: MultiAppPickerDialog, dialog: Fragment, pkgNames: Array<String>, pkgIds: LongArray,
                groups: Set<*>, completion: Continuation<*>?) : this(1, arrayOf(picker, dialog, pkgNames, pkgIds, groups))

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Any kind other than 0 or 1, such as -1, falls through, and the lambda yields Unit in
        // every case.
        when (kind) {
            0 -> loadIcon(args[0] as ImageLoader, args[1] as String?, args[2] as WeakReference<ImageView>,
                args[3] as PackageManager, scope)
            1 -> dismissAfterRefresh(args[0] as MultiAppPickerDialog, args[1] as Fragment, args[2] as Array<String>,
                args[3] as LongArray, args[4] as Set<*>)
        }
        return Unit
    }

    // Writes app_group.csv into a new backup folder and returns that folder.
    internal suspend fun exportGroups(context: Context, dao: AppGroupDao): DocumentNode? {
        AppUtils3.clearLog()
        // A null folder ends the export before any rows are read, so the caller gets null.
        val backupDir = AppUtils3.createBackupDir(context, "_AppGroup_", false)
            ?: return null
        val entities = dao.getAll()

        var writer: CsvWriter? = null
        // An IOException is logged and swallowed, so the folder is still returned even when the
        // CSV is missing or incomplete.
        try {
            AppUtils3.clearLog()
            val csvFile = backupDir.createChild("app_group.csv")
                ?: throw IOException("failed to create app_group.csv under ${backupDir.getDisplayPath()}")
            val stream = csvFile.openOutputStream2(context)
            writer = CsvWriter(OutputStreamWriter(stream))

            // Header rows: creator and date, then the format version
            val dateStr = DateUtils.formatDateTime(context, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
                        or DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_TIME)
            BaseApplication2.random
            writer.writeRecord(arrayOf("Created by ${AppContext.getInstance().displayName} on $dateStr"))
            // Locale.US keeps the digit ASCII, which gives the record "version=1".
            writer.writeRecord(arrayOf(String.format(Locale.US, "%s%d", "version=", 1)))
            writer.writeRecord(arrayOf("pkg_name", "group_name"))
            for (item in entities) {
                // Each entity becomes one two-column row, in the order of the pkg_name and
                // group_name header.
                writer.writeRecord(arrayOf(item.first, item.second))
            }
        } catch (e: IOException) {
            AppUtils3.appendLog("AppGroupExport: exception=$e")
        } finally {
            // writer stays null if the file could not be created or opened, so nothing is closed
            // in that case.
            writer?.let { AndroidUtils.closeQuietly(it) }
        }
        return backupDir
    }

    // Runs the group update behind a progress dialog, then starts the list refresh and closes the picker.
    suspend fun dismissAfterRefresh(
        picker: MultiAppPickerDialog,
        dialog: Fragment,
        appName: Array<String>,
        totalBytes: LongArray,
        changedGroups: Set<*>
    ) {
        // Without a listener the picker neither updates the groups nor closes.
        if (picker.listener == null) return

        val dlgMsg2 = picker.getString(R.string.done_set_group)

        val mk: suspend () -> Any? = {
            // Room refuses the main thread, on which the progress dialog runs this
            withContext(AppDispatchers.ioContext) {
                // filterIsInstance drops every element of the set that is not an AppGroup.
                AppGroupDao(MyAppsDb.getInstance()).setPackageGroups(totalBytes, changedGroups.filterIsInstance<AppGroup>())
            }
        }
        // runSeries shows and dismisses a fragment dialog, so it runs on the main dispatcher.
        withContext(AppDispatchers.mainImmediateContext) {
            runSeries(this, picker, dlgMsg2, mk)
        }

        val newDrop = CoroutineTask(dialog, null, 9)
        // The list refresh is tied to the dialog fragment's view lifecycle rather than to the
        // picker that is being dismissed.
        LifecycleLaunches.launchResumed(dialog.getViewLifecycleOwner(), newDrop)

        // This runs only after runSeries has awaited the update, so the picker closes once the
        // groups are written.
        picker.dismissIfAlive()
    }

    // Shows a progress dialog while the task runs, dismisses it afterwards and returns the task's result.
    internal suspend fun runSeries(
        scope: CoroutineScope,
        dialog: Fragment,
        context: String?,
        draw: suspend () -> Any?
    ): Any? {
        var progress: ProgressDialogFragment? = null
        // The same check on scope gates both showing and dismissing the dialog.
        if (AppLogger.isActive(scope)) {
            progress = ProgressDialogFragment.show(dialog, null, context, ThemedDialogBase())
        }

        val result = draw.invoke()

        if (AppLogger.isActive(scope) && progress != null) {
            val activity: FragmentActivity? = progress.getActivity()
            // Dismissal is skipped for a finishing or destroyed activity, but a null activity
            // still tries; any exception is ignored so the task result is kept.
            if (activity == null || !ActivityUtils.isFinishingOrDestroyed(activity)) {
                try {
                    progress.tryCommit(true, false)
                } catch (_: Exception) {
                }
            }
        }
        return result
    }

    // Loads an app icon and shows it if the view still belongs to the same package.
    suspend fun loadIcon(
        loader: ImageLoader,
        pkgName: String?,
        viewRef: WeakReference<ImageView>,
        pm: PackageManager,
        scope: CoroutineScope
    ) {
        val icon: Drawable? = withContext(AppDispatchers.defaultContext) {
            loader.getAppIcon(pm, pkgName)
        }
        var imageView = viewRef.get()
        val tag = imageView?.getTag(R.id.pkgName)
        // A recycled view whose pkgName tag now names another package is dropped, so a stale icon
        // is never applied to it.
        if (pkgName != tag as? String) imageView = null
        if (imageView != null) {
            ImageLoader.setViewRequest(imageView, null, null)
            if (icon != null && AppLogger.isActive(scope)) {
                imageView.setImageDrawable(icon)
            } else {
                try {
                    // On a missing icon or an inactive scope, the error bitmap is shown if set,
                    // otherwise the placeholder.
                    val errorTag = loader.errorBitmap
                    if (errorTag != null) {
                        imageView.setImageBitmap(errorTag)
                    } else {
                        imageView.setImageBitmap(loader.placeholderBitmap)
                    }
                } catch (_: Exception) {
                }
            }
        }
        // The reference is cleared whether or not the view was updated.
        viewRef.clear()
    }

}
