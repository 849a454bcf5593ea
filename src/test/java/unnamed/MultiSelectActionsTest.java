/*
 * Drives the all-apps list window over two installed apps, Notes and Weather, and checks what each
 * selection-mode menu item does. openList waits for the list to show Weather. longPress and tap
 * call the grid's listeners with rows the adapter builds. idle drains the main looper after each
 * step. The fragment's actionMode field is null outside selection mode, and the test reads its
 * title, which holds the selected count, to follow the selection. Each started activity is taken
 * from the window's queue in order, so every request is checked once and an empty queue shows that
 * nothing started.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.TestDevice;
import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;
import com.lorsaza.gphone.app2sd.wnd.BatchShowAppInfoWnd;
import com.lorsaza.gphone.app2sd.wnd.ClearAppsCacheWnd;
import com.lorsaza.gphone.app2sd.wnd.ManageAllAppsWnd;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** J3: a long press starts selection mode in the app list; the chosen action runs on the selected apps. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestDevice.PlayServicesOnDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class MultiSelectActionsTest {

    @Test
    public void withoutRootEachActionGoesToItsWindowAndAnEmptySelectionNowhere() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.notes", "Notes");
        TestDevice.install(app, "com.example.weather", "Weather");
        ManageAllAppsWnd wnd = openList(app);
        ManageAllAppsFrg frg = (ManageAllAppsFrg) wnd.getSupportFragmentManager().findFragmentById(R.id.main);
        GridView grid = wnd.findViewById(R.id.grid_view);

        // One long-pressed app makes a one-element selection, so the clear-cache window gets
        // exactly that package.
        longPress(grid, "Weather");
        frg.actionMode.getMenu().performIdentifierAction(R.id.clear_cache, 0);
        idle();
        // getNextStartedActivity removes the intent it returns, so the check at the end of the
        // test sees only what started after this point.
        Intent clear = shadowOf(wnd).getNextStartedActivity();
        assertEquals(ClearAppsCacheWnd.class.getName(), clear.getComponent().getClassName());
        assertArrayEquals(new String[] {"com.example.weather"}, clear.getStringArrayExtra(ClearAppsCacheWnd.EXTRA_PKG_NAMES));

        longPress(grid, "Notes");
        frg.actionMode.getMenu().performIdentifierAction(R.id.run, 0);
        idle();
        Intent info = shadowOf(wnd).getNextStartedActivity();
        assertEquals(BatchShowAppInfoWnd.class.getName(), info.getComponent().getClassName());
        // The app-info window is handed the list window's own component name.
        assertEquals(wnd.getComponentName(), info.getParcelableExtra(BatchShowAppInfoWnd.COMPONENT_KEY));

        longPress(grid, "Notes");
        frg.actionMode.getMenu().performIdentifierAction(R.id.move, 0);
        idle();
        Intent store = shadowOf(wnd).getNextStartedActivity();
        // With Notes alone selected, the move item opens a market link with Notes's package as the
        // id.
        assertEquals("market://details?id=com.example.notes", store.getDataString());

        longPress(grid, "Notes");
        assertNotNull("a long press starts selection mode", frg.actionMode);
        tap(grid, "Weather");
        // The title counts the selection: Notes from the long press plus Weather from the tap
        // gives "2".
        assertEquals("2", frg.actionMode.getTitle().toString());
        frg.actionMode.getMenu().performIdentifierAction(R.id.share, 0);
        idle();
        assertNotNull("sharing keeps selection mode", frg.actionMode);
        Intent chooser = shadowOf(wnd).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent in EXTRA_INTENT; its text lists each app as its label
        // followed by its store link.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Notes (https://play.google.com/store/apps/details?id=com.example.notes)"));
        assertTrue(text, text.contains("Weather (https://play.google.com/store/apps/details?id=com.example.weather)"));

        // uninstall asks the system for each selected app in turn
        frg.actionMode.getMenu().performIdentifierAction(R.id.uninstall, 0);
        idle();
        assertNull("the action ends selection mode", frg.actionMode);
        List<String> asked = new ArrayList<>();
        // The loop is capped at 3 so that an extra request makes the size check fail instead of
        // looping on. Each request is answered with RESULT_CANCELED and the looper is drained, so
        // any request started in reply is queued before the next read.
        for (int i = 0; i < 3; i++) {
            Intent next = shadowOf(wnd).getNextStartedActivity();
            if (next == null) break;
            assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, next.getAction());
            asked.add(next.getData().getSchemeSpecificPart());
            shadowOf(wnd).receiveResult(next, Activity.RESULT_CANCELED, null);
            idle();
        }
        // Prints the packages asked for, to show them when the checks below fail.
        System.out.println("uninstall asked for: " + asked);
        assertEquals(2, asked.size());
        assertTrue(asked.toString(), asked.contains("com.example.notes") && asked.contains("com.example.weather"));

        // select all, deselect all, and an action on an empty selection
        longPress(grid, "Notes");
        frg.actionMode.getMenu().performIdentifierAction(R.id.menu_clear_list, 0);
        // The count is compared with the adapter's count, not a fixed number, so it holds whatever
        // else the list shows.
        assertEquals("all listed apps are selected", String.valueOf(grid.getAdapter().getCount()), frg.actionMode.getTitle().toString());
        frg.actionMode.getMenu().performIdentifierAction(R.id.menu_share_list, 0);
        assertEquals("0", frg.actionMode.getTitle().toString());

        // With zero selected, uninstall only shows a toast. Selection mode stays and no activity
        // starts.
        frg.actionMode.getMenu().performIdentifierAction(R.id.uninstall, 0);
        idle();
        assertEquals(app.getString(R.string.select_at_least_one_app), ShadowToast.getTextOfLatestToast());
        assertNotNull("nothing selected: selection mode stays", frg.actionMode);
        assertNull(shadowOf(wnd).getNextStartedActivity());

        // A tap toggles an app: the first tap selects Weather ("1"), the second empties the
        // selection and ends the mode.
        tap(grid, "Weather");
        assertEquals("1", frg.actionMode.getTitle().toString());
        tap(grid, "Weather");
        assertNull("deselecting the last app ends selection mode", frg.actionMode);
    }

    /**
     * setup() creates, starts and resumes the window. The list fills in later, so each pass sleeps
     * 100 ms, calls TestDevice.idle, and returns once the grid has an adapter with a Weather row.
     * TestDevice.waiting(start) bounds the polling, after which an AssertionError is thrown.
     */
    static ManageAllAppsWnd openList(Application app) throws InterruptedException {
        ManageAllAppsWnd wnd = Robolectric.buildActivity(ManageAllAppsWnd.class, new Intent(app, ManageAllAppsWnd.class)).setup().get();
        long start = System.nanoTime();
        for (int i = 0; TestDevice.waiting(start); i++) {
            Thread.sleep(100);
            TestDevice.idle(i, 100, Duration.ofMillis(200));
            GridView grid = wnd.findViewById(R.id.grid_view);
            if (grid.getAdapter() != null && TestDevice.positionOf(grid, "Weather") >= 0) return wnd;
        }
        throw new AssertionError("the list did not show the installed apps");
    }

    /**
     * The long-click listener is called directly with a row the adapter builds for that position,
     * the way the grid would call it.
     */
    static void longPress(GridView grid, String label) {
        int p = TestDevice.positionOf(grid, label);
        View row = grid.getAdapter().getView(p, null, grid);
        grid.getOnItemLongClickListener().onItemLongClick(grid, row, p, grid.getAdapter().getItemId(p));
        idle();
    }

    /**
     * performItemClick passes the row and position to the grid's item-click listener, which
     * toggles that app in the selection.
     */
    static void tap(GridView grid, String label) {
        int p = TestDevice.positionOf(grid, label);
        grid.performItemClick(grid.getAdapter().getView(p, null, grid), p, grid.getAdapter().getItemId(p));
        idle();
    }

    /**
     * Runs the main-looper tasks due within 200 ms of fake time, so work posted by a click, such
     * as menu actions and started activities, takes effect before the asserts.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
}
