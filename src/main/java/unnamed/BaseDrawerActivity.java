/*
 * Base drawer activity that styles the action bar, the drawer header and the drawer menu area, and
 * may add an ad SourceInfoFragment to the toolbar holder. SetSupportActionBar does this set-up
 * after calling the three-argument variant. The fragment it adds is kept in drawerAdFragment, and
 * the drawer open and close callbacks show and hide that fragment's view. Drawer menu items with
 * ids in a fixed range are looked up in pendingMenuTargets, and the value found is launched as a
 * ChartUpdateCoroutine in the CREATED state.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import java.util.LinkedHashMap;
import java.util.Random;

public abstract class BaseDrawerActivity extends DrawerActivity {
    public static final int DEFAULT_INDEX = 0;
    public final int menuIdBase = 100;
    /**
     * Keyed by the offset of a menu item id from menuIdBase, so valid keys run from 0 to 10; the
     * value is the id handed to ChartUpdateCoroutine.
     */
    public final LinkedHashMap<Integer, Long> pendingMenuTargets = new LinkedHashMap<>();
    public SourceInfoFragment drawerAdFragment;

    @Override
    public final void OnLeftDrawerClosed(View dlg) {
        // Null until SetSupportActionBar adds the fragment, and the fragment's view can be null
        // before it is created, hence both checks.
        SourceInfoFragment fragment = drawerAdFragment;
        if (fragment != null) {
            View adView = fragment.getView();
            if (adView != null) {
                adView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void OnLeftDrawerOpened(View dlg) {
        SourceInfoFragment fragment = drawerAdFragment;
        if (fragment != null) {
            View adView = fragment.getView();
            if (adView != null) {
                adView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void SetSupportActionBar(int usage) {
        SetSupportActionBar(usage, false, 0);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            int ori = getResources().getConfiguration().orientation;
            // Despite the name, this is true only in landscape, so the title shows only in
            // landscape orientation.
            boolean isTablet = (ori == Configuration.ORIENTATION_LANDSCAPE);
            actionBar.setDisplayShowTitleEnabled(isTablet);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        // Uses the same theme flag that onCreate checks. When the flag holds, the drawer's status
        // bar background and the header get the theme color; otherwise both are transparent.
        final int statusBarColor = ThemeAttributes.getBoolean(R.attr.themeApplyStatusBarColor, this, true) ?
                AppCrashHandler.getThemeColor(this) : Color.TRANSPARENT;
        DrawerLayout drawerLayout = getDrawerLayout();
        if (drawerLayout != null) drawerLayout.setStatusBarBackgroundColor(statusBarColor);
        View drawerHeader = (View) drawerHeaderHolder.getValue();
        if (drawerHeader != null) drawerHeader.setBackgroundColor(statusBarColor);

        final int color = ThemeAttributes.getColor(this, R.attr.colorNavigationDrawer, 0xFF808080);
        Random random = BaseApplication2.random;
        String container = NetworkUtils.getInstance().getHeaderText();
        ViewGroup drawerMenu = drawerMenuContainer;
        if (drawerMenu != null) {
            drawerMenu.removeAllViews();
            // The header layout is inflated only when header text exists. With no text, the
            // container stays empty but is still colored and made visible.
            if (container != null) {
                int layout = ThemeAttributes.getLazyFlag() ? R.layout.drawer_menu_deferred : R.layout.drawer_menu;
                getLayoutInflater().inflate(layout, drawerMenu, true);
                TextView userLabel = (TextView) ViewUtils.findView(drawerMenu, R.id.user_label);
                userLabel.setText(container);
            }
            drawerMenu.setBackgroundColor(color);
            // Elevation is added only when the color has some alpha, so a fully transparent
            // background gets no shadow.
            if (Color.alpha(color) > 0) {
                drawerMenu.setElevation(PermissionUtils.dpToPx(1.0F));
            }
            // On API 28 and below the menu area is as tall as the action bar, plus the status bar
            // height when the status bar is translucent.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                ViewGroup.LayoutParams lp = drawerMenu.getLayoutParams();
                int height = AdRequestUtils.getActionBarHeight(this);
                lp.height = height;
                if (StatusBarUtils.isTranslucentStatusBar(this)) {
                    lp.height += StatusBarUtils.getStatusBarHeight(this);
                }
                drawerMenu.setLayoutParams(lp);
            }
            drawerMenu.setVisibility(View.VISIBLE);
            drawerMenu.requestLayout();
        }

        boolean canShowAds = getResources().getBoolean(R.bool.show_ad) && AdBannerHelper.canShowAds(this);
        if (canShowAds) {
            String prefKey = PrefWnd.componentExtra;
            // The ad fragment is added only once "app_use_count" is at least 10: a count of 9 adds
            // nothing, a count of 10 adds it. Below that count drawerAdFragment stays null, so the
            // drawer callbacks do nothing.
            if (SettingsFragment.getAppPreferences(this).getInt("app_use_count", 0) >= 10) {
                ViewGroup contentHolder = (ViewGroup) toolbarHolder.getValue();
                contentHolder.setVisibility(View.VISIBLE);
                int containerId = contentHolder.getId();
                SourceInfoFragment fragment = new SourceInfoFragment();
                Bundle args = new Bundle();
                args.putString("src", "DrawerAd");
                args.putString("app", "AppMgr");
                args.putInt("bgi", 0);
                args.putInt("bgc", 0x616161);
                fragment.setArguments(args);
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                // replace swaps out any fragment already in the container, so calling this again
                // does not stack fragments.
                fragmentTransaction.replace(containerId, fragment, null);
                AppUtils.commitSafely(this, fragmentTransaction);

                drawerAdFragment = fragment;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The status bar color is set before super.onCreate, so it is in place while the base
        // class builds the window.
        if (ThemeAttributes.getBoolean(R.attr.themeApplyStatusBarColor, this, true)) {
            StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        }
        super.onCreate(savedInstanceState);
        new LifecycleEventBusRegistrar(SafeEventBus.instance, new ActivityEventSubscriber(this), this);
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        BaseWindowActivity.refreshTitle(this);
    }

    @Override
    public boolean onDrawerMenuItemClick(MenuItem item) {
        final int id = item.getItemId();
        // With menuIdBase 100, ids 100 to 110 are handled, and id 103 looks up key 3. The item
        // counts as handled even when no target is stored for it.
        if ((menuIdBase <= id) && (id <= (menuIdBase + 10))) {
            Integer index = item.getItemId() - menuIdBase;
            Long target = pendingMenuTargets.get(index);
            if (target != null) {
                final long resId = target;
                LifecycleLaunches.launchInState(this, Lifecycle.State.CREATED, new ChartUpdateCoroutine(resId, this, null, 4));
            }
            return true;
        }
        return false;
    }
}
