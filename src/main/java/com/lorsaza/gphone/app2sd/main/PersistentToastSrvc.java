/*
 * Shows a persistent message that floats over other apps while work runs, and removes it on
 * request. Activities call the static showToast and hideToast, which track state in the shared
 * toastShowing flag. When PersistentWaitToastSrvc.isAvailable is true, they post show or close
 * tasks for PersistentToastPipWnd on TaskQueue2. Otherwise they start this service with an "sw"
 * extra. onCreate builds the overlay window parameters and inflates the layout. onStart adds the
 * view when sw is true and calls dismiss otherwise. dismiss removes the view and stops the
 * service.
 */
package com.lorsaza.gphone.app2sd.main;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.BaseBundle;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.acs.PersistentWaitToastSrvc;
import com.lorsaza.gphone.app2sd.wnd.RuntimePermissionsWnd;

import unnamed.ActionClickListener4;
import unnamed.ActivityProvider;
import unnamed.AppCrashHandler;
import unnamed.AppUtils3;
import unnamed.BaseApplication;
import unnamed.Base64Codec;
import unnamed.DeviceCompatUtils;
import unnamed.LogWriterTask;
import unnamed.PermissionUtils;
import unnamed.PersistentToastAction;
import unnamed.SdkInfo;
import unnamed.TaskQueue2;
import unnamed.CoroutineLauncher;
import unnamed.RootUtils;

public final class PersistentToastSrvc extends Service {
	public WindowManager windowManager;
	public WindowManager.LayoutParams layoutParams;
	public RelativeLayout toastLayout;
	public TextView textView;
	/**
	 * Null counts as false in both checks. It is set true before any show path and false before
	 * any hide path, so a repeated call in the same state does nothing.
	 */
	public static Boolean toastShowing;

	@Override
	public final IBinder onBind(final Intent intent) {
		return null;
	}

	/**
	 * Only acts while toastShowing is true, and clears it first so a second call is ignored.
	 */
	public static void hideToast(final FragmentActivity activity) {
		if (toastShowing != null && toastShowing) {
			toastShowing = false;

			if (PersistentWaitToastSrvc.isAvailable(activity)) {
				final TaskQueue2 queue = TaskQueue2.DEFAULT_INSTANCE;
				// Cancels any pending show task before closing, so a show queued just before
				// cannot reopen the window after the close runs.
				queue.removeCallbacks2(PersistentToastPipWnd.lock);
				final LogWriterTask closeTask = PersistentToastPipWnd.sCache;
				// Removing the close task before posting it keeps at most one copy queued.
				queue.removeCallbacks2(closeTask);
				queue.post(closeTask);
				return;
			}

			// Without the picture-in-picture window, the service is started with sw=false, which
			// onStart turns into dismiss. Start failures are ignored.
			try {
				final Intent intent = new Intent(activity, PersistentToastSrvc.class);
				intent.putExtra("sw", false);
				Base64Codec.startServiceSafely(activity, intent);
			}
			catch (Exception e) {
			}
		}
	}

	/**
	 * If any required runtime permission is missing, the problem is logged and a plain long Toast
	 * is shown instead, and toastShowing is left unchanged.
	 */
	public static void showToast(final Activity activity, final String msg) {
		if (PermissionUtils.areAllPermissionsGranted(activity, RuntimePermissionsWnd.getRequiredPermissions()) == false) {
			AppCrashHandler.isFeatureEnabled(activity, "PersistentToastSrvc: permission not granted!");
			RootUtils.showToast(activity, Toast.LENGTH_LONG, msg);
			return;
		}

		// A call while already showing returns at once, even with a different msg, so the text is
		// not replaced on this path.
		if (toastShowing != null && toastShowing) {
			return;
		}
		toastShowing = true;

		if (PersistentWaitToastSrvc.isAvailable(activity)) {
			if (CoroutineLauncher.isPipSupported(activity)
					&& CoroutineLauncher.isPipAllowed(activity, activity.getPackageName())) {
				final TaskQueue2 poster = TaskQueue2.DEFAULT_INSTANCE;
				poster.removeCallbacks2(PersistentToastPipWnd.sCache);
				final PersistentToastAction showTask = PersistentToastPipWnd.lock;
				poster.removeCallbacks2(showTask);
				final ComponentName name = new ComponentName(activity, PersistentToastPipWnd.class);
				// If the picture-in-picture window is already on screen, the new text goes to it
				// by broadcast instead of posting the show task again.
				if (AppUtils3.lock.isShowing(activity, name)) {
					final Intent intent = new Intent(PersistentToastPipWnd.ACTION_UPDATE_PROGRESS);
					// setPackage limits delivery of the broadcast to receivers in this app.
					intent.setPackage(activity.getPackageName());
					intent.putExtra(PersistentToastPipWnd.EXTRA_MSG, msg);
					Base64Codec.sendBroadcastSafely(activity, intent);
					return;
				}
				// The shared show task carries its text in the message field, so the field must be
				// set before the task is posted.
				showTask.message = msg;
				poster.getHandler().post(showTask);
			}
			return;
		}
		else {
			// The service path needs overlay permission to add its window, so without it the
			// message falls back to a plain Toast.
			if (PermissionUtils.canDrawOverlays(activity) == false) {
				RootUtils.showToast(activity, Toast.LENGTH_LONG, msg);
				return;
			}
		}

		try {
			final Intent intent = new Intent(activity, PersistentToastSrvc.class);
			intent.putExtra("sw", true);
			intent.putExtra("txt", msg);
			Base64Codec.startServiceSafely(activity, intent);
		}
		catch (Exception e) {
		}
	}

