package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.resources.MaterialAttributes;

public class StyledAlertDialogFragment extends AlertDialogFragment {
	public static final int DEFAULT_STYLE;

	static {
		DEFAULT_STYLE = 0;
	}
	@Override
	public Dialog $(Bundle savedInstanceState) {
		final Bundle args = 龤();
		final CharSequence title = args.getCharSequence(KEY_TITLE);
		final CharSequence message = args.getCharSequence(KEY_MESSAGE);
		final String positive = args.getString(KEY_POSITIVE);
		final String negative = args.getString(KEY_NEGATIVE);
		final String neutral = args.getString(KEY_NEUTRAL);
		final AlertDialog.Builder builder = DialogBuilderFactory.createDialogBuilder(戄()).驂(message);

		// Buttons with null or empty labels are left out. Handler codes are 0 for positive, 1 for
		// neutral and 2 for negative.
		if (!TextUtils.isEmpty(positive)) {
			builder.ء(positive, new DialogClickHandler(this, 0));
		}
		if (!TextUtils.isEmpty(neutral)) {
			// The neutral label and handler are written straight into the builder's AlertParams.
			final DialogClickHandler neutralHandler = new DialogClickHandler(this, 1);
			final AlertController.AlertParams params = builder.case_;
			params.ء = neutral;
			params.襩 = neutralHandler;
		}
		if (!TextUtils.isEmpty(negative)) {
			builder.襹(negative, new DialogClickHandler(this, 2));
		}
		// Unlike the buttons, a title that is non-null but empty is still set.
		if (title != null) {
			builder.驖(title);
		}

		return builder.case_();
	}

	@Override
	public final void 攥(Bundle savedInstanceState) {
		final Context context = 戄();
		final int[] arr = ThemeAttributes.attrValueHolder;
		// One of two styles is picked by a boolean read from the context's current theme.
		applyStyle((MaterialAttributes
				.髍(context.getTheme(), 2130969380, false)) ? 2131952519
				: 2131952475, savedInstanceState);
	}
}
