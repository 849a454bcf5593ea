/*
 * Groups small static helpers behind an abstract callback base. The base leaves start, runWith and
 * onResult to subclasses and gives onEvent and onReset empty defaults. The companion holds named
 * marker strings, builds immutable activity PendingIntents and loads a native ad while mapping its
 * failures to fixed exception types. It also turns host text into canonical form: IPv6 through
 * parseIpv6 and back to the shortest text, other names through IDNA. Further helpers wait for a
 * producer channel to close, pick a value from regex rules and report whether the dark theme
 * applies.
 */
package unnamed

import dramerex.b7
import dramerex.bm2
import dramerex.cq0
import dramerex.f7
import dramerex.jr0
import dramerex.ro1
import dramerex.ug
import dramerex.uq0
import dramerex.vo1
import dramerex.vp0
import dramerex.x43
import dramerex.yr0
import dramerex.z43

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.widget.FrameLayout
import android.widget.ImageView

import com.lorsaza.gphone.app2sd.wnd.PrefWnd

import java.net.IDN
import java.net.InetAddress
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.regex.Pattern

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine

import okio.Buffer
import kotlinx.coroutines.TimeoutCancellationException

abstract class NetworkUtils {

    open fun onEvent(vararg values: Any?) {}

    abstract fun runWith(vararg params: Any?): Any?

    abstract fun onResult(result: Any?)

    open fun onReset() {}

    abstract fun start()

