/*
 * View model holding a map loaded by AppCacheCalculator and an updating flag, both refreshed by
 * loadData. A receiver for the status action is registered at construction and unregistered in
 * onCleared; showDelayed runs only when active was still false.
 */
package unnamed

import android.content.IntentFilter

import androidx.collection.MutableObjectLongMap
import androidx.collection.ObjectLongMap

class StatusReceiver : JobViewModel() {

    val times = MutableObjectLongMap<Any>()
    val updatingFlow = DistinctLiveData(false)
    val rcvr = ActionReceiver(5, this)

    init {
        val filter = IntentFilter()
        filter.addAction("com.lorsaza.gphone.app2sd.widget.AppMgrSrvc.ActionStatusUpdated")
        Base64Codec.register(baseApplication, rcvr, filter)

        if (active.compareAndSet(false, true)) {
            showDelayed()
        }
    }

    val isUpdating: Boolean
        get() = AppLogger.isTrue(updatingFlow.value as Boolean?)

    override fun onCleared() {
        Base64Codec.unregister(baseApplication, rcvr)
        super.onCleared()
    }

    override suspend fun loadData(
        forceRefresh: Boolean,
    ) {
        updatingFlow.dispatchValue(true, true)
        AppSizeCalc.startCalc(baseApplication, forceRefresh, true)

        val map = times
        // Cleared before putAll so that keys missing from the new load are dropped; the flag stays
        // true throughout.
        map.clear()
        map.putAll(AppCacheCalculator.loadLargeCacheMap(true) as ObjectLongMap<Any>)
        updatingFlow.dispatchValue(false, true)
    }
}
