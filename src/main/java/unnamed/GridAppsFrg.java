/*
 * Grid version of ManageAllAppsFrg. It sets listMode to 2 before the base view is built, then
 * replaces the tip text and hides memContainer.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;

public class GridAppsFrg extends ManageAllAppsFrg {
   public GridAppsFrg() {
      super();
      this.listMode = 2;
   }

   public final boolean isForFragment() {
      return true;
   }

   public final void onViewCreated(View view, Bundle savedInstanceState) {
      // Insets padding is registered for the grid only when memContainer's visibility is not 0;
      // otherwise the method returns early.
      if (this.memContainer.getVisibility() == 0) {
         return;
      }

      GridView grid = this.gridView;
      InsetsHandler.collectWhenStarted(this, new SideInsetPadder(3, grid, true));
   }

   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View root = super.onCreateView(inflater, container, savedInstanceState);
      this.tipText.setText(2131886949);
      this.hideMemContainer();
      return root;
   }
}
