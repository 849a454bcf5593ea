/*
 * Activity with an empty layout that asks for a set of runtime permissions for a caller and
 * reports the outcome through setResult. The static start methods return true at once when
 * everything is already granted; otherwise they launch this activity with the permission array and
 * an optional bundle as extras. onCreate reads those extras, computes grantFlags, presets a
 * cancelled result carrying them, and hands the list to a PermissionRequester, whose callbacks
 * finish with RESULT_OK in the annotated method or RESULT_CANCELED on denial. Results from screens
 * opened in the meantime go to the requester; above N_MR1 they are first delayed behind a wait
 * dialog through PermissionFragmentTask.
 */
package com.lorsaza.gphone.app2sd.wnd;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.app2sd.acs.PersistentWaitToastSrvc;
import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import unnamed.NoAdsActivity;
import unnamed.AnalyticsManager;
import unnamed.AppCrashHandler;
import unnamed.AppHolder;
import unnamed.BaseApplication2;
import unnamed.BaseMainActivity;
import unnamed.BaseWindowActivity;
import unnamed.ConcatHashUtils;
import unnamed.DeviceCompatUtils;
import unnamed.DialogUtils;
import unnamed.MiscAppUtils;
import unnamed.PermissionResultCallbacks;
import unnamed.PermissionFragmentTask;
import unnamed.PermissionItem;
import unnamed.PermissionRequester;
import unnamed.PermissionUtils;
import unnamed.OnPermissionsGranted;
import unnamed.SafeDialogFragment;

public final class RuntimePermissionsWnd extends NoAdsActivity implements PermissionResultCallbacks {
    /**
     * Keys for the permission array, the grant-flag int and the caller's bundle; the same keys are
     * used in the request intent and in every result intent.
     */
    public static final String EXTRA_PERMISSIONS = ConcatHashUtils.concat2(RuntimePermissionsWnd.class.getName(), ".ps");
    public static final String EXTRA_PERMISSION_CODE = ConcatHashUtils.concat2(RuntimePermissionsWnd.class.getName(), ".pc");
    public static final String EXTRA_BUNDLE = ConcatHashUtils.concat2(RuntimePermissionsWnd.class.getName(), ".cd");
    public PermissionFragmentTask resultHandler;
    public PermissionRequester permissionHelper;
    public String[] permissions;
    /**
     * Bit mask set in onCreate from the requested list, not from what is granted: 1 when it
     * contains every permission from getRequiredPermissions, 2 for WRITE_SETTINGS, 4 for both
     * storage permissions.
     */
    public int grantFlags;
    public Bundle bundle;
    /**
     * Maps each permission to the description from BaseMainActivity.pendingItems. It is filled
     * in onCreate before the requester is created, because the requester receives this map.
     */
    public final ArrayMap<String, CharSequence>
        permissionLabels = new ArrayMap<>(0);

