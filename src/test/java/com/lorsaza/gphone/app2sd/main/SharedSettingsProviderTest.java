package com.lorsaza.gphone.app2sd.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import com.lorsaza.gphone.app2sd.widget.WidgetHome;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.PreferenceEditor;
import unnamed.SharedPrefsManager;

/**
 * J45: a process other than the main one (the accessibility service's) reads and writes the "acs" settings through the
 * preferences provider, and the main process sees its writes.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedSettingsProviderTest {

    @Test
    public void anotherProcessWritesAndReadsThroughTheProvider() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the App Startup provider, made before the app, has started WorkManager (blAllProcessInitializer)
        assertTrue(androidx.work.WorkManager.isInitialized());
        SharedPrefsManager main = MultiProcessPreferencesManager.getSharedManager(app, "acs");
        // the settings as a second process opens them: it holds no store of its own
        Boolean inMain = MultiProcessPreferencesManager.isMultiProcess(app);
        SharedPrefsManager other;
        try {
            MultiProcessPreferencesManager.multiProcessFlag = !MultiProcessPreferencesManager.isMainProcess;
            other = new SharedPrefsManager(app, "acs", new Object());
        } finally {
            MultiProcessPreferencesManager.multiProcessFlag = inMain;
        }
        assertNull(other.flow);

        PreferenceEditor editor = new PreferenceEditor(other);
        editor.putString("err", "no window");
        editor.putBoolean("cu", true);
        editor.commit();
        WidgetHome.waitUntil("the main process sees the write", () -> "no window".equals(main.getString("err", null)));
        assertTrue(main.getBoolean("cu", false));
        assertEquals("no window", other.getString("err", null));
        assertTrue(other.getBoolean("cu", false));
    }

    @Test
    public void providerAnswersContainsAndMissingKeys() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceEditor editor = new PreferenceEditor(MultiProcessPreferencesManager.getSharedManager(app, "acs"));
        editor.putBoolean("sfm", true);
        editor.commit();
        // "c" answers 1 or 0; a value op for a missing key gives no row
        assertEquals(1, single(app, "sfm", "c"));
        assertEquals(0, single(app, "none", "c"));
        assertEquals(1, single(app, "sfm", "b"));
        try (Cursor c = app.getContentResolver().query(MultiProcessPreferencesManager.buildUri("j", "acs", "none", "b"), null, null, null, null)) {
            assertEquals(0, c.getCount());
        }
    }

    private static int single(Application app, String key, String op) {
        try (Cursor c = app.getContentResolver().query(MultiProcessPreferencesManager.buildUri("j", "acs", key, op), null, null, null, null)) {
            assertTrue(c.moveToFirst());
            return c.getInt(0);
        }
    }
}
