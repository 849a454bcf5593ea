/*
 * Continuation state for a suspending drawable-to-bitmap routine. Its fields keep values across
 * suspension, and invokeSuspend stores the resumed result, sets the sign bit of labelState, and
 * re-enters TypedHandler.drawableToBitmap with this object.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import kotlin.coroutines.Continuation;

public final class DrawableLoadContinuation extends ContinuationBase {

    public Drawable drawable;

    public Bitmap bitmap;

    public Rect bounds;

    public int labelState;

    public Object result;

    public int label;

    public int savedValue;

    public DrawableLoadContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object data) {
        result = data;
        labelState = labelState | Integer.MIN_VALUE;
        return TypedHandler.drawableToBitmap(null, 0, this);
    }

}
