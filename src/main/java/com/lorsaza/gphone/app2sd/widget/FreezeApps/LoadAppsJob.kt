package com.lorsaza.gphone.app2sd.widget.FreezeApps

import com.lorsaza.gphone.app2sd.R
import com.lorsaza.gphone.app2sd.group.MyAppsDb

import kotlinx.coroutines.withContext

import unnamed.AppDispatchers
import unnamed.AppGroup
import unnamed.BaseApplication2

class LoadAppsJob(
    private val owner: WidgetFreezeAppsConfWnd.GroupsViewModel
) {
    suspend fun run(): Boolean {
        // The database is obtained on the IO dispatcher.
        val db = withContext(AppDispatchers.ioContext) { MyAppsDb.getInstance() }
        // The widget's groups -1 (every app) and -2 (rarely used apps, its default) come before the user's groups.
        val app = BaseApplication2.instance
        val groups = arrayListOf(AppGroup(12, -1L, "* " + app.getString(R.string.all_apps)),
            AppGroup(12, -2L, app.getString(R.string.dash_rarely_used_title)))
        @Suppress("UNCHECKED_CAST")
        groups.addAll(db.groupDao.getAllGroups() as List<AppGroup>)

        // postValue is used because this runs off the main thread. The result is always true.
        owner.groups.postValue(groups)
        return true
    }
}
