/*
 * runShowUpdate sends an update request for the service. runStop waits 100 ms, then stops the
 * service only if startId is still its latest start.
 */
package unnamed

import com.lorsaza.gphone.app2sd.acs.BgAutoAccessPipWnd
import com.lorsaza.gphone.app2sd.acs.BgBatchTaskerSrvc
import kotlinx.coroutines.delay

class StopServiceTask(private val startId: Int, private val service: BgBatchTaskerSrvc) {

    suspend fun runShowUpdate() {
        BgAutoAccessPipWnd.lock.showUpdateRequest(service, startId + 1, startId, null, null)
    }

    suspend fun runStop() {
        delay(100)
        service.stopSelfResult(startId)
    }
}
