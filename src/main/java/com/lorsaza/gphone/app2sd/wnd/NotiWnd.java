/*
 * Runs as a window-less activity that handles a request for one package, with an empty FrameLayout
 * as its only view. createIntent puts the package name in the data URI host and the options in
 * extras, and onCreate reads them back into fields. onCreate then either shows a wait dialog while
 * sizes load, posts a delayed message 102 to handler, calls handler.requestAppPermission, or
 * finishes at once. Results from child screens are routed by request code, and most paths end in
 * finishAndLaunch. handler is created in onCreate and released in onDestroy.
 */
package com.lorsaza.gphone.app2sd.wnd;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.lorsaza.gphone.app2sd.main.PersistentToastSrvc;

import java.util.Random;

import unnamed.NoAdsActivity;
import unnamed.BaseApplication2;
import unnamed.CacheHolder;
import unnamed.MessageHandler;
import unnamed.NetworkUtils;
import unnamed.PackageSizeCache;
import unnamed.PrefUtils;
import unnamed.DialogUtils;
import unnamed.UiConstants;

public final class NotiWnd extends NoAdsActivity {
	public MessageHandler handler;
	public boolean startMainOnExit;
	public static final int NONE_CODE = 0;

	public boolean showTips;
	public int notiFlags;
	public String packageName;
	public String extraText;

	public static Intent createIntent(final Context ctx,
			final String packageName, final String extraText, final int code, final boolean startMain,
			final boolean showTips) {
		final Intent it = new Intent(ctx, NotiWnd.class);
		it.setData(Uri.parse("data://" + packageName));
		it.putExtra("nan", extraText);
		it.putExtra("naf", code);
		it.putExtra("omw", startMain);
		it.putExtra("spt", showTips);
		return it;
	}

	public final void finishAndLaunch(final boolean startMain) {
		if (null != handler) {
			// Drops any pending delayed message 102 so it cannot fire after finish().
			handler.removeCallbacksAndMessages(null);
		}
		finish();
		if (startMain) {
			final Random random = BaseApplication2.random;
			final Class<?> mainClass = NetworkUtils.getInstance().mainActivity;
			final Intent it = new Intent(this, mainClass);
			// NEW_TASK with CLEAR_TASK starts the main activity as the only activity of a fresh
			// task.
			it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(it);
		}
	}

	@Override
	public final void onActivityResultFragments(int requestCode, int resultCode,
			Intent data) {
		// 10000 also hides the persistent toast before closing.
		if (requestCode == 10000) {
			PersistentToastSrvc.hideToast(this);
			finishAndLaunch(startMainOnExit);
		} else if (requestCode == 102) {
			finishAndLaunch(startMainOnExit);
		} else if (requestCode == 100) {
			// Result code 2 closes without relaunching the main activity, whatever startMainOnExit
			// says.
			if (resultCode == 2) {
				finishAndLaunch(false);
				return;
			}
			if (!TextUtils.isEmpty(packageName)) {
				handler.requestAppPermission(packageName);
			} else {
				finishAndLaunch(startMainOnExit);
			}
		} else if (requestCode == 101) {
			// Any result other than RESULT_OK, or a missing bundle or "pn" entry, leaves this
			// activity open with nothing further requested.
			if (resultCode == RESULT_OK) {
				final Bundle bundle;
				if (null != data) {
					bundle = data
							.getBundleExtra(RuntimePermissionsWnd.EXTRA_BUNDLE);
				} else {
					final String permissions = RuntimePermissionsWnd.EXTRA_PERMISSIONS;
					bundle = null;
				}
				if (null != bundle) {
					final String packageName = bundle
							.getString("pn");
					if ((null != handler) && !TextUtils.isEmpty(packageName)) {
						handler.requestAppPermission(packageName);
					}
				}
			}
		} else {
			super.onActivityResultFragments(requestCode, resultCode, data);
		}
	}

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new FrameLayout(this));
		ShowTransparentNavigationBar(null, null);
		handler = new MessageHandler(this, false, 3);
		final Intent intent = getIntent();
		if (null != intent) {
			final Uri uri = intent.getData();
			if (null != uri) {
				final String packageName = uri.getHost();
				if (!TextUtils.isEmpty(packageName)) {
					// Clearing the data means a later pass through onCreate with this same Intent
					// object finds no URI and goes straight to finishAndLaunch.
					intent.setData(null);
					this.packageName = packageName;
					this.notiFlags = intent.getIntExtra(
							"naf", NONE_CODE);
					extraText = intent
							.getStringExtra("nan");
					startMainOnExit = intent.getBooleanExtra(
							"omw", false);
					// Unlike the boolean "omw", "spt" defaults to true when the extra is absent.
					showTips = intent.getBooleanExtra("spt", true);
					if (intent.getBooleanExtra(
							"ubm", false)) {
						final Random random = BaseApplication2.random;
						final PackageSizeCache helper = NetworkUtils
								.getInstance().sizeCache;
						final String title = getString(2131886339);
						final String message = getString(2131886322);
						final int style = UiConstants.DEFAULT_STYLE;
						DialogUtils.showWaitDialog(this, title, message);
						// Returns without finishing; the wait dialog stays up while the
						// CacheHolder callback receives the load.
						helper.loadAllSizes(this, new CacheHolder(this, helper));
						return;
					} else if (!TextUtils.isEmpty(this.packageName)) {
						// A zero notiFlags, the value of NONE_CODE, skips the delayed message and
						// goes straight to the permission request.
						if (0 != notiFlags) {
							final String prefsName = PrefWnd.componentExtra;
							if (PrefUtils
									.getPrefs(this)
									.getBoolean(
											"show_exp_for_x_app",
											true)) {
								// Message 102 carries notiFlags in arg1 and extraText in obj, and
								// is delivered after 300 ms; if "show_exp_for_x_app" is false, the
								// code falls through to the permission request instead.
								handler.sendMessageDelayed(
										handler.obtainMessage(
											102,
											notiFlags, 0, extraText), 300);
								return;
							}
						}
						handler.requestAppPermission(this.packageName);
						return;
					}
				}
			}
		}
		// Reached when there is no intent, no URI or an empty host.
		finishAndLaunch(startMainOnExit);
	}

	@Override
	public final void onDestroy() {
		if (null != handler) {
			handler.release();
		}
		super.onDestroy();
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Runs on every resume, so the toast is hidden each time this window comes back to the
		// front.
		PersistentToastSrvc.hideToast(this);
	}
}
