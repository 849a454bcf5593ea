/*
 * Runs one of several coroutine bodies chosen by caseId, casting the three untyped constructor
 * values to whatever that branch needs. The branches export app groups or ignored-app lists to a
 * document behind a progress dialog, import app groups or ignored packages from a CSV inside a
 * DocumentNode, record or rebuild app size statistics, open a size history window, forward a
 * ChannelFlow into a collector, refresh one package under a timeout, toggle a group's pin, and
 * refill a drawer submenu with pinned groups. Callers must pass the types the chosen case casts
 * to, or invoke throws. Blocking work is moved to Dispatchers.IO or Default, while UI steps run in
 * the calling context or on Main. The import branches write problems to AppUtils3's log, which the
 * export branches read back when no document was produced.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Menu
import android.view.SubMenu
import androidx.collection.MutableScatterSet
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.withCreated
import com.lorsaza.gphone.app2sd.MoveApps.MoveAppsIgnoredImportWnd
import com.lorsaza.gphone.app2sd.SizeHistory.AppSizeHistoryWnd
import com.lorsaza.gphone.app2sd.free.MainApp
import com.lorsaza.gphone.app2sd.group.MyAppsDb
import com.lorsaza.gphone.app2sd.group.ui.AppGroupsImportWnd
import com.lorsaza.gphone.app2sd.group.ui.ManageAppGroupsWnd
import com.lorsaza.gphone.app2sd.wnd.PrefWnd
import com.lorsaza.gphone.app2sd.wnd.RuntimePermissionsWnd
import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd
import java.io.IOException
import kotlin.coroutines.Continuation
import java.io.InputStreamReader
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import androidx.room.util.performSuspending

/**
 * The opt-in is needed for ChannelFlow.produceImpl, used in branch 4.
 */
@OptIn(InternalCoroutinesApi::class)
class SuspendActionLambda(private val primary: Any?, private val secondary: Any?, private val tertiary: Any?, private val caseId: Int): suspend (CoroutineScope) -> Any? {

    /**
     * Leaves primary null, so it must not be used for branches that cast primary to a non-null
     * type (1, 3, 6, 9, 10), since that cast throws on null.
     */
    constructor(secondary: Any?, tertiary: Any?, caseId: Int) : this(null, secondary, tertiary, caseId)

    /**
     * The completion continuation is accepted and dropped; only the four stored values decide what
     * invoke does.
     */
    constructor(primary: Any?, secondary: Any?, tertiary: Any?, completion: Continuation<*>?, caseId: Int) :
        this(primary, secondary, tertiary, caseId)

    /**
     * Same as the three-value constructor, with the continuation ignored.
     */
    constructor(secondary: Any?, tertiary: Any?, completion: Continuation<*>?, caseId: Int) :
        this(null, secondary, tertiary, caseId)

