/*
 * Ties a job scope to an AppHostActivity's lifecycle. The constructor creates the scope, attaches
 * the logger to the default dispatcher context combined with that scope, and registers this object
 * as a lifecycle observer. On ON_DESTROY, the scope and each of its child jobs are cancelled.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Iterator;
import kotlinx.coroutines.Job;

public final class LifecycleScopeObserver implements LifecycleEventObserver {
  public final AppHostActivity host;
  public final NonRetryingFuture scope;

  public LifecycleScopeObserver(final AppHostActivity host) {
    final DispatchingSupplier supplier = new DispatchingSupplier(27, this);
    new SynchronizedLazy(supplier);
    this.scope = MiscHelpers.newEmptyCache();
    AppLogger.attach(AppDispatchers.defaultContext.plus(this.scope));
    this.host = host;
    Lifecycle lifecycle = host.getLifecycle();
    // Registration comes after both fields are set, because addObserver can deliver state events
    // straight away, and onStateChanged reads scope.
    if (lifecycle != null) {
      lifecycle.addObserver(this);
    }
  }

  @Override
  public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
    if (event == Lifecycle.Event.ON_DESTROY) {
      NonRetryingFuture scope = this.scope;
      // Each child job is cancelled explicitly as well as the parent scope.
      scope.cancel(null);
      Iterator<Job> descendants = scope.getChildren().iterator();
      while(descendants.hasNext()) {
        descendants.next().cancel(null);
      }
    }
  }
}
