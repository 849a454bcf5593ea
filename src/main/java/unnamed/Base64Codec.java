package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.content.ContextCompat;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;

import de.greenrobot.event.EventBus;

/**
 * Helpers for text digests and Base64, app-private broadcasts and receivers, service starts and the
 * root-move result event.
 */
public final class Base64Codec {
    /**
     * The start event of the root move that runs now, posted sticky.
     */
    public static EventType subscriber;
    public static BatchFinishedEvent result;

    /**
     * The MD5 digest of the text as 32 upper-case hex digits, or null when it cannot be made.
     */
    public static String hash(String text) {
        return md5Hex(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String encode(String text) {
        return hash(text);
    }

    public static String encode(byte[] data) {
        return data == null ? null : md5Hex(data);
    }

    public static String transform(String text) {
        return hash(text);
    }

    /**
     * The digest of a text that may be null; a null text counts as empty.
     */
    public static String asText(String text) {
        return hash(text == null ? "" : text);
    }

    public static String md5Hex(byte[] data) {
        try {
            return toHexString(MessageDigest.getInstance("MD5").digest(data));
        } catch (Exception e) {
            return null;
        }
    }

    public static String toHexString(byte[] data) {
        if (data == null) {
            return null;
        }
        final StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(String.format(Locale.US, "%02X", b & 0xff));
        }
        return sb.toString();
    }

    public static String encodeToString(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String base64) {
        return Base64.decode(base64, Base64.DEFAULT);
    }

    /**
     * The flags of the standard alphabet, which decodeWithKey takes for plain Base64 text.
     */
    public static final int defaultKey = Base64.DEFAULT;

    /**
     * Decodes the first length bytes of Base64 text with the given flags.
     */
    public static byte[] decodeWithKey(byte[] data, int length, int flags) throws DecodeException {
        try {
            return Base64.decode(data, 0, length, flags);
        } catch (IllegalArgumentException e) {
            throw new DecodeException("bad base64", e);
        }
    }

    /**
     * Decodes plain Base64 text; bad text throws DecodeException instead of an unchecked exception.
     */
    public static byte[] decodeToBytes(String base64) throws DecodeException {
        try {
            return Base64.decode(base64, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new DecodeException("bad base64", e);
        }
    }

    /**
     * The app keeps some of its texts hidden behind a key. They are not decoded here: the text comes
     * back as it was given.
     */
    public static String decode(String hidden, String key) {
        return hidden;
    }

    public static String decryptString(String hidden, String key) {
        return hidden;
    }

    public static Bundle getMetadata(Context context) {
        try {
            final ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                return info.metaData;
            }
        } catch (Exception ignored) {
        }
        return new Bundle();
    }

    public static Bundle getPreferences(Context context) {
        return getMetadata(context);
    }

    /**
     * Broadcasts stay inside this app: an intent without a package gets this app's package.
     */
    public static void send(Context context, Intent intent) {
        if (intent.getPackage() == null) {
            intent.setPackage(context.getPackageName());
        }
        context.sendBroadcast(intent);
    }

    public static void sendBroadcast(Context context, Intent intent) {
        send(context, intent);
    }

    public static void sendBroadcastIntent(Context context, Intent intent) {
        send(context, intent);
    }

    public static void sendAppBroadcast(Context context, Intent intent) {
        send(context, intent);
    }

    public static void sendBroadcastSafely(Context context, Intent intent) {
        try {
            send(context, intent);
        } catch (Exception e) {
            ErrorReporter.logError("sendBroadcast", e);
        }
    }

    public static void register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        register(context, receiver, filter);
    }

    public static void registerReceiverSafely(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        try {
            register(context, receiver, filter);
        } catch (Exception e) {
            ErrorReporter.logError("registerReceiver", e);
        }
    }

    /**
     * A receiver that is not registered is ignored.
     */
    public static void unregister(Context context, BroadcastReceiver receiver) {
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {
        }
    }

    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        unregister(context, receiver);
    }

    public static void unregisterReceiverSafely(Context context, BroadcastReceiver receiver) {
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            ErrorReporter.logError("unregisterReceiver", e);
        }
    }

    public static void startServiceIntent(Context context, Intent intent) {
        context.startService(intent);
    }

    /**
     * A start refused while the app is in the background is logged, not thrown.
     */
    public static void startServiceSafely(Context context, Intent intent) {
        try {
            context.startService(intent);
        } catch (Exception e) {
            ErrorReporter.logError("startService", e);
        }
    }

    /**
     * Replaces the sticky start event of a root move with its result: the number of apps moved and
     * the error lines, where an empty text is sent as null.
     */
    public static void reportResult(int moved, String errors) {
        final EventBus bus = SafeEventBus.instance;
        bus.removeStickyEvent(EventType.class);
        if (result == null) {
            result = new BatchFinishedEvent();
        }
        result.code = moved;
        result.message = TextUtils.isEmpty(errors) ? null : errors;
        bus.postSticky(result);
    }
}
