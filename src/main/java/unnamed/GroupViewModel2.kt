/*
 * Runs AppTaskCoroutine on the main-immediate dispatcher once at construction and again on every
 * refresh, and holds a LiveData plus a long-keyed cache sized for six entries. ensureLoaded guards
 * its work with tryStart, runs CoroutineBlock on the IO dispatcher, then calls finish and returns
 * the block's Boolean result.
 */
package unnamed

import androidx.collection.MutableLongObjectMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GroupViewModel2 : AppsDataSource("_group") {

    @JvmField
    val groupsLiveData = MutableLiveData<Any>()
    @JvmField
    val groupCache = MutableLongObjectMap<Any>(6)

    init {
        viewModelScope.launch(
            AppDispatchers.mainImmediateContext,
            block = AppTaskCoroutine(this, null, 2) as suspend CoroutineScope.() -> Unit
        )
    }

    override fun onRefresh() {
        viewModelScope.launch(
            AppDispatchers.mainImmediateContext,
            block = AppTaskCoroutine(this, null, 2) as suspend CoroutineScope.() -> Unit
        )
    }

    companion object {
        @JvmStatic
        suspend fun ensureLoaded(viewModel: GroupViewModel2): Boolean {
            // A refused start returns false at once, so neither the IO block nor finish runs.
            if (!viewModel.tryStart()) return false
            val changed = withContext(
                AppDispatchers.ioContext,
                CoroutineBlock(viewModel, null, 0) as suspend CoroutineScope.() -> Boolean
            )
            viewModel.finish()
            return changed
        }
    }
}
