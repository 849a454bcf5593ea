package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.common.GoogleApiAvailability;

/**
 * The start window's dialog (tag "aef") when Google Play services are not usable: the services'
 * own error dialog where the error can be resolved, otherwise the error's name. Closing it closes
 * the window, since the startup sequence cannot run.
 */
public final class ErrorDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = requireActivity();
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int code;
        try {
            code = availability.isGooglePlayServicesAvailable(activity);
        } catch (Throwable ignore) {
            code = 1;
        }
        Dialog dialog = availability.isUserResolvableError(code) ? availability.getErrorDialog(activity, code, 0) : null;
        if (dialog == null) {
            dialog = new AlertDialog.Builder(activity)
                    .setMessage("Google Play services: " + availability.getErrorString(code))
                    .setPositiveButton(android.R.string.ok, null)
                    .create();
        }
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Activity activity = getActivity();
        if (activity != null && !activity.isChangingConfigurations()) {
            activity.finish();
        }
    }
}
