package com.lorsaza.gphone.app2sd.wnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.ApplicationPackageManager;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInstaller;
import android.net.Uri;
import com.lorsaza.gphone.app2sd.TestDevice;
import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowPackageInstaller;

/** J11: on Android 15 the archive window offers the apps that can be archived; archiving asks the system for each in turn. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TestDevice.PlayServicesOnDevice.class, BatchArchiveTest.ArchivingPackageManager.class,
        BatchArchiveTest.ArchivingInstaller.class}, instrumentedPackages = "com.google.android.gms.common")
public class BatchArchiveTest {

    /** The device's package manager: every installed app but this one can be archived. */
    @Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
    public static class ArchivingPackageManager extends ShadowApplicationPackageManager {
        @Implementation(minSdk = 35)
        protected boolean isAppArchivable(String packageName) {
            return packageName.startsWith("com.example.");
        }
    }

    /** The device's installer: an archive request first asks the user to confirm, as for an app without privileges. */
    @Implements(value = PackageInstaller.class)
    public static class ArchivingInstaller extends ShadowPackageInstaller {
        @Implementation(minSdk = 35)
        protected void requestArchive(String packageName, IntentSender statusReceiver) throws Exception {
            Intent confirm = new Intent("android.content.pm.action.CONFIRM_ARCHIVE").setData(Uri.fromParts("package", packageName, null));
            Intent status = new Intent().putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_PENDING_USER_ACTION)
                    .putExtra(Intent.EXTRA_INTENT, confirm);
            statusReceiver.sendIntent(RuntimeEnvironment.getApplication(), 0, status, null, null);
        }
    }

    @Test
    public void archivingTheSelectedAppsAsksTheSystemForEachInTurn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.weather", "Weather");
        TestDevice.install(app, "com.example.notes", "Notes");

        ArchiveAppsWnd wnd = Robolectric.buildActivity(ArchiveAppsWnd.class).setup().get();
        ManageAllAppsFrg page = (ManageAllAppsFrg) wnd.pagerAdapter.currentFragment;
        List<String> shown = BatchSteps.waitForPage(page);
        System.out.println("archive page: " + shown);
        // turned to the second page, which lists no app here, the bar counts that page (it kept the first page's 2)
        wnd.viewPager.setCurrentItem(1, false);
        TestDevice.settle(20, 100, java.time.Duration.ofMillis(200), () -> "0".contentEquals(wnd.countText.getText()));
        assertEquals("0", wnd.countText.getText().toString());
        wnd.viewPager.setCurrentItem(0, false);
        TestDevice.settle(20, 100, java.time.Duration.ofMillis(200), () -> "2".contentEquals(wnd.countText.getText()));
        assertEquals("turned back, the bar counts the first page's apps", "2", wnd.countText.getText().toString());
        assertEquals(Arrays.asList("com.example.notes", "com.example.weather"), shown);
        // the archived apps' page tells how to restore them (it read "Apps on the SD card")
        for (androidx.fragment.app.Fragment f : wnd.getSupportFragmentManager().getFragments()) {
            if (f instanceof unnamed.GridAppsFragment) assertEquals("Select apps to restore them. A restored app is downloaded again and keeps its data.",
                    ((unnamed.GridAppsFragment) f).tipText.getText().toString());
        }
        // "Help" in the menu opens the archive help page
        assertEquals(AboutWnd.class.getName(), BatchSteps.help(wnd).getComponent().getClassName());

        List<Intent> started = BatchSteps.recordStarts();
        BatchSteps.selectAndRun(page, wnd.fab, "com.example.weather", "com.example.notes");
        Intent archive = BatchSteps.takeStart(started, wnd);
        assertEquals(BatchArchiveAppsWnd.class.getName(), archive.getComponent().getClassName());
        assertTrue(archive.getBooleanExtra(BatchArchiveAppsWnd.KEY_ARCHIVE, false));

        ActivityController<BatchArchiveAppsWnd> c = Robolectric.buildActivity(BatchArchiveAppsWnd.class, archive).setup();
        BatchArchiveAppsWnd batch = c.get();
        BatchSteps.idle(500);
        // each app can be ticked off before the run
        batch.recyclerView.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY));
        batch.recyclerView.layout(0, 0, 480, 800);
        assertTrue(batch.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(com.lorsaza.gphone.app2sd.R.id.batch_task_check).isEnabled());
        batch.fab.performClick();
        List<String> confirmed = BatchSteps.followRun(c, Activity.RESULT_OK);
        assertEquals(Arrays.asList("com.example.notes", "com.example.weather"), confirmed);
        assertTrue(batch.selectedPkgs.isEmpty());
    }

    /** An archived app is offered on the archive window's second page; restoring it opens its App info page, where the user restores it. */
    @Test
    public void restoringAnArchivedAppOpensItsAppInfoPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.weather", "Weather");
        android.content.pm.PackageInfo chess = new android.content.pm.PackageInfo();
        chess.packageName = "com.example.chess";
        chess.applicationInfo = new android.content.pm.ApplicationInfo();
        chess.applicationInfo.packageName = "com.example.chess";
        chess.applicationInfo.nonLocalizedLabel = "Chess";
        chess.applicationInfo.isArchived = true;
        org.robolectric.Shadows.shadowOf(app.getPackageManager()).installPackage(chess);
        BatchSteps.settingsOnDevice(app);

        ArchiveAppsWnd wnd = Robolectric.buildActivity(ArchiveAppsWnd.class).setup().get();
        Object first = wnd.pagerAdapter.currentFragment;
        wnd.viewPager.setCurrentItem(1, false);
        TestDevice.settle(20, 100, java.time.Duration.ofMillis(200), () -> wnd.pagerAdapter.currentFragment != first);
        ManageAllAppsFrg page = (ManageAllAppsFrg) wnd.pagerAdapter.currentFragment;
        assertEquals(Arrays.asList("com.example.chess"), BatchSteps.waitForPage(page));
        List<Intent> started = BatchSteps.recordStarts();
        BatchSteps.selectAndRun(page, wnd.fab, "com.example.chess");
        Intent restore = BatchSteps.takeStart(started, wnd);
        assertEquals(BatchArchiveAppsWnd.class.getName(), restore.getComponent().getClassName());
        org.junit.Assert.assertFalse(restore.getBooleanExtra(BatchArchiveAppsWnd.KEY_ARCHIVE, true));

        ActivityController<BatchArchiveAppsWnd> c = Robolectric.buildActivity(BatchArchiveAppsWnd.class, restore).setup();
        // the restore window first tells how a restore goes
        org.junit.Assert.assertNotNull(TestDevice.waitForDialog(c.get(), unnamed.DialogUtils.class.getName()));
        c.get().fab.performClick();
        assertEquals(Arrays.asList("com.example.chess"), BatchSteps.followRun(c, Activity.RESULT_OK));
    }

    /**
     * For a paid user the archive window's "Restore purchase" item opens the licence window, as in the other app windows;
     * its drawer's entries open the windows they name.
     */
    @Test
    public void restorePurchaseAndTheDrawerEntriesOpenWhatTheyName() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        unnamed.AdsState.INSTANCE.purchased.set(true);
        try {
            ArchiveAppsWnd wnd = Robolectric.buildActivity(ArchiveAppsWnd.class).setup().get();
            // the list page's load checks the signature, which this unsigned build fails (the purchase is reset and the
            // menu redrawn); as it may come before or after the first menu, the test buys again until the item is tapped
            Intent next = null;
            for (long start = System.nanoTime(); next == null && TestDevice.waiting(start); Thread.sleep(10)) {
                unnamed.AdsState.INSTANCE.purchased.set(true);
                wnd.invalidateOptionsMenu();
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
                android.view.Menu menu = wnd.GetMainToolbar().getMenu();
                for (int i = 0; i < menu.size(); i++) {
                    if (menu.getItem(i).isVisible() && app.getString(com.lorsaza.gphone.app2sd.R.string.menu_restore_ads).contentEquals(menu.getItem(i).getTitle())) {
                        wnd.onOptionsItemSelected(menu.getItem(i));
                    }
                }
                next = org.robolectric.Shadows.shadowOf(wnd).getNextStartedActivity();
            }
            assertEquals(LicWnd.class.getName(), next == null ? null : next.getComponent().getClassName());
            TestDevice.drawerOpensTheNamedWindows(wnd);
        } finally {
            unnamed.AdsState.INSTANCE.purchased.set(false);
        }
    }
}
