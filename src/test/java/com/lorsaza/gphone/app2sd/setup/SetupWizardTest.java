package com.lorsaza.gphone.app2sd.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Button;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.lorsaza.gphone.app2sd.wnd.AboutWnd;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import com.lorsaza.gphone.app2sd.wnd.InMemoryMmkv;
import unnamed.AndroidUtils;
import unnamed.SetupStep;

/** J25: the setup wizard walks its steps (start, description, permissions) and ends with OK. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = com.lorsaza.gphone.app2sd.TestDevice.PlayServicesOnDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class SetupWizardTest {

    private static final int STEP_CONTAINER = 2131296615;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static Fragment step(AppSetupWnd wnd) {
        return wnd.getSupportFragmentManager().findFragmentById(STEP_CONTAINER);
    }

    private static void next(AppSetupWnd wnd) {
        Button primary = (Button) wnd.primaryButton.getValue();
        assertTrue("the next button is shown and enabled on " + step(wnd), primary.isShown() && primary.isEnabled());
        primary.performClick();
        idle();
    }

    /** The started window ends and the wizard comes back to the front. */
    private static void back(ActivityController<AppSetupWnd> c, Intent started, int result) {
        c.pause().stop();
        shadowOf(c.get()).receiveResult(started, result, null);
        c.restart().resume();
        idle();
    }

    @Test
    public void wizardWalksDescriptionAndPermissionStepsThenEndsOk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_IGNORED);
        ActivityController<AppSetupWnd> c = start();
        AppSetupWnd wnd = c.get();
        assertTrue(String.valueOf(step(wnd)), step(wnd) instanceof StepsFragment);
        TextView title = step(wnd).requireView().findViewById(com.lorsaza.gphone.app2sd.R.id.tvTitle);
        assertTrue(title.getText().toString(), title.getText().toString().contains(unnamed.AppContext.getInstance().getDisplayName()));
        // each step of the list says what it is
        for (int id : new int[] {com.lorsaza.gphone.app2sd.R.id.tvStepShowDesc, com.lorsaza.gphone.app2sd.R.id.tvStepRequestPermissions}) {
            assertTrue(((TextView) step(wnd).requireView().findViewById(id)).getText().length() > 0);
        }

        // description: the app's description page opens, and coming back ends the step
        next(wnd);
        assertTrue(String.valueOf(step(wnd)), step(wnd) instanceof MessageFragment);
        Intent desc = shadowOf(wnd).getNextStartedActivity();
        assertNotNull("the description page opens", desc);
        assertEquals(AboutWnd.class.getName(), desc.getComponent().getClassName());
        assertEquals(1, desc.getIntExtra("sp", 0));
        back(c, desc, Activity.RESULT_OK);
        // the one button, going on to the permissions, reads as a step forward (it read "Later")
        assertEquals("Next", ((Button) wnd.primaryButton.getValue()).getText().toString());

        // permissions: reading the app list is agreed in place
        SetupPermissionWnd perms = permissionStep(wnd);
        assertEquals(SetupStep.QUERY_ALL_PKGS, perms.getSetupModel().state.getValue());
        // on Android 11 and later the system shows the app every installed app only when it asks for them
        List<String> asked = Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        assertTrue(asked.contains(Manifest.permission.QUERY_ALL_PACKAGES));
        next(wnd);
        assertEquals(SetupStep.ACCESS_USAGE_STATS, perms.getSetupModel().state.getValue());

        // usage access opens its system screen; the user grants it and comes back
        next(wnd);
        Intent usage = shadowOf(wnd).getNextStartedActivity();
        assertNotNull("usage access settings open", usage);
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, usage.getAction());
        // that screen lists only the apps that ask for usage access
        assertTrue(asked.contains(Manifest.permission.PACKAGE_USAGE_STATS));
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_ALLOWED);
        assertTrue(AndroidUtils.hasUsageStatsPermission(app));
        back(c, usage, Activity.RESULT_OK);
        // notifications are already allowed, so the permissions are done
        assertEquals(SetupStep.DONE, perms.getSetupModel().state.getValue());

        String ending = null;
        for (int i = 0; i < 4 && !wnd.isFinishing(); i++) {
            ending = ((Button) wnd.primaryButton.getValue()).getText().toString();
            next(wnd);
        }
        assertTrue("the wizard ends", wnd.isFinishing());
        assertEquals("the button that ends the wizard", "Done", ending);
        assertEquals(Activity.RESULT_OK, shadowOf(wnd).getResultCode());
    }

    @Test
    @Config(shadows = InMemoryMmkv.class, instrumentedPackages = {"com.tencent.mmkv", "unnamed.MmkvLibLoader"})
    public void leavingTheSetupCancelsItAndTheNextStartGoesOnWhereTheUserLeftIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_IGNORED);
        // refusing the app list cancels the setup
        ActivityController<AppSetupWnd> c = start();
        assertEquals(SetupStep.QUERY_ALL_PKGS, toPermissionStep(c).getSetupModel().state.getValue());
        leave(c.get());

        // the next start asks for it again; agreed, the setup goes on at usage access, where the user leaves it
        AppSetupWnd wnd = start().get();
        SetupPermissionWnd perms = permissionStep(wnd);
        assertEquals(SetupStep.QUERY_ALL_PKGS, perms.getSetupModel().state.getValue());
        next(wnd);
        assertEquals(SetupStep.ACCESS_USAGE_STATS, perms.getSetupModel().state.getValue());
        leave(wnd);

        // the start after that goes on where the user left it: the agreed app list is not asked for again
        assertEquals(SetupStep.ACCESS_USAGE_STATS, permissionStep(start().get()).getSetupModel().state.getValue());
    }

    /** With notifications off (Android 13 and later) the last step offers the large cache notice: it asks for notifications, and once they are given the notice is on and the setup done. */
    @Test
    public void notificationStepAsksForNotificationsForTheLargeCacheNotice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(android.app.NotificationManager.class)).setNotificationsEnabled(false);
        ActivityController<AppSetupWnd> c = start();
        AppSetupWnd wnd = c.get();
        SetupPermissionWnd perms = toPermissionStep(c);
        // the app list agreed; usage access is already given on this device
        next(wnd);
        assertEquals(SetupStep.POST_NOTIFICATIONS, perms.getSetupModel().state.getValue());
        next(wnd);
        Intent ask = shadowOf(wnd).getNextStartedActivity();
        assertEquals(com.lorsaza.gphone.app2sd.wnd.RuntimePermissionsWnd.class.getName(), ask.getComponent().getClassName());
        assertEquals(Arrays.asList(Manifest.permission.POST_NOTIFICATIONS),
                Arrays.asList(ask.getStringArrayExtra(com.lorsaza.gphone.app2sd.wnd.RuntimePermissionsWnd.EXTRA_PERMISSIONS)));
        back(c, ask, Activity.RESULT_OK);
        assertTrue(unnamed.SettingsFragment.getAppPreferences(app).getBoolean("noty_large_cache_enable", false));
        assertEquals(SetupStep.DONE, perms.getSetupModel().state.getValue());
    }

    /** The setup as the start window opens it (request 103), on its first step. */
    private static ActivityController<AppSetupWnd> start() throws InterruptedException {
        Intent opened = com.lorsaza.gphone.app2sd.AppStartTest.runStartSteps(Robolectric.buildActivity(
                com.lorsaza.gphone.app2sd.free.MainWnd.class).setup(), new java.util.ArrayList<>(), AppSetupWnd.class);
        assertNotNull("the start window opens the setup", opened);
        ActivityController<AppSetupWnd> c = Robolectric.buildActivity(AppSetupWnd.class, opened).setup();
        idle();
        return c;
    }

    /** The user leaves the setup with the secondary button: it ends, cancelled. */
    private static void leave(AppSetupWnd wnd) {
        ((Button) wnd.secondaryButton.getValue()).performClick();
        idle();
        assertTrue(wnd.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(wnd).getResultCode());
    }

    /** Goes on from the steps before the permission step to it. */
    private static SetupPermissionWnd permissionStep(AppSetupWnd wnd) {
        for (int i = 0; i < 3 && !(step(wnd) instanceof SetupPermissionWnd); i++) next(wnd);
        assertTrue(String.valueOf(step(wnd)), step(wnd) instanceof SetupPermissionWnd);
        return (SetupPermissionWnd) step(wnd);
    }

    /** From the start step past the description (its page opens and comes back) to the permission step. */
    private static SetupPermissionWnd toPermissionStep(ActivityController<AppSetupWnd> c) {
        AppSetupWnd wnd = c.get();
        next(wnd);
        back(c, shadowOf(wnd).getNextStartedActivity(), Activity.RESULT_OK);
        return permissionStep(wnd);
    }
}
