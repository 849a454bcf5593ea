package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.os.Message;

import java.lang.reflect.Field;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;

/**
 * One class for several small shared objects of the app, told apart by kind: the startup
 * initializer's result (0), the companions of windows and dialogs, and the markers below.
 */
public final class TypedHandler implements MessageListener {
    /**
     * Marks a lazily found value that was not looked up yet.
     */
    public static final TypedHandler VARIANT_FIVE = new TypedHandler(5);
    /**
     * The key of the coroutine's Job in its context.
     */
    public static final CoroutineContext.Key<Job> VARIANT_SIX = Job.Key;

    /**
     * Set by ProcessUtil when the app could read its own resources in this process.
     */
    public static volatile boolean sharedFlag;

    public final int kind;

    public TypedHandler(int kind) {
        this.kind = kind;
    }

    /**
     * Kinds 11 (Android 7) and 12 (Android 9 and later) finish the activity whose lifecycle message
     * failed on the main thread (see MainHandlerCallback): 12 reads its token from the transaction,
     * 11 from the message as that release lays it out. Failures are swallowed.
     */
    @Override
    public void onMessageSkip(Message message) {
        finishActivity(message, "token");
    }

    @Override
    public void onMessageError(Message message) {
        finishActivity(message, null);
    }

    @Override
    public void onMessageDone(Message message) {
        finishActivity(message, "arg1");
    }

    @Override
    public void onMessageRetry(Message message) {
        finishActivity(message, "arg1");
    }

    private void finishActivity(Message message, String tokenField) {
        try {
            Object obj = message.obj;
            if (kind == 12) {
                ApiLevelHelper.finishActivityViaService((IBinder) readField(obj, "mActivityToken"));
                return;
            }
            IBinder token = (IBinder) (tokenField == null ? obj : readField(obj, tokenField));
            Object am = Class.forName("android.app.ActivityManagerNative").getDeclaredMethod("getDefault").invoke(null);
            am.getClass().getDeclaredMethod("finishActivity", IBinder.class, int.class, android.content.Intent.class, int.class)
                    .invoke(am, token, 0, null, 0);
        } catch (Throwable ignored) {
        }
    }

    private static Object readField(Object obj, String name) throws ReflectiveOperationException {
        Field field = obj.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(obj);
    }

    @Override
    public String toString() {
        return kind == 5 ? "UNINITIALIZED" : "TypedHandler(" + kind + ")";
    }

    /**
     * Draws the drawable into a new size x size bitmap (its intrinsic size when size is 0 or less),
     * and gives the drawable its own bounds back afterwards. It does not suspend, so the bitmap is
     * the direct result.
     */
    public static Object drawableToBitmap(Drawable drawable, int size, Continuation continuation) {
        int width = size > 0 ? size : Math.max(1, drawable.getIntrinsicWidth());
        int height = size > 0 ? size : Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Rect bounds = new Rect(drawable.getBounds());
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        drawable.setBounds(bounds);
        return bitmap;
    }
}
