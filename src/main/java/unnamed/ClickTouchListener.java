/*
 * Joins the click and touch callbacks in one type and exposes yo1.a as a shared constant.
 */
package unnamed;

import dramerex.yo1;

import android.view.View;

public interface ClickTouchListener extends View.OnClickListener, View.OnTouchListener{
    yo1 defaultTouchMode = yo1.a;
}
