/*
 * Gathers static helpers, exposed to Java through @JvmStatic, for fragment commits, resource
 * closing, content-type parsing, coroutine dispatch and install checks. Each fragment commit first
 * tests whether the activity can still take a transaction, and returns -1 instead of throwing.
 * closeFinally relies on addSuppressed, and toDebugString relies on hexAddress. The install
 * helpers take an AppUtils implementation, call its abstract check first, and pass to its retry
 * only the entries that reported -1. The dispatch wrappers rethrow any failure as a
 * DispatcherException tied to the dispatcher and context.
 */
package unnamed

import dramerex.n1
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.lorsaza.gphone.app2sd.wnd.BatchShowAppInfoWnd
import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd
import com.google.gson.JsonObject
import java.io.Closeable
import java.util.Collections
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

abstract class AppUtils {
    /**
     * Results come back untyped, and the companion helpers cast them: checkInstalled to a
     * LongArray indexed like its input, and retryInstall and checkInstalledSingle to a Number, so
     * implementations must return those types.
     */
    abstract suspend fun checkInstalled(pkgNames: List<*>): Any?

    abstract suspend fun retryInstall(pkgNames: List<*>): Any?

    abstract suspend fun checkInstalledSingle(item: Any?): Any?

    abstract suspend fun retryInstallSingle(item: Any?): Any?

