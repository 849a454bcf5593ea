package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsaza.gphone.app2sd.group.MyAppsDb
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The group widget's groups: its default group -1, named "* " and the every-app name, among the
 * user's groups by name (CoroutineTask 10).
 */
class GroupViewModel : AppsDataSource("_group") {

    @JvmField
    val groupsLiveData = MutableLiveData<Any>()

    init {
        onRefresh()
    }

    override fun onRefresh() {
        viewModelScope.launch(AppDispatchers.mainImmediateContext) { checkAndLoad(this@GroupViewModel) }
    }

    companion object {
        @JvmStatic
        suspend fun checkAndLoad(viewModel: GroupViewModel): Boolean {
            // One load at a time, as GroupViewModel2.ensureLoaded.
            if (!viewModel.tryStart()) return false
            val db = withContext(AppDispatchers.ioContext) { MyAppsDb.getInstance() }
            val list = withContext(AppDispatchers.ioContext, CoroutineTask(db, null, 10) as suspend CoroutineScope.() -> Any?)
            viewModel.finish()
            val changed = list != viewModel.groupsLiveData.value
            viewModel.groupsLiveData.value = list
            return changed
        }
    }
}
