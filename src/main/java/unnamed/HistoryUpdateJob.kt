package unnamed

import kotlin.coroutines.Continuation
import org.json.JSONArray
import org.json.JSONObject

internal class HistoryUpdateJob(private val key: String, private val timestamp: Long, completion: Continuation<Any?>?) :
    AbstractLambda(1, completion), Listener3 {
    private var result: Any? = null
    private var label = 0

    override fun invoke(p1: Any): Any? {
        return HistoryUpdateJob(key, timestamp, p1 as Continuation<Any?>).invokeSuspend(Unit)
    }

    /**
     * Label 0 reads the work data, label 1 resumes with it, and label 2 returns the object stored
     * before saving.
     */
    override fun invokeSuspend(result: Any): Any? {
        val COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED
        val pkgName = key
        return when (label) {
            0 -> {
                Assertions.unused(result)
                label = 1
                val rs = WorkDataReader.readWorkData(pkgName, this)
                if (rs === COROUTINE_SUSPENDED) return rs else rs
            }
            1 -> {
                Assertions.unused(result)
                result
            }

            2 -> {
                Assertions.unused(result)
                return this.result
            }
            else -> {
                ArgsCheck.fail("call to 'resume' before 'invoke' with coroutine")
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
            return WorkDataKey.WORK_DATA_KEY.execute(FlowRecord(pkgName, rv, null), this)
                .let { saved ->
                    if (saved === COROUTINE_SUSPENDED) {
                        return@let saved
                    }
                    rv
                }
        }
    }
}
