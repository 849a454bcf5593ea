/*
 * Callback, also an ItemFilter, that receives an action from a ManageAllAppsFrg along with an
 * isAllId value.
 */
package unnamed;

import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;

public interface ManageAllAppsListener extends ItemFilter {
	public void onManageAllAppsAction(ManageAllAppsFrg frg, int isAllId);
}