    /**
     * Returns true without starting anything when every permission is already granted; otherwise
     * it starts this activity for a result and returns false, so the caller waits for
     * onActivityResult. A null activity is taken from the fragment, and when a fragment is given
     * it is the fragment that starts the request and receives the result.
     */
    public static boolean startRequestIfNeeded(Activity activity,
                                               ManageAllAppsFrg fragment,
                                               int requestCode,
                                               Bundle bundle,
                                               String[] permissions) {
        if (activity == null) {
            activity = fragment.getActivity();
        }

        if (PermissionUtils.areAllPermissionsGranted(activity, permissions)) {
            return true;
        }

        Intent intent = new Intent(activity, RuntimePermissionsWnd.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        if (bundle != null) {
            intent.putExtra(EXTRA_BUNDLE, bundle);
        }
        if (fragment == null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivityForResult(intent, requestCode, null);
        }
        return false;
    }

    public static boolean startDefaultRequest(FragmentActivity act, int requestCode) {
        return startRequestIfNeeded(act, null, requestCode, null, getRequiredPermissions());
    }

    /**
     * Same check-then-launch pattern for POST_NOTIFICATIONS alone, but the result comes back
     * through the given ActivityResultLauncher, and no bundle is attached.
     */
    public static boolean requestNotificationPermission(Context context,
                                                        ActivityResultLauncher<Intent> launcher) {
        String[] permissions = { Manifest.permission.POST_NOTIFICATIONS };
        if (PermissionUtils.areAllPermissionsGranted(context, permissions)) {
            return true;
        }

        Intent intent = new Intent(context, RuntimePermissionsWnd.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        launcher.launch(intent);
        return false;
    }

    /**
     * When PersistentWaitToastSrvc.isAvailable, the answer is the single custom PICTURE_IN_PICTURE
     * permission. Otherwise it is an empty array when DeviceCompatUtils.isAndroid10OrLater and
     * MiscAppUtils.isLowRamDevice are both true, and SYSTEM_ALERT_WINDOW in every other case. For
     * example, without the service and with isAndroid10OrLater false, the result is
     * {SYSTEM_ALERT_WINDOW}.
     */
    public static String[] getRequiredPermissions() {
        Random random = BaseApplication2.random;
        BaseApplication2 app = AppHolder.get();
        boolean serviceAvailable = PersistentWaitToastSrvc.isAvailable(app);
        if (serviceAvailable) {
            return new String[] { "com.lorsaza.gphone.permission.PICTURE_IN_PICTURE" };
        }

        String permission;
        if (DeviceCompatUtils.isAndroid10OrLater()) {
            if (MiscAppUtils.isLowRamDevice(app)) {
                return new String[0];
            }
            permission = Manifest.permission.SYSTEM_ALERT_WINDOW;
        } else {
            permission = Manifest.permission.SYSTEM_ALERT_WINDOW;
        }
        return new String[] { permission };
    }

    /**
     * True only when both the read and the write external storage permissions are granted.
     */
    public static boolean areStoragePermissionsGranted(Context context) {
        return PermissionUtils.areAllPermissionsGranted(context,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * WRITE_SETTINGS is added only below API 29 (Q). For example, below Q with
     * getRequiredPermissions returning {SYSTEM_ALERT_WINDOW}, the request is {SYSTEM_ALERT_WINDOW,
     * WRITE_SETTINGS}. Returns true only when nothing had to be requested.
     */
    public static boolean startWithSettingsPermission(BaseWindowActivity act, int requestCode) {
        ArrayList<String> permissions = new ArrayList<>();
        Collections.addAll(permissions, getRequiredPermissions());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Collections.addAll(permissions, Manifest.permission.WRITE_SETTINGS);
        }

        if (startRequestIfNeeded(act, null, requestCode, null,
                permissions.toArray(new String[0]))) {
            return true;
        }

        return false;
    }

    /**
     * Marked with OnPermissionsGranted(RESULT_OK). It replaces the cancelled result preset in
     * onCreate with an OK result carrying the same three extras, then closes the activity.
     */
    @OnPermissionsGranted(Activity.RESULT_OK)
    public void OnRequiredPermissionsGranted() {
        AppCrashHandler.isFeatureEnabled(this, permissions.length + " permissions granted");
        Intent intent = new Intent();
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        intent.putExtra(EXTRA_PERMISSION_CODE, grantFlags);
        intent.putExtra(EXTRA_BUNDLE, bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public final void onActivityResultFragments(int requestCode, int resultCode, Intent data) {
        // Above N_MR1 a result is not handled at once. A wait dialog is shown unless one is found
        // under the handler's saved tag, and the result is posted as message 100 with an 800 ms
        // delay. removeMessages runs first and drops any earlier pending result, so only the
        // latest one is delivered. Older releases pass the request code straight to the requester.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            // shows a wait dialog and hands the result over after a short delay
            PermissionFragmentTask handler = resultHandler;
            RuntimePermissionsWnd wnd = (RuntimePermissionsWnd) handler.getActivity();
            if (wnd != null) {
                Fragment fragment;
                SafeDialogFragment dialog;
                // The stored tag lets repeated results reuse one open dialog; a tag whose fragment
                // is gone or is not a SafeDialogFragment counts as no dialog, and a new one is
                // shown.
                if (handler.fragmentTag != null
                        && (fragment = wnd.getSupportFragmentManager().findFragmentByTag(handler.fragmentTag))
                        instanceof SafeDialogFragment) {
                    dialog = (SafeDialogFragment) fragment;
                } else {
                    dialog = null;
                }
                if (dialog == null) {
                    Fragment shown = DialogUtils.showWaitDialog(wnd, null, wnd.getString(2131886322));
                    if (shown != null) {
                        handler.fragmentTag = shown.getTag();
                    } else {
                        handler.fragmentTag = null;
                    }
                }
                handler.removeMessages(100);
                handler.sendMessageDelayed(Message.obtain(handler, 100, requestCode, resultCode, data), 800L);
            }
        } else {
            if (null != permissionHelper) {
                permissionHelper.onResult(requestCode);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty FrameLayout is the whole content, since the activity only drives the permission
        // prompts.
        setContentView(new FrameLayout(RuntimePermissionsWnd.this));
        ShowTransparentNavigationBar(null, null);
        SetBackPressToCloseWndDisabled(true);
        // The cancelled result is preset so that finishing before any grant reports
        // RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED);

        resultHandler = new PermissionFragmentTask(this);

        permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // A missing or empty permission array leaves nothing to ask, so the activity closes with
        // the bare cancelled result.
        if (permissions == null || permissions.length == 0) {
            finish();
            return;
        }

        // only reads the field, which makes sure ManagePermissionsWnd is initialized
        int defaultValue = ManagePermissionsWnd.DEFAULT_VALUE;
        // Each pending item's permission and description go into the label map, and a later item
        // with the same permission replaces the earlier description.
        ArrayList<PermissionItem> defaultItems = BaseMainActivity.pendingItems;
        int nCount = defaultItems.size();
        for (int i = 0; i < nCount; i++) {
            PermissionItem item = defaultItems.get(i);
            permissionLabels.put(item.Permission, item.Description);
        }

        bundle = getIntent().getBundleExtra(EXTRA_BUNDLE);

        // The length check keeps bit 1 off when getRequiredPermissions is empty, since
        // hasAllPermissions with no arguments returns true. Example: with getRequiredPermissions =
        // {SYSTEM_ALERT_WINDOW} and a request of {SYSTEM_ALERT_WINDOW, WRITE_SETTINGS}, code = 1 |
        // 2 = 3; a request of only the two storage permissions gives 4.
        int code = 0;
        if (getRequiredPermissions().length > 0 && hasAllPermissions(getRequiredPermissions())) {
            code |= 1;
        }
        if (hasAllPermissions(Manifest.permission.WRITE_SETTINGS)) {
            code |= 2;
        }
        if (hasAllPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            code |= 4;
        }
        grantFlags = code;

        // The cancelled result is preset again, now with extras, so finishing without a grant
        // still gives the caller its list, flags and bundle.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        intent.putExtra(EXTRA_PERMISSION_CODE, grantFlags);
        intent.putExtra(EXTRA_BUNDLE, bundle);
        setResult(Activity.RESULT_CANCELED, intent);

        // The requester takes grantFlags and the label map, so both must be filled before this
        // point; it is created only if absent, and recheck runs on every onCreate.
        if (null == permissionHelper) {
            permissionHelper = PermissionRequester.create(this,
                    grantFlags, true, permissionLabels, permissions);
        }
        permissionHelper.recheck();
    }

    @Override
    public final void onDestroy() {
        // resultHandler may still hold a delayed message from onActivityResultFragments, so it is
        // released before the activity is torn down.
        if (resultHandler != null) {
            resultHandler.release();
        }

        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        // Results the requester does not claim, or any that arrive before it exists, fall through
        // to the default handling.
        if (permissionHelper == null ||
                !permissionHelper.handleRequestResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        AnalyticsManager.getInstance().trackActivity(this);
    }

    @Override
    public final void onStop() {
        super.onStop();

        AnalyticsManager.getInstance().isAnalyticsEnabled();
    }

    /**
     * Checks membership in this activity's requested list, not system grant state: true only when
     * every argument appears in permissions, and true when there are no arguments. Example: with
     * permissions = {A, B}, hasAllPermissions(A) is true and hasAllPermissions(A, C) is false. The
     * outer field is named explicitly because the parameter hides it.
     */
    public final boolean hasAllPermissions(String... permissions) {
        for (String reqPerm : permissions) {
            boolean exists = false;
            for (String permission : RuntimePermissionsWnd.this.permissions) {
                if (reqPerm.equals(permission)) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void onPermissionsGranted(ArrayList<String> permissions) {
        AppCrashHandler.isFeatureEnabled(this, "granted permissions:" + permissions);
    }

    @Override
    public final void onPermissionsDenied(List<String> permissions) {
        AppCrashHandler.isFeatureEnabled(this, "denied permissions:" + permissions);

        Intent intent = new Intent();
        intent.putExtra(EXTRA_PERMISSIONS, this.permissions);
        intent.putExtra(EXTRA_PERMISSION_CODE, grantFlags);
        intent.putExtra(EXTRA_BUNDLE, bundle);
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }
}
