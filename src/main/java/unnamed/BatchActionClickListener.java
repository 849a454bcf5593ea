/*
 * Click handler for a fragment's batch actions. It copies the fragment's current selected keys
 * into a list and, by kind, starts a batch move (kind 0) or a batch hide (any other kind), passing
 * the checked flag along. With an empty selection nothing happens.
 */
package unnamed;

import android.view.View;

import com.lorsaza.gphone.app2sd.wnd.BatchHideAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.BatchMoveAppsWnd;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

public final class BatchActionClickListener implements View.OnClickListener {
  public final boolean checked;
  public final AppGroupsFragment f;
  public final int kind;

  public BatchActionClickListener(AppGroupsFragment f, boolean checked, int i) {
    this.kind = i;
    this.f = f;
    this.checked = checked;
  }

  @Override
  public final void onClick(View view) {
    boolean isOwningPackage = this.checked;
    AppGroupsFragment fragment = this.f;
    switch (kind) {
      case 0: {
        Set selected = fragment.selectedKeys;
        if (selected.size() > 0) {
          // The list is a copy, so later changes to the selection do not alter the batch already
          // handed off.
          ArrayList arrayList = new ArrayList<>((Collection) selected);
          if (!arrayList.isEmpty()) {
            BatchMoveAppsWnd.launchBatchMove(fragment, arrayList, isOwningPackage, 100, true);
          }
        }
        return;
      }
      default: {
        Set selected = fragment.selectedKeys;
        if (selected.size() > 0) {
          ApiLevelHelper.startBatchHideApps(fragment, new ArrayList<>((Collection) selected), isOwningPackage, 100);
        }
        return;
      }
    }
  }
}
