/*
 * One function object whose behavior is chosen by kind, with target and extra cast differently in
 * each branch. Kind 0 removes an observer from a LiveData, and kind 1 finishes setting up an
 * AppHostActivity from a view and its saved state. Kind 2 adds package names whose recorded size
 * is positive to a set, and any other kind removes a layout-change listener from a view. The
 * removal branches return UnitValue.INSTANCE and the others return null. Callers must pair each
 * kind with matching object types, or the casts throw ClassCastException.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

import java.util.Set;

public final class DispatchLambda implements UnaryFunction {
    public final int kind;
    public final Object target;
    public final Object extra;

    public DispatchLambda(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /**
     * The argument order differs from the first constructor: the activity is stored as extra and
     * the second argument as target.
     */
    public DispatchLambda(BaseWindowActivity activity, Object target, int kind) {

        this.kind = kind;
        this.extra = activity;
        this.target = target;
    }


    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        Object extra = this.extra;
        Object target = this.target;

        switch (kind) {
            case 0: {
                ((LiveData) target).removeObserver((LiveDataBoolObserver) extra);
                return unit;
            }
            case 1: {
                // Kind 1: obj is the view, extra is the activity and target is the saved-instance
                // Bundle, which may be null.
                View v = (View) obj;
                AppHostActivity hostActivity = (AppHostActivity) extra;
                Bundle savedInstanceState = (Bundle) target;
                hostActivity.ShowTransparentNavigationBar(v, v);

                RandomChoiceDialog.dialogShown = false;
                FragmentManager fragmentManager = hostActivity.getSupportFragmentManager();
                // An existing fragment under tag "iab" is reused so that recreation does not add a
                // second one. A new one is added with container id 0, so it occupies no view slot.
                Fragment fragment = fragmentManager.findFragmentByTag("iab");
                // Starts at a non-success value so that an exception from the Play services check
                // leads to the error branch.
                int gmsAvailable = 1;

                if (fragment == null) {
                    fragment = new PrefFragmentBase();
                    FragmentTransaction txn = fragmentManager.beginTransaction();
                    txn.add(0, fragment, "iab");
                    AppUtils.commitSafely(hostActivity, txn);
                }

                hostActivity.prefFragment = (PrefFragmentBase) fragment;

                hostActivity.counterView = (TextView) hostActivity.requireView(R.id.txt_status);
                Button btn = (Button) hostActivity.requireView(R.id.btn_state);
                hostActivity.buttonHolder = new ButtonHolder(btn);

                btn.setOnClickListener(new ActionClickListener4(3, hostActivity));
                // Starts at step 1; the saved-state restore below may move it.
                hostActivity.updateStep(1);
                hostActivity.handler = new MessageHandler(hostActivity, false, 0);

                AdsState.INSTANCE.enabled.get();
                try {
                    int gmsCheck = GoogleApiAvailability.getInstance()
                            .isGooglePlayServicesAvailable(hostActivity, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE);
                    gmsAvailable = gmsCheck;
                } catch (Throwable ignore) {
                }

                // SUCCESS is 0; only then is the progress animation run and the saved state read.
                if (gmsAvailable == ConnectionResult.SUCCESS) {
                    ProgressBar progressBar =
                            (ProgressBar) hostActivity.requireView(2131297653);
                    progressBar.setIndeterminate(false);

                    // Animates the bar from 0 to 100 over ten seconds, slowing toward the end.
                    hostActivity.animator =
                            ObjectAnimator.ofInt(progressBar, "progress", 0, 100);
                    hostActivity.animator.setDuration(10_000L);
                    hostActivity.animator.setInterpolator(new DecelerateInterpolator());
                    hostActivity.animator.start();

                    if (savedInstanceState != null) {
                        // Missing keys keep the current step and canAdvance values as defaults.
                        int restoredStep = savedInstanceState.getInt(AppHostActivity.stepKey, hostActivity.step);
                        hostActivity.updateStep(restoredStep);

                        boolean csaoa = savedInstanceState.getBoolean(AppHostActivity.csaoaKey, hostActivity.canAdvance);
                        hostActivity.canAdvance = csaoa;
                    }

                    hostActivity.getLifecycle().addObserver(new StepResumeObserver(this));
                } else {
                    StringBuilder msg = new StringBuilder("gms error:");
                    int code;
                    try {
                        // The availability check runs again to build the log message; if it
                        // throws, code 1 is used.
                        code = GoogleApiAvailability.getInstance()
                                .isGooglePlayServicesAvailable(hostActivity, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE);
                    } catch (Throwable ignore) {
                        code = 1;
                    }

                    String statusStr = null;
                    if (code != 0) {
                        statusStr = GoogleApiAvailability.getInstance().getErrorString(code);
                    }
                    msg.append(statusStr);

                    AppLogger.log(hostActivity, msg.toString());

                    FragmentManager fm = hostActivity.getSupportFragmentManager();
                    String tag = "aef";
                    // The error dialog is shown only when none is already attached under tag
                    // "aef".
                    if (fm.findFragmentByTag(tag) == null) {
                        ErrorDialogFragment errDialog = new ErrorDialogFragment();
                        MiscUtils.showDialogSafely(hostActivity, errDialog, fm, tag);
                    }
                }

                return null;
            }

            case 2: {
                String packageName = (String) obj;
                BatchClearCacheWnd activity = (BatchClearCacheWnd) extra;
                // Packages without a recorded size default to 0 and are skipped, so only sizes
                // above zero are added.
                if (activity.appSizes.getOrDefault(packageName, 0L) > 0L) {
                    ((Set) target).add(packageName);
                }
                return null;
            }

            default: {
                ((View) target).removeOnLayoutChangeListener((View.OnLayoutChangeListener) extra);
                return unit;
            }
        }
    }
}