    companion object {
        @JvmField
        val UNDEFINED_MARKER = TaggedString("UNDEFINED")

        @JvmField
        val REUSABLE_CLAIMED_MARKER = TaggedString("REUSABLE_CLAIMED")

        // Ordinary activities defer to ActivityUtils.isAttached. A blBaseGgFrgWnd is valid only
        // while its window is not invalid and its instance state is not yet saved, since a plain
        // commit after that point throws IllegalStateException.
        @JvmStatic
        fun isValid(activity: Activity?): Boolean {
            if (activity != null) {
                if (activity !is blBaseGgFrgWnd) {
                    return ActivityUtils.isAttached(activity)
                }
                if (activity.IsWndInvalid() || activity.IsInstanceStateSaved()) {
                    return false
                }
            }
            return true
        }

        // Capacity large enough to hold expectedSize entries without rehashing.
        @JvmStatic
        fun newLinkedHashMap(expectedSize: Int): LinkedHashMap<Any?, Any?> = LinkedHashMap(
            if (expectedSize < 3) expectedSize + 1
            else if (expectedSize < 1073741824) (expectedSize / 0.75f + 1.0f).toInt()
            else Int.MAX_VALUE
        )

        // With no pending throwable, a failing close propagates. With one, the close failure is
        // attached to it as suppressed, so the original error stays the one reported.
        @JvmStatic
        fun closeFinally(closeable: Closeable?, it: Throwable?) {
            if (closeable != null) {
                if (it == null) {
                    closeable.close()
                    return
                }
                try {
                    closeable.close()
                } catch (closeException: Throwable) {
                    addSuppressed(it, closeException)
                }
            }
        }

        // Returns 1 when the single check succeeds, otherwise the result of the retry.
        @JvmStatic
        suspend fun pollUntilReady(dao: AppUtils, item: Any?): Any? {
            val rowId = dao.checkInstalledSingle(item)
            // A result that is not a Number fails this cast. Every value except -1, including 0,
            // counts as success.
            if ((rowId as Number).toLong() != -1L) {
                return 1
            }
            return dao.retryInstallSingle(item)
        }

        // For size 0 the shared immutable Collections.EMPTY_LIST comes back, so adding to it
        // throws UnsupportedOperationException. Other sizes get a fresh, empty ArrayList with that
        // capacity.
        @JvmStatic
        fun newListOfSize(size: Int): MutableList<Any?> = when (size) {
            0 -> Collections.EMPTY_LIST
            else -> ArrayList(size)
        }

        // Returns the commit's id, or -1 when isValid rejects the activity or commit throws. The
        // exception is logged, not rethrown.
        @JvmStatic
        fun commitSafely(activity: Activity?, transaction: FragmentTransaction): Int {
            if (!isValid(activity))
                return -1
            return try {
                transaction.commit()
            } catch (ex: Throwable) {
                AppLogger.logError("Commit", ex)
                -1
            }
        }

        // Relies on equals and hashCode: for [a, b, a] the HashSet holds 2 against a list size of
        // 3, so the result is true.
        @JvmStatic
        fun hasDuplicates(list: List<*>): Boolean {
            if (list.size < 2) {
                return false
            }
            val set = HashSet(list)
            return list.size != set.size
        }

        @JvmStatic
        fun addSuppressed(e: Throwable, suppressed: Throwable) {
            // Throwable.addSuppressed rejects self-suppression with IllegalArgumentException, so
            // the same instance is skipped.
            if (e !== suppressed) {
                val sdk = SdkVersion.SDK_INT
                // A null SDK level is treated like 19 or newer. Older levels go through
                // reflection, and when no method was found the safe call does nothing.
                if (sdk == null || sdk >= 19) {
                    e.addSuppressed(suppressed)
                    return
                }
                SuppressedReflection.addSuppressedMethod?.invoke(e, suppressed)
            }
        }

        @JvmStatic
        fun parseContentType(s: String): ContentType? {
            val matcher = ContentType.TYPE_PATTERN.matcher(s)
            // lookingAt anchors only at the start, so parameters may follow the type/subtype
            // prefix.
            if (matcher.lookingAt()) {
                val type = matcher.group(1)
                val locale = Locale.US
                type.lowercase(locale)
                matcher.group(2).lowercase(locale)
                val list = ArrayList<String?>()
                val paramMatcher = ContentType.PARAMETER_PATTERN.matcher(s)
                var end = matcher.end()
                // Each parameter match must begin exactly where the previous one ended, so
                // unmatched text in between raises IllegalArgumentException.
                while (end < s.length) {
                    paramMatcher.region(end, s.length)
                    if (!paramMatcher.lookingAt()) {
                        throw IllegalArgumentException(
                            "Parameter is not formatted correctly: \"" + s.substring(end) + "\" for: \"" + s + "\""
                        )
                    }
                    val name = paramMatcher.group(1)
                    // A match without a name still advances end, which keeps the loop moving.
                    if (name == null) {
                        end = paramMatcher.end()
                        continue
                    }
                    // Group 2 is tried first and group 3 is the fallback. A single-quoted value
                    // longer than two characters loses its quotes, so 'utf-8' becomes utf-8.
                    var value = paramMatcher.group(2)
                    if (value == null) {
                        value = paramMatcher.group(3)
                    } else if (value.startsWith("'") && value.endsWith("'") && value.length > 2) {
                        value = value.substring(1, value.length - 1)
                    }
                    // Names and values alternate, so the array handed to ContentType holds each
                    // name at an even index with its value after it.
                    list.add(name)
                    list.add(value)
                    end = paramMatcher.end()
                }
                return ContentType(s, list.toTypedArray())
            }
            // Reached only when the type/subtype prefix does not match at the start of s.
            ParseErrors.throwForValue(s, "No subtype found for: \"")
            return null
        }

        @JvmStatic
        fun toDebugString(continuation: Continuation<*>): String {
            // A dispatched continuation is also the task that resumes it, and its toString names
            // the dispatcher.
            if (continuation is Runnable) {
                return continuation.toString()
            }
            // Building this string calls the continuation's own toString, which may throw. The
            // fallback uses the class name instead, giving for example Foo@1b6d3586.
            return runCatching { "$continuation@" + hexAddress(continuation) }
                .getOrElse { continuation.javaClass.name + "@" + hexAddress(continuation) }
        }

        @JvmStatic
        fun launchAppInfoWnd(o: Any?, pkgNames: ArrayList<String>?) {
            // Nothing launches for a null or empty list, or when o is neither an Activity nor a
            // Fragment.
            if (pkgNames == null || pkgNames.isEmpty())
                return
            val act = if (o is Activity) {
                o
            } else if (o is Fragment) {
                o.requireActivity()
            } else {
                return
            }
            val intent: Intent
            intent = Intent(act, BatchShowAppInfoWnd::class.java)
            intent.putExtra(BatchShowAppInfoWnd.COMPONENT_KEY, ComponentName(act, act.javaClass))
            intent.putStringArrayListExtra(BatchShowAppInfoWnd.PKG_NAMES_KEY, pkgNames)
            // A Fragment starts the window itself rather than through its host. Android delivers
            // no result for a negative request code.
            if (o is Fragment) {
                o.startActivityForResult(intent, -1, null)
                return
            }
            act.startActivityForResult(intent, -1)
        }

        @JvmStatic
        fun isInRange(d: Double, from: Int, until: Int): Boolean {
            // The range is half-open: from is included and until is excluded, so d = 5.0 with from
            // 0 and until 5 returns false.
            return d >= from && d < until
        }

        @JvmStatic
        fun checkNonNegative(value: Long, name: String) {
            // Zero passes. Only negative values reach RangeErrors.throwNegative with the given
            // name.
            if (value >= 0L) {
                return
            }
            RangeErrors.throwNegative(name)
        }

        @JvmStatic
        fun commitAllowingStateLossSafely(activity: FragmentActivity?, transaction: FragmentTransaction): Int {
            // Unlike commitSafely, a saved instance state does not block this commit. A
            // blBaseGgFrgWnd needs only a valid window, and other activities need only to not be
            // destroyed.
            val valid = if (activity is blBaseGgFrgWnd) {
                !activity.IsWndInvalid()
            } else {
                !ActivityUtils.isDestroyed(activity)
            }
            if (!valid) {
                return -1
            }
            // Follows the same -1 convention as commitSafely, with the failure logged under
            // CommitAllowingStateLoss.
            return try {
                transaction.commitAllowingStateLoss()
            } catch (ex: Throwable) {
                AppLogger.logError("CommitAllowingStateLoss", ex)
                -1
            }
        }

        // Retries the entries whose check returned -1 and adds the retried count.
        @JvmStatic
        suspend fun countInstalledAfterRetry(dao: AppUtils, pkgNames: ArrayList<*>): Int {
            val r = dao.checkInstalled(pkgNames) as LongArray
            val retryPkgs = ArrayList<Any?>()
            // Entries other than -1 are counted at once. For example, r = [5, -1, 7, -1] counts 2
            // and queues the second and fourth names, and a retry returning 1 gives 3.
            var count = r.indices.count { idx ->
                if (r[idx] == -1L) {
                    retryPkgs += pkgNames[idx]
                    false
                } else {
                    true
                }
            }
            if (retryPkgs.isNotEmpty()) {
                count += (dao.retryInstall(retryPkgs) as Number).toInt()
            }
            return count
        }

        @JvmStatic
        fun safeIsDispatchNeeded(dispatcher: ContextDispatcher, context: CoroutineContext): Boolean {
            // Any Throwable, Errors included, is rewrapped with the dispatcher and context that
            // failed. safeDispatch does the same around dispatch.
            try {
                return dispatcher.isDispatchNeeded(context)
            } catch (e: Throwable) {
                throw DispatcherException(e, dispatcher, context)
            }
        }

        @JvmStatic
        fun parseAdSize(json: JsonObject): n1? {
            try {
                // width and height are required: a missing one makes get return null, and the
                // chained access throws, which is caught below. is_fluid_height defaults to false
                // when absent.
                return n1(
                    json.get("width").asInt, json.get("height").asInt,
                    json.get("is_fluid_height")?.asBoolean ?: false
                )
            } catch (e: Exception) {
                // The message, or the class name when there is none, is added to the error
                // result's list before null is returned.
                val messages = ViewBinder.toErrorResult(e).s
                val message = e.message
                messages.add(message ?: e.javaClass.name)
                return null
            }
        }

        @OptIn(InternalCoroutinesApi::class)
        @JvmStatic
        fun resumeCancellableWith(continuation: Continuation<Any?>, result: Result<Any?>) {
            continuation.resumeCancellableWith(result)
        }

        @JvmStatic
        fun hexAddress(o: Any): String {
            // Uses the identity hash, so an overridden hashCode has no effect. For example,
            // 0x1b6d3586 prints as 1b6d3586.
            return Integer.toHexString(System.identityHashCode(o))
        }

        @JvmStatic
        fun safeDispatch(dispatcher: ContextDispatcher, context: CoroutineContext, runnable: Runnable) {
            try {
                dispatcher.dispatch(context, runnable)
            } catch (e: Throwable) {
                throw DispatcherException(e, dispatcher, context)
            }
        }
    }
}