	@Override
	public final void onCreate() {
		super.onCreate();
		this.windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		final DisplayMetrics metrics = new DisplayMetrics();
		PermissionUtils.getDefaultDisplay(this).getMetrics(metrics);
		// The window takes no focus, so key input keeps going to whatever is underneath. It is
		// centred at the bottom, 4 px above the edge, with a transparent format.
		layoutParams = new WindowManager.LayoutParams();
		layoutParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
		layoutParams.flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
		layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		// TYPE_APPLICATION_OVERLAY is required for overlays on Oreo and later when the app targets
		// 26 or higher. Older setups use TYPE_SYSTEM_ALERT.
		if (DeviceCompatUtils.isOreoOrLater() && SdkInfo.getTargetSdkVersion(this) >= 26) {
			layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
		}
		else {
			layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		}
		layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		layoutParams.format = PixelFormat.TRANSPARENT;
		layoutParams.token = null;
		layoutParams.x = 0;
		layoutParams.y = 4;

		try {
			// The layout is inflated with no parent, so its root layout params are lost; the
			// params are set to WRAP_CONTENT explicitly just below. If inflation fails,
			// toastLayout stays null, and onStart and dismiss check for that.
			toastLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.wait_toast_wnd, null);
		}
		catch (Exception e) {
			// Inflation failed, stop the service.
			stopSelf();
			return;
		}

		toastLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		textView = (TextView) toastLayout.findViewById(R.id.textView);
		toastLayout.findViewById(R.id.cancel).setOnClickListener(new ActionClickListener4(5, this));
	}

	@Override
	public final void onStart(final Intent intent, final int startId) {
		super.onStart(intent, startId);

		// A null intent or missing extras are treated as a hide request.
		if (intent == null) {
			dismiss();
			return;
		}
		if (toastLayout == null) {
			// Setup is not prepared.
			return;
		}

		final BaseBundle extras = intent.getExtras();
		if (extras == null) {
			dismiss();
			return;
		}

		final boolean sw = extras.getBoolean("sw", false);
		String str = null;
		if (sw) {
			str = extras.getString("txt");
		}

		if (sw == false) {
			dismiss();
			return;
		}
		// A non-null window token means the view is already attached to the window manager. A
		// repeated show then returns before setText, so the old text stays.
		if (toastLayout == null || toastLayout.getWindowToken() != null) {
			// Already showing.
			return;
		}

		try {
			textView.setText(str);
			windowManager.addView(toastLayout, layoutParams);
		}
		catch (Exception e) {
			// The error report records the overlay permission and picture-in-picture availability,
			// and the message is still shown as a plain long Toast.
			final boolean useOverlayWindow = PersistentWaitToastSrvc.isAvailable(this);
			final String errMsg = "failed to show tip toast" +
					", CanDrawOverlays=" + PermissionUtils.canDrawOverlays(this) +
					", OverlayUsePipWindow=" + useOverlayWindow;
			final LogWriterTask logWriter = LogWriterTask.instance;
			ActivityProvider.reportError(errMsg, e);
			RootUtils.showToast(this, Toast.LENGTH_LONG, str);
		}
	}

	public final void dismiss() {
		if (toastLayout == null) {
			return;
		}

		try {
			// removeView throws if the view is not attached. That exception is ignored so that
			// stopSelf still runs.
			windowManager.removeView(toastLayout);
		}
		catch (Exception e) {
		}
		stopSelf();
	}
}
