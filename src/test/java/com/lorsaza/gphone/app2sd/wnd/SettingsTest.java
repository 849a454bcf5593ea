package com.lorsaza.gphone.app2sd.wnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.TwoStatePreference;
import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.TestDevice;
import com.lorsaza.gphone.app2sd.free.MainWnd;
import com.lorsaza.gphone.app2sd.history.HistoryWnd;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import unnamed.AdsState;
import unnamed.AppTheme;
import unnamed.NetworkUtils;
import unnamed.SettingsFragment;

/** J24: a change made on the settings screen takes effect. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    static PrefWnd openSettings(Application app) throws InterruptedException {
        // the billing set-up that the app starts when it is created ends first, as on a device
        long start = System.nanoTime();
        for (int i = 0; unnamed.PurchaseManager.instance == null && TestDevice.waiting(start); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // drawer > Settings (PrefWnd.launchWithSourceOne)
        Intent open = PrefWnd.createPrefIntent(app).putExtra(PrefWnd.sourceExtra, 1);
        PrefWnd wnd = Robolectric.buildActivity(PrefWnd.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the settings list is shown", wnd.findViewById(R.id.root_frame).isShown());
        return wnd;
    }

    /** What a ListPreference does when the user picks the entry shown as label in its dialog. */
    private static boolean pick(ListPreference pref, String label) {
        String value = pref.getEntryValues()[java.util.Arrays.asList(pref.getEntries()).indexOf(label)].toString();
        if (!pref.callChangeListener(value)) return false;
        pref.setValue(value);
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    @Test
    public void themeChangeIsStoredAndRestartsTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrefWnd wnd = openSettings(app);
        ListPreference theme = wnd.prefsHelper.getPrefFragment().findPreference("app_theme2");
        assertNotNull("the theme setting is shown", theme);
        assertEquals(AppTheme.SYSTEM_DEFAULT, PrefWnd.getAppTheme(app));

        assertTrue(pick(theme, "Light"));
        assertEquals(AppTheme.LIGHT, PrefWnd.getAppTheme(app));
        Intent restart = shadowOf(wnd).getNextStartedActivity();
        assertNotNull("the app restarts with the new theme", restart);
        assertEquals(MainWnd.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(wnd.isFinishing());
    }

    /** In the light theme the bar's title, the window's label (Settings, not the app's name), reads on the bar (dark text on a light bar), and the headings on the page (a darker orange). */
    @Test
    public void lightThemeTitleAndHeadingsRead() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrefWnd wnd = openSettings(app);
        androidx.appcompat.widget.Toolbar toolbar = wnd.findViewById(R.id.wnd_toolbar);
        assertEquals(app.getString(R.string.nav_settings), String.valueOf(toolbar.getTitle()));
        java.util.ArrayList<android.view.View> title = new java.util.ArrayList<>();
        toolbar.findViewsWithText(title, toolbar.getTitle(), android.view.View.FIND_VIEWS_WITH_TEXT);
        int bar = ((com.google.android.material.shape.MaterialShapeDrawable) wnd.findViewById(R.id.wnd_appbar).getBackground())
                .getFillColor().getDefaultColor();
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(((android.widget.TextView) title.get(0)).getCurrentTextColor(), bar) >= 4.5);
        java.util.ArrayList<android.view.View> heading = new java.util.ArrayList<>();
        wnd.findViewById(R.id.root_frame).findViewsWithText(heading, app.getString(R.string.pref_general), android.view.View.FIND_VIEWS_WITH_TEXT);
        int page = com.google.android.material.color.MaterialColors.getColor(heading.get(0), android.R.attr.colorBackground);
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(((android.widget.TextView) heading.get(0)).getCurrentTextColor(), page) >= 4.5);
    }

    @Test
    public void longCheckIntervalNeedsProAndViewTypeShowsItsChoice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrefWnd wnd = openSettings(app);
        ListPreference interval = wnd.prefsHelper.getPrefFragment().findPreference("noty_icon_interval");
        assertNotNull(interval);

        // unpaid: a weekly check (168 h) is refused with the upgrade offer
        assertFalse(pick(interval, "Every week"));
        assertEquals(24, PrefWnd.getNotyIconInterval(app));
        assertNotNull("the upgrade offer is shown", ShadowDialog.getLatestDialog());
        // two days is allowed
        assertTrue(pick(interval, "Every 2 days"));
        assertEquals(48, PrefWnd.getNotyIconInterval(app));

        ListPreference viewType = wnd.prefsHelper.getPrefFragment().findPreference("view_type");
        assertTrue(PrefWnd.isGridView(app));
        assertTrue(pick(viewType, "List"));
        assertFalse(PrefWnd.isGridView(app));
        assertEquals("List", viewType.getSummary().toString());

        // a paid user may pick the weekly check
        AdsState.INSTANCE.purchased.set(true);
        try {
            assertTrue(pick(interval, "Every week"));
            assertEquals(168, PrefWnd.getNotyIconInterval(app));
        } finally {
            AdsState.INSTANCE.purchased.set(false);
        }
    }

    @Test
    public void settingsRowsOpenWhatTheyName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrefWnd wnd = openSettings(app);
        // the language row shows the app's own list, whose choice the app applies: the system's language screen
        // (Android 13 and later) only where the app has a LocaleConfig, as the system then keeps the app's language
        Preference lang = wnd.prefsHelper.getPrefFragment().findPreference("sel_lang");
        lang.performClick();
        assertEquals(null, shadowOf(wnd).getNextStartedActivity());
        androidx.appcompat.app.AlertDialog list = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.sys_lang), list.getListView().getAdapter().getItem(0).toString());
        list.dismiss();
        unnamed.ResourceUtils.supportedLocales = androidx.core.os.LocaleListCompat.getEmptyLocaleList();
        unnamed.ResourceUtils.localeStatus = 'y';
        try {
            lang.performClick();
        } finally {
            unnamed.ResourceUtils.supportedLocales = null;
            unnamed.ResourceUtils.localeStatus = 'n';
        }
        Intent language = shadowOf(wnd).getNextStartedActivity();
        assertEquals("android.settings.APP_LOCALE_SETTINGS", language.getAction());
        assertEquals("package:" + app.getPackageName(), language.getDataString());
        // the rows that open a window of the app, Share, and the system's notification settings (a channel's own)
        String[][] rows = {{"manage_permissions", ManagePermissionsWnd.class.getName()}, {"report_bug", HistoryWnd.class.getName()},
                {"open_source_licenses", AboutWnd.class.getName()}, {"about", AboutWnd.class.getName()}, {"share", Intent.ACTION_CHOOSER},
                {"clear_cache_ignored_apps", IgnoredClearCacheAppsWnd.class.getName()},
                {"move_app_ignored_apps", IgnoredMovableAppsWnd.class.getName()},
                {"noty_sys_settings_v26", "android.settings.APP_NOTIFICATION_SETTINGS"},
                {"move_app_noty_addl_settings_v26", "android.settings.CHANNEL_NOTIFICATION_SETTINGS move_apps"},
                {"noty_large_cache_addl_settings_v26", "android.settings.CHANNEL_NOTIFICATION_SETTINGS large_cache"}};
        for (String[] row : rows) {
            wnd.prefsHelper.getPrefFragment().findPreference(row[0]).performClick();
            Intent opened = shadowOf(wnd).getNextStartedActivity();
            assertNotNull(row[0], opened);
            String channel = opened.getStringExtra(android.provider.Settings.EXTRA_CHANNEL_ID);
            assertEquals(row[0], row[1], (opened.getComponent() != null ? opened.getComponent().getClassName() : opened.getAction())
                    + (channel != null ? " " + channel : ""));
        }
        // the row names the window of the apps kept in place as its title does
        assertEquals(wnd.getPackageManager().getActivityInfo(new android.content.ComponentName(app, IgnoredMovableAppsWnd.class), 0).loadLabel(
                wnd.getPackageManager()).toString(), wnd.prefsHelper.getPrefFragment().findPreference("move_app_ignored_apps").getTitle().toString());

        // from Android 8 the move notice's sound, vibration and light are its channel's, whose row is above
        for (String k : new String[]{"notify_ringtone", "notify_vibrate", "notify_light"}) assertEquals(k, null, wnd.prefsHelper.getPrefFragment().findPreference(k));

        Preference io = wnd.prefsHelper.getPrefFragment().findPreference("io_group");
        assertNotNull(io);
        io.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(wnd).getNextStartedActivity();
        assertNotNull("the row opens the export and import page", page);

        PrefWnd sub = Robolectric.buildActivity(PrefWnd.class, page).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Export or import", sub.getTitle().toString());
        assertNotNull(sub.prefsHelper.getPrefFragment().findPreference("ag_import"));
        assertEquals("only that page is shown", null, sub.prefsHelper.getPrefFragment().findPreference("app_theme2"));
    }

    @Test
    public void belowAndroid8TheMoveNoticeSoundListChecksTheDefault() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int sdk = android.os.Build.VERSION.SDK_INT;
        // the app reads the system's contrast support once per process (one process runs every test): at this device's level
        assertTrue(unnamed.ContrastSupport.available);
        ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", android.os.Build.VERSION_CODES.N_MR1);
        try {
            Preference sound = openSettings(app).prefsHelper.getPrefFragment().findPreference("notify_ringtone");
            assertEquals("move_app_noty_addl_settings_group", sound.getParent().getKey());
            sound.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // nothing stored: the notice plays the default sound (PrefWnd.getNotifyRingtone), the list's first row
            assertEquals(0, ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCheckedItemPosition());
        } finally {
            ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    /** "Show tips" switched on asks for drawing over other apps, which the tips need: refused, the switch goes off again; given, it stays on. */
    @Test
    public void tipsSwitchedOnAskForTheirPermission() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        openSettings(app);
        ActivityController<PrefWnd> c = Robolectric.buildActivity(PrefWnd.class, PrefWnd.createPrefIntent(app)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        TwoStatePreference tips = c.get().prefsHelper.getPrefFragment().findPreference("tip_popup");
        tips.performClick();
        assertFalse(SettingsFragment.getAppPreferences(app).getBoolean("tip_popup", true));
        for (int result : new int[] {android.app.Activity.RESULT_CANCELED, android.app.Activity.RESULT_OK}) {
            tips.performClick();
            Intent ask = shadowOf(c.get()).getNextStartedActivity();
            assertEquals(RuntimePermissionsWnd.class.getName(), ask.getComponent().getClassName());
            back(c, ask, result, null);
            boolean given = result == android.app.Activity.RESULT_OK;
            assertEquals(given, tips.isChecked());
            assertEquals(given, SettingsFragment.getAppPreferences(app).getBoolean("tip_popup", true));
        }
    }

    /**
     * Below Android 10 the export settings first ask for the storage permissions, and once they are given open again; the
     * export folder then comes from the app's own folder picker, whose choice is stored and shown.
     */
    @Test
    public void belowAndroid10TheExportFolderIsPickedInTheAppsPicker() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        java.io.File folder = new java.io.File(app.getExternalCacheDir(), "MyBackups");
        assertTrue(folder.mkdirs());
        int sdk = android.os.Build.VERSION.SDK_INT;
        assertTrue(unnamed.ContrastSupport.available); // read once per process, at this device's level
        ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", android.os.Build.VERSION_CODES.P);
        try {
            openSettings(app);
            ActivityController<PrefWnd> c = Robolectric.buildActivity(PrefWnd.class, PrefWnd.createPrefIntent(app)).setup();
            shadowOf(Looper.getMainLooper()).idle();
            c.get().prefsHelper.getPrefFragment().findPreference("io_group").performClick();
            Intent ask = shadowOf(c.get()).getNextStartedActivity();
            assertEquals(RuntimePermissionsWnd.class.getName(), ask.getComponent().getClassName());
            shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            back(c, ask, android.app.Activity.RESULT_OK, null);
            Intent again = shadowOf(c.get()).getNextStartedActivity();
            assertNotNull("the export settings open again", again);
            assertEquals(PrefWnd.class.getName(), again.getComponent().getClassName());
            assertEquals(3, again.getIntExtra(PrefWnd.sourceExtra, 0));
            Preference row = c.get().prefsHelper.getPrefFragment().findPreference("io_path");
            row.performClick();
            Intent pick = shadowOf(c.get()).getNextStartedActivity();
            assertEquals(com.lorsaza.gphone.app2sd.IO.MySelectDirWnd.class.getName(), pick.getComponent().getClassName());
            // the picker's OK, on the folder shown
            com.lorsaza.gphone.app2sd.IO.MySelectDirWnd picker = Robolectric.buildActivity(com.lorsaza.gphone.app2sd.IO.MySelectDirWnd.class,
                    new Intent(pick).putExtra("init_dir", folder.getAbsolutePath())).setup().get();
            picker.findViewById(R.id.ok).performClick();
            back(c, pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            assertEquals(folder.getAbsolutePath(), PrefWnd.getExportPath(app));
            assertEquals(folder.getAbsolutePath(), String.valueOf(row.getSummary()));
        } finally {
            ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    /** The window started from the settings ends with its result, and the settings window comes back to the front. */
    private static void back(ActivityController<PrefWnd> c, Intent started, int result, Intent data) {
        c.pause();
        shadowOf(c.get()).receiveResult(started, result, data);
        c.resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a system colours overlay (name ending in suffix) lies over the window's own dark app theme. */
    private static boolean systemColours(PrefWnd wnd, String suffix) {
        // the theme's styles, the last one applied first
        String styles = String.join(" ", (String[]) ReflectionHelpers.callInstanceMethod(wnd.getTheme(), "getTheme"));
        int overlay = styles.indexOf("style/ThemeOverlay.Material3.DynamicColors" + suffix);
        return overlay >= 0 && overlay < styles.indexOf("style/AppTheme.Dark");
    }

    @Test
    public void systemColoursSwitchDecidesTheWindowColours() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        unnamed.SettingsFragment.getAppPreferences(app).edit().putString("app_theme2", "0").commit();
        PrefWnd on = openSettings(app);
        assertTrue("system colours are on by default, dark as the app theme", systemColours(on, ".Dark"));
        // the contrast row is there only while the app's own colours are used (hidden, as the rows removed)
        ListPreference contrast = on.prefsHelper.getPrefFragment().findPreference("bl_color_contrast");
        assertFalse("with system colours the contrast row is hidden", contrast.isVisible());

        TwoStatePreference sysColors = on.prefsHelper.getPrefFragment().findPreference("sys_colors");
        sysColors.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PrefWnd.useSystemColors(app));
        assertTrue("switched off, the contrast row shows", contrast.isVisible());
        PrefWnd off = Robolectric.buildActivity(PrefWnd.class, PrefWnd.createPrefIntent(app)).setup().get();
        assertFalse("the app's own colours once switched off", systemColours(off, ""));
    }

    /** The large-cache notice switched on shows at once the row of the hour its daily check runs at (it showed only on the screen's next opening), and its size list offers the default 1 MB (the list leaves out the sizes' first entry, which was that one). */
    @Test
    public void largeCacheNoticeSwitchedOnShowsItsCheckHour() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        PrefWnd wnd = openSettings(app);
        TwoStatePreference notice = wnd.prefsHelper.getPrefFragment().findPreference("noty_large_cache_enable");
        Preference hour = wnd.prefsHelper.getPrefFragment().findPreference("noty_icon_during");
        assertFalse("off by default from Android 13", notice.isChecked() || hour.isVisible());
        notice.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PrefWnd.isLargeCacheNotyEnabled(app));
        assertTrue("the check hour row shows", hour.isVisible());
        // the notice comes for an app's cache of the chosen size, not for the caches' total
        assertFalse(notice.getSummary().toString(), notice.getSummary().toString().contains("total"));
        ListPreference size = wnd.prefsHelper.getPrefFragment().findPreference("large_cache");
        assertEquals("the size list offers and checks the default", "1 MB", String.valueOf(size.getEntry()));
    }

    /** "Ignore tiny cache" switched on leaves out at once a cache that a clear could not clear (the record of such caches reads the switch). */
    @Test
    public void ignoreTinyCacheSwitchedOnLeavesOutAnUnclearedCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.stuck", "Stuck");
        SettingsFragment.getAppPreferences(app).edit().putBoolean("ignore_tiny_cache2", false).commit();
        unnamed.AdCacheManager uncleared = unnamed.SharedHolder.shared;
        uncleared.loading = false; // as read at the app's start with the switch off
        ((java.util.Map) uncleared.cache).put("com.example.stuck", new unnamed.ParsedRecordKey(
                new org.json.JSONObject().put("i", 200_000L).put("u", System.currentTimeMillis())));
        unnamed.AppEntry stuck = NetworkUtils.getInstance().helper.getPackage(app.getPackageManager(), "com.example.stuck", true);
        stuck.appSize = 200_000L;
        try {
            PrefWnd wnd = openSettings(app);
            wnd.prefsHelper.getPrefFragment().findPreference("ignore_tiny_cache2").performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("the cache left to clear", 0L, stuck.getAdjustedSize(false, true));
        } finally {
            ((java.util.Map) uncleared.cache).remove("com.example.stuck");
        }
    }

    @Test
    public void lockedAppsSwitchIsOnTheScreenAndReloadsTheAppList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        openSettings(app);
        ActivityController<PrefWnd> c = Robolectric.buildActivity(PrefWnd.class, PrefWnd.createPrefIntent(app)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        unnamed.PreferenceHostFragment page = c.get().prefsHelper.getPrefFragment();
        TwoStatePreference hideNoMove = page.findPreference("hide_no_move2sd_apps");
        TwoStatePreference openTop = page.findPreference("noty_open_top_wnd");
        assertTrue(hideNoMove != null && !hideNoMove.isChecked() && openTop != null && openTop.isChecked());
        // the notice's tap moves the apps (NotiWnd), and the start screen opens as that move ends
        assertEquals("Open the start screen after moving apps from the notification", openTop.getTitle().toString());
        // the explanation (the no_app2sd page) comes only for an app whose widgets, input method... stop on the SD card
        assertEquals("Before a move, explain apps that may not work on the SD card", page.findPreference("show_exp_for_x_app").getTitle().toString());
        // the same apps leave the move window's pages and get no movable-app notice, though they can be moved
        assertEquals("Hide apps that may not work on the SD card", hideNoMove.getTitle().toString());

        TwoStatePreference locked = page.findPreference("ignore_lock_apps");
        assertNotNull(locked);
        locked.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SettingsFragment.getAppPreferences(app).getBoolean("ignore_lock_apps", false));
        NetworkUtils.getInstance().helper.changed = false;
        c.pause();
        assertTrue("the app list is loaded again", NetworkUtils.getInstance().helper.changed);
    }

    /** "Move new apps automatically" moves only while root's "Move apps" is on (PrefWnd.isRootAppMoverEnabled), so it greys out with that switch. */
    @Test
    public void rootAutoMoveFollowsTheRootMover() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SettingsFragment.getAppPreferences(app).edit().putBoolean("root_access", true).putBoolean("root_app_mover", false).commit();
        unnamed.PreferenceHostFragment page = openSettings(app).prefsHelper.getPrefFragment();
        assertFalse(page.findPreference("root_auto_move").isEnabled());
        // switched on, it is on offer
        page.findPreference("root_app_mover").performClick();
        assertTrue(page.findPreference("root_auto_move").isEnabled());
    }

    /** The accessibility service, turned off by its own call (which reaches no system here). */
    @org.robolectric.annotation.Implements(android.accessibilityservice.AccessibilityService.class)
    public static class ServiceTurnsOff extends org.robolectric.shadows.ShadowAccessibilityService {
        static boolean off;

        @org.robolectric.annotation.Implementation
        protected void disableSelf() {
            off = true;
        }
    }

    /** "Turn off accessibility when you exit the app": the user leaving the app ends the visit as one session and turns the service off. */
    @Test
    @org.robolectric.annotation.Config(shadows = ServiceTurnsOff.class)
    public void leavingTheAppEndsTheSessionAndTurnsAccessibilityOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(com.lorsaza.gphone.app2sd.acs.AutoAccessSrvc.class).create();
        ActivityController<PrefWnd> c = Robolectric.buildActivity(PrefWnd.class, PrefWnd.createPrefIntent(app)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Preference row = c.get().prefsHelper.getPrefFragment().findPreference("disable_access_on_exit");
        // not when a batch is done, as the batch options, where the row also sits, would read it
        assertEquals("Turn off accessibility when you exit the app", row.getTitle().toString());
        row.performClick();
        int sessions = NetworkUtils.getInstance().sessionCount;
        // the app only goes to the background (as under a batch task's settings screens): the session and the service go on
        c.pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(sessions, NetworkUtils.getInstance().sessionCount);
        assertFalse(ServiceTurnsOff.off);
        c.get().finish();
        c.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the visit counts as one session", sessions + 1, NetworkUtils.getInstance().sessionCount);
        assertTrue("the service is turned off", ServiceTurnsOff.off);
    }

    @Test
    public void colourContrastRowOffersItsChoices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SettingsFragment.getAppPreferences(app).edit().putBoolean("sys_colors", false).commit();
        PrefWnd wnd = openSettings(app);
        ListPreference contrast = wnd.prefsHelper.getPrefFragment().findPreference("bl_color_contrast");
        assertTrue("without system colours the contrast may be chosen", contrast != null && contrast.isVisible());
        contrast.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the contrast choices are shown", dialog instanceof androidx.appcompat.app.AlertDialog && dialog.isShowing());
        // nothing stored: the code applies "system_default" (ColorContrastPrefHelper), the checked choice
        assertEquals(0, ((androidx.appcompat.app.AlertDialog) dialog).getListView().getCheckedItemPosition());
        ((androidx.appcompat.app.AlertDialog) dialog).getListView().performItemClick(null, 3, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("high", SettingsFragment.getAppPreferences(app).getString("bl_color_contrast", null));
    }

    /**
     * Where the consent service asks for privacy options (as for a user in the EEA), the "Ad consent" row opens them, and
     * once they close the row shows the ads the user allows (it threw: the written row handler gave the close handler the
     * app's signature-lock helper in place of the row).
     */
    @Test
    public void adConsentRowOpensThePrivacyOptionsAndIsRefreshedWhenTheyClose() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrefWnd first = openSettings(app);
        assertEquals("no row before the service asks for the options", null, first.prefsHelper.getPrefFragment().findPreference("ad_consent"));
        boolean[] updated = {false};
        com.google.android.gms.internal.consent_sdk.zzj consent = (com.google.android.gms.internal.consent_sdk.zzj) unnamed.ConsentHelper.getConsentInformation();
        consent.髍(first,
                new com.google.android.ump.ConsentRequestParameters(new com.google.android.ump.ConsentRequestParameters.Builder()),
                error -> updated[0] = true, error -> updated[0] = true);
        TestDevice.settle(1, 50, java.time.Duration.ofMillis(50), () -> updated[0]);
        // the service's answer, out of reach here (the consent stand-in never asks for the options)
        consent.case_.虆.edit().putString("privacy_options_requirement_status", "REQUIRED").commit();

        Preference row = openSettings(app).prefsHelper.getPrefFragment().findPreference("ad_consent");
        assertTrue("the row is offered", row.isVisible());
        row.setSummary(null);
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.prvcy_allow_personalized_ads), String.valueOf(row.getSummary()));
        assertTrue("still asked for, the row stays", row.isVisible());
        // the consent information is the process's own: the next test starts as a new process would
        consent.case_.虆.edit().clear().commit();
    }
}
