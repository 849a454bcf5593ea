/*
 * Handles four kinds of broadcast, one kind per instance: a direct request to open an app's info
 * screen, package added, replaced or removed events that may start a refresh job, package
 * installer session results, and HDMI audio plug changes. Any kind other than 0 to 2 falls to the
 * HDMI branch. The installer branch reads and removes PackageUninstaller.pendingRequests entries
 * while holding the PackageUninstaller class lock.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.collection.IntObjectMap;
import androidx.core.content.IntentCompat;
import androidx.fragment.app.Fragment;

public final class SystemEventReceiver extends BroadcastReceiver {
    // Selects which broadcast this receiver instance handles.
    public final int kind;

    public SystemEventReceiver(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 0:
                if (intent != null && ObjectUtils.equalsString(intent.getAction(), "com.lorsaza.gphone.acc.acs.BgBatchTaskerWnd.ActionDirectOpenAppInfo")) {
                    String packageName = intent.getStringExtra("pkg");
                    // A null or empty package name is ignored; only a nonempty one is reported
                    // through AppCrashHandler and passed on to OpenAppInfoReceiver.
                    if (packageName != null && !packageName.isEmpty()) {
                        AppCrashHandler.isFeatureEnabled(context, "acs: default receiver receives ACTION_DIRECT_OPEN_APP_INFO for " + packageName);
                        OpenAppInfoReceiver.openAppInfo(packageName);
                    }
                }
                break;
            case 1:
                // A missing context, intent, resources, action or data-URI package part ends
                // handling without a refresh.
                if (context != null && intent != null && context.getResources() != null) {
                    String action = intent.getAction();
                    if (!TextUtils.isEmpty(action)) {
                        Uri data = intent.getData();
                        if (data != null && !TextUtils.isEmpty(data.getSchemeSpecificPart())) {
                            boolean replacing = intent.getBooleanExtra("android.intent.extra.REPLACING", false);
                            // The archival extra is read only on Android 15 or later; on earlier
                            // versions archival stays false.
                            boolean archival = DeviceCompatUtils.isAndroid15OrLater()
                                    && intent.getBooleanExtra("android.intent.extra.ARCHIVAL", false);
                            boolean shouldRefresh = false;
                            // A fresh install refreshes, but the ADDED half of an update
                            // (replacing true) does not. REPLACED always refreshes, and REMOVED
                            // refreshes unless it is part of an update or is archival; for
                            // example, removed with replacing=true and archival=false gives false.
                            if ("android.intent.action.PACKAGE_ADDED".equals(action)) {
                                shouldRefresh = !replacing;
                            } else if ("android.intent.action.PACKAGE_REPLACED".equals(action)) {
                                shouldRefresh = true;
                            } else if ("android.intent.action.PACKAGE_REMOVED".equals(action)) {
                                shouldRefresh = !replacing || archival;
                            }
                            if (shouldRefresh && ObjectUtils.isEnabled(context)) {
                                ResultUtils.dispatchEvent(new JobRunnable(4));
                            }
                        }
                    }
                }
                break;
            case 2:
                // Package installer session result: forward the confirmation intent to the requester.
                synchronized (PackageUninstaller.class) {
                    if (context != null && intent != null) {
                        intent.getAction();
                        // Missing extras default to Integer.MIN_VALUE, so an absent status is
                        // never -1 and only drops the entry.
                        int sessionId = intent.getIntExtra("blPackageInstaller.id", Integer.MIN_VALUE);
                        int status = intent.getIntExtra("android.content.pm.extra.STATUS", Integer.MIN_VALUE);
                        // -1 is PackageInstaller.STATUS_PENDING_USER_ACTION; any other status just
                        // clears the pending request and stops.
                        if (status != -1) {
                            PackageUninstaller.pendingRequests.remove(sessionId);
                            break;
                        }
                        Intent itForPackageInstaller = IntentCompat.getParcelableExtra(intent, "android.intent.extra.INTENT", Intent.class);
                        if (itForPackageInstaller != null) {
                            IntObjectMap<RequestEntry> pending = PackageUninstaller.pendingRequests;
                            RequestEntry requestEntry = pending.getOrDefault(sessionId, null);
                            Object target;
                            if (requestEntry == null) {
                                target = null;
                            } else {
                                target = requestEntry.ref.get();
                            }
                            if (target != null) {
                                int requestCode = requestEntry.requestCode;
                                // An Activity or Fragment requester starts the confirmation intent
                                // with its stored request code, so the answer returns to its
                                // onActivityResult; a missing entry, a null ref or another target
                                // type starts nothing.
                                if (target instanceof Activity) {
                                    ((Activity) target).startActivityForResult(itForPackageInstaller, requestCode);
                                } else if (target instanceof Fragment) {
                                    ((Fragment) target).startActivityForResult(itForPackageInstaller, requestCode, null);
                                }
                            }
                        } else {
                            NullPointerException err = new NullPointerException("check why itForPackageInstaller is null");
                            ActivityProvider.reportError("check why itForPackageInstaller is null", err);
                        }
                        // Runs whether or not the intent was forwarded, so the session id leaves
                        // pendingRequests either way.
                        PackageUninstaller.pendingRequests.remove(sessionId);
                    }
                }
                break;
            default:
                if (intent.getAction() == AudioManager.ACTION_HDMI_AUDIO_PLUG) {
                    var hdmiPlugged = intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, -1);
                    // Plug state 0 (unplugged) sets maxDepth to 1 and 1 (plugged) sets it to 2;
                    // the -1 default or any other value leaves it unchanged.
                    if (hdmiPlugged == 0) {
                        CoroutineLauncher.maxDepth = 1;
                    } else if (hdmiPlugged == 1) {
                        CoroutineLauncher.maxDepth = 2;
                    }
                }
                break;
        }
    }
}
