/*
 * Observer wrapper that gates changes through one compareAndSet, so when calls race only one of
 * them reaches the delegate per arming of the flag.
 */
package unnamed;

import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 *  Forwards a change to the delegate only while the pending flag is set, clearing the flag.
 */
public final class OnceObserver implements Observer {

  public final Observer delegate;
  public final AtomicBoolean pending;

  public OnceObserver(Observer delegate) {
    this.delegate = delegate;
    // Starts false, so no change is forwarded until pending is set to true.
    this.pending = new AtomicBoolean(false);
  }

  @Override
  public final void onChanged(Object value) {
    if (this.pending.compareAndSet(true, false)) {
      this.delegate.onChanged(value);
    }

  }

  /**
   * Compares by identity: the result is true for another OnceObserver wrapping the same delegate
   * instance, or for that delegate object itself.
   */
  @Override
  public final boolean equals(Object other) {
    boolean result;
    label25: {
      result = false;
      if (other instanceof OnceObserver) {
        Observer otherDelegate = ((OnceObserver)other).delegate;
        if (otherDelegate == this.delegate) {
          break label25;
        }
      } else if (other instanceof Observer) {
        if (other == this.delegate) {
          break label25;
        }
      }
      return result;
    }

      result = true;

    return result;
  }

}
