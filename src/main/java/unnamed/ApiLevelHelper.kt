/*
 * Groups unrelated helpers behind one class whose instances differ only by the integer kind given
 * at construction. The companion holds URL percent-encoding and decoding, query splitting, header
 * filtering, response-body stripping, setup checks, and reflective calls that finish an activity
 * through the system activity manager. Instance methods implement several interfaces and branch on
 * kind: the message callbacks choose a reflective finish path (kind 10 versus every other kind),
 * and parse scales a value read from JSON. showUpdateRequest posts a progress event only while
 * BgAutoAccessPipWnd is reported showing and visible.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.os.Message
import androidx.fragment.app.Fragment
import com.lorsaza.gphone.app2sd.acs.BgAutoAccessPipWnd
import com.lorsaza.gphone.app2sd.wnd.BatchHideAppsWnd
import com.lorsaza.gphone.app2sd.wnd.PrefWnd
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import javax.net.ssl.SSLSocket
import kotlin.time.Duration
import okio.Buffer

/**
 * kind is fixed per instance and selects the branch taken by parse and by every message callback.
 */
class ApiLevelHelper(@JvmField val kind: Int) : CoroutineContext.Key<CoroutineContext.Element>, ShapeParser, MessageListener, SocketAdapterFactory {

    companion object {
        /**
         * Shared instances for kinds 1 through 9; parse treats 4 and 5 specially, and the message
         * callbacks handle all nine like any kind other than 10.
         */
        @JvmField val KIND_ACTIVITY_MANAGER: ApiLevelHelper = ApiLevelHelper(1)
        @JvmField val KIND_ARG1: ApiLevelHelper = ApiLevelHelper(2)
        @JvmField val KIND_THREE: ApiLevelHelper = ApiLevelHelper(3)
        @JvmField val KIND_FOUR: ApiLevelHelper = ApiLevelHelper(4)
        @JvmField val KIND_FIVE: ApiLevelHelper = ApiLevelHelper(5)
        @JvmField val KIND_SIX: ApiLevelHelper = ApiLevelHelper(6)
        @JvmField val KIND_SEVEN: ApiLevelHelper = ApiLevelHelper(7)
        @JvmField val KIND_EIGHT: ApiLevelHelper = ApiLevelHelper(8)
        @JvmField val KIND_NINE: ApiLevelHelper = ApiLevelHelper(9)

        // Set bits in flags make the matching arguments fall back to their defaults.
        @JvmStatic
        fun canonicalize(pos: Int, limit: Int, flags: Int, input: String, encodeSet: String): String {
            var start = pos
            var end = limit
            // Bit 1 forces the start to 0 and bit 2 forces the end to the input length, ignoring
            // pos and limit.
            if ((flags and 1) != 0) {
                start = 0
            }
            if ((flags and 2) != 0) {
                end = input.length
            }
            // Bits 8, 16, 32 and 64 each turn their option off when set; e.g. flags = 8 makes
            // alreadyEncoded false, so every '%' fails the pass test and is escaped to %25.
            val alreadyEncoded = (flags and 8) == 0
            val strict = (flags and 16) == 0
            val plusIsSpace = (flags and 32) == 0
            val unicodeAllowed = (flags and 64) == 0
            var i = start
            while (i < end) {
                val codePoint = input.codePointAt(i)
                // Fast scan: a code point passes unchanged if it is not a control character or
                // DEL, is ASCII or unicodeAllowed, is outside encodeSet, is a '%' only when
                // alreadyEncoded and (not strict or followed by two hex digits), and is not '+'
                // while plusIsSpace. If the whole range passes, the substring is returned without
                // allocating a buffer.
                if (codePoint >= 32 && codePoint != 127 && (codePoint < 128 || unicodeAllowed)
                    && !StringTrimmer.containsChar(encodeSet, codePoint.toChar())
                    && (codePoint != 37 || alreadyEncoded && (!strict || isPercentEncodedAt(i, input, end)))
                    && (codePoint != 43 || !plusIsSpace)) {
                    i += Character.charCount(codePoint)
                    continue
                }
                // At the first code point needing work, the untouched prefix is copied and the
                // rest is rewritten from this index.
                val buffer = Buffer()
                buffer.writeUtf8(input, start, i)
                var utf8Buffer: Buffer? = null
                while (i < end) {
                    val codePoint2 = input.codePointAt(i)
                    // For already encoded input, tab, line feed, form feed and carriage return are
                    // dropped: nothing is written, yet the index still advances.
                    if (!alreadyEncoded || codePoint2 != 9 && codePoint2 != 10 && codePoint2 != 12 && codePoint2 != 13) {
                        if (codePoint2 == 43 && plusIsSpace) {
                            // With plusIsSpace, a '+' stays '+' in already encoded input and
                            // becomes %2B otherwise.
                            val s = if (alreadyEncoded) "+" else "%2B"
                            buffer.writeUtf8(s, 0, s.length)
                        } else if (codePoint2 >= 32 && codePoint2 != 127 && (codePoint2 < 128 || unicodeAllowed)
                            && !StringTrimmer.containsChar(encodeSet, codePoint2.toChar())
                            && (codePoint2 != 37 || alreadyEncoded && (!strict || isPercentEncodedAt(i, input, end)))) {
                            buffer.writeUtf8CodePoint(codePoint2)
                        } else {
                            // Anything else is written as UTF-8 into a scratch buffer created on
                            // first need, then each byte is emitted as '%' and two hex digits;
                            // e.g. U+00E9 gives bytes 0xC3 and 0xA9, so two escapes.
                            if (utf8Buffer == null) {
                                utf8Buffer = Buffer()
                            }
                            utf8Buffer.writeUtf8CodePoint(codePoint2)
                            while (!utf8Buffer.exhausted()) {
                                val b = utf8Buffer.readByte()
                                buffer.writeByte(37)
                                val hex = UrlEncoding.HEX_DIGITS
                                // High nibble first, then low nibble; masking with 0xff keeps a
                                // negative byte from sign-extending before the shift.
                                buffer.writeByte(hex[(b.toInt() and 0xff) shr 4 and 0xf].code)
                                buffer.writeByte(hex[b.toInt() and 0xf].code)
                            }
                        }
                    }
                    i += Character.charCount(codePoint2)
                }
                // readUtf8 drains the buffer, returning the copied prefix plus everything
                // rewritten.
                return buffer.readUtf8()
            }
            return input.substring(start, end)
        }

        @JvmStatic
        fun percentDecode(pos: Int, limit: Int, flags: Int, encoded: String): String {
            var start = pos
            var end = limit
            var plusIsSpace = false
            // Bits 1 and 2 widen the range as in canonicalize; bit 4, when set, stops '+' from
            // becoming a space.
            if ((flags and 1) != 0) {
                start = 0
            }
            if ((flags and 2) != 0) {
                end = encoded.length
            }
            if ((flags and 4) == 0) {
                plusIsSpace = true
            }
            var i = start
            while (i < end) {
                val c = encoded[i]
                // Scans for the first '%' or (with plusIsSpace) '+'; if there is none, the plain
                // substring is returned.
                if (c != '%' && (c != '+' || !plusIsSpace)) {
                    i++
                    continue
                }
                val buffer = Buffer()
                buffer.writeUtf8(encoded, start, i)
                while (i < end) {
                    val codePoint = encoded.codePointAt(i)
                    // A '%' is decoded only when two more characters lie inside the range and both
                    // are hex digits; e.g. "a%41b" gives "aAb", while "%zz" or a trailing "%4"
                    // falls through and the '%' is copied literally.
                    if (codePoint == 37 && i + 2 < end) {
                        val high = Util2.parseHexDigit(encoded[i + 1])
                        val low = Util2.parseHexDigit(encoded[i + 2])
                        if (high != -1 && low != -1) {
                            // Decoded bytes are written raw, so "%C3%A9" yields two bytes that
                            // readUtf8 joins into one character.
                            buffer.writeByte((high shl 4) + low)
                            // Skips the '%' (one char) and its two hex digits.
                            i = Character.charCount(codePoint) + i + 2
                            continue
                        }
                    } else if (codePoint == 43 && plusIsSpace) {
                        buffer.writeByte(32)
                        i++
                        continue
                    }
                    buffer.writeUtf8CodePoint(codePoint)
                    i += Character.charCount(codePoint)
                }
                return buffer.readUtf8()
            }
            return encoded.substring(start, end)
        }

        /**
         * True when index i holds '%' followed by two hex digits, all before i2; e.g. "%2F" at i =
         * 0 passes with i2 = 3 but fails with i2 = 2.
         */
        @JvmStatic
        fun isPercentEncodedAt(i: Int, str: String, i2: Int): Boolean {
            return i + 2 < i2 && str[i] == '%' && Util2.parseHexDigit(str[i + 1]) != -1 && Util2.parseHexDigit(str[i + 2]) != -1
        }

        /**
         * Splits a query into a flat list alternating names and values, e.g. "a=1&b" gives [a, 1,
         * b, null] and "a=&=2" gives [a, "", "", 2]. Because the loop runs while i <= length, an
         * empty query yields ["", null] and a trailing '&' appends one more ["", null] pair; a
         * value keeps everything after its first '=', including further '=' signs.
         */
        @JvmStatic
        fun parseQueryPairs(value: String): ArrayList<String?> {
          val queryData = ArrayList<String?>()
          var i = 0
          while (i <= value.length) {
            var delimiterIndex = StringTrimmer.indexOfChar(value, '&', i, 4)
            if (delimiterIndex == -1) delimiterIndex = value.length
            val equalsIndex = StringTrimmer.indexOfChar(value, '=', i, 4)
            if (equalsIndex == -1 || equalsIndex > delimiterIndex) {
              queryData.add(value.substring(i, delimiterIndex))
              queryData.add(null) // No value for this name
            } else {
              queryData.add(value.substring(i, equalsIndex))
              queryData.add(value.substring(equalsIndex + 1, delimiterIndex))
            }
            i = delimiterIndex + 1
          }
          return queryData
        }

        /**
         * Returns true for headers that are none of the eight listed names, compared ignoring
         * case; e.g. "Content-Type" gives true and "connection" gives false.
         */
        @JvmStatic
        fun isHopByHopHeader(name: String): Boolean {
            return !"Connection".equals(name, ignoreCase = true)
                && !"Keep-Alive".equals(name, ignoreCase = true)
                && !"Proxy-Authenticate".equals(name, ignoreCase = true)
                && !"Proxy-Authorization".equals(name, ignoreCase = true)
                && !"TE".equals(name, ignoreCase = true)
                && !"Trailers".equals(name, ignoreCase = true)
                && !"Transfer-Encoding".equals(name, ignoreCase = true)
                && !"Upgrade".equals(name, ignoreCase = true)
        }

        /**
         * A response with a body is rebuilt through its builder with the body cleared; null or
         * bodiless responses are returned as they are.
         */
        @JvmStatic
        fun stripBody(response: HttpResponse?): HttpResponse? {
            var response = response
            if (response != null && response.body != null) {
                val strBdl = response.newBuilder()
                strBdl.body = null
                response = strBdl.build()
            }
            return response
        }

        /**
         * True while a permission of the setup wizard is still missing, so its step must be shown.
         */
        @JvmStatic
        fun needsSetup(context: Context): Boolean =
            com.lorsaza.gphone.app2sd.setup.SetupPermissionWnd.SetupStepViewModel.nextPendingStep(SetupStep.QUERY_ALL_PKGS) != SetupStep.DONE

        /**
         * True only while app_use_count is at most 1 and the boolean "d" under the
         * "AppSetupShowDescFrg" entry is unset; e.g. a count of 2 gives false whatever the stored
         * flag.
         */
        @JvmStatic
        fun shouldShowSetupDescription(context: Context): Boolean {
            val prefKey = PrefWnd.componentExtra
            val appUseCount = AppPrefs.getAppPreferences(context).getInt("app_use_count", 0)
            return appUseCount <= 1 && !DefaultPool.pool
                .getOrCreateEntry("AppSetupShowDescFrg")
                .getBoolean("d", false)
        }

        /**
         * Reads a field named arg1 from the message's obj by reflection and uses it as the
         * activity token; any failure, including a null obj or a missing field, is swallowed here.
         */
        @JvmStatic
        fun finishActivityFromArg1(message: Message) {
            try {
                val obj = message.obj
                val declaredField = obj.javaClass.getDeclaredField("arg1")
                declaredField.isAccessible = true
                finishActivityViaService(declaredField.get(obj) as IBinder?)
            } catch (e: Throwable) {
            }
        }

        /**
         * Fetches the activity manager through the static getService and reflectively calls its
         * finishActivity(token, 0, null, 0); lookup and invocation exceptions propagate to the
         * caller.
         */
        @JvmStatic
        @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
        fun finishActivityViaService(token: IBinder?) {
            val invoke = ActivityManager::class.java.getDeclaredMethod("getService").invoke(null)
            val declaredMethod = invoke.javaClass.getDeclaredMethod(
                "finishActivity",
                IBinder::class.java,
                Int::class.javaPrimitiveType,
                Intent::class.java,
                Int::class.javaPrimitiveType
            )
            declaredMethod.isAccessible = true
            declaredMethod.invoke(invoke, token, 0, null, 0)
        }

        @JvmStatic
        @Throws(
            ClassNotFoundException::class,
            IllegalAccessException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        /**
         * Same finish call reached through ActivityManagerNative.getDefault, whose finishActivity
         * takes a boolean instead of an int as its last argument; exceptions propagate to the
         * caller.
         */
        fun finishActivityForBinder(token: IBinder?) {
            val invoke = Class.forName("android.app.ActivityManagerNative")
                .getDeclaredMethod("getDefault")
                .invoke(null)
            invoke.javaClass.getDeclaredMethod(
                "finishActivity",
                IBinder::class.java,
                Int::class.javaPrimitiveType,
                Intent::class.java,
                Boolean::class.javaPrimitiveType
            ).invoke(invoke, token, 0, null, false)
        }

        /**
         * Opens BatchHideAppsWnd for a result, passing the package list, the hide flag and the
         * calling activity's component name; a null or empty list means nothing is started, and
         * requireActivity throws if the fragment is detached.
         */
        @JvmStatic
        fun startBatchHideApps(
            fragment: Fragment,
            packageNames: ArrayList<String>?,
            hide: Boolean,
            requestCode: Int
        ) {
            if (packageNames == null || packageNames.isEmpty()) {
                return
            }
            if (packageNames.isEmpty()) return
            val activity = fragment.requireActivity()
            val intent = Intent(activity, BatchHideAppsWnd::class.java)
            intent.putExtra(
                BatchHideAppsWnd.COMPONENT_KEY,
                ComponentName(activity, activity.javaClass)
            )
            intent.putStringArrayListExtra(BatchHideAppsWnd.PKG_NAMES_KEY, packageNames)
            intent.putExtra(BatchHideAppsWnd.HIDE_KEY, hide)
            fragment.startActivityForResult(intent, requestCode, null)
        }

        @JvmStatic
        fun initAdsConfig() {
            val helper = Duration.Companion
        }
    }

    /**
     * First runs AppInitProvider through runWithRetryDefaults with 150 and 1000, then decides
     * whether to forward progress.
     */
    suspend fun showUpdateRequest(context: Context, totalCount: Int, currentCount: Int, message: String?, extraInfo: String?) {
        MiscHelpers.runWithRetryDefaults(150L, 1000L, AppInitProvider(context, 1))
        val dwFlags = PipEnabledActivity.DEFAULT_FLAG
        val cmpName = ComponentName(context, BgAutoAccessPipWnd::class.java)
        val isDetailsShowing = AppUtils3.lock.isShowing(context, cmpName)
        // Both checks must pass; if either is false the request is logged with both values and
        // dropped without posting.
        if (!isDetailsShowing || !BgAutoAccessPipWnd.isVisible) {
            val logText = "acs.Toast: ignore update request as cur is hide, bIsShow=$isDetailsShowing, m_bOnCreateCalled=${BgAutoAccessPipWnd.isVisible}"
            AppLogger.log(context, logText)
            return
        }
        SafeEventBus.instance.post(ProgressEvent(totalCount, currentCount, message, extraInfo))
    }

    /**
     * Accepts a socket whose runtime class name starts with the prefix built by
     * ObjectUtils.concat, compared case-sensitively.
     */
    override fun isSupported(socket: SSLSocket): Boolean {
        val sslSocketClassName = socket.javaClass.name
        return sslSocketClassName.startsWith(ObjectUtils.concat(".", "com.google.android.gms.org.conscrypt"), false)
    }

    @Throws(NoSuchMethodException::class)
    override fun getSocketAdapter(socket: SSLSocket): TlsSocketHelper? {
        val socketClass: Class<*> = socket.javaClass
        var openSSLSocketClass: Class<*>? = socketClass
        while (openSSLSocketClass!!.simpleName != "OpenSSLSocketImpl") {
            openSSLSocketClass = openSSLSocketClass.superclass
            if (openSSLSocketClass == null) {
                ArgumentChecker.fail(ObjectUtils.concat(socketClass, "No OpenSSLSocketImpl superclass of socket of type "))
                return null
            }
        }
        return ConscryptSocketAdapter()
    }

    /**
     * Kind 10 treats obj itself as the token and ignores failures; other kinds read the token from
     * obj's arg1 field.
     */
    override fun onMessageRetry(message: Message) {
        when (kind) {
            10 -> try {
                finishActivityForBinder(message.obj as IBinder?)
            } catch (th: Throwable) {
            }
            else -> finishActivityFromArg1(message)
        }
    }

    /**
     * Kind 4 returns the float times scale, kind 5 rounds that product to an Int (e.g. 1.26 × 2 =
     * 2.52 gives 3), and other kinds return a point read with scale applied.
     */
    override fun parse(reader: JsonReader2, scale: Float): Any? {
        return when (kind) {
            4 -> JsonValueParser.readFloat(reader) * scale
            5 -> Math.round(JsonValueParser.readFloat(reader) * scale)
            else -> JsonValueParser.readPoint(reader, scale)
        }
    }

    /**
     * Same dispatch as onMessageRetry.
     */
    override fun onMessageDone(message: Message) {
        when (kind) {
            10 -> try {
                finishActivityForBinder(message.obj as IBinder?)
            } catch (th: Throwable) {
            }
            else -> finishActivityFromArg1(message)
        }
    }

    /**
     * Both branches read a field named token from obj; kind 10 finishes through
     * ActivityManagerNative, other kinds through getService, and every failure is ignored.
     */
    override fun onMessageSkip(message: Message) {
        when (kind) {
            10 -> try {
                val obj = message.obj
                val declaredField = obj.javaClass.getDeclaredField("token")
                declaredField.isAccessible = true
                finishActivityForBinder(declaredField.get(obj) as IBinder?)
            } catch (th: Throwable) {
            }
            else -> try {
                val obj = message.obj
                val declaredField = obj.javaClass.getDeclaredField("token")
                declaredField.isAccessible = true
                finishActivityViaService(declaredField.get(obj) as IBinder?)
            } catch (th: Throwable) {
            }
        }
    }

    /**
     * Same dispatch as onMessageRetry.
     */
    override fun onMessageError(message: Message) {
        when (kind) {
            10 -> try {
                finishActivityForBinder(message.obj as IBinder?)
            } catch (th: Throwable) {
            }
            else -> finishActivityFromArg1(message)
        }
    }

}
