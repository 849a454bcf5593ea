/*
 * A fragment base that offers an ad-free reward through a confirm dialog tagged DIALOG_TAG and
 * reacts to that dialog's results. shouldShowAd builds the dialog text from string resources and
 * shows it, and shouldAutoLoad dismisses the dialog by the same tag. onSuccess asks the host
 * activity to run onStart2, while a cancel carrying the matching tag shows an ad.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.app2sd.misc.AdFreeRewardedVideoWnd;

public abstract class ConfirmDialogBase extends AdFragmentBase implements ResultCallback3 {
    /**
     * Built from ConfirmDialogBase itself rather than the runtime class, so every subclass shares
     * one tag.
     */
    public static final String DIALOG_TAG = ConfirmDialogBase.class.getName().concat(".dlg");

    @Override // unnamed.ResultCallback3
    public final void onError(String str) {
    }

    @Override // unnamed.ResultCallback3
    public final void onSuccess(String str) {
        // The tag in str is not checked here; the callback fires for any success while the
        // activity implements LifecycleCallbacks4.
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity instanceof LifecycleCallbacks4) {
            ((LifecycleCallbacks4) fragmentActivity).onStart2();
        }
    }

    @Override // unnamed.ResultCallback3
    public final void onCancel(String str) {
        // Reacts only to cancels carrying this class's dialog tag, and only while getActivity()
        // returns an activity.
        if (getActivity() != null && DIALOG_TAG.equals(str)) {
            showAd();
        }
    }

    @Override
    public final boolean shouldAutoLoad() {
        return SafeDialogFragment.dismissByTag(this, DIALOG_TAG);
    }

    @Override
    public final boolean shouldShowAd() {
        // This cast fails unless the instance is an AdFreeRewardedVideoWnd.AdFreeFactory.
        Fragment fragment = (AdFreeRewardedVideoWnd.AdFreeFactory) this;
        String string = fragment.getString(2131886516);
        // The message string gets adFreePeriodHours formatted into it.
        String string2 = fragment.getString(2131886515, AdFreeBaseWnd.adFreePeriodHours);
        String threeButtonsAlertDialogWithCancelButton = fragment.getString(2131886524);
        String string3 = getString(android.R.string.cancel);
        // Returns whatever show reports, with no fourth text (null) and a final argument of 0.
        return ConfirmDialogFragment3.show(this, DIALOG_TAG, string, string2, null, threeButtonsAlertDialogWithCancelButton, string3, 0);
    }
}
