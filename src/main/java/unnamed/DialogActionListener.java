/*
 * Handles a button click in RandomChoiceDialog by either opening the upgrade screen and closing
 * the host activity, or trying to show an interstitial ad. mode decides which action value means
 * upgrade: with mode 0, action 0 upgrades; with any other mode, action 0 tries the ad and any
 * other value upgrades. Nothing happens once the fragment has no activity.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final RandomChoiceDialog fragment;
    public final int action;

    public DialogActionListener(RandomChoiceDialog fragment, int action, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        int action = this.action;
        Fragment fragment = this.fragment;
        switch (mode) {
            case 0: {
                AppHostActivity activity = (AppHostActivity) fragment.getActivity();
                if (activity != null) {
                    if (action == 0) {
                        AppHostActivity.showUpgrade(activity);
                        activity.finish();
                    } else {
                        InterstitialAdLoader h = AppActivityHelper.getInstance();
                        // The ad is tried only while the activity is resumed; if the activity is
                        // not resumed, or showAd returns false, a DelayedResumeTask is posted
                        // instead.
                        if (!FragmentWndActivity.isActivityResumed(activity) || !h.showAd(activity, false, false)) {
                            activity.Post(new DelayedResumeTask(activity, 0));
                        }
                    }
                }
                return;
            }
            default: {
                AppHostActivity activity = (AppHostActivity) fragment.getActivity();
                if (activity != null) {
                    if (action == 0) {
                        InterstitialAdLoader h = AppActivityHelper.getInstance();
                        if (!FragmentWndActivity.isActivityResumed(activity) || !h.showAd(activity, false, false)) {
                            activity.Post(new DelayedResumeTask(activity, 0));
                        }
                    } else {
                        AppHostActivity.showUpgrade(activity);
                        activity.finish();
                    }
                }
                return;
            }
        }
    }
}
