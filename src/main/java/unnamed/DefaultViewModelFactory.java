/*
 * Zero-argument function that, on each invoke, asks its ClearCacheFragment owner for that
 * fragment's default ViewModel provider factory.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public final class DefaultViewModelFactory extends Lambda implements ResultSupplier {
   public final ClearCacheFragment owner;

   public DefaultViewModelFactory(ClearCacheFragment owner) {
      super(0);
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      return this.owner.getDefaultViewModelProviderFactory();
   }
}
