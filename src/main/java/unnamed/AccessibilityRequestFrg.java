/*
 * Walks the user through turning on the accessibility service. A retained fragment, added without
 * a view container, shows a confirmation dialog tagged "oasd" and sends the user to the system
 * accessibility settings when they confirm. When the user comes back it checks the service again.
 * The dialog reports back through onWarning, onError and cancel, and outcomes go to getCallback().
 * The trip to settings is tracked by enablePending, which onActivityResult sets and onResume
 * consumes, so the recheck happens after the app returns to the foreground.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorsaza.gphone.app2sd.acs.AutoAccessSrvc;
import com.lorsaza.gphone.app2sd.main.PersistentToastSrvc;

public final class AccessibilityRequestFrg extends BaseFragment implements StringEventListener {
    /**
     * Bundle key under which onSaveInstanceState stores showRequested and onCreate reads it back.
     */
    public static final String STATE_KEY = ConcatHashUtils.concat2(AccessibilityRequestFrg.class.getName(), "sasd");
    /**
     * Set when the settings screen returns with request code 2; onResume clears it and rechecks
     * the service, so the check runs once per return.
     */
    public boolean enablePending;
    /**
     * Created lazily by requestAccessibility to post a delayed retry while the window is invalid;
     * onDestroy removes its pending message 100.
     */
    public MainThreadHandler handler;
    /**
     * Starts true in onCreate, is restored from saved state, and is cleared by onError when the
     * user declines.
     */
    public boolean showRequested;

    /**
     * Reuses a fragment already registered under "RequestEnableAccessibilityFrg"; otherwise it
     * adds a new one through AppUtils.commitAllowingStateLossSafely and returns it.
     */
    public static AccessibilityRequestFrg showIn(BaseWindowActivity baseWindowActivity) {
        FragmentManager supportFragmentManager = baseWindowActivity.getSupportFragmentManager();
        AccessibilityRequestFrg accessibilityRequestFrg = (AccessibilityRequestFrg) supportFragmentManager.findFragmentByTag("RequestEnableAccessibilityFrg");
        if (accessibilityRequestFrg != null) {
            return accessibilityRequestFrg;
        }
        AccessibilityRequestFrg accessibilityRequestFrg2 = new AccessibilityRequestFrg();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.add(accessibilityRequestFrg2, "RequestEnableAccessibilityFrg");
        AppUtils.commitAllowingStateLossSafely(baseWindowActivity, transaction);
        return accessibilityRequestFrg2;
    }

    @Override
    public final void onError(String str) {
        // ConfirmDialog's negative button sends "oasd"; declining clears showRequested and reports
        // onPrepare to the callback.
        if (str.equals("oasd")) {
            this.showRequested = false;
            getCallback().onPrepare();
        }
    }

    /**
     * Tries the target fragment, then the host activity, then a lazily created shared fallback. The result is
     * never null.
     */
    public final LifecycleCallbacks3 getCallback() {
        Fragment fragment = getTargetFragment();
        if (fragment instanceof LifecycleCallbacks3) {
            return (LifecycleCallbacks3) fragment;
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof LifecycleCallbacks3) {
            return (LifecycleCallbacks3) activity;
        }
        if (EmptyLifecycleCallbacks.instance == null) {
            EmptyLifecycleCallbacks.instance = new EmptyLifecycleCallbacks();
        }
        return EmptyLifecycleCallbacks.instance;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Retaining the instance across configuration changes keeps enablePending and handler
        // alive while the user is away in settings.
        setRetainInstance(true);
        this.showRequested = true;
        if (bundle != null) {
            // A restored bundle overrides the default, falling back to true if the key is absent.
            this.showRequested = bundle.getBoolean(STATE_KEY, true);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs only after a return from settings; clearing the flag first stops later resumes from
        // repeating the check.
        if (this.enablePending) {
            this.enablePending = false;
            if (AutoAccessSrvc.isAccessibilityEnabled(getActivity())) {
                getCallback().onFinish();
            } else {
                // Still disabled, so the dialog is shown again or a retry is scheduled, and the
                // loop continues until the service is enabled or the user declines.
                requestAccessibility();
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        bundle.putBoolean(STATE_KEY, this.showRequested);
    }

    /**
     * Returns false only when the service is already on; otherwise returns true, whether it shows
     * the dialog, schedules a retry or finds the dialog already present.
     */
    public final boolean requestAccessibility() {
        FragmentActivity fragmentActivity = requireActivity();
        if (AutoAccessSrvc.isAccessibilityEnabled(fragmentActivity)) {
            return false;
        }
        FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
        // An "oasd" dialog already in the manager is left alone, which prevents a second copy
        // after a resume.
        if (supportFragmentManager.findFragmentByTag("oasd") == null) {
            // When the activity window can't host a dialog, message 100 is posted with a 100 ms
            // delay instead, reusing one handler across retries.
            if (FragmentWndActivity.IsWndInvalid(fragmentActivity)) {
                if (this.handler == null) {
                    this.handler = new MainThreadHandler(this);
                }
                this.handler.sendEmptyMessageDelayed(100, 100L);
            } else {
                ConfirmDialog confirmDialog = new ConfirmDialog();
                // The target link lets ConfirmDialog send button presses to this fragment's
                // onWarning and onError, and lets its cancel reach getCallback().
                confirmDialog.setTargetFragment(this, 0);
                MiscUtils.showDialogSafely(fragmentActivity, confirmDialog, supportFragmentManager, "oasd");
            }
        }
        return true;
    }

    @Override
    public final void onDestroy() {
        // Removes the pending delayed message so it can't be delivered after the fragment is
        // destroyed.
        MainThreadHandler mainThreadHandler = this.handler;
        if (mainThreadHandler != null) {
            mainThreadHandler.removeMessages(100);
        }
        super.onDestroy();
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        // Request code 2 is the settings launch from onWarning; the real check is deferred to
        // onResume through enablePending, and the toast shown before the launch is hidden here.
        if (i == 2) {
            this.enablePending = true;
            PersistentToastSrvc.hideToast(getActivity());
        } else {
            super.onActivityResult(i, i2, intent);
        }
    }

    @Override
    public final void onWarning(String str) {
        if (str.equals("oasd")) {
            // From API 29 a one-off toast from RootUtils is used; older versions use
            // PersistentToastSrvc, which onActivityResult hides on return.
            if (Build.VERSION.SDK_INT >= 29) {
                RootUtils.showToast(getActivity(), 1, getString(2131886416));
            } else {
                PersistentToastSrvc.showToast(getActivity(), getString(2131886416));
            }
            boolean turbo = AutoAccessSrvc.turboFlag;
            // Request code 2 matches the branch in onActivityResult; if no activity handles the
            // settings action, a message dialog is shown and no result arrives.
            try {
                startActivityForResult(new Intent("android.settings.ACCESSIBILITY_SETTINGS"), 2, null);
            } catch (Throwable unused) {
                DialogUtils.showMessage(this, null, getString(2131886267));
            }
        }
    }

    /**
     * Its message formats one string resource with three others joined by ", "; buttons and cancel
     * report to the AccessibilityRequestFrg set as its target.
     */
    public static final class ConfirmDialog extends BaseAppFragment implements DialogInterface.OnClickListener {
        @Override
        public final Dialog onCreateDialog(Bundle bundle) {
            return DialogBuilders.createDialogBuilder(requireContext())
                    .setMessage(getString(2131886161, TextUtils.join(", ", new String[]{getString(2131886895), getString(2131886667), getString(2131886444)})))
                    .setNegativeButton(2131886266, this).setPositiveButton(2131886324, this).create();
        }

        @Override
        public final void onCancel(DialogInterface dialogInterface) {
            // Cancelling, by back press or an outside touch, reports onRun, which is distinct from
            // the negative button's onPrepare path.
            Fragment fragment = getTargetFragment();
            if (fragment instanceof AccessibilityRequestFrg) {
                ((AccessibilityRequestFrg) fragment).getCallback().onRun();
            }
        }

        @Override
        public final void onClick(DialogInterface dialogInterface, int i) {
            // A null target is ignored; a target that is not a StringEventListener makes this cast
            // throw ClassCastException.
            StringEventListener stringEventListener = (StringEventListener) getTargetFragment();
            if (stringEventListener == null) {
                return;
            }
            // -1 is DialogInterface.BUTTON_POSITIVE and -2 is BUTTON_NEGATIVE; the "oasd" tag lets
            // the listener tell this dialog apart.
            if (i == -1) {
                stringEventListener.onWarning("oasd");
            } else if (i == -2) {
                stringEventListener.onError("oasd");
            }
        }
    }
}
