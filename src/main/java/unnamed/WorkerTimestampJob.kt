/*
 * Each helper records this worker's id and the current time under inputKey in DEFAULT_PRIORITY;
 * timestampJobOne also passes true, while timestampJobZero leaves out that third argument.
 */
package unnamed

import com.lorsaza.gphone.base.work.blBaseCoroutineWorker

private suspend fun blBaseCoroutineWorker.timestampJobOne(inputKey: String) {
    val uuid = id
    val currTime = System.currentTimeMillis()
    DEFAULT_PRIORITY.updateTimestamp {
        it.put(inputKey, WorkRequestTimeData(uuid, currTime, true))
    }
}

private suspend fun blBaseCoroutineWorker.timestampJobZero(inputKey: String) {
    val uuid = id
    val currTime = System.currentTimeMillis()
    DEFAULT_PRIORITY.updateTimestamp {
        it.put(inputKey, WorkRequestTimeData(uuid, currTime))
    }
}
