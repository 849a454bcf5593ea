/*
 * Robolectric tests of the export folder setting, the import of CSV app lists, the install offer
 * and the folder picker. Each test answers the settings window's folder preference with a crafted
 * picker result or writes a backup under the export path. It then drives the windows by clicks,
 * reading the intents Robolectric records instead of starting them. Background results are awaited
 * by loops that sleep real time, so app threads can run, then idle the main looper, until
 * TestDevice.waiting gives up. Helpers build quoted tab-separated CSV rows, click preferences by
 * key, pick a folder and advance the looper in fixed steps.
 */
package com.lorsaza.gphone.app2sd.IO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.ListView;
import androidx.preference.Preference;
import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.TestDevice;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import unnamed.AdsState;

/**
 * J30: Settings > export folder (the system folder picker), and import of an app list found there: the import
 * offers the apps that are not installed and opens their store pages. The export itself is refused on this host,
 * since the app's signature check holds for the maker's signed build only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestDevice.PlayServicesOnDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class AppListExportTest {

    @Test
    public void importOffersTheAppsOfAListThatAreNotInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Notes is installed on the test device, so the import must classify it as installed
        // rather than offer it.
        TestDevice.install(app, "com.example.notes", "Notes");
        // This folder is what the picker result in choose() returns, and the backup below is
        // written inside it so the import finds it.
        File chosen = new File(app.getFilesDir(), "backups");
        idle(1); // the application sets up billing on the main thread
        ActivityController<PrefWnd> settings = Robolectric.buildActivity(PrefWnd.class, PrefWnd.createPrefIntent(app)).setup();
        PrefWnd wnd = choose(settings, chosen);

        // an app list exported on another device: Notes and Weather "Pro" (a quote inside a field is doubled)
        File backup = new File(chosen, "2026-12-01_10-00-00");
        // mkdirs returns false when the folder already exists, so a leftover backup of the same
        // name fails the test here.
        assertTrue(backup.mkdirs());
        // The file has two quoted header lines, a note and version=6, then a tab-separated column
        // row and one row per app. Weather's doubled quotes must come back as single quotes in the
        // offered list.
        Files.write(new File(backup, "app_list.csv").toPath(), ("\"Created by App2SD on 1 Dec 2026\"\n\"version=6\"\n"
                + row("pkg_name", "app_name", "on_external", "ignored", "code_size", "app_version", "installer_pkg",
                        "installer_name", "updated_time", "data_size", "archived")
                + row("com.example.notes", "Notes", "N", "N", "1000", "1.0", "", "", "1 Dec 2026", "10", "N")
                + row("com.example.weather", "Weather \"\"Pro\"\"", "N", "N", "2000", "2.0", "", "", "1 Dec 2026", "20", "N"))
                .getBytes(StandardCharsets.UTF_8));

        click(wnd, "import");
        // Robolectric records the started intent rather than launching it, so the test builds
        // ImportWnd itself from that intent.
        Intent opened = shadowOf(wnd).getNextStartedActivity();
        assertEquals("Import opens its window", ImportWnd.class.getName(), opened == null ? null : opened.getComponent().getClassName());
        ImportWnd importWnd = Robolectric.buildActivity(ImportWnd.class, opened).setup().get();
        ListView backups = importWnd.findViewById(R.id.imexport_lv);
        // Only one backup folder exists under the chosen folder, so the list has exactly one row.
        assertEquals(1, backups.getAdapter().getCount());
        // Clicking the row starts the import. Its result arrives later, so the loop polls for the
        // started activity, sleeping real time and idling the looper on each pass.
        backups.performItemClick(null, 0, 0);
        Intent offer = null;
        long start = System.nanoTime();
        for (int i = 0; offer == null && TestDevice.waiting(start); i++) {
            Thread.sleep(100);
            TestDevice.idle(i, 20, Duration.ofMillis(200));
            offer = shadowOf(importWnd).getNextStartedActivity();
        }
        assertNotNull("the import opens the install list", offer);
        assertEquals(InstallAppsWnd.class.getName(), offer.getComponent().getClassName());

        // The controller is kept so the window can be paused and resumed around a store-page
        // result later on.
        ActivityController<InstallAppsWnd> ic = Robolectric.buildActivity(InstallAppsWnd.class, offer).setup();
        InstallAppsWnd install = ic.get();
        View count = install.findViewById(R.id.list_count);
        assertTrue("the app count shows in the bar", count != null && count.isShown());
        ListView list = install.findViewById(R.id.imexport_lv);
        long start2 = System.nanoTime();
        // A null adapter means the list is still loading; the loop stops once one is set or time
        // runs out.
        for (int i = 0; list.getAdapter() == null && TestDevice.waiting(start2); i++) {
            Thread.sleep(100);
            TestDevice.idle(i, 40, Duration.ofMillis(200));
        }
        Adapter rows = list.getAdapter();
        List<String> offered = new ArrayList<>();
        List<String> installed = new ArrayList<>();
        // Each row goes to offered when its check box is visible and to installed otherwise.
        // texts.get(0) is the row's first text, the app name.
        for (int p = 0; p < rows.getCount(); p++) {
            View row = rows.getView(p, null, list);
            List<String> texts = new ArrayList<>();
            TestDevice.collectText(row, texts);
            (row.findViewById(R.id.check1).getVisibility() == View.VISIBLE ? offered : installed).add(texts.get(0));
        }
        // The CSV's doubled quotes are unescaped, so the field Weather ""Pro"" reads back as
        // Weather "Pro".
        assertEquals("[Weather \"Pro\"]", offered.toString());
        assertEquals("[Notes]", installed.toString());

        // An enabled OK button is taken as the sign that the offered apps start ticked.
        assertTrue("the apps not installed are ticked when the list opens", install.findViewById(R.id.bt_ok).isEnabled());

        // "Sort by size" sorts by data size; the menu shows it ticked
        install.onOptionsItemSelected(install.GetMainToolbar().getMenu().findItem(R.id.sort_mi));
        // Rebuilding the menu and idling makes the sort item's checked state and title come from
        // the freshly built menu.
        install.invalidateOptionsMenu();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.view.MenuItem sort = install.GetMainToolbar().getMenu().findItem(R.id.sort_mi);
        assertTrue(sort.isCheckable() && sort.isChecked());
        assertEquals("Sort by size", sort.getTitle().toString());

        // "Refresh" reloads the list and says so
        install.onOptionsItemSelected(install.GetMainToolbar().getMenu().findItem(R.id.refresh_mi));
        // The toast is read straight away, so the refresh must announce itself before the reload
        // finishes.
        assertEquals("Refreshing…", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        long start3 = System.nanoTime();
        for (int i = 0; list.getAdapter() == null && TestDevice.waiting(start3); i++) {
            Thread.sleep(100);
            TestDevice.idle(i, 40, Duration.ofMillis(200));
        }
        // A different adapter object shows that the list was rebuilt rather than left as it was.
        assertTrue("the list comes back, loaded anew", list.getAdapter() != null && list.getAdapter() != rows);

        // select all, install: the store page of Weather opens
        ((CheckBox) install.findViewById(R.id.select_all_cb)).setChecked(true);
        install.findViewById(R.id.bt_ok).performClick();
        Intent store = shadowOf(install).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.example.weather"), store.getData());

        // an app installed or removed meanwhile reloads the list, and the toast says the apps changed (it spoke of app groups)
        unnamed.Base64Codec.send(install, new Intent("com.lorsaza.gphone.app2sd.PkgChanged"));
        // The PkgChanged intent goes through Base64Codec.send. Idling the main looper lets the
        // window react before the latest toast is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        String toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.contains("apps") && !toast.contains("group"));
        // back from the last store page, the list loads anew and says so
        org.robolectric.shadows.ShadowToast.reset();
        // The toast was reset first, so the Refreshing text checked here must come from this
        // return. The pause, result, resume order matches a real return from the store page.
        ic.pause();
        shadowOf(install).receiveResult(store, android.app.Activity.RESULT_OK, null);
        ic.resume();
        assertEquals("Refreshing…", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        long start4 = System.nanoTime();
        for (int i = 0; list.getAdapter() == null && TestDevice.waiting(start4); i++) {
            Thread.sleep(100);
            TestDevice.idle(i, 40, Duration.ofMillis(200));
        }
        assertNotNull(list.getAdapter());
    }

    @Test
    public void unsignedBuildExportsNothingAndClosesTheImportWindow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.notes", "Notes");
        File chosen = new File(app.getFilesDir(), "backups");
        idle(1);
        ActivityController<PrefWnd> settings = Robolectric.buildActivity(PrefWnd.class, PrefWnd.createPrefIntent(app)).setup();
        PrefWnd wnd = choose(settings, chosen);

        // the export makes its folder, then the signature check refuses to write the list and turns ads on
        click(wnd, "export");
        File[] made = null;
        List<String> shown = new ArrayList<>();
        long start3 = System.nanoTime();
        // Polls until the latest dialog shows the OK text. shown is cleared on every pass so it
        // holds only the current dialog's texts.
        for (int i = 0; !shown.contains(app.getString(android.R.string.ok)) && TestDevice.waiting(start3); i++) {
            Thread.sleep(100);
            TestDevice.idle(i, 30, Duration.ofMillis(200));
            shown.clear();
            Dialog result = ShadowDialog.getLatestDialog();
            if (result != null) TestDevice.collectText(result.getWindow().getDecorView(), shown);
        }
        // Exactly one folder was made, and it has no list file in it.
        made = chosen.listFiles();
        assertEquals(1, made.length);
        assertFalse(new File(made[0], "app_list.csv").exists());
        // The dialog holds only the Export title and the OK button, with no message text.
        assertEquals("[" + app.getString(R.string.export) + ", " + app.getString(android.R.string.ok) + "]", shown.toString());
        // The refused check leaves ads enabled and the purchase flag unset.
        assertTrue(AdsState.INSTANCE.enabled.get());
        assertFalse(AdsState.INSTANCE.purchased.get());

        // the import window closes itself after its delayed signature check
        click(wnd, "import");
        ActivityController<ImportWnd> importWnd = Robolectric.buildActivity(ImportWnd.class, java.util.Objects.requireNonNull(shadowOf(wnd).getNextStartedActivity(), "the import window")).setup();
        // Five seconds of looper time leave the window open and one more second finishes it, so
        // the delayed check fires after 5 s and no later than 6 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(importWnd.get().isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(importWnd.get().isFinishing());
    }

    @Test
    public void aListOfANewerVersionIsRefusedWithItsReason() throws Exception {
        refused("\"Created by App2SD\"\n\"version=7\"\n"
                + row("pkg_name", "app_name", "on_external", "ignored") + row("com.example.weather", "Weather", "N", "N"),
                "Line #2: failed to find version information, import abort!");
    }

    @Test
    public void aListWithoutItsVersionRowIsRefusedWithItsReason() throws Exception {
        refused(row("pkg_name", "app_name", "on_external", "ignored") + row("com.example.weather", "Weather", "N", "N"),
                "Line #2: failed to find version information, import abort!");
    }

    @Test
    public void aListWithAnEmptySizeIsRefusedWithItsReason() throws Exception {
        refused("\"Created by App2SD\"\n\"version=6\"\n"
                + row("pkg_name", "app_name", "on_external", "ignored", "code_size")
                + row("com.example.weather", "Weather", "N", "N", ""),
                "Import(), exception=java.lang.NumberFormatException: For input string: \"\"");
    }

    /**
     * Writes csv as the only backup under the current export path, opens ImportWnd directly and
     * imports row 0. It then waits for a dialog with OK, expects reason among its texts and
     * expects no window to have been started.
     */
    private static void refused(String csv, String reason) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File backup = new File(PrefWnd.getExportPath(app), "2026-12-02_10-00-00");
        assertTrue(backup.mkdirs());
        Files.write(new File(backup, "app_list.csv").toPath(), csv.getBytes(StandardCharsets.UTF_8));
        idle(1);
        ImportWnd importWnd = Robolectric.buildActivity(ImportWnd.class, new Intent(app, ImportWnd.class)).setup().get();
        ((ListView) importWnd.findViewById(R.id.imexport_lv)).performItemClick(null, 0, 0);
        List<String> shown = new ArrayList<>();
        long start4 = System.nanoTime();
        for (int i = 0; !shown.contains(app.getString(android.R.string.ok)) && TestDevice.waiting(start4); i++) {
            Thread.sleep(100);
            TestDevice.idle(i, 20, Duration.ofMillis(200));
            shown.clear();
            TestDevice.collectText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), shown);
        }
        assertTrue(shown.toString(), shown.contains(reason));
        // A refused list must not go on to the install window.
        assertNull(shadowOf(importWnd).getNextStartedActivity());
    }

    @Test
    public void aFailedRenameOfABackupSaysSoAndDeleteRemovesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File backup = new File(PrefWnd.getExportPath(app), "2026-12-03_10-00-00");
        assertTrue(backup.mkdirs());
        // A single version line is enough for the backup to be listed.
        Files.write(new File(backup, "app_list.csv").toPath(), "\"version=6\"\n".getBytes(StandardCharsets.UTF_8));
        idle(1);
        ImportWnd importWnd = Robolectric.buildActivity(ImportWnd.class, new Intent(app, ImportWnd.class)).setup().get();
        ListView backups = importWnd.findViewById(R.id.imexport_lv);
        // the backup's context menu > new name, to a name that cannot be made there
        AdapterView.AdapterContextMenuInfo row = new AdapterView.AdapterContextMenuInfo(backups, 0, 0);
        // The platform's ContextMenuBuilder is not public API, so it is built by reflection. This
        // gives onCreateContextMenu a real menu to fill, whose items are then found by title.
        ContextMenu items = (ContextMenu) Class.forName("com.android.internal.view.menu.ContextMenuBuilder").getConstructor(android.content.Context.class).newInstance(importWnd);
        importWnd.onCreateContextMenu(items, backups, row);
        // RoboMenuItem carries only the item id, so getMenuInfo is overridden to return the backup
        // row the window should act on.
        importWnd.onContextItemSelected(new RoboMenuItem(com.lorsaza.gphone.app2sd.wnd.ManageAllAppsTest.titled(items, "New name").getItemId()) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return row;
            }
        });
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        List<EditText> fields = new ArrayList<>();
        findEditTexts(ask.getWindow().getDecorView(), fields);
        // The slash points into a folder that does not exist, so the rename fails and the backup
        // keeps its name.
        fields.get(0).setText("missing/dir");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(1);

        List<String> shown = new ArrayList<>();
        TestDevice.collectText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.contains("Cannot rename to missing/dir."));
        assertTrue(backup.exists());

        // its context menu > delete, OK: the backup is gone
        importWnd.onContextItemSelected(new RoboMenuItem(com.lorsaza.gphone.app2sd.wnd.ManageAllAppsTest.titled(items, "Delete").getItemId()) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return row;
            }
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Deleting only needs the confirmation's positive button and one looper step.
        idle(1);
        assertFalse(backup.exists());
    }

    /**
     * Walks the view tree depth first, collecting every EditText below v in tree order. An
     * EditText's own children are not searched.
     */
    private static void findEditTexts(View v, List<EditText> out) {
        if (v instanceof EditText) {
            out.add((EditText) v);
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                findEditTexts(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * The folder picker's "New folder" sits in the bar; the name
     * typed in its dialog is kept when the window is recreated (a rotation, or a return after the system closed the app).
     */
    @Test
    public void folderPickersNewFolderSitsInTheBar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // new_dir_name is passed, but the test types its own name, Backups, into the dialog.
        ActivityController<MySelectDirWnd> c = Robolectric.buildActivity(MySelectDirWnd.class, new Intent(app, MySelectDirWnd.class)
                .putExtra("init_dir", app.getFilesDir().getPath()).putExtra("new_dir_name", "export")).setup();
        MySelectDirWnd wnd = c.get();
        idle(1);
        android.view.MenuItem create = ((androidx.appcompat.widget.Toolbar) wnd.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_create);
        assertTrue(create.isVisible());
        // requestsActionButton means the item is shown as an icon in the toolbar rather than in
        // the overflow menu.
        assertTrue(((androidx.appcompat.view.menu.MenuItemImpl) create).requestsActionButton());
        wnd.onOptionsItemSelected(create);
        idle(1);
        List<EditText> name = new ArrayList<>();
        // The New folder dialog is the DialogFragment tagged aux, and its first EditText takes the
        // name.
        findEditTexts(((androidx.fragment.app.DialogFragment) wnd.getSupportFragmentManager().findFragmentByTag("aux")).getDialog().getWindow().getDecorView(), name);
        name.get(0).setText("Backups");
        // recreate destroys and rebuilds the activity. The restored aux dialog must keep the typed
        // text for its OK to make Backups.
        c.recreate();
        idle(1);
        ((AlertDialog) ((androidx.fragment.app.DialogFragment) c.get().getSupportFragmentManager().findFragmentByTag("aux")).getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(1);
        assertTrue("the typed folder is made", new File(app.getFilesDir(), "Backups").isDirectory());
    }

    /** The folder picker's button beside the path opens the parent folder, and says so (it read "New folder"). */
    @Test
    public void folderPickersButtonBesideThePathOpensTheParentFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MySelectDirWnd wnd = Robolectric.buildActivity(MySelectDirWnd.class, new Intent(app, MySelectDirWnd.class)
                .putExtra("init_dir", app.getFilesDir().getPath())).setup().get();
        // From filesDir, the button moves one level up, so the path text shows filesDir's parent.
        View up = wnd.findViewById(R.id.folder);
        up.performClick();
        assertEquals(app.getFilesDir().getParent(), ((android.widget.TextView) wnd.findViewById(R.id.path)).getText().toString());
        assertEquals("Parent folder", String.valueOf(up.getContentDescription()));
    }

    @Test
    public void aFolderPickedWithoutWriteAccessIsNotUsedAndSaysSo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        idle(1);
        ActivityController<PrefWnd> settings = Robolectric.buildActivity(PrefWnd.class, PrefWnd.createPrefIntent(app)).setup();
        PrefWnd wnd = settings.get();
        idle(1);
        String before = PrefWnd.getExportPath(wnd);
        click(wnd, "io_path");
        Intent pick = shadowOf(wnd).getNextStartedActivity();
        // the picker grants reading the folder but not writing it
        Uri folder = Uri.fromFile(new File(app.getFilesDir(), "read-only"));
        // The result grants only read access, so the folder must be refused. The export path keeps
        // its earlier value, and a DialogUtils message names the folder URI.
        settings.pause();
        shadowOf(wnd).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(folder).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        settings.resume();
        idle(1);
        assertEquals(before, PrefWnd.getExportPath(wnd));
        androidx.fragment.app.DialogFragment msg = (androidx.fragment.app.DialogFragment)
                wnd.getSupportFragmentManager().findFragmentByTag(unnamed.DialogUtils.class.getName());
        assertNotNull("the folder is refused with a message", msg);
        List<String> shown = new ArrayList<>();
        TestDevice.collectText(msg.getDialog().getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.caution_uri_grant_fmt, folder.toString())));
    }

    @Test
    public void aFolderInTheAppsOwnDataFolderIsNamedAsRemovedWithTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        idle(1);
        ActivityController<PrefWnd> settings = Robolectric.buildActivity(PrefWnd.class, PrefWnd.createPrefIntent(app)).setup();
        // A folder under getExternalFilesDir is removed with the app, and the preference summary
        // is expected to say "uninstalled".
        PrefWnd wnd = choose(settings, new File(app.getExternalFilesDir(null), "backups"));
        Preference pref = wnd.prefsHelper.getPrefFragment().getPreferenceManager().findPreference("io_path");
        String summary = String.valueOf(pref.getSummary());
        assertTrue(summary, summary.contains("uninstalled"));
    }

    /** Settings > export folder: the system's folder picker answers with the chosen folder. */
    private static PrefWnd choose(ActivityController<PrefWnd> settings, File folder) throws InterruptedException {
        PrefWnd wnd = settings.get();
        idle(1);
        click(wnd, "io_path");
        Intent pick = shadowOf(wnd).getNextStartedActivity();
        // The picker is the system document-tree picker, and its SHOW_ADVANCED extra asks it to
        // list device storage.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pick.getAction());
        assertTrue("the picker offers the device storage", pick.getBooleanExtra("android.provider.extra.SHOW_ADVANCED", false));
        // Both read and write grants are returned, so the folder is accepted and the export path
        // becomes its file URI.
        Intent picked = new Intent().setData(Uri.fromFile(folder))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        settings.pause();
        shadowOf(wnd).receiveResult(pick, Activity.RESULT_OK, picked);
        settings.resume();
        assertEquals(Uri.fromFile(folder).toString(), PrefWnd.getExportPath(wnd));
        return wnd;
    }

    /**
     * Quotes each cell and joins the cells with quote-tab-quote, ending with a newline; row("a",
     * "b") gives "a", a tab, "b".
     */
    private static String row(String... cells) {
        return "\"" + String.join("\"\t\"", cells) + "\"\n";
    }

    /**
     * Fails with the key as its message when no preference has that key, then clicks the
     * preference as a tap would.
     */
    private static void click(PrefWnd wnd, String key) {
        Preference pref = wnd.prefsHelper.getPrefFragment().getPreferenceManager().findPreference(key);
        assertNotNull(key, pref);
        pref.performClick();
    }

    /**
     * Each pass sleeps 100 ms of real time so background threads can run, then moves the main
     * looper's clock 200 ms ahead, running the tasks due in that span.
     */
    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }
}
