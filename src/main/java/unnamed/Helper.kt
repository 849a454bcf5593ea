/*
 * Implements many callback and converter interfaces in one class, with the type chosen at
 * construction selecting behaviour where methods differ, as in getItem and toString. The companion
 * holds static utilities: length-prefixed protocol-name encoding built on toProtocolNames, a
 * variable-length integer writer, permission entries appended to BaseMainActivity.pendingItems,
 * and a RemoteViews widget refresh driven by a loaded widget group. The instance methods cover a
 * slider label formatter, a failure logger, a Glance widget refresh, and byte reading and slicing
 * over the array held in ag3.
 */
package unnamed

import dramerex.ag3
import dramerex.qr0
import dramerex.vf3
import dramerex.vg3
import dramerex.wg3
import dramerex.wn

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.widget.RemoteViews

import androidx.glance.appwidget.AppWidgetId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewStartUpResult

import com.lorsaza.gphone.app2sd.R
import com.google.android.datatransport.Transformer
import com.google.android.gms.internal.play_billing.zzkh
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.material.slider.LabelFormatter

import java.io.EOFException
import java.io.IOException

import okio.Buffer

class Helper : LabelFormatter, BooleanCallback2, OnFailureListener, ItemSource, ByteView, WebViewCompat.WebViewStartUpCallback,
    Transformer<zzkh, Any?>, AdLoadCallback {

    /**
     * The Boolean constructor always sets 17 and copy() uses it, so a copy has type 17 whatever
     * this instance's type is.
     */
    val type: Int

    constructor(ignored: Boolean) {
        type = 17
    }

    constructor(type: Int) {
        this.type = type
    }

    companion object {
        @Volatile
        @JvmField
        var instance: Helper? = null

        // Concatenates the protocol names, each preceded by its length.
        @JvmStatic
        @Throws(EOFException::class)
        fun encodeStringList(list: List<Protocol>): ByteArray {
            // Example: one 8-character ASCII name yields 9 bytes, a length byte of 8 and then the
            // characters; writeByte keeps only the low 8 bits of the length, and the prefix counts
            // characters while the payload is UTF-8, so they agree only for ASCII names.
            val result = Buffer()
            for (name in toProtocolNames(list)) {
                result.writeByte(name.length)
                result.writeUtf8(name, 0, name.length)
            }
            return result.readByteArray(result.size)
        }

        @JvmStatic
        fun wrapLong(
            value: Long,
        ): wg3 {
            return wg3.a(vf3(value))
        }

        // Bits 4, 8 and 16 of defaultsMask select the default minSdk, maxSdk and runtime values.
        @JvmStatic
        fun addEntry(name: String, minSdk: Int, defaultsMask: Int, descRes: String, runtime: Boolean) {
            // Example: mask 0x1C ignores minSdk and runtime, giving MIN_VALUE to MAX_VALUE with
            // isRuntime true; mask 0 gives minSdk to 28 with runtime passed through, and 28 is the
            // only non-default upper bound.
            val min = if ((defaultsMask and 4) != 0) Int.MIN_VALUE else minSdk
            val max = if ((defaultsMask and 8) != 0) Int.MAX_VALUE else 28
            val isRuntime = if ((defaultsMask and 0x10) != 0) true else runtime
            BaseMainActivity.pendingItems.add(
                PermissionItem(name, min, max, descRes, isRuntime)
            )
        }

        // Names of all protocols except HTTP/1.0.
        @JvmStatic
        fun toProtocolNames(protocols: List<Protocol>): ArrayList<String> {
            // The remaining protocols keep their order; an empty list, or one holding only
            // HTTP/1.0, gives an empty result.
            val filtered = protocols.filter { it != Protocol.HTTP_1_0 }
            val names = ArrayList<String>(filtered.size)
            for (protocol in filtered) {
                names.add(protocol.protocolName)
            }
            return names
        }

        @JvmStatic
        fun updateWidget(context: Context, appWidgetMgr: AppWidgetManager, appWidgetId: Int) {
            val group = AndroidUtils.loadWidgetGroup(context, appWidgetId)
            val views = RemoteViews(context.packageName, R.layout.widget_group_app_list)

            // set click event handler for the whole widget
            val sendIntent = Intent(context, NetworkUtils.getInstance().widgetClass)
            // The group's groupId and mode travel to the launched activity under the keys gi and
            // fo.
            sendIntent.putExtra(AppHostActivity.swKey, 1)
            sendIntent.putExtra("gi", group.groupId)
            sendIntent.putExtra("fo", group.mode)
            sendIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // The URI encodes the extras, so intents for different widgets differ under
            // Intent.filterEquals, which ignores extras; without it FLAG_UPDATE_CURRENT would make
            // every widget share one PendingIntent carrying the last widget's extras.
            sendIntent.data = Uri.parse(sendIntent.toUri(Intent.URI_INTENT_SCHEME))
            views.setOnClickPendingIntent(
                R.id.root_view,
                NetworkUtils.createActivityPendingIntent(context, sendIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            )

            // icon background color
            val iconColor = group.columns
            // Example: a stored colour with alpha 0x80 sets image alpha 128, while the filter
            // colour comes from applyAlpha with 255.
            views.setInt(R.id.icon_back, "setImageAlpha", Color.alpha(iconColor))
            views.setInt(R.id.icon_back, "setColorFilter", ActivityProvider.applyAlpha(iconColor, 255))

            // widget background color
            val backColor = group.rows
            views.setInt(R.id.widget_back, "setImageAlpha", Color.alpha(backColor))
            views.setInt(R.id.widget_back, "setColorFilter", ActivityProvider.applyAlpha(backColor, 255))

            // set the title
            views.setTextViewText(R.id.tv_title, group.title)

            appWidgetMgr.updateAppWidget(appWidgetId, views)
        }

        // Writes the value 7 bits at a time, setting the continuation bit on every byte but the
        // last; zig-zag encodes it first when requested.
        @JvmStatic
        @Throws(IOException::class)
        fun writeVarLong(value: Long, out: vg3, zigZag: Boolean) {
            val masks = longArrayOf(
                2000490107L, 1476547902L, 1834034217L, 268849430L, 1839467528L, 4368198174L, 449620248L,
                1652701270L, 1629190168L
            )
            val first = masks[0]
            // mask and shift come from arithmetic on the constants above and from BitMixer.mix,
            // and are worked out again on every call.
            val mask = ((first.inv() and masks[1] or masks[2]) + (first and masks[3] or masks[4]) - masks[5] + masks[6]) xor
                (masks[7] % masks[8])
            val shift = BitMixer.mix(1027101999, 1121861623, 2097482120, 23637094) xor 0x47a381c
            var remaining = value
            if (zigZag) {
                // Zig-zag maps small negatives to small positives, for example -1 to 1, 1 to 2 and
                // -2 to 3, so they need few bytes.
                remaining = (remaining + remaining) xor (remaining shr 63)
            }
            var count = 1
            while (true) {
                val low = remaining and mask
                // ushr shifts zeros in from the top, so a negative value still reaches zero and
                // the loop ends.
                remaining = remaining ushr 7
                // The loop stops after the byte whose shift left nothing; a value of 0 still
                // writes one byte.
                val more = !(remaining == 0L && count >= 0)
                var byteValue = low.toInt()
                if (more) {
                    // Bit 0x80 marks that another byte follows; the shift pair is applied before
                    // toByte keeps the low 8 bits.
                    byteValue = (byteValue or 0x80) shl shift shr shift
                }
                val b = byteValue.toByte()
                out.a.write(b.toInt())
                if (!more) {
                    return
                }
                count++
            }
        }

        /**
         * Returns whether this is running on an Android (Dalvik) virtual machine.
         */
        @JvmStatic
        fun isAndroid(): Boolean {
            return "Dalvik" == System.getProperty("java.vm.name")
        }
    }

    override fun getItem(
        ordinal: Int,
    ): Any {
        // Example: type 16 maps ordinal 0 to TAG_UNKNOWN and anything else to UNRECOGNIZED; type
        // 18 falls back to UNRECOGNIZED when su.a returns null; any other type maps only ordinal 1
        // to COLLECTED_BIDDING_SIGNAL.
        return when (type) {
            16 -> if (ordinal == 0) qr0.TAG_UNKNOWN else qr0.UNRECOGNIZED
            18 -> dramerex.su.a(ordinal) ?: dramerex.su.UNRECOGNIZED
            else -> if (ordinal == 1) wn.COLLECTED_BIDDING_SIGNAL else wn.UNKNOWN
        }
    }

    override fun apply(
        data: zzkh,
    ): Any? {
        return data.zzQ()
    }

    override fun onToggled(b: Boolean) {
    }

    // Type 10 starts an app open ad load whose outcome nobody waits for.
    override fun onResult(loaded: Boolean) = onToggled(loaded)

    // Whole values show without decimals, others with two.
    override fun getFormattedValue(value: Float): String {
        // Example: 3.0 gives 3 and 2.5 gives 2.50; String.format uses the default locale, so the
        // separator may be a comma.
        return if (value == value.toInt().toFloat()) String.format("%.0f", value) else String.format("%.2f", value)
    }

    override fun onSuccess(result: WebViewStartUpResult) {
    }

    override fun toString(): String {
        return when (type) {
            5 -> "SharingStarted.Lazily"
            else -> super.toString()
        }
    }

    override fun onFailure(
        e: Exception
    ) {
        // The exception is logged against the current activity and is not rethrown.
        AppLogger.logException(ActivityProvider.getCurrentActivityStatic(), "get update availability failure", e, false)
    }

    suspend fun updateAppWidgetSuspend(
        context: BaseApplication2,
        appWId: Int,
    ) {
        // A lookup that throws or returns null ends the refresh without error.
        val id = kotlin.runCatching {
            GlanceAppWidgetManager(context).getGlanceIdBy(appWId)
        }.getOrNull() ?: return

        // State is updated before a new LetterWidget renders for that id.
        GlanceStateHolder.update(context, id)
        val widget: GlanceAppWidget = LetterWidget()
        widget.update(context, id)
    }

    override fun readByte(
        source: ag3,
        bytePointer: Int,
    ): Byte {
        return source.a(bytePointer)
    }

    override fun slice(
        source: ag3,
        begin: Int,
        end: Int,
    ): ag3 {
        // Only 0 <= begin <= end <= source size is accepted; every other range throws
        // IndexOutOfBoundsException.
        if (begin >= 0 && begin <= end) {
            val bytes = source.a
            if (end <= bytes.size) {
                if (begin > end || end > bytes.size) {
                    throw IndexOutOfBoundsException()
                }
                // Example: begin 2 and end 5 on an 8-byte array copy bytes 2 to 4 into a new
                // 3-byte array, and begin equal to end gives an empty array; the result never
                // shares memory with the source.
                val length = end - begin
                val copy: ByteArray
                if (length == 0) {
                    copy = ByteArray(0)
                } else {
                    copy = ByteArray(length)
                    System.arraycopy(bytes, begin, copy, 0, length)
                }
                return ag3(copy)
            }
        }
        throw IndexOutOfBoundsException()
    }

    override fun copy(): ByteView {
        return Helper(false)
    }
}
