/*
 * Acts as two callbacks that read target differently: as an accessibility command it sets a
 * SideSheetBehavior to the state held in action, and as a result callback it fills a
 * TabbedFragment's ad view with a dashboard banner. For banners, action selects the helper: 1 and
 * 2 use the fragment's own helpers, created on first use, and any other value uses the main
 * activity's ad manager. After loading, or after hiding the view when ads are not allowed, the
 * observer leaves its host lifecycle and unbinds, so it fires no more.
 */
package unnamed;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.google.android.material.sidesheet.SideSheetBehavior;

public final class AdVisibilityCommand implements ResultCallback2, AccessibilityViewCommand {
    public final Object target;
    public final int action;

    public AdVisibilityCommand(int action, Object target) {
        this.target = target;
        this.action = action;
    }

    /**
     * Here action is passed straight in as the sheet state, and target must be a SideSheetBehavior
     * or the cast throws; returning true reports the command as handled.
     */
    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        ((SideSheetBehavior) target).setState(action);
        return true;
    }

    @Override
    public final void onResult(ViewTreeListener item, boolean isVisible) {
        TabbedFragment fragment = (TabbedFragment) target;
        FragmentActivity dashboardActivity = fragment.getActivity();
        View adviewBG = item.view;
        if (AdBannerHelper.canShowAds(fragment.requireContext())) {
            // Load an ad only into a hidden container of the main window
            if (!isVisible || !(dashboardActivity instanceof BaseMainActivity2)) {
                return;
            }
            // A view that is already visible is skipped and the observer stays attached, as it
            // also does on the early return above, so a later callback can still load.
            if (adviewBG.getVisibility() != View.VISIBLE) {
                AdController helper = null;
                if (action == 1) {
                    if (fragment.firstPlayer == null)
                        fragment.firstPlayer = new AdBannerHelper();
                    if (fragment.firstPlayer != null)
                        helper = fragment.firstPlayer;
                } else if (action == 2) {
                    if (fragment.secondPlayer == null)
                        fragment.secondPlayer = new AdBannerHelper();
                    if (fragment.secondPlayer != null)
                        helper = fragment.secondPlayer;
                } else {
                    helper = ((BaseMainActivity2) dashboardActivity).GetAdManager();
                }
                ((AdBannerHelper) helper).loadAdInto((blBaseGgFrgWnd) dashboardActivity, adviewBG, true, true, "/Ad/Dashboard");
                LifecycleObserverImpl item2 = (LifecycleObserverImpl) item;
                item2.host.getLifecycle().removeObserver(item2);
                item2.unbind();
            }
        } else {
            adviewBG.setVisibility(View.GONE);
            LifecycleObserverImpl item3 = (LifecycleObserverImpl) item;
            item3.host.getLifecycle().removeObserver(item3);
            item3.unbind();
        }
    }
}
