/*
 * Gets the MyAppsDb instance on the IO context, loads all AppGroup rows through its group DAO,
 * posts them to the owner's groups LiveData and returns true.
 */
package com.lorsaza.gphone.app2sd.widget.FreezeApps

import com.lorsaza.gphone.app2sd.group.MyAppsDb

import kotlinx.coroutines.withContext

import unnamed.AppDispatchers
import unnamed.AppGroup

class LoadAppsJob(
    private val owner: WidgetFreezeAppsConfWnd.GroupsViewModel
) {
    suspend fun run(): Boolean {
        val db = withContext(AppDispatchers.ioContext) { MyAppsDb.getInstance() }
        val groups = AppGroup.loadAll(db.groupDao)

        owner.groups.postValue(groups)
        return true
    }
}
