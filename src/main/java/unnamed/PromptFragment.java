package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.misc.AdFreeRewardedVideoWnd;

/**
 * The main window's offer of an ad-free period once the session count has reached
 * AdsUtil.getMaxValue() (below it, the launcher's start sequence opens the rewarded video
 * itself): a dialog whose positive button opens AdFreeRewardedVideoWnd.
 */
public final class PromptFragment extends DialogFragment {
    public static final String LABEL = "ad_free_prompt";
    public static final String TAG = PromptFragment.class.getName();

    /**
     * The ad-free state of AdFreeRewardedVideoWnd.checkAdFreeStatus: 1 means ads are on and a
     * reward can be offered.
     */
    public static int getPromptState(Context context, boolean refreshRemoteConfig) {
        return AdFreeRewardedVideoWnd.checkAdFreeStatus(context, refreshRemoteConfig);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.reward_ad_free_title)
                .setMessage(getString(R.string.reward_ad_free_msg, AdFreeBaseWnd.adFreePeriodHours))
                .setPositiveButton(R.string.prompt_watch_video, (dialog, which) ->
                        startActivity(new Intent(requireContext(), AdFreeRewardedVideoWnd.class)))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
