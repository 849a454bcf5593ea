/*
 * Activity for managing permissions; its static initializer runs once, when the class is first
 * loaded, and registers each permission entry through Helper.addEntry with the application
 * context, two API-level values, a localized description and a boolean flag. Which overlay-related
 * entry is added depends on the device at load time. onCreate only styles the status bar, runs the
 * base setup and logs an analytics screen event.
 */
package com.lorsaza.gphone.app2sd.wnd;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.acs.PersistentWaitToastSrvc;

import java.util.Random;

import unnamed.BaseApplication2;
import unnamed.BaseMainActivity;
import unnamed.BaseWindowActivity;
import unnamed.AnalyticsManager;
import unnamed.DeviceCompatUtils;
import unnamed.Helper;
import unnamed.NetworkUtils;
import unnamed.MiscAppUtils;

public final class ManagePermissionsWnd extends BaseMainActivity {
    static {
        final Random random = BaseApplication2.random;
        final Context ctx = BaseApplication2.getInstance();


        // The final flag is true only on devices older than Oreo.
        Helper.addEntry(Manifest.permission.PACKAGE_USAGE_STATS, Build.VERSION_CODES.O, 8, ctx.getString(R.string.perm_desc_PACKAGE_USAGE_STATS), DeviceCompatUtils.isOreoOrLater() == false);
        // Exactly one overlay entry, or none, is added: the custom picture-in-picture permission
        // when the service is available, otherwise SYSTEM_ALERT_WINDOW unless the device is both
        // Android 10+ and low-RAM.
        if (PersistentWaitToastSrvc.isAvailable(ctx) == true) {
            Helper.addEntry("com.lorsaza.gphone.permission.PICTURE_IN_PICTURE", Build.VERSION_CODES.Q, Build.VERSION_CODES.N, ctx.getString(R.string.perm_desc_SYSTEM_ALERT_WINDOW), false);
        } else {
            if (DeviceCompatUtils.isAndroid10OrLater() == false || MiscAppUtils.isLowRamDevice(ctx) == false) {
                Helper.addEntry(Manifest.permission.SYSTEM_ALERT_WINDOW, 0, Build.VERSION_CODES.P, ctx.getString(R.string.perm_desc_SYSTEM_ALERT_WINDOW), false);
            }
        }
        Helper.addEntry(Manifest.permission.POST_NOTIFICATIONS, Build.VERSION_CODES.O, Build.VERSION_CODES.N, ctx.getString(R.string.perm_desc_NOTIFICATION), false);
        Helper.addEntry(Manifest.permission.BIND_ACCESSIBILITY_SERVICE, 0, Build.VERSION_CODES.P, ctx.getString(R.string.perm_desc_BIND_ACCESSIBILITY), false);
        Helper.addEntry(Manifest.permission.WRITE_SETTINGS, 0, Build.VERSION_CODES.P, ctx.getString(R.string.perm_desc_WRITE_SETTINGS), false);
        // Both storage entries reuse the same description string.
        Helper.addEntry(Manifest.permission.READ_EXTERNAL_STORAGE, 0, Build.VERSION_CODES.KITKAT_WATCH, ctx.getString(R.string.perm_desc_STORAGE), false);
        Helper.addEntry(Manifest.permission.WRITE_EXTERNAL_STORAGE, 0, Build.VERSION_CODES.KITKAT_WATCH, ctx.getString(R.string.perm_desc_STORAGE), false);
    }

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate so the styling is in place before the base activity builds
        // its window.
        BaseWindowActivity.applyStatusBar(this);

        super.onCreate(savedInstanceState);

        AnalyticsManager.logEvent(this, "/ManagePermissions");
    }
}
