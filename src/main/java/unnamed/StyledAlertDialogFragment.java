/*
 * Dialog fragment that builds an AlertDialog from a title, a message and button labels stored in
 * its arguments, and on creation picks one of two dialog styles from a boolean theme attribute.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;


public class StyledAlertDialogFragment extends AlertDialogFragment {
	public static final int DEFAULT_STYLE;

	static {
		DEFAULT_STYLE = 0;
	}
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// requireArguments throws IllegalStateException when no arguments bundle was set, so
		// callers must always supply one.
		final Bundle args = requireArguments();
		final CharSequence title = args.getCharSequence(KEY_TITLE);
		final CharSequence message = args.getCharSequence(KEY_MESSAGE);
		final String positive = args.getString(KEY_POSITIVE);
		final String negative = args.getString(KEY_NEGATIVE);
		final String neutral = args.getString(KEY_NEUTRAL);
		final AlertDialog.Builder builder = DialogBuilders.createDialogBuilder(requireContext()).setMessage(message);

		// A button is added only for a non-empty label, and each button's handler gets its own
		// index: 0 for positive, 1 for neutral, 2 for negative.
		if (!TextUtils.isEmpty(positive)) {
			builder.setPositiveButton(positive, new DialogClickHandler(this, 0));
		}
		if (!TextUtils.isEmpty(neutral)) {
			final DialogClickHandler neutralHandler = new DialogClickHandler(this, 1);
			builder.setNeutralButton(neutral, neutralHandler);
		}
		if (!TextUtils.isEmpty(negative)) {
			builder.setNegativeButton(negative, new DialogClickHandler(this, 2));
		}
		if (title != null) {
			builder.setTitle(title);
		}

		return builder.create();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		final Context context = requireContext();
		// The theme attribute, read as false when absent, chooses between the two style resources,
		// and the chosen style is passed to applyStyle together with the saved state.
		applyStyle(ThemeAttributes.getBoolean(2130969380, context, false) ? 2131952519
				: 2131952475, savedInstanceState);
	}
}
