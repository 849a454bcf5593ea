/*
 * Opens a dialog-style activity for one ad item, and refuses a new launch while an item is still
 * pending or a dialog is showing. The item is passed through the static pendingModel field, not
 * the intent. When a source view is given, the activity starts with a shared-element scene
 * transition seeded with a start color and corner radius.
 */
package com.lorsaza.gphone.app2sd.misc.NativeAd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.lorsaza.gphone.app2sd.R;

import unnamed.SettingsItem;
import unnamed.AppContext;
import unnamed.PermissionUtils;
import unnamed.SharedElementConstants;
import unnamed.TransitionDialogActivity;

public final class NativeAdDlgWnd extends TransitionDialogActivity {
	public static boolean launchWithSharedElement(Activity activity, SettingsItem adInstance, View view) {
		// The start color is the opposite theme's background: light when dark mode is on, dark
		// otherwise.
		int startColor = AppContext.isDarkMode(activity) ? activity.getColor(R.color.theme_background_light) : activity.getColor(R.color.theme_background_dark);
		int cornerRadius = PermissionUtils.dpToPxRounded(2);

		if (null != pendingModel)
			return false;
		if (isShowing)
			return false;

		pendingModel = adInstance;
		Intent intent = new Intent(activity, NativeAdDlgWnd.class);
		if (view != null) {
			int sharedElementDefault = SharedElementConstants.SHARED_ELEMENT_DEFAULT;
			intent.putExtra("EXTRA_SHARED_ELEMENT_START_COLOR", startColor);
			intent.putExtra("EXTRA_SHARED_ELEMENT_START_CORNER_RADIUS", cornerRadius);

			Bundle options = ActivityOptionsCompat
					.makeSceneTransitionAnimation(activity, new Pair<View, String>(view, "trans_dlg_wnd"))
					.toBundle();
			activity.startActivity(intent, options);
			return true;
		} else {
			activity.startActivity(intent);
			// Returns false here even though the activity was started; true only signals that a
			// shared-element transition was requested.
			return false;
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupContentView();
	}
}
