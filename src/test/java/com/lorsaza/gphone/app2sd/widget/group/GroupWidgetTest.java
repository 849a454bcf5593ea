package com.lorsaza.gphone.app2sd.widget.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.widget.WidgetHome;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.lorsaza.gphone.app2sd.group.ui.ShowAppsOfGroupsWnd;
import unnamed.AndroidUtils;
import unnamed.AppHostActivity;
import unnamed.WidgetGroupPrefs;

/** J37: the group widget shows its group's title, and a tap opens the app with that group. */
@RunWith(RobolectricTestRunner.class)
public class GroupWidgetTest {

    @Test
    @org.robolectric.annotation.Config(shadows = com.lorsaza.gphone.app2sd.TestDevice.PlayServicesOnDevice.class,
            instrumentedPackages = "com.google.android.gms.common")
    public void widgetShowsItsGroupAndOpensIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int id = WidgetHome.place(app, WidgetGroupProvider.class);
        WidgetHome.waitUntil("the title", () -> WidgetHome.find(app, id, R.id.tv_title) != null
                && ((TextView) WidgetHome.find(app, id, R.id.tv_title)).getText().length() > 0);
        View root = WidgetHome.view(app, id).findViewById(R.id.root_view);

        Intent started = WidgetHome.tap(app, root);
        assertNotNull("a tap opens a window", started);
        assertEquals(com.lorsaza.gphone.app2sd.free.MainWnd.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra(AppHostActivity.swKey, -1));
        assertEquals("the widget's group", AndroidUtils.loadWidgetGroup(app, id).groupId, started.getLongExtra("gi", Long.MIN_VALUE));

        // the start window hands the group on to the top window, which opens the apps of that group
        unnamed.SettingsFragment.getAppPreferences(app).edit().putString("default_top_wnd", "app_mgr").commit();
        Intent top = com.lorsaza.gphone.app2sd.AppStartTest.runStartSteps(Robolectric.buildActivity(
                com.lorsaza.gphone.app2sd.free.MainWnd.class, started).setup());
        com.lorsaza.gphone.app2sd.wnd.ManageAllAppsWnd wnd = Robolectric.buildActivity(com.lorsaza.gphone.app2sd.wnd.ManageAllAppsWnd.class, top).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        Intent group = null;
        for (Intent next = shadowOf(wnd).getNextStartedActivity(); next != null && group == null; next = shadowOf(wnd).getNextStartedActivity()) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(ShowAppsOfGroupsWnd.class.getName())) group = next;
        }
        assertNotNull("the top window opens the apps of the group", group);
        assertEquals(AndroidUtils.loadWidgetGroup(app, id).groupId, group.getLongExtra("gi", Long.MIN_VALUE));
        // with the widget's filter of that group's apps
        assertEquals(AndroidUtils.loadWidgetGroup(app, id).mode, group.getIntExtra("fo", -1));
    }

    @Test
    public void restoredWidgetKeepsItsSettingsUnderItsNewId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int oldId = WidgetHome.place(app, WidgetGroupProvider.class);
        WidgetGroupPrefs prefs = AndroidUtils.loadWidgetGroup(app, oldId);
        prefs.title = "Games";
        prefs.mode = 2;
        prefs.savePrefs(app);
        // the home screen comes back from a backup: the widget gets a new id, and the system hands old and new ids
        int newId = WidgetHome.place(app, WidgetGroupProvider.class);
        // on a device the provider's next broadcast waits until this update's async drawing ends (goAsync)
        WidgetHome.waitUntil("the new widget's first drawing", () -> WidgetHome.find(app, newId, R.id.tv_title) != null);
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_RESTORED, Uri.fromParts("widget", "restore", null))
                .setClass(app, WidgetGroupProvider.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_OLD_IDS, new int[] {oldId})
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {newId}));
        WidgetHome.waitUntil("the restored title", () -> WidgetHome.find(app, newId, R.id.tv_title) != null
                && "Games".equals(((TextView) WidgetHome.find(app, newId, R.id.tv_title)).getText().toString()));
        assertEquals("Games", AndroidUtils.loadWidgetGroup(app, newId).title);
        // its tap opens the group with the widget's filter
        assertEquals(2, WidgetHome.tap(app, WidgetHome.view(app, newId).findViewById(R.id.root_view)).getIntExtra("fo", -1));
    }

    @Test
    public void settingsOfferTheWidgetsDefaultGroupBesideTheUsersGroups() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Thread seed = new Thread(() -> new unnamed.AppGroupDao(com.lorsaza.gphone.app2sd.group.MyAppsDb.getInstance()).createGroup("Games"));
        seed.start();
        seed.join();
        int id = WidgetHome.place(app, WidgetGroupProvider.class);
        WidgetHome.waitUntil("the widget's first drawing", () -> WidgetHome.find(app, id, R.id.tv_title) != null);
        org.robolectric.android.controller.ActivityController<WidgetGroupConfWnd> conf = Robolectric.buildActivity(WidgetGroupConfWnd.class,
                WidgetHome.configure(app, WidgetGroupProvider.class, WidgetGroupConfWnd.class, id)).setup();
        android.widget.Spinner groups = conf.get().findViewById(R.id.group_spinner);
        WidgetHome.waitUntil("the groups", () -> groups.getCount() == 2);
        assertTrue("the group choice is shown", groups.isShown());
        // the second choice is the filter the group's window opens with ("fo": All apps, Movable apps, ...)
        android.view.ViewGroup box = (android.view.ViewGroup) conf.get().findViewById(R.id.mode_spinner).getParent();
        assertEquals("Apps to show", ((TextView) box.getChildAt(box.indexOfChild(conf.get().findViewById(R.id.mode_spinner)) - 1)).getText().toString());
        // the spinner's first entry is every app, the widget's default group -1 (it offered only "Games", which leaving the window stored)
        assertTrue(String.valueOf(groups.getSelectedItem()), String.valueOf(groups.getSelectedItem()).startsWith("* "));
        ((android.widget.EditText) conf.get().findViewById(R.id.name_edit)).setText("Phone");
        // the background colour, picked in the colour dialog its button opens
        conf.get().findViewById(2131296426).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        unnamed.ColorPickerDialogFragment picker = (unnamed.ColorPickerDialogFragment) conf.get().getSupportFragmentManager().findFragmentByTag("bc_picker");
        picker.hexEditText.setText("FF0000");
        ((androidx.appcompat.app.AlertDialog) picker.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        conf.pause();
        // leaving the window redraws the widget with its settings
        WidgetHome.waitUntil("the title chosen", () -> "Phone".equals(((TextView) WidgetHome.find(app, id, R.id.tv_title)).getText().toString()));
        // stored for the widget (a load of its settings falls back to -1 as well)
        assertEquals(-1L, app.getSharedPreferences("widget_group", 0).getLong(AndroidUtils.loadWidgetGroup(app, id).prefixedKey("g"), 0L));
        assertEquals(0xFFFF0000, AndroidUtils.loadWidgetGroup(app, id).columns);
    }
}
