package com.lorsaza.gphone.app2sd.wnd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.lorsaza.gphone.app2sd.TestDevice;
import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;
import java.time.Duration;
import org.robolectric.android.controller.ActivityController;
import java.util.ArrayList;
import java.util.List;

/** Shared steps of the batch-window tests: the system screens they open and the answers a user gives. */
public final class BatchSteps {

    /** Taps the window's menu item titled "Help" and returns what it started. */
    static Intent help(com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd wnd) {
        android.view.Menu menu = wnd.GetMainToolbar().getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible() && wnd.getString(com.lorsaza.gphone.app2sd.R.string.help_title).contentEquals(menu.getItem(i).getTitle())) {
                wnd.onOptionsItemSelected(menu.getItem(i));
            }
        }
        Intent started = shadowOf(wnd).getNextStartedActivity();
        org.junit.Assert.assertTrue("a help page, not the about page", started != null && started.getIntExtra("sp", 0) != 0);
        return started;
    }

    private BatchSteps() {
    }

    /** The device's Settings app, which shows each app's info page. */
    public static void settingsOnDevice(Application app) {
        ComponentName details = new ComponentName("com.android.settings", "com.android.settings.AppDetails");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(details);
        IntentFilter filter = new IntentFilter(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("package");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(details, filter);
    }

    /**
     * The user has turned the app's accessibility service on in the system settings and allowed what the batch
     * windows ask for before an auto-access run.
     */
    public static void accessibilityServiceOn(Application app) {
        android.accessibilityservice.AccessibilityServiceInfo service = new android.accessibilityservice.AccessibilityServiceInfo();
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(service, "setComponentName", org.robolectric.util.ReflectionHelpers.ClassParameter.from(
                ComponentName.class, new ComponentName(app, com.lorsaza.gphone.app2sd.acs.AutoAccessSrvc.class)));
        shadowOf(app.getSystemService(android.view.accessibility.AccessibilityManager.class))
                .setEnabledAccessibilityServiceList(java.util.Collections.singletonList(service));
        shadowOf(app).grantPermissions(RuntimePermissionsWnd.getRequiredPermissions());
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        unnamed.WizardBase.setFlag("UseAutoAccessAndPipMsgDlgFrg", true);
        // the service clears a command left in its store as it connects; the store is kept per process, and an earlier
        // test's run may end with one (a later run of the same command then keeps that run's foreground/background flag)
        com.lorsaza.gphone.app2sd.acs.AutoAccessSrvc.setCmd(1, app, false);
    }

    /** A system app that the launcher opens (the kind the hide list offers). */
    static void installSystemApp(Application app, String pkg, String label) throws Exception {
        TestDevice.install(app, pkg, label);
        android.content.pm.ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(pkg).applicationInfo;
        info.flags |= android.content.pm.ApplicationInfo.FLAG_SYSTEM;
        info.sourceDir = "/system/app/" + pkg + "/base.apk";
    }

    static void idle(int millis) throws InterruptedException {
        for (int i = 0; i < millis / 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Waits until the list page shows apps; returns the page's package names. */
    static List<String> waitForPage(ManageAllAppsFrg page) throws InterruptedException {
        List<String> pkgs = new ArrayList<>();
        long start = System.nanoTime();
        for (int i = 0; pkgs.isEmpty() && TestDevice.waiting(start); i++) {
            Thread.sleep(100);
            TestDevice.idle(i, 100, Duration.ofMillis(200));
            android.widget.ListAdapter adapter = page.gridView == null ? null : page.gridView.getAdapter();
            for (int p = 0; adapter != null && p < adapter.getCount(); p++) {
                Object item = adapter.getItem(p);
                if (item instanceof String) pkgs.add((String) item);
            }
        }
        if (pkgs.isEmpty()) {
            android.widget.ListAdapter adapter = page.gridView == null ? null : page.gridView.getAdapter();
            StringBuilder all = new StringBuilder();
            for (Fragment f : page.getParentFragmentManager().getFragments()) all.append(f).append('=').append(f.getLifecycle().getCurrentState()).append(' ');
            System.out.println("fragments " + all + " host " + page.requireActivity().getLifecycle().getCurrentState());
            System.out.println("page " + page + " resumed " + page.isResumed() + " sink " + page.eventSink.closed + " mode " + page.listMode + " adapter " + adapter + " count "
                    + (adapter == null ? -1 : adapter.getCount()) + " pkgs " + java.util.Arrays.toString(page.appPackages)
                    + " all " + java.util.Arrays.toString(page.appCache.getFilteredPackageNames(page.requireContext(), 65535, 0, false, true, true)));
        }
        return pkgs;
    }

    /** Ticks the apps in the list page (a long press on the first starts selection mode), then taps the run button. */
    static void selectAndRun(ManageAllAppsFrg page, View fab, String... pkgs) {
        // the run button shows only while apps are selected (tapped before, it would do nothing)
        org.junit.Assert.assertFalse("run button shown before a selection", fab.isShown());
        select(page, pkgs);
        org.junit.Assert.assertTrue("run button shown for the selection", fab.isShown());
        fab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A long press on the first app's row starts selection mode; a tap on each other row adds it. */
    static void select(ManageAllAppsFrg page, String... pkgs) {
        android.widget.GridView grid = page.gridView;
        for (int i = 0; i < pkgs.length; i++) {
            int p = 0;
            while (!pkgs[i].equals(grid.getAdapter().getItem(p))) p++;
            View row = grid.getAdapter().getView(p, null, grid);
            if (i == 0) {
                grid.getOnItemLongClickListener().onItemLongClick(grid, row, p, grid.getAdapter().getItemId(p));
            } else {
                grid.performItemClick(row, p, grid.getAdapter().getItemId(p));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Records a copy of each intent as it is started. A device parcels the intent at the start, so the caller
     * may reuse its lists afterwards; Robolectric keeps the caller's objects, so the tests read this copy.
     */
    static List<Intent> recordStarts() {
        List<Intent> started = new ArrayList<>();
        android.app.Instrumentation.ActivityMonitor monitor = new android.app.Instrumentation.ActivityMonitor() {
            @Override
            public android.app.Instrumentation.ActivityResult onStartActivity(Intent intent) {
                android.os.Parcel parcel = android.os.Parcel.obtain();
                intent.writeToParcel(parcel, 0);
                parcel.setDataPosition(0);
                started.add(Intent.CREATOR.createFromParcel(parcel));
                parcel.recycle();
                return null;
            }
        };
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().addMonitor(monitor);
        return started;
    }

    /** The first window started since recordStarts, as the device received it; Robolectric's own record of it is dropped. */
    static Intent takeStart(List<Intent> started, Activity host) {
        shadowOf(host).getNextStartedActivity();
        return started.get(0);
    }

    /** Picks a radio button in the shown dialog fragment and confirms with OK. */
    static void answerDialog(FragmentActivity wnd, int choiceId) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : wnd.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                View choice = ((DialogFragment) f).getDialog().findViewById(choiceId);
                if (choice != null) {
                    choice.performClick();
                    ((DialogFragment) f).getDialog().findViewById(android.R.id.button1).performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
        }
        throw new AssertionError("no dialog with choice " + choiceId + " in " + wnd.getSupportFragmentManager().getFragments());
    }

    /**
     * Follows the run: each started screen comes back to the window as the user leaves it. Returns the
     * packages whose app-info page was opened, in order, and other started intents as their action.
     */
    static List<String> followRun(ActivityController<? extends Activity> c, int resultCode) throws InterruptedException {
        Activity wnd = c.get();
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            idle(1000);
            Intent next = shadowOf(wnd).getNextStartedActivity();
            if (next == null) {
                break;
            }
            // the started screen covers the window until the user comes back
            c.pause().stop();
            if (next.getComponent() != null && next.getComponent().getClassName().equals(RuntimePermissionsWnd.class.getName())) {
                // the user allows what the window asks for
                String[] asked = next.getStringArrayExtra(RuntimePermissionsWnd.EXTRA_PERMISSIONS);
                shadowOf(wnd.getApplication()).grantPermissions(asked);
                org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
                opened.add(RuntimePermissionsWnd.class.getSimpleName());
                shadowOf(wnd).receiveResult(next, Activity.RESULT_OK, null);
                c.restart().resume();
                continue;
            }
            opened.add(next.getData() != null ? next.getData().getSchemeSpecificPart()
                    : next.getComponent() != null ? next.getComponent().getShortClassName() : next.getAction());
            shadowOf(wnd).receiveResult(next, resultCode, null);
            c.restart().resume();
        }
        return opened;
    }
}
