/*
 * Drives the accessibility service through made-up Settings screens and checks the taps it makes.
 * Each test registers a Settings package whose resources answer only the label names it is given,
 * creates the service and stores a package and command as a batch window would. It then shows one
 * active window after another through showWindow, waiting for the expected click before showing
 * the next screen. The outcome is read from the service's broadcasts and its stored command, which
 * reads 1 once the command is done. Every check polls through waitFor or TestDevice.settle, as the
 * service works on its own thread.
 */
package com.lorsaza.gphone.app2sd.acs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.text.SpannableString;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityWindowInfo;
import com.lorsaza.gphone.app2sd.TestDevice;
import com.lorsaza.gphone.app2sd.wnd.InMemoryMmkv;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSystemProperties;
import unnamed.AppLogger;
import unnamed.MmkvLogger;
import unnamed.ParseCache;

/**
 * J19: the accessibility service runs the command that a batch window stores (11, force stop): on the app's
 * App info screen in Settings it taps "Force stop", then OK in the confirmation dialog, and reports success;
 * for command 2 (clear cache) it opens "Storage & cache" there and taps "Clear cache".
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestDevice.PlayServicesOnDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class AutoAccessForceStopTest {

    /**
     * SETTINGS is the package that every node from node() carries and the one showWindow uses
     * unless told otherwise; MIUI is the package the MIUI test passes instead.
     */
    static final String SETTINGS = "com.android.settings";
    static final String MIUI = "com.miui.securitycenter";

    @Test
    public void forceStopCommandTapsForceStopAndOk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.notes", "Notes");
        // Only the force_stop name resolves; the last test shows the service giving up when even
        // that is missing.
        installSettings(app, Collections.singletonMap("force_stop", "Force stop"));
        // create() runs onCreate alone, so onServiceConnected is called by hand before any window
        // event reaches the service.
        AutoAccessSrvc srvc = Robolectric.buildService(AutoAccessSrvc.class).create().get();
        srvc.onServiceConnected();

        // what BatchTaskListActivity stores before it opens the app's App info screen
        AutoAccessSrvc.setPackage2(app, "com.example.notes");
        AutoAccessSrvc.setCmd(11, app, false);

        AccessibilityNodeInfo infoScreen = node(null, null, false);
        AccessibilityNodeInfo forceStop = node("Force stop", null, true);
        shadowOf(infoScreen).addChild(forceStop);
        showWindow(srvc, infoScreen);
        // The dialog is shown only after the click is recorded, since showing it sooner would
        // replace the active window before the service had acted on the App info screen.
        waitFor(() -> shadowOf(forceStop).getPerformedActions().contains(AccessibilityNodeInfo.ACTION_CLICK));

        AccessibilityNodeInfo dialog = node(null, null, false);
        // android:id/button1 is the platform's id for a dialog's positive button.
        AccessibilityNodeInfo ok = node("OK", "android:id/button1", true);
        shadowOf(dialog).addChild(ok);
        showWindow(srvc, dialog);
        // the service reports to the batch window: finished, success
        waitFor(() -> finishedReported(app, true) && AutoAccessSrvc.getCmd(app) == 1);

        // The OK click is checked again after the wait, which could also have ended on the
        // finished broadcast alone.
        assertTrue(shadowOf(ok).getPerformedActions().contains(AccessibilityNodeInfo.ACTION_CLICK));
        assertTrue(AutoAccessSrvc.isResultSuccess(app));
        assertEquals("the command is done", 1, AutoAccessSrvc.getCmd(app));
        // the progress the windows show: the step count after "#", e.g. "#2, wait 2s"
        // (a copy, taken under the list's lock: the service's thread may still send while it is read)
        int shown = 0;
        for (Intent sent : new java.util.ArrayList<>(shadowOf(app).getBroadcastIntents())) {
            if ("com.lorsaza.gphone.app2sd.AutoAccessSrvc.ActionProgressUpdated".equals(sent.getAction())) {
                String pm = sent.getStringExtra("pm");
                // Only broadcasts of the progress action are checked; the pattern needs "#" and at
                // least one digit at the start, so "#2, wait 2s" matches but "wait 2s" does not.
                assertTrue(pm, pm.matches("#\\d+.*"));
                shown++;
            }
        }
        assertTrue("progress was shown", shown > 0);
    }

    @Test
    @Config(shadows = InMemoryMmkv.class, instrumentedPackages = {"com.tencent.mmkv", "unnamed.MmkvLibLoader"})
    public void aLabelInAListIsTappedAndAnUnconfirmedTapEndsInAClickAndATimeoutLine() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.notes", "Notes");
        installSettings(app, Collections.singletonMap("force_stop", "Force stop"));
        // The log store is read back through the same logger the service writes to, held in memory
        // by the InMemoryMmkv shadow.
        MmkvLogger logger = (MmkvLogger) AppLogger.defaultStore.value;
        // the log store's file, which MMKV's native library makes on a device
        java.io.File file = logger.getLogFile(app, logger.fileName);
        // mkdirs and createNewFile leave an existing directory or file as it is, so the file
        // exists before the service logs.
        file.getParentFile().mkdirs();
        file.createNewFile();
        AutoAccessSrvc srvc = Robolectric.buildService(AutoAccessSrvc.class).create().get();
        srvc.onServiceConnected();
        AutoAccessSrvc.setPackage2(app, "com.example.notes");
        AutoAccessSrvc.setCmd(11, app, false);

        // the label is a plain text row of a list: the service taps it with a gesture, which no callback confirms
        AccessibilityNodeInfo infoScreen = node(null, null, false);
        AccessibilityNodeInfo list = node(null, null, false);
        // The RecyclerView class name marks the parent as a list, and the label below it is not
        // clickable, so the service has to reach it by a gesture.
        list.setClassName("androidx.recyclerview.widget.RecyclerView");
        AccessibilityNodeInfo forceStop = node("Force stop", null, false);
        shadowOf(list).addChild(forceStop);
        shadowOf(infoScreen).addChild(list);
        showWindow(srvc, infoScreen);
        // The click action is still recorded on the label node itself.
        waitFor(() -> shadowOf(forceStop).getPerformedActions().contains(AccessibilityNodeInfo.ACTION_CLICK));
        // Five fixed turns move the device clock 2.5 s on (5 × 500 ms, with 20 ms sleeps), then
        // the wait goes on until the end line is logged.
        TestDevice.settle(5, 20, Duration.ofMillis(500), () -> logger.readAll(app).contains("acs: gesture tap end"));
        String log = logger.readAll(app);
        // The timeout line must come before the end line; a missing timeout line gives -1 and
        // fails the first check.
        assertTrue(log, log.indexOf("acs: gesture tap timeout") >= 0 && log.indexOf("acs: gesture tap timeout") < log.indexOf("acs: gesture tap end"));

        AccessibilityNodeInfo dialog = node(null, null, false);
        shadowOf(dialog).addChild(node("OK", "android:id/button1", true));
        showWindow(srvc, dialog);
        waitFor(() -> finishedReported(app, true) && AutoAccessSrvc.getCmd(app) == 1);
    }

    @Test
    public void clearCacheCommandOpensStorageAndTapsClearCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.notes", "Notes");
        // Two label names are given: one for the App info row and one for the button on the
        // storage screen.
        installSettings(app, Map.of("storage_settings_for_app", "Storage & cache", "clear_cache_btn_text", "Clear cache"));
        AutoAccessSrvc srvc = Robolectric.buildService(AutoAccessSrvc.class).create().get();
        srvc.onServiceConnected();
        AutoAccessSrvc.setPackage2(app, "com.example.notes");
        AutoAccessSrvc.setCmd(2, app, false);

        // App info: the service taps the row (a layout, as in Settings' lists) that holds the "Storage & cache" title
        AccessibilityNodeInfo infoScreen = node(null, null, false);
        AccessibilityNodeInfo list = node(null, null, false);
        list.setClassName("androidx.recyclerview.widget.RecyclerView");
        // The row is the clickable node, and its title child is not, so the click is expected on
        // the row.
        AccessibilityNodeInfo row = node(null, null, true);
        row.setClassName("android.widget.LinearLayout");
        shadowOf(row).addChild(node("Storage & cache", "android:id/title", false));
        shadowOf(list).addChild(row);
        shadowOf(infoScreen).addChild(list);
        showWindow(srvc, infoScreen);
        waitFor(() -> shadowOf(row).getPerformedActions().contains(AccessibilityNodeInfo.ACTION_CLICK));

        AccessibilityNodeInfo storage = node(null, null, false);
        AccessibilityNodeInfo clear = node("Clear cache", "com.android.settings:id/button2", true);
        shadowOf(storage).addChild(clear);
        showWindow(srvc, storage);
        waitFor(() -> shadowOf(clear).getPerformedActions().contains(AccessibilityNodeInfo.ACTION_CLICK));
        // this app comes back on top; the service, turbo for every command, reports at once: finished, success
        AccessibilityNodeInfo own = node(null, null, false);
        // Only the active window changes here; no window-state event is sent for it.
        own.setPackageName(app.getPackageName());
        setActiveWindow(srvc, own);
        waitFor(() -> finishedReported(app, true) && AutoAccessSrvc.getCmd(app) == 1);
        assertTrue(AutoAccessSrvc.isResultSuccess(app));
    }

    @Test
    public void onMiuiAClearCacheItemWithStyledTextLeadsStraightToTheDialogsOk() throws Exception {
        // MIUI 12 and later: the command goes through the Security app; its "Clear cache" item (a label with
        // spans reaches the service as a Spanned text) opens the confirmation dialog at once
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V125");
        ShadowSystemProperties.override("ro.miui.ui.version.code", "12");
        // ParseCache.INSTANCE is set to null before the body and again in the finally, so this
        // test begins with it empty and leaves it empty whether or not its checks fail.
        ParseCache.INSTANCE = null;
        try {
            Application app = RuntimeEnvironment.getApplication();
            TestDevice.install(app, "com.example.notes", "Notes");
            // The labels belong to the MIUI package, so lookups under com.android.settings find
            // none of them.
            installSettings(app, MIUI, Map.of("app_manager_details_storage_title", "Storage",
                    "app_manager_menu_clear_data", "Clear data", "app_manager_clear_cache", "Clear cache"));
            AutoAccessSrvc srvc = Robolectric.buildService(AutoAccessSrvc.class).create().get();
            srvc.onServiceConnected();
            AutoAccessSrvc.setPackage2(app, "com.example.notes");
            AutoAccessSrvc.setCmd(2, app, false);

            AccessibilityNodeInfo infoScreen = node(null, null, false);
            AccessibilityNodeInfo storageItem = node(null, null, true);
            storageItem.setClassName("android.widget.LinearLayout");
            shadowOf(storageItem).addChild(node("Storage", MIUI + ":id/title", false));
            shadowOf(infoScreen).addChild(storageItem);
            // Only the root and the event get the MIUI package; the children keep the SETTINGS
            // package that node() gave them, and the event's class stays SubSettings.
            showWindow(srvc, infoScreen, MIUI);
            waitFor(() -> shadowOf(storageItem).getPerformedActions().contains(AccessibilityNodeInfo.ACTION_CLICK));

            AccessibilityNodeInfo storage = node(null, null, false);
            AccessibilityNodeInfo item = node(null, null, true);
            AccessibilityNodeInfo label = node(null, null, false);
            label.setClassName("android.widget.TextView");
            // The text is set after node() as a SpannableString, so the label carries Spanned text
            // rather than a plain string.
            label.setText(new SpannableString("Clear cache"));
            shadowOf(item).addChild(label);
            shadowOf(storage).addChild(item);
            showWindow(srvc, storage, MIUI);
            waitFor(() -> shadowOf(item).getPerformedActions().contains(AccessibilityNodeInfo.ACTION_CLICK));

            AccessibilityNodeInfo dialog = node(null, null, false);
            AccessibilityNodeInfo ok = node("OK", "android:id/button1", true);
            shadowOf(dialog).addChild(ok);
            showWindow(srvc, dialog, MIUI);
            waitFor(() -> shadowOf(ok).getPerformedActions().contains(AccessibilityNodeInfo.ACTION_CLICK));
        } finally {
            ParseCache.INSTANCE = null;
        }
    }

    /**
     * Matches a finished broadcast whose "sc" extra equals success; the default is !success, so a
     * broadcast without the extra never counts.
     */
    static boolean finishedReported(Application app, boolean success) {
        try {
            for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                if ("com.lorsaza.gphone.app2sd.AutoAccessSrvc.ActionFinished".equals(sent.getAction())
                        && sent.getBooleanExtra("sc", !success) == success) return true;
            }
        } catch (java.util.ConcurrentModificationException sentMeanwhile) {
            // the service's thread sent a broadcast while the list was read: the wait looks again
        }
        return false;
    }

    @Test
    public void eventsOfOtherAppsAreIgnoredAndAMissingLabelEndsTheCommandFailed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An empty map makes getIdentifier return 0 for every name, and the Notes app is not
        // installed in this test.
        installSettings(app, Collections.emptyMap());
        AutoAccessSrvc srvc = Robolectric.buildService(AutoAccessSrvc.class).create().get();
        srvc.onServiceConnected();
        AutoAccessSrvc.setPackage2(app, "com.example.notes");
        AutoAccessSrvc.setCmd(11, app, false);

        // another app comes to the front: the command waits for Settings
        AccessibilityNodeInfo other = node(null, null, false);
        other.setPackageName("com.example.other");
        // The other app shows a clickable "Force stop" too; the checks below expect no change to
        // the command from it.
        shadowOf(other).addChild(node("Force stop", null, true));
        AccessibilityWindowInfo window = AccessibilityWindowInfo.obtain();
        shadowOf(window).setType(AccessibilityWindowInfo.TYPE_APPLICATION);
        shadowOf(window).setActive(true);
        shadowOf(window).setRoot(other);
        shadowOf(srvc).setWindows(Collections.singletonList(window));
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName("com.example.other");
        srvc.onAccessibilityEvent(event);
        // the service's thread has handled the event: a task posted after it has run
        java.util.concurrent.atomic.AtomicBoolean handled = new java.util.concurrent.atomic.AtomicBoolean();
        // The posted task runs after the event's handling on the service's handler, so once the
        // flag is set that event has been handled.
        srvc.handler.post(() -> handled.set(true));
        for (long start = System.nanoTime(); !handled.get() && TestDevice.waiting(start); ) Thread.sleep(20);
        assertTrue("the service handled the event", handled.get());
        // Tasks the service posted to the main looper get a chance to run before the command is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Still 11: the command waits for Settings and is not yet done.
        assertEquals(11, AutoAccessSrvc.getCmd(app));

        // this Settings has no "Force stop" label: the service cannot know the button and gives up
        AccessibilityNodeInfo infoScreen = node(null, null, false);
        AccessibilityNodeInfo forceStop = node("Force stop", null, true);
        shadowOf(infoScreen).addChild(forceStop);
        showWindow(srvc, infoScreen);
        // the batch window is told: finished, failed
        waitFor(() -> finishedReported(app, false) && AutoAccessSrvc.getCmd(app) == 1);
        // The button is never clicked, since its label could not be resolved.
        assertTrue(shadowOf(forceStop).getPerformedActions().isEmpty());
        assertEquals(false, AutoAccessSrvc.isResultSuccess(app));
        assertEquals(1, AutoAccessSrvc.getCmd(app));
        assertEquals("the batch window shows why", "Failed to init [Force stop]", AutoAccessSrvc.getError(app));
    }

    /** The device's Settings app with the labels that the service looks up in its resources. */
    static void installSettings(Application app, Map<String, String> strings) throws Exception {
        installSettings(app, SETTINGS, strings);
    }

    static void installSettings(Application app, String settings, Map<String, String> strings) throws Exception {
        TestDevice.install(app, settings, "Settings");
        Resources base = app.getResources();
        @SuppressWarnings("deprecation")
        Resources res = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            // The keys are copied once into an array, so getIdentifier and getString agree on each
            // index even though Map.of's iteration order is not fixed.
            final String[] names = strings.keySet().toArray(new String[0]);

            @Override
            public int getIdentifier(String name, String type, String pkg) {
                for (int i = 0; i < names.length; i++) {
                    // The id is the key's index above 0x7f990000: the second name gives
                    // 0x7f990001. The same name under another type or package gives 0.
                    if (names[i].equals(name) && "string".equals(type) && settings.equals(pkg)) return 0x7f990000 + i;
                }
                return 0;
            }

            @Override
            public String getString(int id) {
                // The offset undoes getIdentifier: 0x7f990001 gives index 1 and that key's label;
                // ids outside the range fall back to the base resources.
                int i = id - 0x7f990000;
                if (i >= 0 && i < names.length) return strings.get(names[i]);
                return super.getString(id);
            }
        };
        // Putting res into Robolectric's per-package resources map hands these resources to
        // lookups for that package.
        ShadowPackageManager.resources.put(settings, res);
    }

    /**
     * Every node is visible and enabled and carries the SETTINGS package; a clickable node reads
     * as a Button, any other as a FrameLayout, and text or id may be null.
     */
    static AccessibilityNodeInfo node(String text, String viewId, boolean clickable) {
        AccessibilityNodeInfo n = AccessibilityNodeInfo.obtain();
        n.setPackageName(SETTINGS);
        n.setClassName(clickable ? "android.widget.Button" : "android.widget.FrameLayout");
        n.setText(text);
        n.setViewIdResourceName(viewId);
        n.setClickable(clickable);
        n.setEnabled(true);
        n.setVisibleToUser(true);
        return n;
    }

    /** Settings shows a new screen: it becomes the active window and the service gets the window-state event. */
    static void showWindow(AutoAccessSrvc srvc, AccessibilityNodeInfo root) {
        showWindow(srvc, root, SETTINGS);
    }

    static void showWindow(AutoAccessSrvc srvc, AccessibilityNodeInfo root, String settings) {
        root.setPackageName(settings);
        // The window is made active before the event is sent, so it is already in place when the
        // service handles the event.
        setActiveWindow(srvc, root);
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(settings);
        event.setClassName("com.android.settings.SubSettings");
        srvc.onAccessibilityEvent(event);
    }

    static void setActiveWindow(AutoAccessSrvc srvc, AccessibilityNodeInfo root) {
        // The list holds this single window, replacing whatever the service saw before.
        AccessibilityWindowInfo window = AccessibilityWindowInfo.obtain();
        shadowOf(window).setType(AccessibilityWindowInfo.TYPE_APPLICATION);
        shadowOf(window).setActive(true);
        shadowOf(window).setRoot(root);
        shadowOf(srvc).setWindows(Collections.singletonList(window));
    }

    /** The service works on its own thread and waits there between its steps. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long start = System.nanoTime();
        // The check runs before each sleep, so a condition that already holds ends the wait at
        // once. The first 150 turns move the device clock 100 ms each, then TestDevice.idle moves
        // it 20 ms a turn, for up to a minute by wall clock.
        for (int i = 0; !done.getAsBoolean() && TestDevice.waiting(start); i++) {
            Thread.sleep(100);
            TestDevice.idle(i, 150, Duration.ofMillis(100));
        }
        // The condition is checked once more, so a wait that ran out fails here with this message.
        assertTrue("the service did not get there", done.getAsBoolean());
    }
}
