/*
 * Shows a floating progress panel for an automated run. When isAvailable holds, the panel is the
 * AutoAccessPipWnd activity. Otherwise, below Android 10 only, it is an overlay window that this
 * service adds itself. Callers use the static show, updateProgress and hide methods. On the legacy
 * path these change the shared enabled flag and layoutInflater under the class lock, then send
 * ACTION_SHOW, ACTION_PROGRESS or ACTION_HIDE to the service, whose onStartCommand builds the
 * window, applies counts and schedules removal. show must run first, since updateProgress and hide
 * ignore calls while enabled is not true.
 */
package com.lorsaza.gphone.app2sd.acs;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.wnd.RuntimePermissionsWnd;

import java.lang.ref.WeakReference;

import unnamed.AdConfig;
import unnamed.AppCrashHandler;
import unnamed.AppUtils3;
import unnamed.BaseService;
import unnamed.BaseWindowActivity;
import unnamed.Base64Codec;
import unnamed.ConcatHashUtils;
import unnamed.CoroutineLauncher;
import unnamed.DeviceCompatUtils;
import unnamed.DispatchRunnable3;
import unnamed.ErrorReporter;
import unnamed.PermissionUtils;
import unnamed.Placeholder;
import unnamed.ProcessUtil;
import unnamed.SafeEventBus;
import unnamed.SdkInfo;
import unnamed.TaskQueue2;
import unnamed.ViewUtils;
import unnamed.ActionReceiver;

