/*
 * Zero-argument lambda returning the default view model factory of the activity that hosts its
 * owner fragment.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public final class DefaultViewModelFactoryProvider3 extends Lambda implements ResultSupplier {
   public final MoveAppsDashboardFragment owner;
   public DefaultViewModelFactoryProvider3(MoveAppsDashboardFragment owner) {
      super(0);
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      // requireActivity throws when the fragment is not attached, so invoke only after attachment.
      return this.owner.requireActivity().getDefaultViewModelProviderFactory();
   }
}
