/*
 * Handles a switch shared by two windows, with kind 0 for BatchClearCacheWnd and any other value
 * for BatchTaskListActivity. In both, switching on while ads are enabled and not purchased checks
 * the window's ad item. The switch stays on only when that item reports an error. A ready ad is
 * dismissed and the switch reverts to off. A missing or unready item shows the notice dialog and
 * also reverts the switch. The resulting value is then stored through
 * AutoAccessSrvc.setSfmEnabled.
 */
package unnamed;

import android.widget.CompoundButton;

import com.lorsaza.gphone.app2sd.acs.AutoAccessSrvc;
import com.lorsaza.gphone.app2sd.frg.AppListFragment;

public final class CheckedChangeHandler2 implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final BaseWindowActivity target;
    public final AdsState state;

    public CheckedChangeHandler2(BaseWindowActivity baseWindowActivity, AdsState adsState, int i) {
        this.kind = i;
        this.target = baseWindowActivity;
        this.state = adsState;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean b) {
        int i = this.kind;
        BaseWindowActivity wnd = this.target;
        AdsState adsState = this.state;
        // The kind picks the cast of the window, so a kind that does not match the window type
        // throws ClassCastException.
        switch (i) {
            case 0:
                var wnd1 = (BatchClearCacheWnd)wnd;
                // Gating applies only when switching on while ads are enabled and not purchased.
                // Otherwise the flag is stored as given.
                if (b && adsState.enabled.get() && !adsState.purchased.get()) {
                    var adItem = wnd1.turboConfig;
                    boolean isLoadError;
                    boolean showTips;
                    // A null item is treated like an unready one: the notice dialog is shown and
                    // the switch is reverted.
                    if (adItem != null) {
                        if (adItem.hasError()) {
                            showTips = false;
                            isLoadError = false;
                        } else if (adItem.isAdReady()) {
                            showTips = false;
                            adItem.dismissAd();
                            isLoadError = true;
                        } else {
                            showTips = true;
                            isLoadError = false;
                        }
                    } else {
                        showTips = true;
                        isLoadError = false;
                    }
                    // When no dialog was shown, showTips takes over the meaning of isLoadError.
                    // Both an unready item and a ready one end in the revert below.
                    if (showTips) {
                        AppListFragment.showNoticeDialog(wnd1);
                    } else {
                        showTips = isLoadError;
                    }
                    if (showTips) {
                        b = false;
                        // setChecked(false) calls this listener again with false. That nested call
                        // skips the gate and stores false before this outer call stores false as
                        // well.
                        buttonView.setChecked(false);
                    }
                }
                AutoAccessSrvc.setSfmEnabled(wnd1, b);
                return;
            default:
                // Runs for every kind except 0 and repeats the gating of case 0 for the task list
                // window's own ad item.
                BatchTaskListActivity batchTaskListActivity = (BatchTaskListActivity) wnd;
                boolean adRewarded = false;
                if (b && adsState.enabled.get() && !adsState.purchased.get()) {
                    var adItem2 = batchTaskListActivity.autoAccessItem;
                    boolean showTips2;
                    if (adItem2 != null) {
                        if (adItem2.hasError()) {
                            showTips2 = false;
                        } else if (adItem2.isAdReady()) {
                            showTips2 = false;
                            adRewarded = true;
                            adItem2.dismissAd();
                        } else {
                            showTips2 = true;
                        }
                    } else {
                        showTips2 = true;
                    }
                    // showRewarded is true after the dialog or after a ready ad was dismissed.
                    // Only the error case leaves it false, so the switch stays on.
                    boolean showRewarded = showTips2;
                    if (showTips2) {
                        AppListFragment.showNoticeDialog(batchTaskListActivity);
                    } else {
                        showRewarded = adRewarded;
                    }
                    if (showRewarded) {
                        b = false;
                        buttonView.setChecked(false);
                    }
                }
                AutoAccessSrvc.setSfmEnabled(batchTaskListActivity, b);
                return;
        }
    }
}
