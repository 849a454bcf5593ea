/*
 * A fragment that shows a confirmation dialog, tagged DIALOG_TAG, before an ad and reacts to the
 * result. Each result callback acts only when the activity is present and the tag matches, and
 * each one records a launch with AnalyticsManager. On cancel it goes on to show the ad. On error
 * it also starts LicWnd when that is enabled. On success it only records the launch.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.app2sd.wnd.LicWnd;

public final class LicenseDialog extends AdFragmentBase implements ResultCallback3 {
    /**
     * The tag is built from the class name, so the result callbacks ignore any dialog shown under
     * a different tag.
     */
    public static final String DIALOG_TAG = LicenseDialog.class.getName() + ".dlg";


    @Override
    public final void onError(String tag) {
        FragmentActivity activity = getActivity();
        if (activity != null && tag.equals(DIALOG_TAG)) {
            AnalyticsManager.getInstance().getClass();
            AnalyticsManager.trackLaunch(activity);
            LicWnd.startIfEnabled(activity);
        }
    }


    @Override
    public final void onSuccess(String tag) {
        FragmentActivity activity = getActivity();
        if (activity != null && tag.equals(DIALOG_TAG)) {
            AnalyticsManager.getInstance().getClass();
            AnalyticsManager.trackLaunch(activity);
        }
    }


    @Override
    public final RewardedAdLoader createAdHolder() {
        return new AdEligibilityChecker(0);
    }


    @Override
    public final boolean shouldAutoLoad() {
        // The return value of dismissByTag for this dialog's tag is passed back as the decision.
        return SafeDialogFragment.dismissByTag(this, DIALOG_TAG);
    }


    @Override
    public final boolean shouldShowAd() {
        FragmentActivity activity = getActivity();
        AnalyticsManager.getInstance().getClass();
        AnalyticsManager.trackLaunch(activity);
        // The dialog's texts come from this app's string resources plus the platform cancel label.
        // The result of show is returned as the answer to whether an ad should be shown.
        return ConfirmDialogFragment3.show(this, DIALOG_TAG, getString(2131886510), getString(2131886517), getString(2131886490), getString(2131886524), getString(android.R.string.cancel), 0);
    }


    @Override
    public final void onCancel(String tag) {
        FragmentActivity activity = getActivity();
        if (activity != null && tag.equals(DIALOG_TAG)) {
            AnalyticsManager.getInstance().getClass();
            AnalyticsManager.trackLaunch(activity);
            showAd();
        }
    }
}
