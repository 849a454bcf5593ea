/*
 * A pair of touch hooks, one to intercept and one to handle, each returning a boolean.
 */
package unnamed;

import android.view.MotionEvent;

public interface TouchListener {

    boolean onInterceptTouch(MotionEvent motionEvent);

    boolean onTouch(MotionEvent motionEvent);
}
