package com.lorsaza.gphone.app2sd.widget.FreezeApps

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class GroupRefreshJob(private val owner: WidgetFreezeAppsConfWnd.GroupsViewModel) {
    // Loads the groups while the scope is still active.
    suspend fun run(scope: CoroutineScope) {
        // Skips loading if the scope was cancelled, for example when the ViewModel was cleared.
        if (scope.isActive) {
            owner.loadGroups()
        }
    }
}
