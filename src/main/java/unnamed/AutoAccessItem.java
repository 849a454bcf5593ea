package unnamed;

import androidx.fragment.app.FragmentActivity;

/**
 * A feature that a rewarded ad unlocks for one run, such as super fast auto access. getName() is
 * the feature key that the rewarded message carries; the subclass picks the ad unit.
 */
public abstract class AutoAccessItem extends AdFragmentBase implements ResultCallback3 {
    public static final String DIALOG_TAG = AutoAccessItem.class.getName().concat(".dlg");

    public abstract String getName();

    public abstract RewardedAdLoader createLoader();

    @Override
    public final RewardedAdLoader createAdHolder() {
        return createLoader();
    }

    @Override
    public final void onSuccess(String tag) {
        FragmentActivity activity = getActivity();
        if (activity instanceof LifecycleCallbacks4) {
            ((LifecycleCallbacks4) activity).onStart2();
        }
    }

    @Override
    public final void onError(String tag) {
    }

    @Override
    public final void onCancel(String tag) {
        if (getActivity() != null && DIALOG_TAG.equals(tag)) {
            showAd();
        }
    }

    @Override
    public final boolean shouldAutoLoad() {
        return SafeDialogFragment.dismissByTag(this, DIALOG_TAG);
    }

    /**
     * Asks whether to watch the video that unlocks the feature.
     */
    @Override
    public final boolean shouldShowAd() {
        return ConfirmDialogFragment3.show(this, DIALOG_TAG, getString(R.string.turbo_unlock_title),
                getString(R.string.turbo_unlock_message), null, getString(R.string.turbo_unlock_watch),
                getString(android.R.string.cancel), 0);
    }
}
