package unnamed;

import android.app.Activity;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;

import java.lang.ref.WeakReference;

/**
 * Holds the activity only weakly and records each created fragment's و by position.
 */
public abstract class ActivityFragmentPagerAdapter extends FragmentPagerAdapter {
   public final WeakReference activityRef;
   public final FragmentManager fragmentManager;
   public Fragment currentFragment;
   public int currentPosition;
   public final SparseArray fragmentTags;

   public ActivityFragmentPagerAdapter(blBaseGgFrgWnd activity, FragmentManager fm) {
      super(fm);
      this.activityRef = new WeakReference(activity);
      this.fragmentTags = new SparseArray();
      this.fragmentManager = fm;
      this.currentPosition = -1;
      this.currentFragment = null;
   }

   public final Activity getActivity() {
      return (Activity)this.activityRef.get();
   }

   @Override
   public final void case_(ViewPager container, int position, Object object) {
      super.case_(container, position, object);
      // The entry for this position is removed, keeping fragmentTags limited to pages not yet
      // destroyed.
      this.fragmentTags.remove(position);
   }

   @Override
   public final void 虆() {
      // Does nothing once the weakly held activity has been collected.
      if (this.getActivity() != null) {
         try {
            FragmentTransaction currentTransaction = this.虆;
            if (currentTransaction != null) {
               // 籩 guards against re-entry; finally clears it even when 驂() throws.
               if (!this.籩) {
                  try {
                     this.籩 = true;
                     currentTransaction.驂();
                  } finally {
                     this.籩 = false;
                  }
               }

               // Cleared even when 籩 was already set, so that pending transaction is dropped
               // without running.
               this.虆 = null;
            }

         } catch (Exception e) {
            // Failures while committing the pending transaction are ignored.
         }
      }
   }

   @Override
   public final Fragment 驂(ViewPager container, int position) {
      Fragment result = super.驂(container, position);
      // Replaces any earlier entry for this position.
      this.fragmentTags.put(position, result.و);
      return result;
   }

   public final boolean isCurrentFragment(FragmentItem frg) {
      // A null و on either side means not current; fragments match by equal و, not identity.
      return frg.و != null && this.currentFragment != null && this.currentFragment.و != null && frg.و.equals(this.currentFragment.و);
   }
}
