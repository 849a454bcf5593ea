/*
 * Checks that asking the app for a launcher shortcut, through an ACTION_CREATE_SHORTCUT intent
 * limited to the app's package, reaches AddClearCacheShortcutWnd. That window then answers at once
 * with RESULT_OK, a name, an icon and a launch intent, and finishes. The launch intent must open
 * MainWnd with swKey 2 on a new, cleared task.
 */
package com.lorsaza.gphone.app2sd.sc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.TestDevice;
import com.lorsaza.gphone.app2sd.free.MainWnd;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import unnamed.AppHostActivity;

/** J41: the launcher asks for the "quick clean" shortcut and gets one that opens the start window on the large-cache page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestDevice.PlayServicesOnDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class QuickCleanShortcutTest {

    @Test
    public void createShortcutAnswersWithTheQuickCleanIntent() {
        // setPackage limits resolution to this app's own activities, so the first match must come
        // from its manifest.
        Intent request = new Intent(Intent.ACTION_CREATE_SHORTCUT).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // the launcher offers the window that its filter shows to take the request
        assertEquals(AddClearCacheShortcutWnd.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(request, 0).get(0).activityInfo.name);
        // setup() runs create, start and resume, so the result the window sets while starting can
        // be read without further calls.
        AddClearCacheShortcutWnd wnd = Robolectric.buildActivity(AddClearCacheShortcutWnd.class, request).setup().get();

        ShadowActivity shadow = shadowOf(wnd);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertNotNull(result);
        assertEquals(wnd.getString(R.string.quick_clean_btn_text), result.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        assertNotNull("the shortcut's icon", result.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON, android.graphics.Bitmap.class));
        Intent opens = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT, Intent.class);
        assertNotNull(opens);
        assertEquals(MainWnd.class.getName(), opens.getComponent().getClassName());
        // The default 0 makes a shortcut without swKey fail here.
        assertEquals(2, opens.getIntExtra(AppHostActivity.swKey, 0));
        // This is an exact match, so any extra flag fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, opens.getFlags());
        // finish() must already have been called, so the window replies and ends within one
        // launch.
        assertEquals(true, wnd.isFinishing());
    }
}
