/*
 * When the user agrees in the privacy-policy dialog, reposts the host activity's current step
 * instead of advancing it, and assumes the host is an AppHostActivity.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

public final class DismissNotifyFragment extends PrivacyPolicyDialogFragment {
    public static final int REQUEST_CODE = 0;

    @Override
    public final void onAgreed() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            AppHostActivity appHostActivity = (AppHostActivity) activity;
            appHostActivity.postStep(appHostActivity.step);
        }
    }
}
