/*
 * Manages a dialog shown for a RuntimePermissionsWnd, found through fragmentTag, on top of
 * WeakActivityHandler. Both release and message 100 dismiss that dialog when the tagged fragment
 * is a SafeDialogFragment, then clear the tag; message 100 goes on to pass arg1 to the window's
 * permission requester as the result. When getActivity returns null, release only runs the base
 * release and message 100 is dropped.
 */
package unnamed;

import android.os.Message;

import androidx.fragment.app.Fragment;

import com.lorsaza.gphone.app2sd.wnd.RuntimePermissionsWnd;

public final class PermissionFragmentTask extends WeakActivityHandler {
    public String fragmentTag;

    @Override
    public final void release() {
        RuntimePermissionsWnd activity = (RuntimePermissionsWnd) getActivity();
        if (activity == null) {
            super.release();
            return;
        }
        SafeDialogFragment dialog = null;
        if (fragmentTag != null) {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(fragmentTag);
            if (fragment instanceof SafeDialogFragment) {
                dialog = (SafeDialogFragment) fragment;
            }
        }
        if (dialog != null) {
            dialog.dismissIfAlive();
        }
        // With the tag cleared, a second release or message finds no dialog left to dismiss.
        fragmentTag = null;
        super.release();
    }

    @Override
    public final void handleOtherMessage(Message msg) {
        if (msg.what == 100) {
            RuntimePermissionsWnd activity = (RuntimePermissionsWnd) getActivity();
            if (activity == null) {
                return;
            }
            SafeDialogFragment dialog = null;
            if (fragmentTag != null) {
                Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(fragmentTag);
                if (fragment instanceof SafeDialogFragment) {
                    dialog = (SafeDialogFragment) fragment;
                }
            }
            if (dialog != null) {
                dialog.dismissIfAlive();
            }
            fragmentTag = null;
            PermissionRequester requester = activity.permissionHelper;
            // When the window has no permissionHelper, the result in arg1 is not delivered
            // anywhere.
            if (requester != null) {
                requester.onResult(msg.arg1);
            }
        }
    }

    public PermissionFragmentTask(BaseWindowActivity activity) {
        super(activity);
    }
}
