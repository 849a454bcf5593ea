/*
 * Reconciles the package rows stored in MyAppsDb with the installed packages, sorts them into
 * three lists, hands those to GroupUpdateTask on the IO dispatcher and waits for it. Installed
 * packages are read on the default dispatcher into a list and a map keyed by package name. Each
 * database row removes its match from the map, so what remains afterwards are installed packages
 * without a row. Names whose version changed or that had no row are collected and, on Android 10
 * or later, passed to a follow-up action that is launched in the caller's scope and not awaited.
 */
package unnamed

import androidx.collection.MutableScatterMap
import androidx.collection.MutableScatterSet
import androidx.collection.mutableScatterMapOf
import androidx.collection.mutableScatterSetOf
import com.lorsaza.gphone.app2sd.group.MyAppsDb
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Compares the apps stored in the database with the installed apps, writes the
 * differences back and, on Android 10 or later, handles the changed packages.
 */
internal suspend fun runAppSync(appsDb: MyAppsDb, scope: CoroutineScope, sync_strategy: Int) {
    val pkgDao = appsDb.getPkgDao()
    val groupDao = appsDb.getMiscDao()

    val networkUtils = NetworkUtils.getInstance()
    val existingApps: List<AppPackage> = pkgDao.getAll() as List<AppPackage>

    val allLegacyApps = ArrayList<AppPackage>()
    val allLegacyAppsDict: MutableScatterMap<String, AppPackage> = mutableScatterMapOf()
    withContext(AppDispatchers.defaultContext) {
        val pm = networkUtils.packageManager
        for (pkgInfo in pm
            .getInstalledPackages(0)) {
            // Packages with no applicationInfo or a null label are skipped by continue.
            val appLabel: String? = pkgInfo.applicationInfo?.loadLabel(pm)?.toString() ?: continue
            allLegacyApps.add(
                AppPackage(
                pkgInfo.packageName,
                appLabel,
                pkgInfo.longVersionCode,
                pkgInfo.versionName ?: "",
                pkgInfo.lastUpdateTime,
                pkgInfo.firstInstallTime,
                pkgInfo.applicationInfo?.flags ?: 0,
                true,
                0L,
            )
            )
            allLegacyAppsDict.put(pkgInfo.packageName, allLegacyApps.last())
        }
    }

    val newApps = ArrayList<AppPackage>()
    val updatedApps = ArrayList<AppPackage>()
    val removedApps = ArrayList<AppPackage>()
    val updatedApksDict: MutableScatterSet<String> = mutableScatterSetOf()
    // Example: rows A (version 1) and B, installed A (version 2) and C; A goes to updatedApps and
    // the set, B to newApps, and C to removedApps and the set, giving {A, C}.
    for (legacyApp in existingApps) {
        val allLegacyAppsDictForUpdate = allLegacyAppsDict[legacyApp.pkgName]
        if (allLegacyAppsDictForUpdate == null) {
            newApps.add(legacyApp)
        } else {
            // Takes every field from the installed package but keeps the row's id, so the update
            // targets the existing row.
            updatedApps.add(AppPackage(
                allLegacyAppsDictForUpdate.pkgName,
                allLegacyAppsDictForUpdate.appName,
                allLegacyAppsDictForUpdate.versionCode,
                allLegacyAppsDictForUpdate.versionName,
                allLegacyAppsDictForUpdate.updateTime,
                allLegacyAppsDictForUpdate.firstInstallTime,
                allLegacyAppsDictForUpdate.aiFlags,
                allLegacyAppsDictForUpdate.installed,
                legacyApp.id
            ))
            if (legacyApp.versionCode != allLegacyAppsDictForUpdate.versionCode) {
                // version changed
                updatedApksDict.add(legacyApp.pkgName)
            }
            allLegacyAppsDict.remove(legacyApp.pkgName)
        }
    }
    // Entries left in the map have no matching database row.
    allLegacyAppsDict.forEachValue { legacyAppInfo ->
        removedApps.add(legacyAppInfo)
        updatedApksDict.add(legacyAppInfo.pkgName)
    }

    val task = DispatchersHolder.INSTANCE.async(AppDispatchers.ioContext) {
        GroupUpdateTask(appsDb, pkgDao, updatedApps, removedApps, newApps, groupDao, sync_strategy)()
    }
    // Because of this await, the follow-up action below starts only after the group update has
    // finished.
    task.await()

    if (DeviceCompatUtils.isAndroid10OrLater() && updatedApksDict.isNotEmpty()) {
        scope.launch(AppDispatchers.ioContext) {
            appSyncAction(appsDb, networkUtils, updatedApksDict)
        }
    }
}

/** The changed packages go to SuspendActionLambda kind 10, which takes these three objects. */
private suspend fun CoroutineScope.appSyncAction(appsDb: MyAppsDb, app: Any, pkgs: MutableScatterSet<String>) =
    SuspendActionLambda(appsDb, app, pkgs, 10).invoke(this)
