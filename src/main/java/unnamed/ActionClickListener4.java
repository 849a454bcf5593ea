/*
 * Routes one View click to one of seven behaviours chosen by the action code given at
 * construction, casting target to the type that branch expects. Code 2 takes the apps checked in
 * an app list's action mode and hands them either to a root-based mover or to a batch-move window,
 * depending on a preference. The other numbered codes forward the click to a single call on their
 * target. Any code not matched, including negative ones, completes a downloaded in-app update.
 * Whoever constructs the listener must pair each action with the right kind of target.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.app2sd.frg.AppListFragment;
import com.lorsaza.gphone.app2sd.main.PersistentToastSrvc;
import com.lorsaza.gphone.app2sd.root.RootFuncWnd;
import com.lorsaza.gphone.app2sd.wnd.BatchMoveAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.FreeAllCacheWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import java.util.ArrayList;

public final class ActionClickListener4 implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 5 each have their own branch, and every other value
     * falls to the in-app update branch.
     */
    public final int action;
    /**
     * Must be an instance of the type that the chosen branch casts to, or onClick throws
     * ClassCastException.
     */
    public final Object target;

    public ActionClickListener4(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        
        if (i == 5) {
            // Handle PersistentToastSrvc case
            PersistentToastSrvc service = (PersistentToastSrvc) this.target;
            Boolean bool = PersistentToastSrvc.toastShowing;
            service.dismiss();
        } else if (i == 2) {
            // Handle AppActionModeCallback case
            AppActionModeCallback appActionModeCallback = (AppActionModeCallback) this.target;
            AppListFragment appListFragment = appActionModeCallback.fragment;
            FragmentActivity activity = appListFragment.getActivity();
            ActionMode actionMode = appListFragment.actionMode;
            
            // With a detached fragment or an already ended action mode there is nothing to act on,
            // so the click is ignored.
            if (activity == null || actionMode == null) return;
            
            BaseListAdapter baseListAdapter = appListFragment.adapter;
            if (baseListAdapter == null) {
                return;
            }
            
            // The checked items are kept on the fragment in pendingPackages, so both mover paths
            // below read the same list.
            appListFragment.pendingPackages = ((AppListAdapter4) baseListAdapter).getCheckedItems();
            
            // With nothing checked, a toast is shown and the action mode stays open so the user
            // can still pick apps.
            if (appListFragment.pendingPackages.size() == 0) {
                RootUtils.showToastResource(activity, 2131886759, 0);
                return;
            }
            
            // Ends the selection mode only once there is something to move, before either mover is
            // started.
            actionMode.finish();
            AppListFragment.moveCurrentPackageToEnd(appListFragment);
            
            boolean isRootAppMoverEnabled = PrefWnd.isRootAppMoverEnabled(activity);
            int moveMode = appListFragment.moveMode;
            
            // The two paths derive their direction flag from moveMode in opposite ways. With
            // moveMode 1 the root mover gets false and the batch window gets true; with any other
            // value it is the reverse.
            if (isRootAppMoverEnabled) {
                boolean moveToSd = (moveMode != 1);
                ArrayList pendingPackages = appListFragment.pendingPackages;
                String funcName = RootFuncWnd.EXTRA_FUNC;
                RootFuncWnd.startAppMover(appListFragment.getActivity(), appListFragment, pendingPackages, moveToSd, 10000);
            } else {
                boolean moveToSdDirect = (moveMode == 1);
                ArrayList pendingPackages = appListFragment.pendingPackages;
                String pkgKey = BatchMoveAppsWnd.PKG_NAMES_KEY;
                
                // The batch window is launched only for a non-null, non-empty list, and the size
                // check above already rules out an empty one.
                if (pendingPackages != null) {
                    if (!pendingPackages.isEmpty()) {
                        BatchMoveAppsWnd.launchBatchMove(activity, pendingPackages, moveToSdDirect, -1, true);
                    }
                }
            }
            // Resets the fragment's pending selection once the chosen mover has been started.
            appListFragment.pendingPackages.clear();
            appListFragment.pendingPackages = null;
        } else if (i == 4) {
            // Handle ManageAppsActionCallback case
            ((ManageAppsActionCallback) this.target).performSelectedAction();
        } else if (i == 3) {
            // Handle AppHostActivity case
            AppHostActivity appHostActivity = (AppHostActivity) this.target;
            // Advances the host activity by posting the step after its current one.
            appHostActivity.postStep(appHostActivity.step + 1);
        } else if (i == 1) {
            // Handle FreeAllCacheWnd case
            ((FreeAllCacheWnd) this.target).continueAfterPermission();
        } else if (i == 0) {
            // Handle AppListHelper case
            AppListHelper appListHelper = (AppListHelper) this.target;
            // Clicks are ignored when no menu listener is set, or when the clicked view has no
            // view holder with an entry.
            if (appListHelper.menuListener != null) {
                BaseViewHolder viewHolder = AppListHelper.getViewHolder(view);
                if (viewHolder != null && viewHolder.entry != null) {
                    appListHelper.menuListener.onItemSelected(viewHolder.entry);
                }
            }
        } else {
            // Complete a downloaded in-app update
            AppUpdateViewModel appUpdateViewModel = AppUpdateViewModel.getInstance((FragmentActivity) this.target);
            // Without an update manager there is no downloaded update to complete, so the click
            // does nothing.
            InAppUpdateHelper inAppUpdateHelper = appUpdateViewModel.appUpdateManager;
            
            if (inAppUpdateHelper != null) {
                try {
                    // The update info is cleared only after completeUpdate returns without
                    // throwing.
                    inAppUpdateHelper.updateManager.completeUpdate();
                    appUpdateViewModel.updateInfoLiveData.setValue(null);
                } catch (Throwable th) {
                    BaseApplication baseApplication = BaseApplication.instance;
                    ActivityProvider.logError("failed to complete in-app update", th);
                }
            }
        }
    }
}
