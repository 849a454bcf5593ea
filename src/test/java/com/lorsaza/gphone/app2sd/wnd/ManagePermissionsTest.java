/*
 * Robolectric tests that drive the permissions window and the batch permission window the way a
 * user would, then check which settings screen each one starts. The helpers turn the permission
 * fragment's recycler into laid-out rows that can be searched by their visible text. After each
 * tap, systemRefuses answers the runtime request the tap made with a denial, because these windows
 * start a settings screen only once that request comes back. For the batch window, the tests also
 * check whether it is finishing and which result code it reports.
 */
package com.lorsaza.gphone.app2sd.wnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.TestDevice;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import unnamed.AppListFragment3;

/** J26: the permissions window lists the special permissions, and a row opens that permission's settings screen; a batch window's request does the same. */
@RunWith(RobolectricTestRunner.class)
public class ManagePermissionsTest {

    /**
     * Finds the fragment by its tag, then forces a measure and layout at 1080 by 4000 pixels.
     * Without a layout pass the recycler has no child views and rowShowing would find nothing; the
     * tall height lets every row be bound at once.
     */
    private static RecyclerView list(ManagePermissionsWnd wnd) {
        AppListFragment3 frg = (AppListFragment3) wnd.getSupportFragmentManager().findFragmentByTag(AppListFragment3.TAG);
        assertNotNull("the permission list is shown", frg);
        RecyclerView rv = frg.getRecyclerView();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    /**
     * Scans only the recycler's attached children and collects all text under each one. Returns
     * the first row whose texts contain the exact string, or null when none does, which is why
     * callers assert non-null.
     */
    private static View rowShowing(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            TestDevice.collectText(rv.getChildAt(i), texts);
            if (texts.contains(text)) return rv.getChildAt(i);
        }
        return null;
    }

