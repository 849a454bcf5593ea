/*
 * Runnable that enlarges a view's touch area: it reads the target's hit rectangle, grows each side
 * by the given amounts, and installs a TouchDelegate for that area on the host view.
 */
package unnamed;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

public final class TouchDelegateExpander implements Runnable {
  public final View target;
  public final int top;
  public final int bottom;
  public final int left;
  public final int right;
  public final View delegateHost;

  public TouchDelegateExpander(View target, int top, int bottom, int left, int right, View delegateHost) {
    this.target = target;
    this.top = top;
    this.bottom = bottom;
    this.left = left;
    this.right = right;
    this.delegateHost = delegateHost;
  }

  @Override
  public final void run() {
    Rect hitRect = new Rect();
    View target = this.target;
    // getHitRect reports bounds in the target parent's coordinates, and TouchDelegate reads them
    // in the host's, so the host is expected to be that parent.
    target.getHitRect(hitRect);
    // Example: a hit rect of 0,0 to 40,40 with every amount set to 10 becomes -10,-10 to 50,50.
    hitRect.top -= this.top;
    hitRect.bottom += this.bottom;
    hitRect.left -= this.left;
    hitRect.right += this.right;
    TouchDelegate delegate = new TouchDelegate(hitRect, target);
    this.delegateHost.setTouchDelegate(delegate);
  }
}
