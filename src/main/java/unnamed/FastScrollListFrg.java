/*
 * ListFragment that supplies a fast-scroll list view and appends a hidden caption to the container
 * the base class inflates. onActivityResult stores the last request code in lastRequestCode. The
 * next onResume resets it to -1 before the base resume runs, so it differs from -1 only between a
 * result arriving and that resume.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.ListFragment;

import com.lorsaza.gphone.base.widget.blFastScrollBarListView;

public class FastScrollListFrg extends ListFragment {
   public int lastRequestCode;

   public FastScrollListFrg() {
      super();
      // -1 means no activity result has arrived since the last resume.
      this.lastRequestCode = -1;
   }

   public final ListView createListView() {
      return new blFastScrollBarListView(this.requireActivity());
   }

   public final void onResume() {
      if (this.lastRequestCode != -1) {
         this.lastRequestCode = -1;
      }

      super.onResume();
   }

   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      this.lastRequestCode = requestCode;
      super.onActivityResult(requestCode, resultCode, data);
   }

   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View root = super.onCreateView(inflater, container, savedInstanceState);

      // adds a hidden caption below the container the base class created
      View containerView = root.findViewById(16711682);

      // If the view with that id is missing or not a LinearLayout, no caption is added and the
      // root comes back unchanged.
      if (containerView instanceof LinearLayout) {
         FragmentActivity activity = this.requireActivity();
         LinearLayout layout = (LinearLayout)containerView;
         TextView caption = new TextView(activity);
         caption.setGravity(17);
         caption.setTextSize(2, 18.0F);
         FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
         // The top margin is 8 dp rounded to whole pixels, spacing the caption from the views
         // added before it.
         params.setMargins(0, PermissionUtils.dpToPxRounded(8), 0, 0);
         layout.addView(caption, params);
         caption.setVisibility(8);
      }

      return root;
   }
}
