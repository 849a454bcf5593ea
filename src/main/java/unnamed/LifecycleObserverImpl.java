/*
 * Drives a ViewTreeListener from a BaseFragment's lifecycle. The constructor registers it on the
 * host lifecycle. onCreate starts listening through the root's coordinator layout and the view's
 * tree observer. Pause and stop schedule a check with code 3. onDestroy unregisters the observer
 * and unbinds.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lorsaza.gphone.base.widget.blCoordinatorLayout;

/**
 * Ties a ViewTreeListener to a fragment lifecycle; it registers itself on construction and
 * unregisters in onDestroy.
 */
public final class LifecycleObserverImpl extends ViewTreeListener implements DefaultLifecycleObserver {
  public final BaseFragment host;

  public LifecycleObserverImpl(BaseFragment host, View view, ResultCallback2 resultCallback) {
    super(view, resultCallback);
    this.host = host;
    host.getLifecycle().addObserver(this);
  }

  @Override
  public final void onStop(LifecycleOwner owner) {
    scheduleDelayedCheck(3);
  }

  @Override
  public final void onPause(LifecycleOwner owner) {
    scheduleDelayedCheck(3);
  }

  @Override
  public final void onCreate(LifecycleOwner owner) {
    // Setup runs only once. A released or already-listening instance skips both the listener
    // registration and the check with code 2.
    if (!released && !listening) {
      if (!released && !listening) {
        listening = true;
        View view = this.view;
        View root = view.getRootView();
        if (root != null && root instanceof ViewGroup) {
          // When the root holds a coordinator layout, this instance joins its trackedViews. Scroll
          // changes are then left to the coordinator, so the observer's scroll listener is not
          // added below.
          coordinatorLayout = (blCoordinatorLayout) ViewUtils.findCoordinator((ViewGroup) root);
          if (coordinatorLayout != null) {
            fromCoordinatorLayout = true;
            blCoordinatorLayout coordinatorLayout = this.coordinatorLayout;
            ((ArrayList) coordinatorLayout.trackedViews).add(this);
          }
        }
        ViewTreeObserver observer = view.getViewTreeObserver();
        if (observer != null) {
          this.observer = observer;
          // Each add is guarded by isAlive, because a ViewTreeObserver that is no longer alive
          // throws when a listener is added to it.
          if (observer.isAlive()) observer.addOnGlobalLayoutListener(this);
          if (!fromCoordinatorLayout && observer.isAlive())
            observer.addOnScrollChangedListener(this);
        }
      }

      scheduleDelayedCheck(2);
    }
  }

  @Override
  public final void onDestroy(LifecycleOwner owner) {
    host.getLifecycle().removeObserver(this);
    unbind();
  }
}