public final class PersistentWaitToastSrvc extends BaseService implements
        View.OnClickListener {
    /**
     * Action and extra keys are built from the class name plus a suffix, so they stay specific to
     * this service.
     */
    public static final String ACTION_SHOW = ConcatHashUtils.concat2(
            PersistentWaitToastSrvc.class.getName(), ".show");
    public static final String ACTION_HIDE = ConcatHashUtils.concat2(
            PersistentWaitToastSrvc.class.getName(), ".hide");
    public static final String ACTION_PROGRESS = ConcatHashUtils.concat2(
            PersistentWaitToastSrvc.class.getName(), ".progress");
    public static final String EXTRA_CUR = ConcatHashUtils.concat2(
            PersistentWaitToastSrvc.class.getName(), ".cur");
    public static final String EXTRA_TOTAL = ConcatHashUtils.concat2(
            PersistentWaitToastSrvc.class.getName(), ".total");
    public static final String EXTRA_MSG = ConcatHashUtils.concat2(
            PersistentWaitToastSrvc.class.getName(), ".msg");

    /**
     * Window state is owned by the running service and set only while handling ACTION_SHOW; a null
     * rootView means no overlay was added.
     */
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public TextView curView, totalView, msgView;
    public ProgressBar progressBar;
    public TextView hintView;
    public Button cancelButton;
    public View rootView;
    public ActionReceiver progressReceiver;
    public DispatchRunnable3 hideRunnable;

    /**
     * Set by show from the calling activity and cleared by hide and scheduleHide; in the main
     * process ACTION_SHOW treats null here as a show that was already cancelled and stops the
     * service.
     */
    public static LayoutInflater layoutInflater;
    /**
     * Held weakly so this static does not keep a destroyed service from being collected;
     * updateProgress uses it to apply counts directly instead of starting the service.
     */
    public static WeakReference<PersistentWaitToastSrvc> instance;

    /**
     * Null until the first legacy show, then true until the next hide; show uses it to ignore
     * repeated calls, and hide and updateProgress use it to ignore calls when nothing is shown.
     */
    public static Boolean enabled;

    /**
     * On the isAvailable path it enables the AutoAccessPipWnd component and reposts
     * AutoAccessPipWnd.placeholder to run one second later, replacing any earlier posting; a show
     * within that second removes it again. Between Android 8.0 and 9 isAvailable is false, so
     * those releases fall through to the legacy path.
     */
    public static synchronized void hide(ContextWrapper context) {
        AdConfig.persistentToastRequested = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (isAvailable(context)) {
                boolean visible = AutoAccessPipWnd.isVisible;
                ComponentName comp = new ComponentName(context,
                        AutoAccessPipWnd.class);
                AppUtils3.lock.enableComponent(context, comp);
                // handle async.
                TaskQueue2.DEFAULT_INSTANCE.removeCallbacks2(AutoAccessPipWnd.placeholder);
                TaskQueue2.DEFAULT_INSTANCE.postDelayed2(AutoAccessPipWnd.placeholder, 1000L);
                return;
            } else if (DeviceCompatUtils.isAndroid10OrLater()) {
                // simply return.
                return;
            }
        }
        synchronized (PersistentWaitToastSrvc.class) {
            if ((enabled == null) || (false == enabled)) {
                return;
            }
            // Clearing the flag and the inflater before sending ACTION_HIDE means a SHOW still
            // queued for the service finds no inflater in the main process and stops instead of
            // drawing.
            enabled = false;
            layoutInflater = null;
        }
        try {
            Intent sci = new Intent(context, PersistentWaitToastSrvc.class);
            sci.setAction(ACTION_HIDE);
            Base64Codec.startServiceSafely(context, sci);
        } catch (Throwable thr) {
            // ignore.
        }
    }

    /**
     * Mirrors show's routing: the AutoAccessPipWnd path when available, nothing on Android 10 and
     * later otherwise, and the overlay service only while enabled is true.
     */
    public static synchronized void updateProgress(BaseWindowActivity context,
            int cur, int total, String title, String text) {
        if (isAvailable(context)) {
            AutoAccessPipWnd.showProgress(context, cur, total, title, text);
            return;
        } else if (DeviceCompatUtils.isAndroid10OrLater()) {
            // simply return.
            return;
        }
        synchronized (PersistentWaitToastSrvc.class) {
            if ((enabled == null) || (false == enabled)) {
                return;
            }
        }
        try {
            // Update toast window.
            Intent sci = new Intent(context, PersistentWaitToastSrvc.class);
            sci.setAction(ACTION_PROGRESS);
            sci.putExtra(EXTRA_CUR, cur);
            sci.putExtra(EXTRA_TOTAL, total);

            String msg;
            if ((title != null) && (text != null)) {
                // Both title and text go into a format string resource as its two arguments;
                // otherwise the one that is non-null is sent alone, or an empty string when both
                // are null.
                msg = context.getString(2131886971, title, text);
            } else if (title != null) {
                msg = title;
            } else if (text != null) {
                msg = text;
            } else {
                msg = "";
            }
            sci.putExtra(EXTRA_MSG, msg);
            PersistentWaitToastSrvc pwt;
            synchronized (PersistentWaitToastSrvc.class) {
                pwt = instance == null ? null : instance.get();
            }
            if (pwt != null) {
                // Integer.MIN_VALUE marks a direct call that has no start id, so handleProgress
                // will not call stopSelfResult for invalid counts.
                pwt.handleProgress(sci, Integer.MIN_VALUE);
            } else {
                Base64Codec.startServiceSafely(context, sci);
            }
        } catch (Throwable thr) {
            // ignore.
        }
    }

    public static boolean isAvailable(Context context) {
        // Below Android 10 instead, simply return false.
        return DeviceCompatUtils.isAndroid10OrLater() &&
                CoroutineLauncher.smallBuffer(context);
    }

    /**
     * On the isAvailable path it removes a delayed AutoAccessPipWnd.placeholder posted by hide;
     * when enableComponent returns false it starts AutoAccessPipWnd with EXTRA_COMMAND 1 instead.
     */
    public static synchronized void show(BaseWindowActivity context) {
        AdConfig.persistentToastRequested = false;
        if (isAvailable(context)) {
            boolean visible = AutoAccessPipWnd.isVisible;
            if (!CoroutineLauncher.smallBuffer(context)) {
                return;
            }
            TaskQueue2.DEFAULT_INSTANCE.removeCallbacks2(AutoAccessPipWnd.placeholder);
            ComponentName comp = new ComponentName(context,
                    AutoAccessPipWnd.class);
            if (!AppUtils3.lock.enableComponent(context, comp)) {
                Intent intent = new Intent(context, AutoAccessPipWnd.class);
                intent.putExtra(AutoAccessPipWnd.EXTRA_COMMAND, 1);
                context.startActivity(intent);
            }
            return;
        } else if (DeviceCompatUtils.isAndroid10OrLater()) {
            // simply return.
            return;
        }
        synchronized (PersistentWaitToastSrvc.class) {
            if ((enabled != null) && enabled) {
                // Ignore double-calls.
                return;
            }
        	// Check once more before real works.
        	if (!PermissionUtils.areAllPermissionsGranted(context,
                    RuntimePermissionsWnd.getRequiredPermissions())) {
                // The missing permission is logged and enabled stays unchanged, so a later show
                // can try again.
                AppCrashHandler.isFeatureEnabled(context, "PersistentWaitToastSrvc: permission not granted!");
                return;
            }
            enabled = true;
            // The activity's inflater is kept for the service, which inflates the overlay with it
            // when both run in the main process.
            layoutInflater = context.getLayoutInflater();
        }
        try {
            final Intent sci = new Intent(context, PersistentWaitToastSrvc.class);
            sci.setAction(ACTION_SHOW);
            Base64Codec.startServiceSafely(context, sci);
        } catch (Throwable thr) {
            // ignore.
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onClick(View view) {
        // The views exist only after ACTION_SHOW built the window, so clicks before that are
        // ignored.
        if ((rootView == null) || (cancelButton == null)) {
            return;
        }
        if (view.getId() == cancelButton.getId()) {
            AppCrashHandler.isFeatureEnabled(this, "acs.Toast: user tap Cancel button");
            // Cancel hides the panel, finishes AutoAccessSrvc and posts a Placeholder event on
            // SafeEventBus.
            hide(this);
            AutoAccessSrvc.finish(this);
            SafeEventBus.instance.post(new Placeholder());
        }
    }

    @SuppressWarnings("deprecation")
	@Override
    public final void onCreate() {
        super.onCreate();
        synchronized (PersistentWaitToastSrvc.class) {
            instance = new WeakReference<PersistentWaitToastSrvc>(this);
        }
        if ((rootView != null) && (rootView.getWindowToken() != null)) {
            // Already displayed.
            return;
        }
        // AutoAccessSrvc is enabled and rotation locked for the service's lifetime; onDestroy
        // restores rotation and disables it in the reverse order.
        AutoAccessSrvc.setEnabled(this, true);
        AutoAccessSrvc.lockRotation(this);
    }

    @Override
    public final void onDestroy() {
        // scheduleHide also unregisters the progress receiver and clears the shared inflater
        // before rotation is restored.
        scheduleHide();
        AutoAccessSrvc.restoreRotation(this);
        AutoAccessSrvc.setEnabled(this, false);
        synchronized (PersistentWaitToastSrvc.class) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            // the service has been restarted.
            stopSelfResult(startId);
            return super.onStartCommand(intent, flags, startId);
        }
        String action = intent.getAction();
        if (ACTION_SHOW.equals(action)) {
            if ((rootView != null) && (rootView.getWindowToken() != null)) {
                // Already displayed. Cancel any pending hide and resume listening for progress.
                if (hideRunnable != null) {
                    rootView.removeCallbacks(hideRunnable);
                }
                // scheduleHide disabled the button and dropped the receiver, so a SHOW within the
                // hide delay undoes both.
                cancelButton.setEnabled(true);
                if (progressReceiver == null) {
                    progressReceiver = new ActionReceiver(9, this);
                    Base64Codec.registerReceiverSafely(this, progressReceiver,
                            new IntentFilter("com.lorsaza.gphone.app2sd.AutoAccessSrvc.ActionProgressUpdated"));
                }
                return super.onStartCommand(intent, flags, startId);
            }
            synchronized (PersistentWaitToastSrvc.class) {
                // The static inflater is only set in the process that called show. A service in
                // another process cannot see it and builds its own, while in the main process a
                // null value means hide already ran.
                if (ProcessUtil.isMainProcess(this)) {
                    if (layoutInflater == null) {
                        rootView = null;
                        stopSelfResult(startId);
                        return super.onStartCommand(intent, flags, startId);
                    }
                } else {
                    layoutInflater = LayoutInflater.from(this);
                }
            }
            windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            int screenWidth = -1;
            int screenHeight;
            int type;
            int windowFlags;
            // On Android 8.0 and later with targetSdkVersion 26 or more, the window is
            // TYPE_APPLICATION_OVERLAY at the real screen height. From 7.1, including 8.0 and
            // later with a lower target, it is TYPE_PHONE at real height. Earlier it is TYPE_TOAST
            // with height -1. Width is always -1, that is MATCH_PARENT.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) &&
                    (SdkInfo.getTargetSdkVersion(this) >= 26)) {
                Point size = new Point();
                PermissionUtils.getRealWindowSize(this, size);
                screenHeight = size.y;
                windowFlags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
                if (DeviceCompatUtils.isOreoOrLater() &&
                        (SdkInfo.getTargetSdkVersion(this) >= 26)) {
                    type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                windowFlags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
                type = WindowManager.LayoutParams.TYPE_PHONE;
                Point size = new Point();
                PermissionUtils.getRealWindowSize(this, size);
                screenHeight = size.y;
            } else {
                // Prior Android 7.1
                windowFlags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
                type = WindowManager.LayoutParams.TYPE_TOAST;
                screenHeight = -1;
            }
            // FLAG_NOT_FOCUSABLE leaves key input with the window underneath while the panel still
            // takes taps; FLAG_KEEP_SCREEN_ON keeps the display on while it is shown.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                    screenWidth,
                    screenHeight,
                    type,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | windowFlags,
                    PixelFormat.RGBA_8888);
            layoutParams = lp;
            lp.x = 0;
            lp.y = 0;
            // Pinned to the top-left corner at 0,0 with no window animation.
            lp.gravity = Gravity.TOP | Gravity.START;
            lp.windowAnimations = 0;
            try {
                LayoutInflater inflater = layoutInflater;
                if (inflater == null) {
                    inflater = LayoutInflater.from(this);
                }
                // A failure while inflating or finding any view leaves rootView null, so no window
                // is added and no receiver is registered.
                rootView = inflater.inflate(2131493729, null);

                curView = (TextView) ViewUtils.findView(rootView, R.id.cur);
                totalView = (TextView) ViewUtils.findView(rootView, R.id.total);
                msgView = (TextView) ViewUtils.findView(rootView, R.id.msg);
                progressBar = (ProgressBar) ViewUtils.findView(rootView, 2131297653);
                View view = ViewUtils.findView(rootView, 2131297657);
                hintView = (TextView) view;
                cancelButton = (Button) ViewUtils.findView(rootView, 2131297785);
                cancelButton.setOnClickListener(this);
            } catch (Exception ex) {
                ErrorReporter.processSilentException("acs.Toast: failed to init view", ex);
                rootView = null;
            }
            if (rootView != null) {
                if (hideRunnable != null) {
                    rootView.removeCallbacks(hideRunnable);
                }
                try {
                    // If addView fails, rootView is cleared and no receiver is registered, so a
                    // later hide stops the service at once.
                    windowManager.addView(rootView, layoutParams);
                    // Lets the panel's content lay out behind the status bar with stable insets.
                    int vis = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    rootView.setSystemUiVisibility(vis);
                } catch (Exception ex) {
                    ErrorReporter.processSilentException("acs.Toast: failed to add view", ex);
                    rootView = null;
                    return super.onStartCommand(intent, flags, startId);
                }
                // Progress broadcasts with the ActionProgressUpdated action reach this service
                // through the ActionReceiver; scheduleHide unregisters it again.
                progressReceiver = new ActionReceiver(9, this);
                Base64Codec.registerReceiverSafely(this, progressReceiver,
                        new IntentFilter("com.lorsaza.gphone.app2sd.AutoAccessSrvc.ActionProgressUpdated"));
            }
        } else if (ACTION_HIDE.equals(action)) {
            scheduleHide();
        } else if (ACTION_PROGRESS.equals(action)) {
            handleProgress(intent, startId);
        } else {
            // An unknown action stops only this start request.
            stopSelfResult(startId);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public final void handleProgress(Intent intent, int startId) {
        // A missing extra reads as -1 and so takes the invalid branch below.
        int cur = intent.getIntExtra(EXTRA_CUR, -1);
        int total = intent.getIntExtra(EXTRA_TOTAL, -1);
        String msg = intent.getStringExtra(EXTRA_MSG);
        if ((cur < 0) || (total < 0)) {
            // Intents delivered through onStartCommand stop their own start request; a direct call
            // from updateProgress passes Integer.MIN_VALUE and stops nothing.
            if (startId != Integer.MIN_VALUE) {
                stopSelfResult(startId);
            }
            return;
        } else if (cur > total) {
            if (progressBar != null) {
                progressBar.setVisibility(View.INVISIBLE);
            }
            if (hintView != null) {
                hintView.setVisibility(View.INVISIBLE);
            }
            if (cancelButton != null) {
                Context context2 = cancelButton.getContext();
                String done = context2.getString(2131886218);
                cancelButton.setText(done);
            }
            return;
        }
        // The finished branch checks each view for null instead, so it runs even when no window
        // was added.
        if (rootView == null) {
            return;
        }
        // cur 3 with total 10 shows "3" and "/ 10"; cur 0 with total 0 is still a valid update.
        if (curView != null) {
            curView.setText(Integer.toString(cur));
        }
        if (totalView != null) {
            totalView.setText("/ " + total);
        }
        if (msgView != null) {
            msgView.setText(msg);
        }
    }

    /**
     * With a window, the hide runnable is removed and posted again, so repeated calls leave a
     * single run one second after the last one, and an ACTION_SHOW in that second removes it.
     * Without a window the service stops at once.
     */
    public final void scheduleHide() {
        if (rootView != null) {
            if (hideRunnable == null) {
                hideRunnable = new DispatchRunnable3(6, this);
            }
            rootView.removeCallbacks(hideRunnable);
            rootView.postDelayed(hideRunnable, 1000);
            // The button stays disabled during the delay, so Cancel cannot be tapped again.
            cancelButton.setEnabled(false);
            if (progressReceiver != null) {
                Base64Codec.unregisterReceiverSafely(this, progressReceiver);
                progressReceiver = null;
            }
        } else {
            // No rootView to update.
            stopSelf();
        }
        synchronized (PersistentWaitToastSrvc.class) {
            layoutInflater = null;
        }
    }
}
