package unnamed

import android.content.Context
import androidx.collection.MutableScatterMap
import java.net.URLDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

object InstallReferrerHelper {
    @JvmField val DISPATCHER = DispatchersHolder.INSTANCE

    @JvmStatic
    fun getInstallReferrerParams(context: Context): Map<String, String>? {
        val ref = CacheHolder.getPreferences(context, "_install_referrer")
            .getString("r", null)
        if (ref != null && !ref.isEmpty()) {
            val fields = StringTrimmer.split(ref, arrayOf("&"), 6)
            val map = MutableScatterMap<String, String>(fields.size)
            for (field in fields) {
                val kv = StringTrimmer.split(field, arrayOf("="), 6)
                if (kv.size == 2) {
                    map.put(kv[0], kv[1])
                }
            }

            return map.asMap()
        }
        // Returns null when no referrer is saved or it is empty.
        return null
    }

    @JvmStatic
    fun saveInstallReferrer(
        riss: Long,
        ibt: Long,
        context: Context,
        ref: String?,
        riv: String?
    ) {
        var ref = ref
        if (ref == null) {
            ref = ""
        }
        // A non-empty referrer that fails URL decoding is not saved at all.
        if (!ref.isEmpty()) {
            try {
                ref = URLDecoder.decode(ref, "UTF-8")
            } catch (th: Throwable) {
                return
            }
        }

        val pm = PackageUtils.getPackageManager(context)
        val pi = PackageUtils.getPackageInfoSafe(pm, context.packageName, PackageUtils.highBitFlag)
        // Nothing is saved when this app's package info cannot be read.
        if (pi != null) {
            val au = pi.lastUpdateTime
            val av = PackageInfoUtils.getVersionCode(pi).toLong()
            val editor = PreferenceEditor(CacheHolder.getPreferences(context, "_install_referrer"))
            editor.putString("r", ref)
            editor.putLong(riss, "rc")
            editor.putLong(ibt, "ib")
            editor.putString("iv", riv)
            // The app's last update time and version code are stored so reportInstallIfChanged can
            // tell whether the app changed since the save.
            editor.putLong(au, "au")
            editor.putLong(av, "av")
            editor.putLong(System.currentTimeMillis(), "u")
            editor.commit()
        }
    }

    @JvmStatic
    suspend fun reportInstallIfChanged(context: Context) {
        var bUnModified = false
        val editor = withContext(AppDispatchers.BACKGROUND, AppWidgetCoroutine(context, null, 5) as suspend CoroutineScope.() -> Any?) as CollectFlow
        if (editor.contains("u")) {
            val pm = PackageUtils.getPackageManager(context)
            val pi = PackageUtils.getPackageInfoSafe(pm, context.packageName, PackageUtils.highBitFlag)
            if (pi != null) {
                val au = pi.lastUpdateTime
                val av = PackageInfoUtils.getVersionCode(pi).toLong()
                // The referrer request is skipped only when both values still match. No saved
                // entry, or missing package info, also triggers it.
                if (au == editor.getLong(0L, "au") && av == editor.getLong(0L, "av")) {
                    bUnModified = true
                }
            }
        }
        if (!bUnModified) {
            try {
                if (context == null) {
                    throw IllegalArgumentException("Please provide a valid Context.")
                }
                val rec = ReferrerClient(context)
                rec.post(MessageEvent(17, rec))
            } catch (ignored: Throwable) {

            }
        }
    }
}
