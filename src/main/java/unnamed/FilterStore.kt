package unnamed

import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.Flow

/**
 * The app-list filter that the windows share: the filter index that CacheSettings keeps.
 */
object FilterStore {
    @JvmStatic
    val shared: FilterStore
        get() = this

    /** The filter index, first its current value and then each change. */
    @Suppress("UNCHECKED_CAST")
    fun filterFlow(): Flow<Any?> = (CacheSettings.filterIndex as androidx.lifecycle.LiveData<Any?>).asFlow()
}
