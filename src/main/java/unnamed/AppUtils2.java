/*
 * Static helpers used across the app: an app-op check through a reflectively found AppOpsManager
 * method, task-log and duration formatting, turning content and document URIs into file paths,
 * sRGB-correct color blending, network-type queries, JSON string-array helpers and a JSON dump of
 * a request. The app-op check keeps its reflection result in static fields shared by all callers,
 * so the lookup runs at most once per process. getPathFromUri hands provider-backed URIs to
 * getDataColumn, which reads the _data column through the content resolver. The other helpers are
 * independent of each other.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.database.Cursor;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Optional;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.Result.Failure;
import kotlin.Pair;
import kotlin.text.Charsets;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

public abstract class AppUtils2 {
    public static final TaggedString noOwner = new TaggedString("NO_OWNER");
    public static SystemEventReceiver dbHelper;
    /**
     * Set on the first checkAppOp call before the lookup runs, so a failed lookup is not retried;
     * checkOpNoThrowMethod then stays null and every later check reports MODE_ERRORED.
     */
    public static boolean methodsResolved;
    public static Method checkOpNoThrowMethod;
    public static final ValueFactory buffer16=new ValueFactory(16);
    public static final ValueFactory2 buffer12=new ValueFactory2(12);
    /**
     * Returns the AppOpsManager mode for op iOp, uid iUid and package pkgName. It gives
     * MODE_IGNORED when the service is unavailable, and MODE_ERRORED when the hidden method can't
     * be reached, returns null or throws; otherwise it returns whatever checkOpNoThrow reports.
     */
    public static int checkAppOp(Context ctx, int iOp, int iUid, String pkgName) {
        AppOpsManager appOps=(AppOpsManager) ctx.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps==null) {
            return AppOpsManager.MODE_IGNORED;
        }
        if (!methodsResolved) {
            methodsResolved=true;
            // When hidden APIs can't be reached, the method stays null and no reflection is
            // attempted.
            if (!HiddenApiExemptor.isHiddenApiAccessible()) {
                checkOpNoThrowMethod=null;
            }
            else {
                try {
                    HiddenApiExemptor.exemptHiddenApis();
                    Method unused=AppOpsManager.class.getMethod("checkOp", int.class, int.class, String.class);
                } catch (NoSuchMethodException unused2) {
                }
                try {
                    HiddenApiExemptor.exemptHiddenApis();
                    // checkOpNoThrow reports a denial as a mode instead of throwing
                    // SecurityException as checkOp does.
                    Method checkOpNoThrow=AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
                    checkOpNoThrowMethod=checkOpNoThrow;
                } catch (NoSuchMethodException e) {
                    checkOpNoThrowMethod=null;
                }
            }
        }
        if (checkOpNoThrowMethod==null) {
            return AppOpsManager.MODE_ERRORED;
        }
        try {
            // The int arguments are boxed for Method.invoke; any reflection or invocation failure
            // lands in the catch below.
            Integer mode=(Integer) checkOpNoThrowMethod.invoke(appOps, iOp, iUid, pkgName);
            if (mode==null) {
                return AppOpsManager.MODE_ERRORED;
            }
            return mode;
        } catch (Exception e2) {
            return AppOpsManager.MODE_ERRORED;
        }
    }

    /**
     * The argument is the initial locked state, so the mutex starts unlocked.
     */
    public static Mutex createDefault() {
        return MutexKt.Mutex(false);
    }

    /**
     * Writes one FINE-level line made of the queue name, the action left-aligned and padded to 22
     * characters, a colon, then the task name. For example, queue "io", action "run" and task "t"
     * give "io run" followed by 19 spaces, then ": t".
     */
    public static final void logDebug(Task2 task, TaskQueue taskQueue, String actionStr) {
        TaskRunner taskRunner = TaskRunner.INSTANCE;
        Logger logger = TaskRunner.logger;
        logger.fine(((Object) taskQueue.name) + " " + String.format("%-22s", Arrays.copyOf(new Object[]{actionStr}, 1)) + ": " + ((Object) task.name));
    }
    /**
     * A CompletedExceptionally is unwrapped into a Failure holding its cause; any other value passes
     * through unchanged.
     */
    public static final Object wrapFailure(Object obj) {
        if (obj instanceof CompletedExceptionally) {
            return new Failure(((CompletedExceptionally) obj).cause);
        }
        return obj;
    }
    /**
     * Treats the input as nanoseconds and picks seconds, milliseconds or microseconds by
     * magnitude. The ±500 offsets round half away from zero, and the result is right-aligned in 6
     * characters; seconds carry a trailing space so every unit takes two characters. Examples:
     * 999_499 gives "999 µs", 999_500 gives "  1 ms", 1_500_000 gives "  2 ms" and -1_500 gives "
     * -2 µs".
     */
    public static final String formatDuration(long duration) {
        return String.format("%6s", Arrays.copyOf(new Object[]{duration <= -999500000L ? (duration - 500000000L) / 1000000000L + " s " : duration <= -999500L ? (duration - 500000L) / 1000000L + " ms" : duration <= 0L ? (duration - 500L) / 1000L + " \u00b5s" : duration < 999500L ? (duration + 500L) / 1000L + " \u00b5s" : duration < 999500000L ? (duration + 500000L) / 1000000L + " ms" : (duration + 500000000L) / 1000000000L + " s "}, 1));
    }
    /**
     * Turns a URI into a filesystem path where it can. Plain path strings pass through and
     * storage-provider documents are mapped onto volume roots. Downloads documents, media
     * documents and other content URIs are looked up through getDataColumn, and file URIs give
     * their path; anything unresolved gives null.
     */
    public static String getPathFromUri(BaseApplication ham2SdApp, Uri uri) {
        String[] strArrSplit;
        String strConcat;
        String strNextToken;
        String path = uri.toString();
        // A string that starts with the separator is already a path rather than a URI, so it is
        // returned as is.
        if (path.startsWith(File.separator)) {
            return path;
        }
        String scheme = uri.getScheme();
        if (("content".equalsIgnoreCase(scheme) || "file".equalsIgnoreCase(scheme)) && DocumentsContract.isDocumentUri(ham2SdApp, uri)) {
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // External-storage document ids have the form volume:relative. For example,
                // "primary:Download/a.txt" becomes the external storage directory plus
                // "/Download/a.txt"; a missing relative part gives the volume root alone.
                strArrSplit = DocumentsContract.getDocumentId(uri).split(":");
                String str = strArrSplit[0];
                strNextToken = strArrSplit.length >= 2 ? strArrSplit[1] : null;
                if ("primary".equalsIgnoreCase(str)) {
                    strConcat = Environment.getExternalStorageDirectory().getAbsolutePath();
                    if (strNextToken != null) {
                        strConcat = strConcat + '/' + strNextToken;
                    }
                } else {
                    // For a non-primary volume, the root is found by searching the app's external
                    // cache directories for the volume id and cutting each path just after it. For
                    // example, "/storage/ABCD-1234/Android/data/p/cache" gives
                    // "/storage/ABCD-1234". Null entries are skipped and the last match wins.
                    File[] externalFilesDirs = ham2SdApp.getExternalCacheDirs();
                    int length = externalFilesDirs.length;
                    String str2 = null;
                    for (int i = 0; i < length; i++) {
                        File file = externalFilesDirs[i];
                        if (file != null) {
                            path = file.getPath();
                            int iIndexOf = path.indexOf(str);
                            if (iIndexOf >= 0) {
                                strConcat = path.substring(0, iIndexOf + str.length());
                                str2 = strConcat;
                            }
                        }
                    }
                    if (str2 == null) {
                        // Fallback: use the secondary volume paths or, failing that, the external
                        // SD path, again keeping the last one that contains the volume id.
                        strArrSplit = StoragePaths.getSecondaryVolumePaths();
                        if (strArrSplit == null) {
                            strConcat = StoragePaths.getExternalSdPath(false);
                            if (strConcat != null) {
                                strArrSplit = new String[]{strConcat};
                            } else {
                                strArrSplit = null;
                            }
                        }
                        if (strArrSplit != null) {
                            int length2 = strArrSplit.length;
                            strConcat = null;
                            for (int i2 = 0; i2 < length2; i2++) {
                                strConcat = strArrSplit[i2];
                                if (strConcat.contains(str)) {
                                    str2 = strConcat;
                                }
                            }
                        }
                    }
                    // No volume matched, so no path can be built.
                    if (str2 == null) {
                        return null;
                    }
                    strConcat = str2;
                    if (strNextToken != null) {
                        strConcat = str2 + '/' + strNextToken;
                    }
                }
            } else {
                if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                    String documentId = DocumentsContract.getDocumentId(uri);
                    // A downloads document is resolved by appending its document id to the public
                    // downloads URI and reading that row's _data column.
                    return getDataColumn(ham2SdApp, Uri.withAppendedPath(Uri.parse("content://downloads/public_downloads"), documentId), null, null);
                }
                if (!"com.android.providers.media.documents".equals(uri.getAuthority())) {
                    return null;
                }
                // Media document ids have the form type:id. Only image, video and audio types are
                // mapped, and an id without a part after the colon gives null.
                String[] strArrSplit2 = DocumentsContract.getDocumentId(uri).split(":");
                if (strArrSplit2.length < 2) {
                    return null;
                }
                String str3 = strArrSplit2[0];
                Uri contentUri;
                if ("image".equals(str3)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(str3)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(str3)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    return null;
                }
                // Looks up the row whose _id equals the id part in the matching MediaStore
                // collection.
                return getDataColumn(ham2SdApp, contentUri, "_id=?", new String[]{strArrSplit2[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            if ("com.google.android.apps.photos.content".equals(uri.getAuthority())) {
                // For this photos authority, the last path segment is returned instead of
                // querying.
                return uri.getLastPathSegment();
            }
            return getDataColumn(ham2SdApp, uri, null, null);
        } else {
            // Only file URIs yield a path here; any other scheme gives null.
            return "file".equalsIgnoreCase(uri.getScheme()) ? uri.getPath() : null;
        }
        // Reached only from the external-storage branch, which sets strConcat on every path that
        // doesn't return early.
        return strConcat;
    }
    /**
     * Standard sRGB decoding of one channel in 0..1 to linear light: a linear segment up to
     * 0.04045 and a 2.4-power curve above it.
     */
    public static float toLinear(float f) {
        if (f <= 0.04045f) {
            return f / 12.92f;
        }
        return (float) Math.pow((f + 0.055f) / 1.055f, 2.4f);
    }

    /**
     * Inverse of toLinear; 0.41666666 is 1/2.4.
     */
    public static float toSrgb(float f) {
        if (f <= 0.0031308f) {
            return f * 12.92f;
        }
        return (float) (Math.pow(f, 0.41666666f) * 1.055f - 0.055f);
    }

    /**
     * Blends ARGB color i toward i2 by fraction f. Alpha is blended directly, while red, green and
     * blue are decoded to linear light, blended with PathBuilder.lerpAffine and then re-encoded to
     * sRGB. Equal colors are returned at once.
     */
    public static int interpolateColor(float f, int i, int i2) {
        if (i == i2) {
            return i;
        }
        float f2 = ((i >> 24) & 255) / 255.0f;
        float fLinear = toLinear(((i >> 16) & 255) / 255.0f);
        float fLinear2 = toLinear(((i >> 8) & 255) / 255.0f);
        float fLinear3 = toLinear((i & 255) / 255.0f);
        float fLinear4 = toLinear(((i2 >> 16) & 255) / 255.0f);
        float fLinear5 = toLinear(((i2 >> 8) & 255) / 255.0f);
        float fLinear6 = toLinear((i2 & 255) / 255.0f);
        float fLerp = PathBuilder.lerpAffine(((i2 >> 24) & 255) / 255.0f, f2, f, f2);
        float fLerp2 = PathBuilder.lerpAffine(fLinear4, fLinear, f, fLinear);
        float fLerp3 = PathBuilder.lerpAffine(fLinear5, fLinear2, f, fLinear2);
        float fLerp4 = PathBuilder.lerpAffine(fLinear6, fLinear3, f, fLinear3);
        // Each channel is scaled back to 0..255, rounded and packed as alpha, red, green and blue
        // bytes from the top.
        return (Math.round(fLerp * 255.0f) << 24) | (Math.round(toSrgb(fLerp2) * 255.0f) << 16) | (Math.round(toSrgb(fLerp3) * 255.0f) << 8) | Math.round(toSrgb(fLerp4) * 255.0f);
    }
    /**
     * Reads the data network type only with READ_PHONE_STATE, or with READ_BASIC_PHONE_STATE on
     * API 33 and later (0 is PERMISSION_GRANTED). Without either permission it returns 0,
     * TelephonyManager's NETWORK_TYPE_UNKNOWN.
     */
    public static final int getDataNetworkType2(Context context) {
        if (context.checkSelfPermission("android.permission.READ_PHONE_STATE") == 0) {
            return ((TelephonyManager) context.getSystemService(TelephonyManager.class)).getDataNetworkType();
        }
        if (Build.VERSION.SDK_INT >= 33 && context.checkSelfPermission("android.permission.READ_BASIC_PHONE_STATE") == 0) {
            return ((TelephonyManager) context.getSystemService(TelephonyManager.class)).getDataNetworkType();
        }
        return 0;
    }
    /**
     * Stores the array as a JSONArray under the key, or passes null for a null array. A failing
     * put is logged with the key rather than thrown.
     */
    public static final void putStringArray(JSONObject jSONObject, String str, String[] strArr) {
        try {
            if (strArr == null) {
                jSONObject.put(str, (Object) null);
            } else {
                jSONObject.put(str, new JSONArray(strArr));
            }
        } catch (Exception e) {
            ActivityProvider.logError("failed to put string array to Json, key=".concat(str), e);
        }
    }
    /**
     * Names the AppOpsManager mode values 0 to 3; for example, 2 gives "MODE_ERRORED" and 7 gives
     * "UNKNOWN(7)".
     */
    public static String appOpModeName(int iMode) {
        return iMode != 0 ? iMode != 1 ? iMode != 2 ? iMode != 3 ? "UNKNOWN(" + iMode + ")" : "MODE_DEFAULT" : "MODE_ERRORED" : "MODE_IGNORED" : "MODE_ALLOWED";
    }
    /**
     * Maps transports to ConnectivityManager TYPE_* values: ethernet (3) to 9, Wi-Fi (1) to 1 and
     * cellular (0) to 0. They are checked in that order, so ethernet wins when several are
     * present. Missing permission, null capabilities or any other transport give -1.
     */
    public static final int getNetworkTypeFromCapabilities(Context context, NetworkCapabilities networkCapabilities) {
        if (context.checkSelfPermission("android.permission.ACCESS_NETWORK_STATE") != 0 || networkCapabilities == null) {
            return -1;
        }
        if (networkCapabilities.hasTransport(3)) {
            return 9;
        }
        if (networkCapabilities.hasTransport(1)) {
            return 1;
        }
        return networkCapabilities.hasTransport(0) ? 0 : -1;
    }
    /**
     * Returns null when the key is absent or does not hold an array. Otherwise each element goes
     * through optString, so the result has the array's length.
     */
    public static final String[] optStringArray(JSONObject jSONObject, String str) {
        JSONArray jSONArrayOptJSONArray = jSONObject.optJSONArray(str);
        if (jSONArrayOptJSONArray == null) {
            return null;
        }
        int length = jSONArrayOptJSONArray.length();
        String[] strArr = new String[length];
        for (int i = 0; i < length; i++) {
            strArr[i] = jSONArrayOptJSONArray.optString(i);
        }
        return strArr;
    }
    /**
     * Returns the default only when the Optional is empty.
     */
    public static final Object getOrDefault(Optional optional, Object obj) {
        return optional.isPresent() ? optional.get() : obj;
    }
    /**
     * Builds {"firstline": {"uri", "verb"}, "headers": [{"name", "value"}, ...], "body": ...}.
     * Headers are left out when there are none, and body is left out when it is null. The body is
     * its toString text, UTF-8 encoded and then Base64-encoded with DEFAULT flags (0), which wraps
     * long output with line breaks.
     */
    public static final JsonObject requestToJson(Request request) {
        JsonObject jsonObject = new JsonObject();
        JsonObject jsonObject2 = new JsonObject();
        jsonObject2.addProperty("uri", request.url.uri);
        jsonObject2.addProperty("verb", request.method);
        jsonObject.add("firstline", jsonObject2);
        Headers headers = request.headers;
        if (headers.size() > 0) {
            JsonArray jsonArray = new JsonArray();
            Iterator it = headers.iterator();
            while (((WrappedIterator) it).hasNext()) {
                // Each header arrives as a Pair whose first element is the name and whose second
                // is the value, kept in iteration order.
                Pair arg = (Pair) ((WrappedIterator) it).next();
                JsonObject jsonObject3 = new JsonObject();
                jsonObject3.addProperty("name", (String) arg.getFirst());
                jsonObject3.addProperty("value", (String) arg.getSecond());
                jsonArray.add(jsonObject3);
            }
            jsonObject.add("headers", jsonArray);
        }
        TaskHandler taskHandler = request.body;
        if (taskHandler != null) {
            jsonObject.addProperty("body", Base64.encodeToString(taskHandler.toString().getBytes(Charsets.UTF_8), 0));
        }
        return jsonObject;
    }
    /**
     * Queries only the _data column with the given selection and arguments and returns the first
     * row's value. A null cursor, an empty result or any Exception gives null. The cursor is
     * closed on every path, and non-Exception throwables are rethrown after closing.
     */
    public static String getDataColumn(Context context, Uri uri, String str, String[] strArr) {
        Cursor cursorQuery = null;
        String[] strArr2 = {"_data"};
        try {
            cursorQuery = context.getContentResolver().query(uri, strArr2, str, strArr, null);
            if (cursorQuery != null && cursorQuery.moveToFirst()) {
                String string = cursorQuery.getString(cursorQuery.getColumnIndexOrThrow(strArr2[0]));
                AndroidUtils.closeQuietly(cursorQuery);
                return string;
            }
            if (cursorQuery != null) {
                AndroidUtils.closeQuietly(cursorQuery);
            }
            return null;
        } catch (Exception e) {
            if (cursorQuery != null) {
                AndroidUtils.closeQuietly(cursorQuery);
            }
            return null;
        } catch (Throwable th) {
            if (cursorQuery != null) {
                AndroidUtils.closeQuietly(cursorQuery);
            }
            throw th;
        }
    }
}
