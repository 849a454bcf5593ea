/*
 * A StateCheck that reports enabled only when the held activity shows no fragment and an ad
 * attempt on it succeeds.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

public final class ActivityPermissionCheck extends StateCheck {
    public final InterstitialAdLoader permissionChecker;
    public final FragmentActivity activity;

    public ActivityPermissionCheck(AppActivityHelper permissionChecker, FragmentActivity activity) {
        this.permissionChecker = permissionChecker;
        this.activity = activity;
    }

    @Override
    public final boolean isEnabled() {
        // With &&, tryShowAd is called only after isNoFragmentShowing returns true; otherwise the
        // result is false without any ad attempt.
        return InterstitialAdLoader.isNoFragmentShowing(activity) && permissionChecker.tryShowAd(activity);
    }
}
