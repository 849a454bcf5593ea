/*
 * Shows auto-access progress in a picture-in-picture window that is fed by events instead of
 * intent extras. onCreate ties SafeEventBus to this activity through LifecycleEventBusRegistrar
 * and registers progressReceiver for the service's progress-updated action. onEventMainThread
 * sends ProgressEvent values to updateProgress and closes the window on FinishEvent. onCreate and
 * onDestroy set and clear the static isVisible flag, enable and disable the service, and lock and
 * restore rotation in matching pairs. Leaving picture-in-picture ends the service and closes the
 * window.
 */
package com.lorsaza.gphone.app2sd.acs;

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
import unnamed.Base64Codec;
import unnamed.BaseEvent;
import unnamed.ViewLookup;
import unnamed.ApiLevelHelper;
import unnamed.ConcatHashUtils;
import unnamed.DefaultInstance;
import unnamed.FinishEvent;
import kotlin.Lazy;
import unnamed.LifecycleEventBusRegistrar;
import unnamed.LogWriterTask;
import unnamed.PipEnabledActivity;
import unnamed.Placeholder;
import unnamed.ProgressEvent;
import unnamed.RootUtils;
import unnamed.SafeEventBus;

public final class BgAutoAccessPipWnd extends PipEnabledActivity {

    public final static ApiLevelHelper lock = new ApiLevelHelper(18);

    /**
     * Each of the six views is a kotlin Lazy built from a ViewLookup with its own index, 0 to 5.
     * They are read through getValue only in updateProgress.
     */
    public final Lazy countView, totalView, messageView,
        progressBar, percentView, labelView;
    public final ActionReceiver progressReceiver;

    /**
     * Each key is this class's full name joined by ConcatHashUtils.concat2 to a short suffix such
     * as ".c".
     */
    public final static String EXTRA_COUNT = ConcatHashUtils.concat2(BgAutoAccessPipWnd.class.getName(), ".c");
    public final static String EXTRA_TOTAL = ConcatHashUtils.concat2(BgAutoAccessPipWnd.class.getName(), ".t");
    public final static String EXTRA_LABEL = ConcatHashUtils.concat2(BgAutoAccessPipWnd.class.getName(), ".l");
    public final static String EXTRA_MESSAGE = ConcatHashUtils.concat2(BgAutoAccessPipWnd.class.getName(), ".m");

    public final static String ACTION_HIDE = ConcatHashUtils.concat2(BgAutoAccessPipWnd.class.getName(), ".ActionHide");
    public final static String ACTION_UPDATE_PROGRESS = ConcatHashUtils.concat2(BgAutoAccessPipWnd.class.getName(), ".ActionUpdateProgress");

    /**
     * This flag is static and shared by all instances; it is true from onCreate until onDestroy.
     */
    public static boolean isVisible;

    public final static LogWriterTask placeholder = new LogWriterTask(2);

    public BgAutoAccessPipWnd() {
        super();
        this.countView = RootUtils.createContinuation(3, new ViewLookup(this, 0));
        this.totalView = RootUtils.createContinuation(3, new ViewLookup(this, 1));
        this.messageView = RootUtils.createContinuation(3, new ViewLookup(this, 2));
        this.progressBar = RootUtils.createContinuation(3, new ViewLookup(this, 3));
        this.percentView = RootUtils.createContinuation(3, new ViewLookup(this, 4));
        this.labelView = RootUtils.createContinuation(3, new ViewLookup(this, 5));
        this.progressReceiver = new ActionReceiver(2, this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        isVisible = true;
        AppCrashHandler.isFeatureEnabled(this, "acs.Toast: create");
        AutoAccessSrvc.setEnabled(this, true);
        AutoAccessSrvc.lockRotation(this);
        setContentView(R.layout.pip_auto_access_progress);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        final IntentFilter ift = new IntentFilter("com.lorsaza.gphone.app2sd.AutoAccessSrvc.ActionProgressUpdated");
        final SafeEventBus eventBus = SafeEventBus.instance;
        // The registrar gets the bus plus this activity twice, so events reach onEventMainThread
        // on this instance.
        new LifecycleEventBusRegistrar(eventBus, this, this);
        // Unlike the foreground window, the filter holds only the service's progress-updated
        // action.
        Base64Codec.register(this, progressReceiver, ift);
        getIntent();
    }

    @Override
    public void onDestroy() {
        AppCrashHandler.isFeatureEnabled(this, "acs.Toast: destroy");
        AutoAccessSrvc.restoreRotation(this);
        AutoAccessSrvc.setEnabled(this, false);
        Base64Codec.unregister(this, progressReceiver);
        // After rotation is restored, the service is disabled and the receiver is gone, a
        // DefaultInstance event is posted, and only then is isVisible cleared.
        final DefaultInstance event = DefaultInstance.INSTANCE;
        SafeEventBus.instance.post(event);
        isVisible = false;
        super.onDestroy();
    }

    public final void onEventMainThread(BaseEvent event) {
        // Only two event types are handled, and any other BaseEvent is ignored.
        if (event instanceof FinishEvent) {
            AppCrashHandler.isFeatureEnabled(this, "acs.Toast: finish");
            finish();
        } else if (event instanceof ProgressEvent) {
            final ProgressEvent pro = (ProgressEvent) event;
            updateProgress(pro.count, pro.total, pro.label, pro.message);
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        // The tag reads "acs.Toast: enter pip" or "acs.Toast: exit pip", depending on the new
        // mode.
        AppCrashHandler.isFeatureEnabled(this, new StringBuilder("acs.Toast: ").append(isInPictureInPictureMode ? "enter" : "exit").append(" pip").toString());
        // Leaving picture-in-picture ends the run: the service is told to finish, a Placeholder
        // event is posted and the window closes.
        if (!isInPictureInPictureMode) {
            AutoAccessSrvc.finish(this);
            SafeEventBus.instance.post(new Placeholder());
            AppCrashHandler.isFeatureEnabled(this, "acs.Toast: finish");
            finish();
        }
    }

    public final void updateProgress(final int count, final int total, final String label, final String message) {
        // A negative count or total closes the window. A count above the total hides only the bar
        // and the percent view and keeps the old texts. For example, count 3 with total 10 shows
        // "3" and "/ 10" with the label and message.
        if (count < 0 || total < 0) {
            AppCrashHandler.isFeatureEnabled(this, "acs.Toast: finish");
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
