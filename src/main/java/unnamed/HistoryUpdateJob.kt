package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import org.json.JSONArray
import org.json.JSONObject

internal class HistoryUpdateJob(private val key: String, private val timestamp: Long, completion: Continuation<Any?>? = null) :
    AbstractLambda(1, completion), UnaryFunction {
    private var result: Any? = null
    private var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return HistoryUpdateJob(key, timestamp, p1 as Continuation<Any?>).invokeSuspend(Result.success(Unit))
    }

    /**
     * Label 0 reads the work data, label 1 resumes with it, and label 2 returns the object stored
     * before saving.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val pkgName = key
        return when (label) {
            0 -> {
                result.getOrThrow()
                label = 1
                val rs = suspend { WorkDataStore.readWorkData(pkgName) }.startCoroutineUninterceptedOrReturn(this as Continuation<JSONObject>)
                if (rs === COROUTINE_SUSPENDED) return rs else rs
            }
            1 -> {
                result.getOrThrow()
            }

            2 -> {
                result.getOrThrow()
                return this.result
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }.let {
            // The read result must be a JSONObject or this cast throws.
            var rv = it as JSONObject
            var times = rv.optJSONArray(":f")
            if (times == null)
                times = JSONArray()
            // Shifts entries up one place from the top, so nothing is overwritten before it is
            // copied, and keeps at most 5. Example: [a,b] becomes [a,a,b], then [t,a,b] after
            // index 0 is set.
            for (i in times.length().coerceAtMost(4) downTo 1) {
                times.put(i, times[i - 1])
            }
            rv.put(":f", times.put(0, timestamp))

            // Stored before the save, so that label 2 can return it after a suspended save.
            this.result = rv
            label = 2
            return suspend { (WorkDataKey.WORK_DATA_KEY.dataStore as DataStore<Preferences>).edit(FlowRecord(pkgName, rv, null)) }
                .startCoroutineUninterceptedOrReturn(this as Continuation<Preferences>)
                .let { saved ->
                    if (saved === COROUTINE_SUSPENDED) {
                        return@let saved
                    }
                    rv
                }
        }
    }
}
