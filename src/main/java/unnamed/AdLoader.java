/*
 * Builds an alert dialog from string arguments stored under the keys below: an optional title, the
 * message, and a single button that opens a URL in a viewer when one was supplied. Subclasses add
 * the native banner through loadNativeBanner.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * A message dialog: an optional title, the message and one button with the given label, which
 * opens the redirect URL when one is set. Its subclass also loads the native banner.
 */
public abstract class AdLoader extends DialogFragment {
    public static final String TITLE_KEY;
    public static final String MESSAGE_KEY;
    public static final String REDIRECT_URL_KEY;
    public static final String LABEL_KEY;
    public static final String TAG_KEY;

    static {
        // Each key is this class's full name plus a short suffix, so the keys cannot clash with
        // other extras in the same arguments bundle.
        String name = AdLoader.class.getName();
        TITLE_KEY = name.concat(".t");
        MESSAGE_KEY = name.concat(".m");
        REDIRECT_URL_KEY = name.concat(".u");
        LABEL_KEY = name.concat(".l");
        TAG_KEY = name.concat(".tg");
    }

    public abstract BannerAdHolder loadNativeBanner(FragmentActivity fragmentActivity, ViewGroup viewGroup);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws when the fragment has no arguments, so the arguments must be set
        // before the dialog is shown.
        Bundle args = requireArguments();
        final String redirectUrl = args.getString(REDIRECT_URL_KEY);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        String title = args.getString(TITLE_KEY);
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setMessage(args.getString(MESSAGE_KEY));
        String label = args.getString(LABEL_KEY);
        builder.setPositiveButton(label, (dialog, which) -> {
            // With no URL, the button only closes the dialog.
            if (redirectUrl == null) {
                return;
            }
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl)));
        });
        return builder.create();
    }
}
