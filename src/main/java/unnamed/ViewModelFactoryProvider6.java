/*
 * Zero-argument lambda that returns the owning fragment's activity's default ViewModel provider
 * factory; requireActivity throws when the fragment is detached.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider6 extends Lambda implements ResultSupplier {
   public final GroupAppsFragment owner;

   public ViewModelFactoryProvider6(GroupAppsFragment owner) {
      super(0);
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      return this.owner.requireActivity().getDefaultViewModelProviderFactory();
   }
}