    companion object {
        @JvmField
        val stateReg = TaggedString("STATE_REG")
        @JvmField
        val stateCompleted = TaggedString("STATE_COMPLETED")
        @JvmField
        val stateCancelled = TaggedString("STATE_CANCELLED")
        @JvmField
        val noResult = TaggedString("NO_RESULT")
        @JvmField
        val paramClause0 = TaggedString("PARAM_CLAUSE_0")

        @JvmStatic
        fun createActivityPendingIntent(context: Context, intent: Intent, flags: Int): PendingIntent? {
            // Request code 0 is fixed, so intents that compare equal under Intent.filterEquals map
            // to the same PendingIntent; FLAG_IMMUTABLE is always added to the caller's flags.
            return PendingIntent.getActivity(context, 0, intent, flags or PendingIntent.FLAG_IMMUTABLE)
        }

        @JvmStatic
        fun loadNativeAd(
            adLoader: bm2,
            nativeAd: z43,
            nativeAdStyle: vo1,
            container: FrameLayout,
            options: Map<String?, Any?>,
            iconScaleType: ImageView.ScaleType,
            ): ro1 {
            val signal = jr0.CUI_NAME_NATIVE_AD_SIGNAL
            val sdkConfiguration = x43.b().a
            val attributes = ContextDefaults.EMPTY

            val adRequestState = if (sdkConfiguration == null) {
                bm2.a(adLoader, signal, attributes, nativeAd)
            } else {
                x43.a(signal, attributes, true)
            }

            return adRequestState.use {
                try {
                    ro1(
                        nativeAdStyle.a(container, iconScaleType, options),
                        nativeAdStyle.c(container),
                        nativeAdStyle.b(container),
                        nativeAdStyle.a(container),
                        nativeAdStyle.a()
                    )
                } catch (e: Throwable) {
                    // Every failure is passed to b first; an ErrorProvider is rethrown unchanged
                    // right after, before a is called.
                    adRequestState.b(e)
                    if (e is ErrorProvider) {
                        throw e
                    }
                    adRequestState.a(e)
                    // The timeout check must come before the CancellationException check, because
                    // TimeoutCancellationException is a subtype and would otherwise be wrapped in
                    // vp0; uq0 passes through unchanged and anything else becomes cq0.
                    if (e is TimeoutCancellationException) {
                        throw yr0(e)
                    }
                    if (e is CancellationException) {
                        throw vp0(e)
                    }
                    if (e is uq0) {
                        throw e
                    }
                    throw cq0(e)
                }
            }
        }

        @JvmStatic
        fun getContext(): BaseApplication2 {
            return BaseApplication2.getInstance()
        }

        @JvmStatic
        fun getInstance(): BaseApplication2 {
            return AppContextProvider.provide()
        }

        // Parses the IPv6 text between startIndex and endIndexExclusive into 16 bytes, or returns
        // null when it is malformed. i counts the bytes written; a "::" reserves one zero group
        // and records in compressedAt where the later bytes begin, and those bytes are moved to
        // the end once input runs out. For "1::2": group 1 fills bytes 0-1, "::" makes i and
        // compressedAt 4, group 2 fills bytes 4-5, then bytes 4-5 move to 14-15 and bytes 4-13 are
        // zeroed.
        @JvmStatic
        fun parseIpv6(startIndex: Int, referenceHost: String, endIndexExclusive: Int): InetAddress? {
            val address = ByteArray(16)
            var pos = startIndex
            var i = 0
            var compressedAt = -1
            var pos2 = -1

            loop@ while (pos < endIndexExclusive) {
                if (i == 16) {
                    return null
                }
                if (pos + 2 <= endIndexExclusive && referenceHost.startsWith("::", pos)) {
                    if (compressedAt != -1) {
                        return null
                    }
                    pos += 2
                    i += 2
                    compressedAt = i
                    if (pos == endIndexExclusive) {
                        break@loop
                    }
                    pos2 = pos
                } else {
                    // Every group after the first must be preceded by ':'; any other character
                    // except '.' makes the text invalid.
                    if (i != 0) {
                        if (!referenceHost.startsWith(":", pos)) {
                            if (referenceHost.startsWith(".", pos)) {
                                // The previous group starts an embedded IPv4 address; write it as four bytes.
                                val firstByte = i - 2
                                var byteIndex = firstByte
                                var dot = pos2
                                while (dot < endIndexExclusive) {
                                    if (byteIndex == 16) {
                                        return null
                                    }
                                    if (byteIndex != firstByte) {
                                        if (referenceHost[dot] != '.') {
                                            return null
                                        }
                                        dot++
                                    }

                                    var componentValue = 0
                                    var j = dot
                                    while (j < endIndexExclusive) {
                                        val char = referenceHost[j]
                                        if (char < '0' || char > '9') break
                                        // A digit after a leading 0 rejects the octet, so "01"
                                        // fails while "0" passes; values above 255 fail too.
                                        if (componentValue == 0 && dot != j) return null
                                        componentValue = componentValue * 10 + (char - '0')
                                        if (componentValue > 255) return null
                                        j++
                                    }

                                    if (j - dot == 0) return null

                                    address[byteIndex] = componentValue.toByte()
                                    byteIndex++
                                    dot = j
                                }

                                // The four octets overwrite the two bytes of the group misread as
                                // hex and take two more, so byteIndex must end at i + 2; fewer or
                                // more octets give null.
                                if (byteIndex != i + 2) return null
                                i += 2
                                break@loop
                            }
                            return null
                        }
                        pos++
                    }
                    pos2 = pos
                }

                var groupValue = 0
                pos = pos2
                while (pos < endIndexExclusive) {
                    val value = Util2.parseHexDigit(referenceHost[pos])
                    if (value == -1) break
                    groupValue = (groupValue shl 4) + value
                    pos++
                }

                val length = pos - pos2
                // A group needs one to four hex digits; an empty group or "12345" gives null.
                if (length == 0 || length > 4) {
                    return null
                }

                address[i++] = (groupValue ushr 8 and 255).toByte()
                address[i++] = (groupValue and 255).toByte()
            }

            if (i != 16) {
                // Expand the "::" part to the zero bytes it stands for
                if (compressedAt == -1) return null
                val tailLength = i - compressedAt
                System.arraycopy(address, compressedAt, address, 16 - tailLength, tailLength)
                // Zeroes the 16 - i bytes between compressedAt and the moved tail; the group
                // reserved by "::" just before compressedAt is already zero.
                Arrays.fill(address, compressedAt, 16 - i + compressedAt, 0.toByte())
            }
            return InetAddress.getByAddress(address)
        }

        @JvmStatic
        fun boxInteger(i: Int) {
            java.lang.Integer(i)
        }

        @JvmStatic
        fun canonicalizeHost(input: String): String? {
            if (input.contains(":")) {
                val inetAddress = if (input.startsWith("[") && input.endsWith("]")) {
                    parseIpv6(1, input, input.length - 1)
                } else {
                    parseIpv6(0, input, input.length)
                }

                if (inetAddress != null) {
                    val bytes = inetAddress.address
                    if (bytes.size == 16) {
                        // Find the longest run of zero groups, written as "::"
                        var longestRunOffset = -1
                        var longestRunLength = 0
                        var i = 0
                        while (i < bytes.size) {
                            var j = i
                            while (j < 16 && bytes[j].toInt() == 0 && bytes[j + 1].toInt() == 0) {
                                j += 2
                            }
                            val runLength = j - i
                            // Only runs of two or more zero groups (4 bytes) are compressed, and
                            // the strict > keeps the first of equally long runs; for
                            // 1:0:0:2:0:0:0:3 the run starting at byte 8 wins.
                            if (runLength > longestRunLength && runLength >= 4) {
                                longestRunOffset = i
                                longestRunLength = runLength
                            }
                            i = j + 2
                        }

                        val result = Buffer()
                        i = 0
                        while (i < bytes.size) {
                            // The run is written as one ':' and the following group adds its own
                            // leading ':', giving "1::2"; a run reaching byte 16 needs a second
                            // ':' as in "1::", and a run at the start gives "::1".
                            if (i == longestRunOffset) {
                                result.writeByte(':'.code)
                                i += longestRunLength
                                if (i == 16) {
                                    result.writeByte(':'.code)
                                }
                            } else {
                                if (i > 0) result.writeByte(':'.code)
                                val value = (bytes[i].toInt() and 0xff shl 8) or (bytes[i + 1].toInt() and 0xff)
                                // Writes the group in lowercase hex without leading zeros, so
                                // 0x00ab becomes "ab".
                                result.writeHexadecimalUnsignedLong(value.toLong())
                                i += 2
                            }
                        }
                        return result.readUtf8()
                    }
                    if (bytes.size != 4) {
                        throw AssertionError("Invalid IPv6 address: '$input'")
                    }
                    return inetAddress.hostAddress
                }
            } else {
                // IDN processing
                try {
                    val lowercased = IDN.toASCII(input).lowercase(Locale.US)
                    if (lowercased.isNotEmpty()) {
                        // Verify no invalid chars
                        for (c in lowercased) {
                            // Rejects control characters, DEL and anything above ASCII, plus space
                            // and the characters # % / : ? @ [ \ ], which cannot appear in a host.
                            if (c <= '\u001f' || c >= '\u007f' || " #%/:?@[\\]".indexOf(c) != -1) {
                                return null
                            }
                        }
                        return lowercased
                    }
                } catch (e: IllegalArgumentException) {
                    // Not a valid IDN host
                }
            }
            return null
        }

        @JvmStatic
        suspend fun awaitClose2(scope: ProducerScope<*>, block: () -> Unit) {
            // This must run in the producer's own context. Otherwise it fails at once and block
            // is never invoked.
            if (coroutineContext[Job] !== scope) {
                Errors.illegalState("awaitClose() can only be invoked from the producer context")
                return
            }
            try {
                // Suspends until the channel is closed; block runs in finally, so it also runs
                // when the waiting coroutine is cancelled. kotlinx allows only one invokeOnClose
                // handler per channel, so a second registration throws.
                suspendCancellableCoroutine<Unit> { cancellable ->
                    scope.invokeOnClose { cancellable.resume(Unit) }
                }
            } finally {
                block.invoke()
            }
        }

        @JvmStatic
        fun findRuleValue(ug: ug, speed: String, key: String): String {
            val rules = ug.r().get(key.lowercase(Locale.ROOT)) as f7?
            if (rules != null) {
                for (rule in rules.o() as List<b7>) {
                    val ifPatterns = rule.q()
                    // matches() needs the whole lowercased speed to fit a pattern, a rule with no
                    // if patterns never matches, and patterns are compiled again on every call.
                    // The first rule that matches an if pattern and no not pattern wins; with if
                    // ["4g.*"] and not ["4g lite"], "4G plus" returns the rule's value but "4g
                    // lite" does not.
                    val isMatch = ifPatterns.any { ifWord ->
                        Pattern.compile(ifWord as String).matcher(speed.lowercase(Locale.ROOT)).matches()
                    }
                    if (!isMatch) continue
                    val notPatterns = rule.p()
                    val isHitNot = notPatterns.any { notWord ->
                        Pattern.compile(notWord as String).matcher(speed.lowercase(Locale.ROOT)).matches()
                    }
                    if (!isHitNot) {
                        return rule.o().lowercase(Locale.ROOT)
                    }
                }
            }
            return ""
        }

        @JvmStatic
        fun isDarkMode(context: Context): Boolean {
            val theme = PrefWnd.getAppTheme(context)
            // SYSTEM_DEFAULT follows the system night-mode bit; any other theme counts as dark
            // only when its ordinal is 0, so the enum order decides the result.
            return when (theme) {
                AppTheme.SYSTEM_DEFAULT -> {
                    (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
                }
                else -> theme.ordinal == 0
            }
        }

    }

}
