package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lorsaza.gphone.base.widget.blCoordinatorLayout;

/**
 * Ties a ViewAnchorTracker to a fragment lifecycle; it registers itself on construction and
 * unregisters in 鐪.
 */
public final class LifecycleObserverImpl extends ViewAnchorTracker implements DefaultLifecycleObserver {
  public final BaseFragment host;

  public LifecycleObserverImpl(BaseFragment host, View view, ResultCallback2 resultCallback) {
    super(view, resultCallback);
    this.host = host;
    host.lifecycle.case_(this);
  }

  @Override
  public final void case_(LifecycleOwner owner) {
    notifyState(3);
  }

  @Override
  public final void onPause() {
    notifyState(3);
  }

  @Override
  public final void 襩(LifecycleOwner owner) {
    // The attach runs only once and never after a detach, so state 2 is sent at most once.
    if (!detached && !attached) {
      if (!detached && !attached) {
        attached = true;
        View view = anchorView;
        View root = view.getRootView();
        if (root != null && root instanceof ViewGroup) {
          // When a coordinator layout is found, its scroll listeners replace the tree's
          // scroll-changed listener.
          coordinator = (blCoordinatorLayout) ViewUtils.findCoordinator((ViewGroup) root);
          if (coordinator != null) {
            useCoordinator = true;
            blCoordinatorLayout coordinatorLayout = coordinator;
            coordinatorLayout.scrollListeners.add(this);
          }
        }
        ViewTreeObserver observer = view.getViewTreeObserver();
        if (observer != null) {
          this.observer = observer;
          // Listeners are added only to a live observer, because adding to a dead one throws.
          if (observer.isAlive()) observer.addOnGlobalLayoutListener(this);
          if (!useCoordinator && observer.isAlive())
            observer.addOnScrollChangedListener(this);
        }
      }

      notifyState(2);
    }
  }

  @Override
  public final void 鐪(LifecycleOwner owner) {
    // Lifecycle callbacks stop first, then the view listeners are dropped.
    host.lifecycle.虆(this);
    unregister();
  }
}
