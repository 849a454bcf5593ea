/*
 * Base window activity that colors the status bar before creation and shows an up arrow with the
 * toolbar. While ads are enabled it swaps the plain app title for a display name. It supplies an
 * AdBannerHelper as its ad manager. A theme boolean picks between the window's own status-bar
 * routine and StatusBarUtils.
 */
package unnamed;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;

import java.util.Random;

public abstract class BaseWindowActivity extends blBaseGgFrgWnd {
    // 2130968598 is the theme attribute for a translucent status bar color
    public static int resolveStatusBarColor(FragmentActivity targetActivity) {
        // Only a blBaseGgFrgWnd with the theme flag true yields the action-mode color; any other
        // activity, or a false flag, gets the StatusBarUtils color.
        return (!(targetActivity instanceof blBaseGgFrgWnd) || !ThemeAttributes.getBoolean(2130968598, targetActivity, true)) ? StatusBarUtils.getStatusBarColor(targetActivity) : ((blBaseGgFrgWnd) targetActivity).SetStatusBarBackgroundColorForActionMode();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Runs before super.onCreate; a failure is reported and creation goes on.
            applyStatusBar(this);
        } catch (Throwable t) {
            BaseApplication appInstance = BaseApplication.instance;
            AppContextProvider.reportError("MyBaseWnd.onCreate()", t);
        }
        super.onCreate(savedInstanceState);
    }

    public static void applyStatusBar(blBaseGgFrgWnd targetActivity) {
        if (ThemeAttributes.getBoolean(2130968598, targetActivity, true)) {
            targetActivity.SetStatusBarBackgroundColor();
        } else {
            StatusBarUtils.getStatusBarColor(targetActivity);
        }
    }

    @Override
    public final void SetSupportActionBar(int toolbarId) {
        // Calls the three-argument overload with false and 0, then enables home-as-up when an
        // action bar exists.
        SetSupportActionBar(toolbarId, false, 0);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        refreshTitle(this);
    }

    public static void refreshTitle(blBaseGgFrgWnd window) {
        if (AdsState.INSTANCE.enabled.get()) {
            CharSequence currentTitle = window.getTitle();
            Random random = BaseApplication2.random;
            BaseApplication2 instance = NetworkUtils.getInstance();
            // Only a title equal to the app name, or to the app name plus " (PRO)", is replaced;
            // any other title is left as set.
            if (instance != null && currentTitle != null && (currentTitle.equals(instance.appName) || currentTitle.equals(instance.appName + " (PRO)"))) {
                window.setTitle(instance.getDisplayName());
            }
        }
    }

    @Override
    public void onPause() {
        startPostponedEnterTransition();
        super.onPause();
    }

    @Override
    public AdController CreateAdManager() {
        return new AdBannerHelper();
    }

    public void showAd(String source) {
        AdController manager = GetAdManager();
        // The manager is cast to AdBannerHelper, the type CreateAdManager creates; when there is
        // no manager nothing is loaded.
        if (manager != null) {
            ((AdBannerHelper) manager).loadBanner(this, source);
        }
    }
}