    /**
     * Branches without their own return end at the final return Unit, while branches 1 and 9
     * return a Boolean saying whether the import was stored.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when(caseId) {
            0 -> {
                val act = secondary as FragmentActivity
                // The dialog is shown before the permission check, so it stays up while the export
                // runs; it may be null.
                val waitDlg = ProgressDialog.showWithMessage(act, act.getString(2131886810), act.getString(2131886322))
                val store = tertiary as AppGroupStore
                // The export runs on Android 10 or later, or when storage permissions are granted;
                // otherwise doc stays null and the reason goes to AppLogger instead.
                val doc = if (DeviceCompatUtils.isAndroid10OrLater() || RuntimePermissionsWnd.areStoragePermissionsGranted(act)) {
                    withContext(Dispatchers.IO) {
                        store.exportGroup(act)
                    }
                } else {
                    AppLogger.log(act, "AppGroupExport: storage permission is not granted, don't export")
                    null
                }
                if (waitDlg != null) {
                    try {
                        // Any dismiss error is swallowed, so a dialog whose window has already
                        // gone cannot stop the result message below.
                        waitDlg.dismiss()
                    } catch (e: Exception) {
                    }
                }
                // The result is shown only while the activity window is still valid, since the
                // export can outlast it.
                if (!blBaseGgFrgWnd.IsWndInvalid(act)) {
                    var msg = ""
                    if (doc == null) {
                        // With no document, the message is whatever AppUtils3 has logged, or stays
                        // empty when that log is null.
                        msg = AppUtils3.getLog() ?: msg
                    } else {
                        // On success, the message is a formatted string holding the document's
                        // display path.
                        msg = act.getString(2131886112, doc.getDisplayPath())
                    }
                    DialogUtils.showMessage(act, act.getString(2131886810), msg)
                }
            }
            1 -> {
                val wnd = secondary as AppGroupsImportWnd
                val zipFile = tertiary as DocumentNode
                // Stays null unless the CSV is fully parsed, which makes this branch return false.
                var allStorageApps: ArrayList<Pair<String, String>>? = null
                // Declared outside the try, so the catch can close a reader that was opened before
                // parsing threw.
                var openedReader: CsvReader? = null
                try {
                    // Clears the shared log, so the line messages appended below describe only
                    // this import.
                    AppUtils3.clearLog()
                    val sb = StringBuilder()
                    val metadataCsv = "app_group.csv"
                    // A missing app_group.csv is turned into an IOException, so it ends in the
                    // same catch as read failures.
                    val metadataObj = zipFile.findChild(metadataCsv) ?: throw IOException("failed to find $metadataCsv from ${zipFile.getDisplayPath()}")
                    val metadataInput = metadataObj.openInputStream2(wnd)
                    val metadataReader = CsvReader(InputStreamReader(metadataInput))
                    openedReader = metadataReader
                    var lineNo = 0
                    var ver = -1
                    // skip rows until the "version=" row
                    while (true) {
                        // readRow returns null at end of input; reaching it without a version row
                        // leaves ver at -1.
                        val row = metadataReader.readRow() ?: break
                        lineNo++
                        if (row.size == 1 && row[0].startsWith("version=")) {
                            // For example, the row "version=1" becomes "1" and ver becomes 1,
                            // while "version=x" gives ver -1.
                            row[0] = row[0].replace("version=", "")
                            ver = row[0].toIntOrNull() ?: -1
                            break
                        }
                    }
                    // Only versions above 1 abort here; a ver of 1, 0 or -1 goes on to the row
                    // parse.
                    if (ver > 1) {
                        sb.setLength(0)
                        AppUtils3.appendLog(sb.append("Line #").append(lineNo)
                                .append(": failed to find version information, import abort!")
                                .toString())
                        metadataReader.close()
                    } else {
                        val apps = ArrayList<Pair<String, String>>()
                        // the first valid row after the version is the header
                        var headerSkipped = false
                        // Example after the version row: ["package","group"] is skipped as the
                        // header, ["com.a","Work"] is added, ["com.b",""] is logged as illegal,
                        // and ["x"] is logged for its column count. Rows with the wrong count
                        // never count as the header.
                        while (true) {
                            val row = metadataReader.readRow() ?: break
                            lineNo++
                            if (row.size != 2) {
                                sb.setLength(0)
                                sb.append("Line #")
                                sb.append(lineNo)
                                sb.append(": column number is not correct, ignore it!")
                                AppUtils3.appendLog(sb.toString())
                                continue
                            }
                            if (!headerSkipped) {
                                headerSkipped = true
                                continue
                            }
                            if (row[0].isNotEmpty() && row[1].isNotEmpty()) {
                                apps.add(Pair(row[0], row[1]))
                                continue
                            }
                            sb.setLength(0)
                            sb.append("Line #")
                            sb.append(lineNo)
                            sb.append(": either package or group name is illegal, ignore it!")
                            AppUtils3.appendLog(sb.toString())
                        }
                        metadataReader.close()
                        // Set only after the reader closed normally, so a read error part-way
                        // through still returns false.
                        allStorageApps = apps
                    }
                } catch (ex: IOException) {
                    // The exception text is appended after any per-line messages already in the
                    // log.
                    AppUtils3.appendLog("AppGroupImport: exception=${ex}")
                    try {
                        openedReader?.close()
                    } catch (e: IOException) {
                    }
                }
                // Returns false when the file was missing or unreadable or its version was above
                // 1. Otherwise the parsed pairs, which may be empty, are stored through the
                // AppGroupStore in primary.
                val importedApps = allStorageApps ?: return false
                return AppGroupStore.storeAppSizes(primary as AppGroupStore, importedApps)
            }
            2 -> {
                val context = tertiary as Context
                val repo = secondary as SuspendOwner
                // The database instance is fetched on Dispatchers.IO, off the caller's thread.
                val db = withContext(Dispatchers.IO) { MyAppsDb.getInstance() }
                repo.awaitDbReady(db)
                // waitForUsageAccess is given 300000 ms, which is 5 minutes. The rebuild is skipped if the
                // repo is not ready by then or is already up to date.
                if (!repo.waitForUsageAccess(context, 300000L)) return Unit
                if (repo.isRefreshNeeded(context)) return Unit
                // Passes 0 as the stats type, where branch 10 passes 1.
                repo.collectStats(context, 0)
            }
            3 -> {
                val gp = primary as String
                val db = withContext(Dispatchers.IO) { MyAppsDb.getInstance() }
                val dao = db.getSuspendOwner()
                // Room's performSuspending runs WorkSpecQuery for gp read-only (true) and outside
                // a transaction (false). A null result means no matching row, so no window opens.
                val probe = performSuspending(dao.database, true, false, WorkSpecQuery(gp, 1)) as AppPackage? ?: return Unit
                // Ids of zero or below are treated as no stored history, so the window opens only
                // for a positive id.
                if (probe.id <= 0L) return Unit
                val act = secondary as FragmentActivity
                val appName = tertiary as String
                // starts the history window once the activity is at least CREATED
                act.lifecycle.withCreated {
                    val intent = Intent(act, AppSizeHistoryWnd::class.java)
                    intent.putExtra(PackageStateViewModel.KEY_PKG_NAME, gp)
                    intent.putExtra(PackageStateViewModel.KEY_APP_NAME, appName)
                    // The window gets the row id from probe along with the package and app names.
                    intent.putExtra(PackageStateViewModel.KEY_PID, probe.id)
                    act.startActivity(intent)
                }
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val channel = (tertiary as ChannelFlow<Any?>).produceImpl(scope)
                @Suppress("UNCHECKED_CAST")
                (secondary as FlowCollector<Any?>).emitAll(channel)
            }
            5 -> {
                val act = secondary as FragmentActivity
                // Same flow as branch 0, with a different title resource and DefaultBaseTask as
                // the exporter.
                val waitDlg = ProgressDialog.showWithMessage(act, act.getString(2131886232), act.getString(2131886322))
                val ignored = tertiary as DefaultBaseTask
                val doc = if (DeviceCompatUtils.isAndroid10OrLater() || RuntimePermissionsWnd.areStoragePermissionsGranted(act)) {
                    withContext(Dispatchers.IO) {
                        ignored.exportApps(act)
                    }
                } else {
                    AppLogger.log(act, "ClearCacheIgnoredExport: storage permission is not granted, don't export")
                    null
                }
                if (waitDlg != null) {
                    try {
                        waitDlg.dismiss()
                    } catch (e: Exception) {
                    }
                }
                if (!blBaseGgFrgWnd.IsWndInvalid(act)) {
                    var msg = ""
                    if (doc == null) {
                        msg = AppUtils3.getLog() ?: msg
                    } else {
                        msg = act.getString(2131886112, doc.getDisplayPath())
                    }
                    DialogUtils.showMessage(act, act.getString(2131886232), msg)
                }
            }
            6 -> {
                val pkgName = secondary as String
                val refresher = primary as AppRefresher
                // The counter tracks refreshes in flight. It is raised before the attempt and
                // lowered after the try, which covers success, timeout and cancellation alike.
                val refreshExecuteCount = refresher.refreshExecuteCount
                refreshExecuteCount.getAndIncrement()
                val res: Boolean = try {
                    // When refreshTimeout passes, withTimeout throws TimeoutCancellationException,
                    // a CancellationException, which the catch maps to false just like an outside
                    // cancellation.
                    withTimeout(refresher.refreshTimeout) {
                        refresher.refreshApp(pkgName)
                    }
                } catch (ex: CancellationException) {
                    // timed out or cancelled
                    false
                }
                refreshExecuteCount.getAndDecrement()
                if (!res) {
                    (tertiary as IntHolder2).value = (tertiary as IntHolder2).value + 1
                    // The timeout callback is run on the Main dispatcher.
                    withContext(Dispatchers.Main) {
                        refresher.onRefreshTimeout(pkgName)
                    }
                }
            }
            7 -> {
                val hmt1 = secondary as AppGroup
                // The pin state is read from the group the caller passed in, before the stored row
                // is loaded, so the toggle is relative to what the caller saw.
                val pinned = hmt1.pinned
                val db = withContext(Dispatchers.IO) { MyAppsDb.getInstance() }
                val groupDao = AppGroupDao(db)
                // If the group is no longer in the database, nothing changes.
                val app = groupDao.getGroup(hmt1.groupId) ?: return Unit
                val wnd = tertiary as ManageAppGroupsWnd
                // Pinning is refused once 10 groups are pinned, while unpinning always proceeds.
                // For example, with 10 pinned, pinning an 11th runs CoroutineTask case 11 with the
                // window on Main instead of writing.
                if (!pinned && groupDao.getPinnedGroups().size >= 10) {
                    withContext(Dispatchers.Main, CoroutineTask(wnd, null, 11) as suspend CoroutineScope.() -> Unit)
                } else {
                    // Writes a copy of the stored row with the pin flag inverted.
                    groupDao.updateGroup(AppGroup.copy(app, null, !pinned, 0, 9))
                }
            }
            8 -> {
                val act = secondary as FragmentActivity
                val waitDlg = ProgressDialog.showWithMessage(act, act.getString(2131886232), act.getString(2131886322))
                val ignored = tertiary as EmptyHandler
                val doc = if (DeviceCompatUtils.isAndroid10OrLater() || RuntimePermissionsWnd.areStoragePermissionsGranted(act)) {
                    // The pinned packages are loaded into PrefWnd first and read back from
                    // PrefWnd.pinnedPackages, so the export uses the freshly loaded list.
                    PrefWnd.loadPinnedPackages(act)
                    val ignoredPkgs = PrefWnd.pinnedPackages
                    withContext(Dispatchers.IO) {
                        ignored.exportApps(act, ignoredPkgs)
                    }
                } else {
                    AppLogger.log(act, "MoveAppsIgnoredExport: storage permission is not granted, don't export")
                    null
                }
                if (waitDlg != null) {
                    try {
                        waitDlg.dismiss()
                    } catch (e: Exception) {
                    }
                }
                if (!blBaseGgFrgWnd.IsWndInvalid(act)) {
                    var msg = ""
                    if (doc == null) {
                        msg = AppUtils3.getLog() ?: msg
                    } else {
                        msg = act.getString(2131886112, doc.getDisplayPath())
                    }
                    DialogUtils.showMessage(act, act.getString(2131886232), msg)
                }
            }
            9 -> {
                val wnd = secondary as MoveAppsIgnoredImportWnd
                // Receives the parsed packages at the end; the window in secondary supplies the
                // stream and is passed to save.
                val ignored = primary as EmptyHandler
                val zipFile = tertiary as DocumentNode
                var apps: LinkedHashSet<String>? = null
                var openedReader: CsvReader? = null
                try {
                    AppUtils3.clearLog()
                    val sb = StringBuilder()
                    val metadataCsv = "move_apps_ignored.csv"
                    val metadataObj = zipFile.findChild(metadataCsv) ?: throw IOException("failed to find $metadataCsv from ${zipFile.getDisplayPath()}")
                    val metadataInput = metadataObj.openInputStream2(wnd)
                    val metadataReader = CsvReader(InputStreamReader(metadataInput))
                    openedReader = metadataReader
                    var lineNo = 0
                    var ver = -1
                    // skip rows until the "version=" row
                    while (true) {
                        val row = metadataReader.readRow() ?: break
                        lineNo++
                        if (row.size == 1 && row[0].startsWith("version=")) {
                            row[0] = row[0].replace("version=", "")
                            ver = row[0].toIntOrNull() ?: -1
                            break
                        }
                    }
                    // Unlike branch 1, a missing version row also aborts here. For example, a file
                    // with no version row gives -1 and aborts, and "version=2" aborts as well.
                    if (ver == -1 || ver > 1) {
                        sb.setLength(0)
                        AppUtils3.appendLog(sb.append("Line #").append(lineNo)
                                .append(": failed to find version information, import abort!")
                                .toString())
                        metadataReader.close()
                    } else {
                        // LinkedHashSet drops repeated package names while keeping their order in
                        // the file.
                        val pkgs = LinkedHashSet<String>()
                        // the first valid row after the version is the header
                        var headerSkipped = false
                        while (true) {
                            val row = metadataReader.readRow() ?: break
                            lineNo++
                            if (row.size != 1) {
                                sb.setLength(0)
                                sb.append("Line #")
                                sb.append(lineNo)
                                sb.append(": column number is not correct, ignore it!")
                                AppUtils3.appendLog(sb.toString())
                                continue
                            }
                            if (!headerSkipped) {
                                headerSkipped = true
                                continue
                            }
                            if (row[0].isEmpty()) {
                                sb.setLength(0)
                                sb.append("Line #")
                                sb.append(lineNo)
                                sb.append(": the package name is illegal, ignore it!")
                                AppUtils3.appendLog(sb.toString())
                                continue
                            }
                            pkgs.add(row[0])
                        }
                        metadataReader.close()
                        apps = pkgs
                    }
                } catch (ex: IOException) {
                    AppUtils3.appendLog("MoveAppsIgnoredImport: exception=${ex}")
                    try {
                        openedReader?.close()
                    } catch (e: IOException) {
                    }
                }
                // A null set means the import failed; a parsed set, even an empty one, is saved on
                // Dispatchers.Default and its result is returned.
                val importedPkgs = apps ?: return false
                return withContext(Dispatchers.Default) {
                    ignored.save(wnd, importedPkgs)
                }
            }
            10 -> {
                // Waits 5000 ms before recording the sizes of the changed packages.
                delay(5000)
                val repo = (primary as MyAppsDb).getSuspendOwner()
                val app = secondary as MainApp
                @Suppress("UNCHECKED_CAST")
                val newPkgs = (tertiary as MutableScatterSet<String>).asSet()
                // They are recorded (as type 1 app size history) only on Android 10 or later, with
                // the size history on, and when there is at least one changed package.
                if (DeviceCompatUtils.isAndroid10OrLater() && PrefWnd.isSizeHistoryEnabled(app) && newPkgs.isNotEmpty()) {
                    withContext(Dispatchers.IO) {
                        repo.collectStats(app, 1, Long.MIN_VALUE, newPkgs)
                    }
                }
            }
            else -> {
                // The pinned groups are loaded on Dispatchers.IO before any menu change, so the
                // menu is cleared only once the data is ready.
                val groups = withContext(Dispatchers.IO) {
                    AppGroupDao(MyAppsDb.getInstance()).getPinnedGroups()
                }
                val subMenu: Menu = secondary as SubMenu
                val frg = tertiary as BaseDrawerActivity
                // The menu and pendingMenuTargets are cleared together so menu slot idx always maps to
                // pendingMenuTargets[idx].
                subMenu.clear()
                frg.pendingMenuTargets.clear()
                for ((idx, g) in groups.withIndex()) {
                    // At most 10 slots, indices 0 to 9, are filled; any further pinned groups are
                    // left out of the menu.
                    if (idx >= 10) {
                        break
                    }
                    // Stops early if the coroutine was cancelled, which can leave the menu partly
                    // filled.
                    if (!scope.isActive) {
                        break
                    }
                    frg.pendingMenuTargets[idx] = g.groupId
                    // Item ids are menuIdBase plus the slot index, so a selected id maps back
                    // to its group through pendingMenuTargets.
                    val mi = subMenu.add(Menu.NONE, frg.menuIdBase + idx, Menu.NONE, g.name)
                    mi.setIcon(ColorDrawable(Color.TRANSPARENT))
                }
                // menuState is replaced with a TaskHandler over activityMenu whether or not any
                // items were added.
                frg.menuState = TaskHandler(frg.activityMenu)
                // The drawer list adapter is refreshed only when activityMenu is set.
                if (frg.activityMenu != null) {
                    frg.getDrawerMenuList().adapter?.notifyDataSetChanged()
                }
            }
        }
        // Reached by every branch that does not return early; branches 1 and 9 always return
        // before this point.
        return Unit
    }
}