    /** A special permission is not granted by the runtime request: the system answers "denied" at once. */
    private static void systemRefuses(android.app.Activity wnd) {
        // Idles first so a request posted by the click has reached the shadow before the last
        // requested permission is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(wnd).getLastRequestedPermission();
        assertNotNull("the row asks for its permission", asked);
        // The result array has the request's length and every entry is denied, so the window's
        // handler sees each asked permission refused under the request's own code.
        int[] denied = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        wnd.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        // Idles again so work the window posts in reply, such as starting a settings activity,
        // runs before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsEntryListsPermissionsAndARowOpensItsSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // Sets the usage-stats app op to ignored for this app's uid, so the usage access row
        // counts as not granted and stays tappable.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_IGNORED);
        // Settings > Manage permissions
        PrefWnd prefs = SettingsTest.openSettings(app);
        prefs.prefsHelper.getPrefFragment().findPreference("manage_permissions").performClick();
        Intent open = shadowOf(prefs).getNextStartedActivity();
        // If nothing was started, the comparison is against null, so the assertion fails with a
        // message rather than a NullPointerException.
        assertEquals(ManagePermissionsWnd.class.getName(), open == null ? null : open.getComponent().getClassName());
        // Builds the window from the exact intent the settings screen started, then idles so
        // queued list loading finishes before the rows are read.
        ManagePermissionsWnd wnd = Robolectric.buildActivity(ManagePermissionsWnd.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = list(wnd);
        List<String> shown = new ArrayList<>();
        TestDevice.collectText(rv, shown);
        System.out.println("permissions: " + shown);
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.pkg_usg_st_title)));
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.perm_desc_WRITE_SETTINGS)));
        // storage permissions end with Android 9
        assertFalse(shown.toString(), shown.contains(app.getString(R.string.perm_desc_STORAGE)));
        // up to it their row asks the system for them (export/import), which grants them only to an app that declares them
        assertTrue(java.util.Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS)
                .requestedPermissions).containsAll(java.util.Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)));

        View usage = rowShowing(rv, app.getString(R.string.pkg_usg_st_title));
        assertNotNull(usage);
        usage.performClick();
        // The tap first makes a runtime request; the settings screen is read only after that
        // request has been refused.
        systemRefuses(wnd);
        Intent settings = shadowOf(wnd).getNextStartedActivity();
        assertNotNull("the row opens a settings screen", settings);
        assertEquals(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.getAction());
    }

    @Test
    public void grantedRowIsNotClickableAndAccessibilityOpensItsScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // Granting notifications here makes that row a granted one, which the assertion below
        // requires to be not clickable.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ManagePermissionsWnd wnd = Robolectric.buildActivity(ManagePermissionsWnd.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = list(wnd);
        View notices = rowShowing(rv, app.getString(R.string.perm_desc_NOTIFICATION));
        assertNotNull(notices);
        assertFalse("a granted permission has nothing to open", notices.isClickable());
        View access = rowShowing(rv, app.getString(R.string.perm_desc_BIND_ACCESSIBILITY));
        assertNotNull(access);
        // The accessibility row is not granted here, so its tap also goes through a refused
        // runtime request before its settings screen opens.
        access.performClick();
        systemRefuses(wnd);
        Intent settings = shadowOf(wnd).getNextStartedActivity();
        assertNotNull(settings);
        assertEquals(android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS, settings.getAction());
    }

    @Test
    public void pauseUnusedAppsBarShowsTheSystemState() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Marks the app as exempt from auto-revoke, which the window should show as its switch
        // being off.
        shadowOf(app.getPackageManager()).setAutoRevokeWhitelisted(true);
        ManagePermissionsWnd wnd = Robolectric.buildActivity(ManagePermissionsWnd.class).setup().get();
        View bar = wnd.findViewById(R.id.perm_toggle_bar);
        android.widget.CompoundButton toggle = wnd.findViewById(R.id.perm_toggle_switch);
        // on each resume the window reads whether unused apps lose their permissions (off here: the app is exempt)
        TestDevice.settle(5, 50, java.time.Duration.ofMillis(100), () -> bar.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertFalse("the exempt app's switch is off", toggle.isChecked());
        assertTrue(toggle.isEnabled());
        assertFalse("the switch says what it sets", toggle.getText().toString().isEmpty());
        // Reads the icon's tint from its PorterDuff colour filter. The test requires a contrast
        // ratio of at least 3 against the theme's background colour.
        int icon = ((android.graphics.PorterDuffColorFilter) ((android.widget.ImageView) wnd.findViewById(R.id.perm_toggle_icon)).getColorFilter()).getColor();
        assertTrue("the off icon shows on the page", androidx.core.graphics.ColorUtils.calculateContrast(icon,
                com.google.android.material.color.MaterialColors.getColor(bar, android.R.attr.colorBackground)) >= 3);

        // a tap on the switch opens the system's setting, and the switch keeps showing the system's state
        int[] at = new int[2];
        // Location in the window matches the decor view's coordinates; a real down/up pair at the
        // switch's centre goes through the window's touch handling instead of calling the switch's
        // click directly.
        toggle.getLocationInWindow(at);
        float x = at[0] + toggle.getWidth() / 2f, y = at[1] + toggle.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        wnd.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        wnd.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(wnd).getNextStartedActivity();
        assertNotNull("the tap opens the system's setting", settings);
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The switch stays unchecked after the tap, because it shows the system's state and the
        // tap only opens a screen.
        assertFalse(toggle.isChecked());
    }

    /** A batch window asks for the overlay (RuntimePermissionsWnd): its settings screen opens; allowed there, the window reports OK. */
    @Test
    public void overlayAllowedOnItsSettingsScreenReportsOk() {
        // The extra carries the window's own required permission list.
        Intent ask = new Intent(RuntimeEnvironment.getApplication(), RuntimePermissionsWnd.class)
                .putExtra(RuntimePermissionsWnd.EXTRA_PERMISSIONS, RuntimePermissionsWnd.getRequiredPermissions());
        org.robolectric.android.controller.ActivityController<RuntimePermissionsWnd> c = Robolectric.buildActivity(RuntimePermissionsWnd.class, ask).setup();
        RuntimePermissionsWnd wnd = c.get();
        // Drains any activity started during setup, so the later read returns only the one started
        // by the row tap.
        shadowOf(wnd).getNextStartedActivity();
        systemRefuses(wnd);
        // the list of what is still missing: a tap on the overlay row opens its settings screen
        android.widget.ListView missing = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(2131297389);
        shadowOf(Looper.getMainLooper()).idle();
        View row = missing.getChildAt(0);
        List<String> shown = new ArrayList<>();
        TestDevice.collectText(row, shown);
        // The last text collected from the row is its button's label.
        assertEquals("the row's button reads what a tap does", "Grant", shown.get(shown.size() - 1));
        // a finger's tap on the row (the list hands a row with a focusable button no tap)
        float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        missing.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        missing.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // Advances the main looper clock by 500 ms so the list's delayed tap handling runs before
        // the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        Intent settings = shadowOf(wnd).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        // Allowing the overlay before the window gets its result back mimics the user granting it
        // on that screen.
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        // Pauses and stops, delivers a cancelled result, then restarts and resumes. The window
        // reports OK even though the result code is cancelled, so it must judge by the actual
        // overlay state on return.
        c.pause().stop();
        shadowOf(wnd).receiveResult(settings, android.app.Activity.RESULT_CANCELED, null);
        c.restart().resume();
        // Idles for a second so the window's resume-time check can finish it and set the result.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(wnd.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(wnd).getResultCode());
    }

    /** A batch window asks for the overlay and the user cancels the list of what is missing: the window closes, reporting it cancelled. */
    @Test
    public void cancellingTheMissingPermissionsReportsCancelled() {
        String[] asked = RuntimePermissionsWnd.getRequiredPermissions();
        RuntimePermissionsWnd wnd = Robolectric.buildActivity(RuntimePermissionsWnd.class, new Intent(RuntimeEnvironment.getApplication(),
                RuntimePermissionsWnd.class).putExtra(RuntimePermissionsWnd.EXTRA_PERMISSIONS, asked)).setup().get();
        systemRefuses(wnd);
        // Clicks the dialog button with id button1; the window then finishes with RESULT_CANCELED.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(wnd.isFinishing());
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(wnd).getResultCode());
    }
}
