/*
 * Robolectric tests for exporting app groups to, and importing them from, timestamped folders that
 * each hold an app_group.csv, driven through the settings windows the user taps. Each import test
 * writes its export folders first and then calls openImportList, which walks from settings to the
 * import list and waits for its rows. A tap on a row ends in one of two dialogs: the "import_done"
 * dialog when links were stored, or a DialogUtils message otherwise. The tests then check the
 * dialog text and the app-group tables, and the export tests read back the written file or the
 * failure message.
 */
package com.lorsaza.gphone.app2sd.group.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;
import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.TestDevice;
import com.lorsaza.gphone.app2sd.group.MyAppsDb;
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
import org.robolectric.annotation.Config;

/** J31: Settings > import app groups: the window lists the exported group files; a tap stores their groups; OK restarts the app. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestDevice.PlayServicesOnDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class AppGroupsImportTest {

    @Test
    public void tappingAnExportStoresItsGroups() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Starts from a fresh database that has a row for the installed Notes app, so the import
        // has an app to link.
        SupportSQLiteDatabase db = knowsNotes(app);
        // an app-groups export in the export folder: Notes in the group "Work", and an app this device lacks
        File backup = new File(PrefWnd.getExportPath(app), "_AppGroup_2026-12-01_10-00-00");
        // mkdirs must succeed; otherwise the export folder setup is broken and the listing below
        // would be meaningless.
        assertTrue(backup.mkdirs());
        Files.write(new File(backup, "app_group.csv").toPath(), ("\"Created by App2SD on 1 Dec 2026\"\n\"version=1\"\n"
                + "\"pkg_name\"\t\"group_name\"\n\"com.example.notes\"\t\"Work\"\n\"com.example.chess\"\t\"Games\"\n")
                .getBytes(StandardCharsets.UTF_8));
        // and an older export, listed below it: the newest comes first
        File older = new File(PrefWnd.getExportPath(app), "_AppGroup_2026-11-01_10-00-00");
        // This folder holds only the header and version lines, so it adds a second row to the list
        // but no groups.
        assertTrue(older.mkdirs());
        Files.write(new File(older, "app_group.csv").toPath(), "\"Created by App2SD\"\n\"version=1\"\n".getBytes(StandardCharsets.UTF_8));

        AppGroupsImportWnd wnd = openImportList(app);
        RecyclerView list = wnd.findViewById(R.id.recycler_list);
        List<String> shown = new ArrayList<>();
        TestDevice.collectText(list, shown);
        // Keeps only the timestamp labels, dropping any other text the rows show; the expected
        // order puts the later timestamp first.
        shown.removeIf(line -> !line.startsWith("2026-"));
        assertEquals(List.of("2026-12-01_10-00-00", "2026-11-01_10-00-00"), shown);

        // Child 0 is the newest export, so the click imports the file with the Notes and chess
        // rows.
        list.getChildAt(0).performClick();
        DialogFragment done = TestDevice.waitForDialog(wnd, "import_done");
        assertNotNull("the import ends with its done dialog", done);
        List<String> said = new ArrayList<>();
        TestDevice.collectText(done.getDialog().getWindow().getDecorView(), said);
        assertTrue(said.toString(), said.contains("Import finished."));
        // The three-way join yields one row per stored package-to-group link; exactly one means
        // the chess row, whose app is not installed, was skipped.
        try (Cursor c = db.query("SELECT g.group_name, p.pkg_name FROM _group g JOIN _pkg_group pg ON pg.gid = g.gid"
                + " JOIN _pkg p ON p.pid = pg.pid")) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("Work", c.getString(0));
            assertEquals("com.example.notes", c.getString(1));
        }
        // OK on the done dialog shows the message and restarts the app
        ((android.app.AlertDialog) done.getDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        idle(1);
        // The message fragment is found by the tag PayloadReader.defaultKey as it stands.
        assertNotNull("the message shows", wnd.getSupportFragmentManager().findFragmentByTag(unnamed.PayloadReader.defaultKey));
        Intent restart = shadowOf(wnd).getNextStartedActivity();
        assertNotNull("the app restarts", restart);
        // The restart goes through ProcessPhoenix, whose activity is the started component.
        assertEquals(com.jakewharton.processphoenix.ProcessPhoenix.class.getName(), restart.getComponent().getClassName());
        // Fails if the manifest does not declare the ProcessPhoenix activity, since the intent
        // would then resolve to nothing.
        assertNotNull("the system finds the restart window", app.getPackageManager().resolveActivity(restart, 0));
    }

    @Test
    public void aFileOfANewerVersionIsRefusedWithItsReason() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        idle(1);
        File backup = new File(PrefWnd.getExportPath(app), "_AppGroup_2026-12-02_10-00-00");
        assertTrue(backup.mkdirs());
        // The version line reads version=2, which the importer rejects, so no group from this file
        // may be stored.
        Files.write(new File(backup, "app_group.csv").toPath(), ("\"Created by App2SD\"\n\"version=2\"\n"
                + "\"pkg_name\"\t\"group_name\"\n\"com.example.notes\"\t\"Travel\"\n").getBytes(StandardCharsets.UTF_8));
        AppGroupsImportWnd wnd = openImportList(app);
        ((RecyclerView) wnd.findViewById(R.id.recycler_list)).getChildAt(0).performClick();
        DialogFragment message = TestDevice.waitForDialog(wnd, unnamed.DialogUtils.class.getName());
        assertNotNull("the import reports why it stopped", message);
        List<String> shown = new ArrayList<>();
        TestDevice.collectText(message.getDialog().getWindow().getDecorView(), shown);
        // "Line #2" is the version line of the file, counted from 1.
        assertTrue(shown.toString(), shown.toString().contains("Line #2: failed to find version information, import abort!"));
        assertNull(wnd.getSupportFragmentManager().findFragmentByTag("import_done"));
        // No "Travel" group means the refused file left the database unchanged.
        try (Cursor c = MyAppsDb.getInstance().getOpenHelper().getReadableDatabase().query("SELECT * FROM _group WHERE group_name = 'Travel'")) {
            assertEquals(0, c.getCount());
        }
    }

    @Test
    public void anExportOfUnknownAppsIsNotReportedDone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        idle(1);
        File backup = new File(PrefWnd.getExportPath(app), "_AppGroup_2026-12-03_10-00-00");
        assertTrue(backup.mkdirs());
        // Only an app the device lacks is listed, so the import adds no link.
        Files.write(new File(backup, "app_group.csv").toPath(), ("\"Created by App2SD\"\n\"version=1\"\n"
                + "\"pkg_name\"\t\"group_name\"\n\"com.example.chess\"\t\"Games\"\n").getBytes(StandardCharsets.UTF_8));
        AppGroupsImportWnd wnd = openImportList(app);
        ((RecyclerView) wnd.findViewById(R.id.recycler_list)).getChildAt(0).performClick();
        DialogFragment message = TestDevice.waitForDialog(wnd, unnamed.DialogUtils.class.getName());
        // no link was added, so the import ends with the log message, not with the done dialog
        assertNotNull("the import reports that nothing was stored", message);
        assertNull(wnd.getSupportFragmentManager().findFragmentByTag("import_done"));
    }

    @Test
    public void anExportWhereNoFolderCanBeMadeSaysSo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        idle(1);
        // the chosen export folder now lies under a file, so no backup folder can be made in it
        File blocker = new File(app.getFilesDir(), "blocker");
        Files.write(blocker.toPath(), new byte[0]);
        String folder = new File(blocker, "export").getAbsolutePath();
        // Points the io_path preference at a file URI under blocker; the failure message is
        // expected to name this path.
        unnamed.SettingsFragment.getAppPreferences(app).edit().putString("io_path", android.net.Uri.fromFile(new File(folder)).toString()).commit();
        List<String> shown = exportGroups(app);
        // The message text is R.string.main_activity_failure_2 formatted with the absolute folder
        // path.
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.main_activity_failure_2, folder)));
        // The failed export must leave the blocking file as a file rather than replace it with a
        // folder.
        assertTrue(blocker.isFile());
    }

    @Test
    public void anExportWritesEachAppWithItsGroup() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SupportSQLiteDatabase db = knowsNotes(app);
        // Creates the group and links Notes to it; INSERT OR IGNORE skips a link that already
        // exists.
        db.execSQL("INSERT INTO _group (group_name, user_created) VALUES ('Work', 1)");
        db.execSQL("INSERT OR IGNORE INTO _pkg_group (pid, gid) SELECT pid, (SELECT gid FROM _group WHERE group_name = 'Work') FROM _pkg WHERE pkg_name = 'com.example.notes'");
        exportGroups(app);
        // Only folders named with the _AppGroup_ prefix count; exactly one is expected from the
        // single export.
        File[] backups = new File(PrefWnd.getExportPath(app)).listFiles((dir, name) -> name.startsWith("_AppGroup_"));
        assertEquals(1, backups.length);
        String csv = new String(Files.readAllBytes(new File(backups[0], "app_group.csv").toPath()), StandardCharsets.UTF_8);
        // Each exported row is a quoted package name and a quoted group name separated by a tab,
        // the same layout the import reads.
        assertTrue(csv, csv.contains("\"com.example.notes\"\t\"Work\""));
    }

    /** Notes is installed and the app's database knows it. */
    private static SupportSQLiteDatabase knowsNotes(Application app) throws Exception {
        // a fresh database, as in a new process: the app's database object outlives a test method, and an earlier
        // test's may already link Notes to "Work", which leaves the import nothing to store
        MyAppsDb.instance = null;
        // Installs Notes on the shadow package manager, and idle lets the app react on the main
        // looper.
        TestDevice.install(app, "com.example.notes", "Notes");
        idle(1);
        // Runs the app-table update directly with the DispatchersHolder instance and 0, so the
        // package rows exist before waitForAppTableRow polls for them.
        unnamed.DbMigrationCoroutineKt.block(MyAppsDb.getInstance(), unnamed.DispatchersHolder.INSTANCE, 0); // the app-table update
        com.lorsaza.gphone.app2sd.wnd.AppDetailsTest.waitForAppTableRow("com.example.notes");
        // Returns the writable handle of the fresh instance, which the tests use both to add rows
        // and to query results.
        return MyAppsDb.getInstance().getOpenHelper().getWritableDatabase();
    }

    /** Settings > Export or import > App groups > Export: the text of the message that ends it. */
    private static List<String> exportGroups(Application app) throws InterruptedException {
        // Waits until PurchaseManager.instance is set, because the settings window depends on the
        // billing setup the application starts.
        TestDevice.settle(1, 100, Duration.ofMillis(200), () -> unnamed.PurchaseManager.instance != null); // the application sets up billing
        PrefWnd wnd = Robolectric.buildActivity(PrefWnd.class, PrefWnd.createPrefIntent(app)).setup().get();
        idle(1);
        androidx.preference.Preference export = wnd.prefsHelper.getPrefFragment().getPreferenceManager().findPreference("ag_export");
        // Checks the title so the click goes to the row the user sees as Export.
        assertEquals("the row the user taps", "Export", String.valueOf(export.getTitle()));
        export.performClick();
        // Both success and failure end in a DialogUtils message, so the caller tells them apart by
        // the returned text.
        DialogFragment message = TestDevice.waitForDialog(wnd, unnamed.DialogUtils.class.getName());
        assertNotNull("the export reports its end", message);
        List<String> shown = new ArrayList<>();
        TestDevice.collectText(message.getDialog().getWindow().getDecorView(), shown);
        return shown;
    }

    @Test
    public void anExportFolderWithoutExportsSaysSo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Opens the import window directly, with no export folder written, so its list stays
        // empty.
        AppGroupsImportWnd wnd = Robolectric.buildActivity(AppGroupsImportWnd.class, new Intent(app, AppGroupsImportWnd.class))
                .setup().get();
        android.widget.TextView empty = wnd.findViewById(R.id.empty_text);
        // Polls until the empty-list text is shown, since the list is filled asynchronously.
        TestDevice.settle(0, 100, Duration.ofMillis(200), empty::isShown);
        assertTrue("the empty list shows its message", empty.isShown());
        assertEquals(app.getString(R.string.import_no_exported_lists), empty.getText().toString());
    }

    /** Settings > Export or import > App groups > Import: the window lists the exports. */
    private static AppGroupsImportWnd openImportList(Application app) throws InterruptedException {
        TestDevice.settle(1, 100, Duration.ofMillis(200), () -> unnamed.PurchaseManager.instance != null); // the application sets up billing
        PrefWnd settings = Robolectric.buildActivity(PrefWnd.class, PrefWnd.createPrefIntent(app)).setup().get();
        idle(1);
        // The import/export item starts a new PrefWnd instead of changing the page in place, so
        // the started intent is captured next.
        settings.prefsHelper.getPrefFragment().findPreference("io_group").performClick();
        idle(1);
        Intent group = shadowOf(settings).getNextStartedActivity();
        // Defaults to 1 so that a missing sourceExtra fails the assertion, since 3 is the value
        // that selects the import/export page.
        assertEquals("the import and export item opens its page", 3, group.getIntExtra(PrefWnd.sourceExtra, 1));
        // Builds a second PrefWnd from the captured intent, as the system would start it.
        PrefWnd page = Robolectric.buildActivity(PrefWnd.class, group).setup().get();
        idle(1);
        androidx.preference.Preference load = page.prefsHelper.getPrefFragment().findPreference("ag_import");
        assertEquals("the row the user taps", "Import", String.valueOf(load.getTitle()));
        load.performClick();
        Intent open = shadowOf(page).getNextStartedActivity();
        // Maps a missing intent to null so the assertion reports a mismatch instead of throwing a
        // NullPointerException.
        assertEquals(AppGroupsImportWnd.class.getName(), open == null ? null : open.getComponent().getClassName());
        AppGroupsImportWnd wnd = Robolectric.buildActivity(AppGroupsImportWnd.class, open).setup().get();
        RecyclerView list = wnd.findViewById(R.id.recycler_list);
        long start = System.nanoTime();
        // Polls while the list has no rows and TestDevice.waiting(start) still allows more time;
        // each round sleeps 100 ms and passes its round count to TestDevice.idle.
        for (int i = 0; list.getChildCount() == 0 && TestDevice.waiting(start); i++) {
            Thread.sleep(100);
            TestDevice.idle(i, 30, Duration.ofMillis(200));
        }
        // Can return with an empty list if the wait runs out; callers that click child 0 then fail
        // there.
        return wnd;
    }

    /**
     * Each round sleeps 100 ms of real time for background threads, then runs the main looper with
     * the clock moved 200 ms; idle(1) does this once.
     */
    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }
}
