package com.lorsaza.gphone.app2sd.wnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import androidx.fragment.app.FragmentActivity;
import com.lorsaza.gphone.app2sd.R;
import java.io.InputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import unnamed.SettingsFragment;

/** J27: the about/help window loads the bundled HTML page chosen by the page extra and the locale. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    private static String loadedPage(Intent intent) {
        AboutWnd wnd = Robolectric.buildActivity(AboutWnd.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = wnd.webView;
        assertNotNull("the window shows its web view", web);
        assertTrue("the page is shown", web.isShown());
        return shadowOf(web).getLastLoadedUrl();
    }

    /** A regular unpaid user opens the about page from the drawer: from the fourth use on, the banner has its room below it. */
    @Test
    public void drawerEntryLoadsTheBundledAboutPageWithRoomForTheBanner() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SettingsFragment.getAppPreferences(app).edit().putInt("app_use_count", 5).commit();
        FragmentActivity drawer = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AboutWnd.start(drawer);
        Intent started = shadowOf(drawer).getNextStartedActivity();
        assertEquals(AboutWnd.class.getName(), started.getComponent().getClassName());

        AboutWnd wnd = Robolectric.buildActivity(AboutWnd.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the page is shown", wnd.webView.isShown());
        assertEquals("file:///android_asset/about.htm", shadowOf(wnd.webView).getLastLoadedUrl());
        try (InputStream page = app.getAssets().open("about.htm")) {
            assertTrue("the page is bundled", page.read() >= 0);
        }
        assertTrue("the banner has its room", wnd.findViewById(R.id.content_layout).isShown());
        // the menu's Help opens the FAQ; a bundled page has no web address to open in a browser, which the window says
        shadowOf(wnd).clickMenuItem(R.id.menu_help);
        assertEquals("file:///android_asset/faq.htm", shadowOf(wnd.webView).getLastLoadedUrl());
        shadowOf(wnd).clickMenuItem(R.id.menu_open_in_browser);
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog said = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("the window says so", said);
        java.util.List<String> shown = new java.util.ArrayList<>();
        com.lorsaza.gphone.app2sd.TestDevice.collectText(said.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.no_app_to_open)));
        // the bar's Up arrow closes the window
        shadowOf(wnd).clickMenuItem(android.R.id.home);
        assertTrue(wnd.isFinishing());
    }

    @Test
    @Config(qualifiers = "pt-rBR")
    public void pageExtraAndLocalePickThePage() {
        Application app = RuntimeEnvironment.getApplication();
        // Brazilian Portuguese has its own folder, other Portuguese the pt one, a listed language its own; the
        // what's-new page is never localized
        assertEquals("file:///android_asset/pt-rBR/move_apps.htm", loadedPage(AboutWnd.createIntent(app, 5)));
        assertEquals("file:///android_asset/whats_new.htm", loadedPage(AboutWnd.createIntent(app, 2)));
        // seen: the next start does not open it again (it does while the stored version is below the app's)
        assertTrue("the page is marked seen", SettingsFragment.getAppPreferences(app).getInt("last_ver", -1) >= unnamed.BaseApplication2.getInstance().versionCode);
        assertEquals("file:///android_asset/faq.htm#legend", loadedPage(AboutWnd.createIntent(app, 12)));
        RuntimeEnvironment.setQualifiers("pt-rPT");
        assertEquals("file:///android_asset/pt/freeze_apps.htm", loadedPage(AboutWnd.createIntent(app, 7)));
        RuntimeEnvironment.setQualifiers("de");
        assertEquals("file:///android_asset/de/hide_apps.htm", loadedPage(AboutWnd.createIntent(app, 6)));
    }

    @Test
    public void backAfterFollowingAHelpLinkGoesBackAPageAndThenClosesTheWindow() {
        Application app = RuntimeEnvironment.getApplication();
        AboutWnd wnd = Robolectric.buildActivity(AboutWnd.class, AboutWnd.createIntent(app, 0)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = wnd.webView;
        // the web view's history: the about page, then a link on it to the FAQ
        shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory("file:///android_asset/faq.htm");

        wnd.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("back goes back a page in the help", wnd.isFinishing());
        assertEquals("file:///android_asset/about.htm", web.getOriginalUrl());

        wnd.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("on the first page back closes the window", wnd.isFinishing());
    }
}
