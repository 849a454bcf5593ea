/*
 * Subclasses receive Insets through applyInsets. The static helpers either start an
 * IgnoredListTask once the fragment's view lifecycle reaches STARTED, or attach handlers to a
 * window wrapped in a single AdGroupItem.
 */
package unnamed;

import androidx.core.graphics.Insets;
import androidx.lifecycle.Lifecycle;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;

import java.util.Arrays;

public abstract class InsetsHandler {
  public abstract void applyInsets(Insets insets);

  public static final void collectWhenStarted(final BaseFragment fragment,
      final SideInsetPadder receiver) {
    LifecycleLaunches.launchInState(fragment.getViewLifecycleOwner(), Lifecycle.State.STARTED,
        new IgnoredListTask(fragment, receiver, null));
  }

  public static final void addInsetsHandler(final blBaseGgFrgWnd wnd,
      final SideInsetPadder receiver, final InsetsHandler... handlers) {
    InsetsHandler found = null;
    // Only the first AdGroupItem in the window's list matters. If one is already there, the call
    // returns and the new receiver and handlers are dropped.
    for (final InsetsHandler handler : wnd.m_oAddExtraSpaces) {
      if (handler instanceof AdGroupItem) {
        found = (AdGroupItem) handler;
        break;
      }
    }
    if (found != null) {
      return;
    }
    // Copies the varargs array, so later writes to the caller's array do not reach the stored
    // item.
    wnd.m_oAddExtraSpaces.add(new AdGroupItem(receiver, Arrays.copyOf(handlers, handlers.length)));
  }
}
