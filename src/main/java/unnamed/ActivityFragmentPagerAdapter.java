package unnamed;

import android.app.Activity;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;

import java.lang.ref.WeakReference;

/**
 * Holds the activity only weakly, records each created fragment's tag by position and tracks the
 * page shown.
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
   public final void destroyItem(ViewGroup container, int position, Object object) {
      super.destroyItem(container, position, object);
      // The entry for this position is removed, keeping fragmentTags limited to pages not yet
      // destroyed.
      this.fragmentTags.remove(position);
   }

   @Override
   public final void finishUpdate(ViewGroup container) {
      // Does nothing once the weakly held activity has been collected.
      if (this.getActivity() != null) {
         try {
            super.finishUpdate(container);
         } catch (Exception e) {
            // Failures while committing the pending transaction are ignored.
         }
      }
   }

   @Override
   public final Object instantiateItem(ViewGroup container, int position) {
      Fragment result = (Fragment) super.instantiateItem(container, position);
      // Replaces any earlier entry for this position.
      this.fragmentTags.put(position, result.getTag());
      return result;
   }

   @Override
   public void setPrimaryItem(ViewGroup container, int position, Object object) {
      // Recorded first: the page shown reports to its window from within super's call.
      this.currentFragment = (Fragment) object;
      this.currentPosition = position;
      super.setPrimaryItem(container, position, object);
   }

   public final boolean isCurrentFragment(Fragment frg) {
      // A null tag on either side means not current; fragments match by equal tag, not identity.
      return frg != null && frg.getTag() != null && this.currentFragment != null && this.currentFragment.getTag() != null
            && frg.getTag().equals(this.currentFragment.getTag());
   }
}
