package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;

/**
 * One class for several small shared objects of the app, told apart by kind: the startup
 * initializer's result (0), the companions of windows and dialogs, and the markers below.
 */
public final class TypedHandler {
    /**
     * Marks a lazily found value that was not looked up yet.
     */
    public static final TypedHandler VARIANT_FIVE = new TypedHandler(5);
    /**
     * The key of the coroutine's Job in its context.
     */
    public static final CoroutineContext.Key<Job> VARIANT_SIX = Job.Key;
    public static final TypedHandler VARIANT_THREE = new TypedHandler(3);
    public static final TypedHandler VARIANT_FOUR = new TypedHandler(4);
    public static final TypedHandler VARIANT_NINE = new TypedHandler(9);

    /**
     * Set by ProcessUtil when the app could read its own resources in this process.
     */
    public static volatile boolean sharedFlag;

    public final int kind;

    public TypedHandler(int kind) {
        this.kind = kind;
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
