/*
 * Shows progress for an auto-access run in a picture-in-picture window: a count, a total, a label
 * and a message. Callers use showProgress. If the window is already visible and its component is
 * enabled, the values go out as an ACTION_UPDATE_PROGRESS broadcast. Otherwise the activity is
 * started with command 2 and the values as extras, and onCreate or onNewIntent passes them to
 * updateFromIntent. onCreate sets isVisible, turns on the service, locks rotation and registers
 * progressReceiver; onDestroy undoes each of these. Leaving picture-in-picture ends the service
 * and closes the window.
 */
package com.lorsaza.gphone.app2sd.acs;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorsaza.gphone.app2sd.R;

import unnamed.ActionReceiver;
import unnamed.AppCrashHandler;
import unnamed.AppUtils3;
import unnamed.Base64Codec;
import unnamed.BaseWindowActivity;
import unnamed.DefaultInstance;
import kotlin.Lazy;
import unnamed.LogWriterTask;
import unnamed.PipEnabledActivity;
import unnamed.Placeholder;
import unnamed.RootUtils;
import unnamed.SafeEventBus;
import unnamed.ViewSupplier;

public final class AutoAccessPipWnd extends PipEnabledActivity {

    /**
     * Each of the six views is a kotlin Lazy built from a ViewSupplier with its own index, 0 to 5.
     * updateFromIntent reads them with getValue, which happens only after setContentView in
     * onCreate.
     */
    public final Lazy countView, totalView, messageView,
        progressBar, percentView, labelView;
    public final ActionReceiver progressReceiver;

    /**
     * Every extra and action name starts with this class's full name, so the keys cannot collide
     * with other components' keys.
     */
    public final static String EXTRA_COMMAND = AutoAccessPipWnd.class.getName() + ".cmd";
    public final static String EXTRA_COUNT = AutoAccessPipWnd.class.getName() + ".c";
    public final static String EXTRA_TOTAL = AutoAccessPipWnd.class.getName() + ".t";
    public final static String EXTRA_LABEL = AutoAccessPipWnd.class.getName() + ".l";
    public final static String EXTRA_MESSAGE = AutoAccessPipWnd.class.getName() + ".m";

    public final static String ACTION_HIDE = AutoAccessPipWnd.class.getName() + ".ActionHide";
    public final static String ACTION_CANCEL = AutoAccessPipWnd.class.getName() + ".ActionCancel";
    public final static String ACTION_UPDATE_PROGRESS = AutoAccessPipWnd.class.getName() + ".ActionUpdateProgress";

    /**
     * This flag is static, shared by all instances and read by showProgress to pick between
     * broadcast and activity start. It is true from onCreate until onDestroy.
     */
    public static boolean isVisible;

    public final static LogWriterTask placeholder = new LogWriterTask(1);

    public AutoAccessPipWnd() {
        super();
        this.countView = RootUtils.createContinuation(3, new ViewSupplier(this, 0));
        this.totalView = RootUtils.createContinuation(3, new ViewSupplier(this, 1));
        this.messageView = RootUtils.createContinuation(3, new ViewSupplier(this, 2));
        this.progressBar = RootUtils.createContinuation(3, new ViewSupplier(this, 3));
        this.percentView = RootUtils.createContinuation(3, new ViewSupplier(this, 4));
        this.labelView = RootUtils.createContinuation(3, new ViewSupplier(this, 5));
        this.progressReceiver = new ActionReceiver(0, this);
    }

