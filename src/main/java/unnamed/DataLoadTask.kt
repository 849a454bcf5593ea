/*
 * Suspend helpers that do work off the main thread and then apply the result. Both reload
 * functions wait 100 ms, build the selected-app list on the default dispatcher and replace
 * selectedApps with it; only when pendingLoad is set do they update the views from the count and
 * refresh icons on the main dispatcher.
 */
package unnamed

import android.view.View
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.json.JSONArray
import kotlin.system.measureTimeMillis

suspend fun AppCacheListFrg.loadFlag(): Boolean? {
    var flag: Boolean? = null

    // The measured time is discarded; only handleDataAsync's result, which may be null, is
    // returned.
    measureTimeMillis { flag = handleDataAsync() }

    return flag
}

/**
 * 异步加载安装信息并更新UI。
 */
suspend fun GroupAppsFragment.reloadSelected() {
    delay(100)
    val context = appContext()
    withContext(AppDispatchers.defaultContext) {
        InstalledPackageFilter(this@reloadSelected, context).filterInstalledPackages()
    }.let { installInfo ->
        selectedApps.clear()
        selectedApps.addAll(installInfo)
    }
    if(pendingLoad==null) return;
    val count = selectedApps.size
    subTitleView.text = context.countFormat(count)
    freezeAppsButton.isEnabled = count > 0
    // An empty selection disables the freeze button and hides the divider; one or more apps
    // enables the button and shows the divider.
    groupDividerView.visibility = if (count > 0) View.VISIBLE else View.GONE
    withContext(AppDispatchers.mainContext) {
        refreshAppIconView()
    }
}

/**
 * 異步加載安裝信息並更新UI。
 */
suspend fun ChapterOwner.reloadChapterSelected() {
    delay(100)
    val context = appContext()
    withContext(AppDispatchers.defaultContext) {
        InstalledPackageFilter2(this@reloadChapterSelected, context).invoke()
    }.let { installInfo ->
        selectedApps.clear()
        selectedApps.addAll(installInfo)
    }

    if(pendingLoad==null) return;
    val count = selectedApps.size
    subTitleView.text = context.countFormat(count)
    freezeAppsButton.isEnabled = count > 0
    groupDividerView.visibility = if (count > 0) View.VISIBLE else View.GONE
    withContext(AppDispatchers.mainContext) {
        refreshAppIconView()
    }
}

/**
 * 对目标应用ID调用 deleteGroupsByIds，再为每个应用与每个分组写入关联。
 * @param selectedAppIds 目标应用ID数组。
 * @param groupPicks 相关应用组集合。
 * @return 写入结果的条数；分组集合为空时为 0。
 */
suspend fun PkgGroupDao.removeGroups(selectedAppIds: LongArray, groupPicks: Set<AppGroup>): Int {
    deleteGroupsByIds(selectedAppIds.asIterable().toList())

    val popupGroups = if (groupPicks.isNotEmpty()) {
        // Every app is paired with every group, so 3 ids and 2 groups give 6 links handed to
        // checkInstalled, and the size of its result is returned.
        checkInstalled(selectedAppIds.asIterable().flatMap { appId ->
            groupPicks.map { group -> AppGroupLink(appId, group.id) }
        })
    } else longArrayOf()

    return popupGroups.size
}

/**
 * 在 IO 調度器上統計選中 APP 的數量。
 */
suspend fun countInstalled(
    selectedAppIds: LongArray,
    groupPicks: Set<AppGroup>,
): Int {
    return withContext(AppDispatchers.ioContext) {

        // A null uid lookup ends the count early with 0.
        val pkgIds = (groupDao.uidsFor(selectedAppIds) ?: return@withContext 0).map { it.pkgUid }

        pkgIds
            .filter { pid -> (pid in AppState.apppackageDao.getAllPackageMap().keys)  }
            .count { selectedAppIds.contains(it) }
    }
}



/**
 * 读取工作数据并返回两个长整型列表。
 * @param k 用于查找数据的键值。
 * @return 包含两个列表的Pair对象，第一个取自各项的 "s"，第二个取自各项的 "f"。
 */
suspend fun readWorkLongs(k: String): Pair<ArrayList<Long>, ArrayList<Long>> {
    val s = ArrayList<Long>()
    val f = ArrayList<Long>()
    // A missing ":w" array yields two empty lists. Missing keys read as 0, so {"s":5} adds 5 to
    // the first list and 0 to the second, which keeps both lists aligned by index.
    val arr = WorkDataStore.readWorkData(k).optJSONArray(":w") ?: JSONArray()
    for (i in 0 until arr.length()) {
        val o = arr.getJSONObject(i)
        s.add(o.optLong("s", 0))
        f.add(o.optLong("f", 0))
    }
    return Pair(s, f)
}
