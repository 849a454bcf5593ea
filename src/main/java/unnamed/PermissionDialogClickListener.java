/*
 * Click handler for a ConfirmDialogFragment in which buttonIndex picks the action: 0 records
 * agreement and notifies the host, and any other index may close the host activity.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final int buttonIndex;
    public final ConfirmDialogFragment fragment;

    public PermissionDialogClickListener(ConfirmDialogFragment owner, int index) {
        this.buttonIndex = index;
        this.fragment = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Fragment owner = this.fragment;
        FragmentActivity activity;
        switch (this.buttonIndex) {
            case 0:
                int DEFAULT_MODE = ConfirmDialogFragment.DEFAULT_MODE;
                // requireContext throws if the fragment is no longer attached, so agreement is not
                // written then.
                owner.requireContext();
                // Stores agree = true under the allow_query_all_pkgs_perm entry. The host is told
                // of the dismissal, by the fragment's tag, only when it implements ActivityAware.
                PreferenceEditor editor = new PreferenceEditor(DefaultPool.pool.getOrCreateEntry("allow_query_all_pkgs_perm"));
                editor.putBoolean("agree", true);
                editor.commitAsync(false);
                activity = owner.getActivity();
                if (activity instanceof ActivityAware) {
                    String tag = owner.getTag();
                    ((AppHostActivity) (ActivityAware) activity).onFragmentDismissed(tag);
                    return;
                }
                return;
            default:
                int DEFAULT_MODE_1 = ConfirmDialogFragment.DEFAULT_MODE;
                activity = owner.getActivity();
                if (activity instanceof ActivityAware) {
                    String fragmentTag = owner.getTag();
                    Activity hostActivity = (AppHostActivity) (ActivityAware) activity;
                    // The host finishes only when the dialog was added with its class name as tag;
                    // any other tag leaves the activity open.
                    if (ConfirmDialogFragment.class.getName().equals(fragmentTag)) {
                        hostActivity.finish();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
