/*
 * Wraps a BindingHost as a NetworkUtils callback that relays event, reset, result and start calls
 * to it, and builds a BackgroundTask2 around itself.
 */
package unnamed;

/**
 * Each override except runWith forwards unchanged to delegate.
 */
public final class DelegatingCallback extends NetworkUtils {
   public final BackgroundTask2 adapter;
   public final BindingHost delegate;

   public DelegatingCallback(BindingHost delegate) {
      this.delegate = delegate;
      // delegate is assigned first, so it is already set when BackgroundTask2 receives this.
      this.adapter = new BackgroundTask2(this);
   }

   @Override
   public final void onEvent(Object... values) {
      this.delegate.onEvent(values);
   }

   @Override
   public final void onReset() {
      this.delegate.onReset();
   }

   @Override
   public final void onResult(Object result) {
      this.delegate.onResult(result);
   }

   @Override
   public final void start() {
      this.delegate.start();
   }

   @Override
   public final Object runWith(Object... params) {
      throw null;
   }

   static {
      // Loading the class constructs one EagerInit and discards it, so its constructor's effects
      // run once per class load.
      new EagerInit();
   }
}
