package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PackageGroupViewModel :
    AppsDataSource("_pkg", "_group", "_pkg_group") {

    override fun onStart() {
        loadGroups()
    }

    val groups = MutableLiveData<List<AppGroup>>()
    val selectedIds = ArrayList<Long?>()
    val pendingIds = ArrayList<Long?>()
    val items = ArrayList<AppGroup?>()

    companion object {
        // Returns false without querying when canRefresh() is false; otherwise the query runs on
        // the IO context and notifyRefreshed() follows it.
        suspend fun refreshGroups(viewModel: PackageGroupViewModel): Boolean {
            if (!viewModel.canRefresh()) return false

            val refreshContext = newRefreshContext()
            val changed = withContext(AppDispatchers.ioContext) {
                viewModel.queryGroups(refreshContext)
            }
            viewModel.notifyRefreshed()
            return changed
        }
    }

    fun loadGroups() {
        viewModelScope.launch(AppDispatchers.mainContext) {
            refreshGroups(this@PackageGroupViewModel)
        }
    }

    /**
     * Null both when groups has no value yet and when position is outside the list.
     */
    fun getGroupAt(position: Int) =
        groups.getValue()?.let {
            if (position >= 0 && position < it.size) {
                it[position]
            } else {
                null
            }
        }

    /**
     * -1 both when groups has no value and when no group has this id.
     */
    fun indexOfId(id: Long) = groups.value?.let {
        it.indexOfFirst { g -> id == g.groupId }
    } ?: -1

    suspend fun selectGroup(groupId: Long) = withContext(AppDispatchers.mainContext) {
        if (!canRefresh()) return@withContext

        onGroupSelectedAsync(groupId, this@PackageGroupViewModel)
    }
}
