package com.lorsaza.gphone.app2sd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.lorsaza.gphone.app2sd.free.MainWnd;
import com.lorsaza.gphone.app2sd.wnd.ManageAllAppsWnd;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * J1: the app starts from its launcher intent, runs its start steps and opens the default top window, which
 * lists the installed apps. Also the README's start command: it prints the window's title and the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestDevice.PlayServicesOnDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class AppStartTest {

    @Test
    public void launcherStartOpensTheListOfInstalledApps() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.notes", "Notes");
        TestDevice.install(app, "com.example.weather", "Weather");

        // Settings, Start screen: the app manager (the app's own default is the dashboard)
        unnamed.SettingsFragment.getAppPreferences(app).edit().putString("default_top_wnd", "app_mgr").commit();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainWnd.class);
        ActivityController<MainWnd> start = Robolectric.buildActivity(MainWnd.class, launch).setup();
        List<String> asked = new java.util.ArrayList<>();
        Intent top = runStartSteps(start, asked, ManageAllAppsWnd.class);
        assertNotNull("the start steps open the default top window", top);
        // the step whose Agree lets the app read the list of installed apps (Disagree closes it) asks for that
        assertTrue(asked.toString(), asked.stream().anyMatch(m -> m.contains("list of installed apps")));
        assertEquals(ManageAllAppsWnd.class.getName(), top.getComponent().getClassName());

        ManageAllAppsWnd wnd = Robolectric.buildActivity(ManageAllAppsWnd.class, top).setup().get();
        List<String> shown = TestDevice.waitForList(wnd);
        System.out.println("window: " + wnd.getTitle());
        System.out.println("list: " + shown);
        assertTrue(shown.toString(), shown.contains("Notes"));
        assertTrue(shown.toString(), shown.contains("Weather"));
    }

    @Test
    public void startScreenSettingPicksTheTopWindow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the settings screen, opened once the app's billing set-up ends, leaves the start screen on its default
        TestDevice.settle(0, 50, Duration.ofMillis(100), () -> unnamed.PurchaseManager.instance != null);
        Robolectric.buildActivity(com.lorsaza.gphone.app2sd.wnd.PrefWnd.class, com.lorsaza.gphone.app2sd.wnd.PrefWnd.createPrefIntent(app)).setup();
        assertEquals(com.lorsaza.gphone.app2sd.dash.DashboardWnd.class, unnamed.AppHostActivity.getLauncherClass(app));
        String[][] choices = {{"app2sd", "MoveAppsWnd"}, {"hide_app", "HideAppsWnd"}, {"app_mgr", "ManageAllAppsWnd"},
                {"app_group", "ShowAppsOfGroupsWnd"}};
        for (String[] choice : choices) {
            unnamed.SettingsFragment.getAppPreferences(app).edit().putString("default_top_wnd", choice[0]).commit();
            assertEquals(choice[1], unnamed.AppHostActivity.getLauncherClass(app).getSimpleName());
        }
    }

    /**
     * The next start: the privacy policy (app preferences), the consent to the app list (MMKV) and the use count that
     * the first start stored are read back, so the start window shows no dialog and opens the top window.
     */
    @Test
    @Config(shadows = com.lorsaza.gphone.app2sd.wnd.InMemoryMmkv.class,
            instrumentedPackages = {"com.tencent.mmkv", "unnamed.MmkvLibLoader"})
    public void aLaterStartOpensTheTopWindowAtOnceAndOneAfterAnUpdateWhatsNew() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        unnamed.SettingsFragment.getAppPreferences(app).edit().putString("default_top_wnd", "app_mgr").commit();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainWnd.class);
        assertNotNull(runStartSteps(Robolectric.buildActivity(MainWnd.class, launch).setup()));

        Intent next = handsOn(Robolectric.buildActivity(MainWnd.class, launch).setup().get());
        assertEquals(ManageAllAppsWnd.class.getName(), next.getComponent().getClassName());

        // a start after an update (the stored version is older) first shows what is new
        unnamed.SettingsFragment.getAppPreferences(app).edit().putInt("last_ver", unnamed.BaseApplication2.getInstance().versionCode - 1).commit();
        ActivityController<MainWnd> updated = Robolectric.buildActivity(MainWnd.class, launch).setup();
        next = handsOn(updated.get());
        assertEquals(com.lorsaza.gphone.app2sd.wnd.AboutWnd.class.getName(), next.getComponent().getClassName());
        assertEquals("the what's new page", 2, next.getIntExtra("sp", 0));

        // the page, once shown, is marked seen; turned meanwhile, the start window comes back from its saved state with
        // the page's result before it resumes, and goes on
        com.lorsaza.gphone.app2sd.wnd.PrefWnd.resetNotification(app);
        android.os.Bundle saved = new android.os.Bundle();
        updated.pause().stop().saveInstanceState(saved);
        ActivityController<MainWnd> back = Robolectric.buildActivity(MainWnd.class, launch).create(saved).start()
                .restoreInstanceState(saved).postCreate(saved);
        shadowOf(back.get()).callOnActivityResult(100, Activity.RESULT_OK, null);
        next = handsOn(back.resume().get());
        assertEquals(ManageAllAppsWnd.class.getName(), next.getComponent().getClassName());

        // without a turn, the page's result alone takes the start window on
        unnamed.SettingsFragment.getAppPreferences(app).edit().putInt("last_ver", unnamed.BaseApplication2.getInstance().versionCode - 1).commit();
        ActivityController<MainWnd> plain = Robolectric.buildActivity(MainWnd.class, launch).setup();
        Intent about = handsOn(plain.get());
        shadowOf(plain.pause().stop().get()).receiveResult(about, Activity.RESULT_OK, null);
        assertEquals(ManageAllAppsWnd.class.getName(), handsOn(plain.restart().resume().get()).getComponent().getClassName());
    }

    /** The first window a start window opens, without a dialog on the way. */
    private static Intent handsOn(MainWnd host) throws InterruptedException {
        long began = System.nanoTime();
        for (int i = 0; TestDevice.waiting(began); i++) {
            Thread.sleep(50);
            TestDevice.idle(i, 60, Duration.ofSeconds(1));
            for (Fragment f : host.getSupportFragmentManager().getFragments()) {
                assertTrue("no start dialog: " + f, !(f instanceof DialogFragment) || ((DialogFragment) f).getDialog() == null);
            }
            Intent next = shadowOf(host).getNextStartedActivity();
            if (next != null) return next;
        }
        throw new AssertionError("the start window does not hand on");
    }

    @Test
    public void cancellingThePrivacyPolicyClosesTheStartWindowWithoutOpeningTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainWnd.class);
        MainWnd host = Robolectric.buildActivity(MainWnd.class, launch).setup().get();
        DialogFragment policy = null;
        long began = System.nanoTime();
        for (int i = 0; policy == null && TestDevice.waiting(began); i++) {
            Thread.sleep(50);
            TestDevice.idle(i, 60, Duration.ofSeconds(1));
            Fragment f = host.getSupportFragmentManager().findFragmentByTag("clr");
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) policy = (DialogFragment) f;
        }
        assertNotNull("the start asks to agree to the privacy policy", policy);
        assertEquals("the policy sheet opens fully", com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED,
                ((com.google.android.material.bottomsheet.BottomSheetDialog) policy.getDialog()).getBehavior().getState());
        // Back on the policy, without agreeing
        policy.getDialog().cancel();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            TestDevice.idle(i, 60, Duration.ofSeconds(1));
        }
        assertTrue(host.isFinishing());
        assertTrue("not agreed", !unnamed.AppSettings.isFlagSet("blBaseGgPrivacyPolicyAgreeDlgFrg"));
        for (Intent next = shadowOf(host).getNextStartedActivity(); next != null; next = shadowOf(host).getNextStartedActivity()) {
            assertTrue("no window opens: " + next, next.getComponent() == null || !next.getComponent().getClassName().endsWith("Wnd"));
        }
    }

    /** Answers each start step as a user would, until the start window hands on to the top window. */
    public static Intent runStartSteps(ActivityController<MainWnd> start) throws InterruptedException {
        return runStartSteps(start, new java.util.ArrayList<>(), ManageAllAppsWnd.class);
    }

    /** As above, until the start window opens the window until; asked gets the message of each step answered with OK. */
    public static Intent runStartSteps(ActivityController<MainWnd> start, List<String> asked, Class<?> until) throws InterruptedException {
        Activity host = start.get();
        long began = System.nanoTime();
        for (int i = 0; TestDevice.waiting(began); i++) {
            // the app's threads get their turn between the steps of the device clock
            Thread.sleep(50);
            TestDevice.idle(i, 60, Duration.ofSeconds(1));
            for (Fragment f : ((FragmentActivity) host).getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                    View agree = ((DialogFragment) f).getDialog().findViewById(R.id.agree_btn);
                    if (agree != null) {
                        agree.performClick();
                    } else {
                        View ok = ((DialogFragment) f).getDialog().findViewById(android.R.id.button1);
                        android.widget.TextView message = ((DialogFragment) f).getDialog().findViewById(android.R.id.message);
                        if (ok != null && message != null) asked.add(message.getText().toString());
                        if (ok != null) ok.performClick();
                    }
                }
            }
            Intent next = shadowOf(host).getNextStartedActivity();
            if (next == null) {
                continue;
            }
            if (next.getComponent() != null && next.getComponent().getClassName().equals(until.getName())) {
                return next;
            }
            // the started window ends with OK and the start window comes back to the front
            start.pause().stop();
            shadowOf(host).receiveResult(next, Activity.RESULT_OK, null);
            start.restart().resume();
        }
        return null;
    }

    @Test
    public void skipButtonShowsAfterItsCountdown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainWnd host = Robolectric.buildActivity(MainWnd.class).setup().get();
        android.widget.Button skip = host.findViewById(R.id.btn_state);
        // the button counts down its seconds, shows from the third and is enabled at the end
        TestDevice.settle(8, 50, Duration.ofSeconds(1), () -> skip.isEnabled());
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertTrue("the countdown ends with the button enabled", skip.isEnabled());
        assertEquals(app.getString(R.string.startup_skip), skip.getText().toString());
    }

    /**
     * The start window's upgrade-or-ad choice, left while its buttons are off (its first three seconds), has them on
     * when the app comes back (they stayed off for good, and the dialog cannot be cancelled).
     */
    @Test
    public void upgradeOrAdChoiceLeftWhileItsButtonsAreOffHasThemOnOnReturn() throws Exception {
        ActivityController<MainWnd> start = Robolectric.buildActivity(MainWnd.class).setup();
        assertTrue(start.get().showRandomDialog());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        DialogFragment choice =
                (DialogFragment) start.get().getSupportFragmentManager().findFragmentByTag("guc");
        android.widget.Button upgrade = ((androidx.appcompat.app.AlertDialog) choice.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE);
        assertFalse("off at first", upgrade.isEnabled());
        start.pause().stop().restart().start().resume();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(upgrade.isEnabled());
    }

}
