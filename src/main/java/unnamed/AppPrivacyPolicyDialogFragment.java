package unnamed;

import androidx.fragment.app.FragmentActivity;

/**
 * The privacy policy sheet of the start window: once accepted, the start step runs again and now
 * finds the policy accepted.
 */
public final class AppPrivacyPolicyDialogFragment extends PrivacyPolicyDialogFragment {
    @Override
    public final void onAgreed() {
        FragmentActivity activity = getActivity();
        if (activity instanceof AppHostActivity) {
            AppHostActivity host = (AppHostActivity) activity;
            host.postStep(host.step);
        }
    }
}
