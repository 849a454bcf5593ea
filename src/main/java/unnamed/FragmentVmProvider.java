package unnamed;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Lambda;

public final class FragmentVmProvider extends Lambda implements ResultSupplier {

   public final Fragment f;

   public final int type;

   public FragmentVmProvider(Fragment fragment, int vmHintCode) {
      super(0);
      type = vmHintCode;
      f = fragment;
   }

   /**
    * Types 0 and 2 return the view model store, and 1 and 3 return the default creation extras,
    * both from requireActivity(). Any other type returns the fragment itself.
    */
   @Override
   public final Object invoke() {
      Object result;
      switch (type) {
         case 0:
            result = f.requireActivity().getViewModelStore();
            break;

         case 1:
            result = f.requireActivity().getDefaultViewModelCreationExtras();
            break;

         case 2:
            result = f.requireActivity().getViewModelStore();
            break;

         case 3:
            result = f.requireActivity().getDefaultViewModelCreationExtras();
            break;

         default:
            result = f;
      }

      return result;
   }
}