    public static void showProgress(final BaseWindowActivity context, int count, int total, String label, String message) {
        ComponentName componentName = new ComponentName(context, AutoAccessPipWnd.class);
        if (AppUtils3.lock.isComponentEnabled(context, componentName) && isVisible) {
            Intent intent = new Intent(ACTION_UPDATE_PROGRESS);
            // setPackage limits the broadcast to receivers in this app's own package.
            intent.setPackage(context.getPackageName());
            intent.putExtra(EXTRA_COUNT, count);
            intent.putExtra(EXTRA_TOTAL, total);
            intent.putExtra(EXTRA_LABEL, label);
            intent.putExtra(EXTRA_MESSAGE, message);
            Base64Codec.send(context, intent);
        } else {
            // When the window is not shown, a count above the total starts nothing. For example,
            // count 5 with total 3 is dropped here, though a visible window would still get it by
            // broadcast.
            if (count <= total) {
                Intent intent = new Intent(context, AutoAccessPipWnd.class);
                intent.putExtra(EXTRA_COMMAND, 2);
                intent.putExtra(EXTRA_COUNT, count);
                intent.putExtra(EXTRA_TOTAL, total);
                intent.putExtra(EXTRA_LABEL, label);
                intent.putExtra(EXTRA_MESSAGE, message);
                context.startActivity(intent);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        isVisible = true;
        AutoAccessSrvc.setEnabled(this, true);
        AutoAccessSrvc.lockRotation(this);
        setContentView(R.layout.pip_auto_access_progress);
        // FLAG_KEEP_SCREEN_ON keeps the display on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        IntentFilter ift = new IntentFilter(ACTION_HIDE);
        ift.addAction(ACTION_CANCEL);
        ift.addAction(ACTION_UPDATE_PROGRESS);
        // The filter also takes the service's own progress-updated action, besides this class's
        // hide, cancel and update actions.
        ift.addAction("com.lorsaza.gphone.app2sd.AutoAccessSrvc.ActionProgressUpdated");
        Base64Codec.register(this, progressReceiver, ift);
        final Intent intent = getIntent();
        // Only command 2 carries progress extras. A launch without it leaves the views as the
        // layout sets them.
        if (intent.getIntExtra(EXTRA_COMMAND, 0) == 2) {
            updateFromIntent(intent);
        }
    }

    @Override
    public void onDestroy() {
        // The teardown runs in reverse of onCreate: restore rotation, disable the service,
        // unregister the receiver, post DefaultInstance, then clear isVisible.
        AutoAccessSrvc.restoreRotation(this);
        AutoAccessSrvc.setEnabled(this, false);
        Base64Codec.unregister(this, progressReceiver);
        final DefaultInstance event = DefaultInstance.INSTANCE;
        SafeEventBus.instance.post(event);
        isVisible = false;
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the activity is already running, a new start delivers its intent here rather than
        // to onCreate, so it goes through the same command check.
        if (intent.getIntExtra(EXTRA_COMMAND, 0) == 2) {
            updateFromIntent(intent);
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        // Leaving picture-in-picture is handled as a cancel: the service is told to finish, a
        // Placeholder event is posted and the window closes. Entering it does nothing here.
        if (!isInPictureInPictureMode) {
            AppCrashHandler.isFeatureEnabled(this, "acs.Toast: user tap Cancel button");
            AutoAccessSrvc.finish(this);
            SafeEventBus.instance.post(new Placeholder());
            finish();
        }
    }

    public final void updateFromIntent(final Intent intent) {
        final int count = intent.getIntExtra(EXTRA_COUNT, -1);
        final int total = intent.getIntExtra(EXTRA_TOTAL, -1);
        final String label = intent.getStringExtra(EXTRA_LABEL);
        final String message = intent.getStringExtra(EXTRA_MESSAGE);
        // Missing extras default to -1, so an intent without a count or total closes the window.
        // With count 4 and total 3, only the bar and percent view are hidden and the texts keep
        // their old values. With count 3 and total 10, the views show "3" and "/ 10".
        if (count < 0 || total < 0) {
            finish();
        } else if (count > total) {
            ((ProgressBar) progressBar.getValue()).setVisibility(View.INVISIBLE);
            ((TextView) percentView.getValue()).setVisibility(View.INVISIBLE);
        } else {
            ((ProgressBar) progressBar.getValue()).setVisibility(View.VISIBLE);
            ((TextView) percentView.getValue()).setVisibility(View.VISIBLE);
            ((TextView) countView.getValue()).setText(String.valueOf(count));
            ((TextView) totalView.getValue()).setText("/ " + total);
            ((TextView) labelView.getValue()).setText(label);
            ((TextView) messageView.getValue()).setText(message);
        }
    }

}
