/*
 * Base activity that wraps any content in a navigation drawer. Every setContentView variant first
 * installs the drawer layout, then hands the caller's view or layout to initDrawerContent. That
 * method fills the content container, asks the subclass to inflate its menu, and shows the rows in
 * a RecyclerView. The drawer's views come from Lazy holders, so each is resolved on first use.
 * onPostCreate wires the toggle and the drawer listener and applies the starting open or closed
 * state; after that, back and home close or open the drawer.
 */
package unnamed;

import kotlin.Unit;

import kotlin.Lazy;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.WindowInsetsCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.base.appdrawer.blBaseDrawerLayout;
import com.lorsaza.gphone.base.gab.widget.blLinearLayoutManager;
import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.resources.MaterialAttributes;

public abstract class DrawerActivity extends blBaseGgFrgWnd {
    /**
     * Set only by setupTransparentNavigation. While it is false, updateStatusBarColor leaves the
     * status bar color alone.
     */
    public boolean navViewTransparent;
    /**
     * Set in onPostCreate: 1 when the drawer started open, 0 when it started closed.
     * updateStatusBarColor uses it to choose a color.
     */
    public float drawerOffset;
    /**
     * Created in onPostCreate only when both an action bar and a drawer layout exist. Otherwise it
     * stays null, and every use checks for that.
     */
    public DrawerToggleListener drawerToggle;
    /**
     * The menu filled by inflateDrawerMenu, or null when that menu came out empty.
     */
    public MenuBuilder activityMenu;
    /**
     * Status bar color saved in onPostCreate when the drawer starts open. updateStatusBarColor
     * puts it back while drawerOffset is 0.
     */
    public int scrimColorOpen;
    /**
     * The gap view above the menu rows. It is null until initDrawerContent runs, and the insets
     * handler skips it while null.
     */
    public ViewGroup drawerMenuContainer;

    /**
     * Each holder wraps a PageRequest for this activity with its own index. The getters below cast
     * the values to the drawer layout, the navigation view and the menu list.
     */
    public final Lazy drawerLayoutHolder = RootUtils.createContinuation(3, new PageRequest(this, 0));

    public final Lazy drawerMenuHolder = RootUtils.createContinuation(3, new PageRequest(this, 1));

    public final Lazy drawerHeaderHolder = RootUtils.createContinuation(3, new PageRequest(this, 2));

    public final Lazy navigationViewHolder = RootUtils.createContinuation(3, new PageRequest(this, 3));

    public final Lazy contentContainerHolder = RootUtils.createContinuation(3, new PageRequest(this, 4));

    public final Lazy drawerMenuListHolder = RootUtils.createContinuation(3, new PageRequest(this, 5));

    /**
     * Replaced in initDrawerContent with one that holds the populated menu, or null.
     */
    public TaskHandler menuState = new TaskHandler(null);

    public final Lazy toolbarHolder;

    public final CallbackHolder callbackHolder;

    public DrawerActivity() {
        RootUtils.createContinuation(3, new PageRequest(this, 6));
        toolbarHolder = RootUtils.createContinuation(3, new PageRequest(this, 7));
        callbackHolder = new CallbackHolder(null, null, null, 8);
    }

    /**
     * On Android 10 and later, the gap view's height is set to the top system inset. When the gap
     * contains buttons_container, the action bar height is added: a 66 px inset and a 147 px bar
     * give 213 px.
     */
    @Override
    public final void OnApplyWindowInsetsToRootView(View view, WindowInsetsCompat windowInsets) {
        super.OnApplyWindowInsetsToRootView(view, windowInsets);

        if (DeviceCompatUtils.isAndroid10OrLater() && drawerMenuContainer != null) {
            ViewGroup menuContainer = drawerMenuContainer;

            int topInset = windowInsets.getInsets(519).top;
            int toolbarContainerId = R.id.buttons_container;
            View menuBtnsContainer = ViewUtils.findView(menuContainer, toolbarContainerId);
            int boost = 0;
            if (menuBtnsContainer != null) {
                boost = AdRequestUtils.getActionBarHeight(this);
            }
            topInset += boost;
            ViewGroup.LayoutParams params = menuContainer.getLayoutParams();
            params.height = topInset;
            menuContainer.setLayoutParams(params);
        }
    }

    /**
     * Hooks for subclasses. onPostCreate calls one of them, passing the navigation view, to report
     * the drawer's starting state.
     */
    public void OnLeftDrawerClosed(View drawerView) {
        /* empty */
    }

    public void OnLeftDrawerOpened(View drawerView) {
        /* empty */
    }

    /**
     * Back first closes an open drawer, with animation, and is consumed. The default back handling
     * runs only when the drawer is closed or absent.
     */
    @Override
    public final void onBackPressed() {
        if (getDrawerLayout() != null) {
            boolean isDrawerOpen;
            if (getDrawerLayout() == null) {
                View drawerPanel = (View) drawerMenuHolder.getValue();
                isDrawerOpen = false;
            } else if (getDrawerLayout() != null) {
                View navView = getNavigationView();
                isDrawerOpen = getDrawerLayout().isDrawerOpen(navView);
            } else {
                isDrawerOpen = false;
            }

            if (isDrawerOpen) {
                DrawerLayout layout = getDrawerLayout();
                if (layout != null) {
                    View navView = getNavigationView();
                    layout.closeDrawer(navView, true);
                }
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * Passing the change to the toggle keeps its indicator in step with the new configuration.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        ActionBarDrawerToggle toggle = drawerToggle;
        if (toggle != null) {
            toggle.onConfigurationChanged(configuration);
        }
    }

    /**
     * Home toggles the drawer only when both the layout and the toggle's indicator are enabled.
     * When a toggle exists, the home press is consumed even if neither is enabled, so no up
     * navigation happens.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        View drawerPanel = (View) drawerMenuHolder.getValue();

        blBaseDrawerLayout drawerLayout = getDrawerLayout();
        if (drawerLayout == null) {
            return super.onOptionsItemSelected(menuItem);
        }

        ActionBarDrawerToggle toggle = drawerToggle;
        if (toggle != null && itemId == android.R.id.home) {
            if (drawerLayout.isEnabled() && toggle.isDrawerIndicatorEnabled()) {
                View navView = getNavigationView();
                boolean isDrawerVisible = drawerLayout.isDrawerVisible(navView);
                if (isDrawerVisible) {
                    View navView2 = getNavigationView();
                    drawerLayout.closeDrawer(navView2, true);
                } else {
                    View navView2 = getNavigationView();
                    drawerLayout.openDrawer(navView2);
                }

                return true;
            }

            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * The toggle is synced after super.onPostCreate and after the listener is added, so its
     * indicator matches the drawer state restored by then.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            View drawerPanel = (View) drawerMenuHolder.getValue();
            blBaseDrawerLayout drawerLayout = getDrawerLayout();
            if (drawerLayout != null) {
                this.drawerToggle = new DrawerToggleListener(this, drawerLayout);

                DrawerEventForwarder forwarder = new DrawerEventForwarder(this);
                drawerLayout.addDrawerListener(forwarder);

                ActionBarDrawerToggle toggle = this.drawerToggle;
                if (toggle != null) {
                    toggle.syncState();
                }
            }

            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The starting state decides which hook runs. When the drawer is open, the drawer layout
        // takes focus and the current status bar color is saved before updateStatusBarColor runs.
        boolean isDrawerOpen = false;
        if (getDrawerLayout() == null) {
            View drawerPanel = (View) drawerMenuHolder.getValue();
        } else if (getDrawerLayout() != null) {
            View navView = getNavigationView();
            isDrawerOpen = getDrawerLayout().isDrawerOpen(navView);
        }

        if (isDrawerOpen) {
            drawerOffset = 1f;
            getNavigationView();
            View navView = getNavigationView();
            OnLeftDrawerOpened(navView);

            View drawerLayout = getDrawerLayout();
            if (drawerLayout != null) {
                drawerLayout.requestFocus();
            }
            scrimColorOpen = StatusBarUtils.getStatusBarColor(this);
            updateStatusBarColor();
        } else {
            drawerOffset = 0f;
            View navView = getNavigationView();
            OnLeftDrawerClosed(navView);
        }
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        View drawerPanel = (View) drawerMenuHolder.getValue();
    }

    /**
     * Every setContentView variant makes drawer_layout the real content first. The caller's view
     * or layout then goes into the content container through initDrawerContent.
     */
    @Override
    public void setContentView(View contentView) {
        super.setContentView(R.layout.drawer_layout);
        View view = contentView;
        ViewGroup.LayoutParams params = null;
        initDrawerContent(0, view, params);
    }

    @Override
    public void setContentView(View contentView, ViewGroup.LayoutParams params) {
        super.setContentView(R.layout.drawer_layout);
        View view = contentView;
        int arg0 = 0;
        initDrawerContent(arg0, view, params);
    }

    @Override
    public void setContentView(int resId) {
        // With a layout id no view is passed, so resId is inflated into the container. The view
        // variants pass 0, which is never inflated because a view is present.
        super.setContentView(R.layout.drawer_layout);
        int arg0 = resId;
        View arg1 = null;
        ViewGroup.LayoutParams arg2 = null;
        initDrawerContent(arg0, arg1, arg2);
    }

    public final void initDrawerContent(int layoutResID, View view, ViewGroup.LayoutParams params) {
        View headerView = (View) drawerHeaderHolder.getValue();
        if (headerView != null) {
            m_oAddExtraSpaces.add(new ViewHeightInsetsListener(headerView));
        }

        ViewGroup contentContainer = (ViewGroup) contentContainerHolder.getValue();
        // A given view takes priority over layoutResID, and params are used only when not null.
        if (view != null) {
            if (params != null) {
                contentContainer.addView(view, params);
            } else {
                contentContainer.addView(view);
            }
        } else {
            getLayoutInflater().inflate(layoutResID, contentContainer);
        }

        MenuBuilder menuList = new MenuBuilder(this);
        inflateDrawerMenu(GetActivityMenuInflater(), menuList);
        // An empty menu becomes null. That skips the populate and submenu steps below and leaves
        // menuState holding null.
        MenuBuilder populatedMenu = menuList.size() == 0 ? null : menuList;
        activityMenu = populatedMenu;
        menuState = new TaskHandler(populatedMenu);

        RecyclerView drawerRecyclerView = getDrawerMenuList();
        drawerRecyclerView.setHasFixedSize(true);
        drawerRecyclerView.setLayoutManager(new blLinearLayoutManager(0));

        LayoutInflater inflater = LayoutInflater.from(this);
        int gapResId = R.layout.menu_drawer_gap;
        ViewGroup gapView = (ViewGroup) inflater.inflate(gapResId, getDrawerMenuList(), false);

        // With a translucent status bar, the gap is emptied and made transparent. On Android 9 and
        // earlier its height is also set to the status bar height; on later versions the insets
        // handler sizes it.
        boolean transparentGap = StatusBarUtils.isTranslucentStatusBar(this);
        if (transparentGap) {
            gapView.removeAllViews();
            gapView.setBackgroundColor(0);
            int sdkInt = Build.VERSION.SDK_INT;
            int androidPieVersion = Build.VERSION_CODES.P;
            if (sdkInt <= androidPieVersion) {
                ViewGroup.LayoutParams gapParams = gapView.getLayoutParams();
                gapParams.height = StatusBarUtils.getStatusBarHeight(this);
                gapView.setLayoutParams(gapParams);
            }
            gapView.setVisibility(View.VISIBLE);
            gapView.requestLayout();
        }
        // Stored so OnApplyWindowInsetsToRootView can size this gap.
        drawerMenuContainer = gapView;
        // A row's click goes to _OnDrawerMenuItemClick with the row's position and menu item.
        drawerRecyclerView.setAdapter(new DrawerMenuAdapter(this, gapView, (position, item) -> {
            _OnDrawerMenuItemClick((Integer) position, (MenuItem) item);
            return Unit.INSTANCE;
        }));
        Menu menu = activityMenu;

        if (menu != null) {
            // When the subclass changes the menu here, the adapter is told to redraw every row.
            if (populateDrawerMenu(menu)) {
                RecyclerView drawerMenu = getDrawerMenuList();
                RecyclerView.Adapter<?> adapter = drawerMenu.getAdapter();
                if (adapter != null) adapter.notifyDataSetChanged();
            }

            // Every subclass that reaches this point must be a BaseDrawerActivity, or the cast
            // throws ClassCastException.
            BaseDrawerActivity thisActivity = (BaseDrawerActivity) this;

            int menuId = R.id.r_1_1;
            MenuItem item = menu.findItem(menuId);
            // Only an item r_1_1 that has a submenu starts the SuspendActionLambda, which is
            // launched on this activity with that submenu.
            if (item != null) {
                SubMenu groupMenu = item.getSubMenu();
                if (groupMenu != null) {
                    SuspendActionLambda function = new SuspendActionLambda(groupMenu, thisActivity, null, 11);
                    LifecycleLaunches.launch(thisActivity, function);
                }
            }
        }
    }

    /**
     * A tap on a drawer menu row: the item goes to the subclass, and the drawer closes when the
     * subclass handled it.
     */
    public final void _OnDrawerMenuItemClick(int position, MenuItem item) {
        if (onDrawerMenuItemClick(item)) {
            blBaseDrawerLayout drawerLayout = getDrawerLayout();
            if (drawerLayout != null) {
                drawerLayout.closeDrawer(getNavigationView(), true);
            }
        }
    }

    /**
     * Called in initDrawerContent after inflation. Returning true makes the menu list refresh.
     */
    public abstract boolean populateDrawerMenu(Menu menu);

    /**
     * Fills the given MenuBuilder. Leaving it empty switches the drawer menu off.
     */
    public abstract void inflateDrawerMenu(MenuInflater menuInflater, MenuBuilder menu);

    public abstract boolean onDrawerMenuItemClick(MenuItem menuItem);

    public final blBaseDrawerLayout getDrawerLayout() {
        Lazy lazyView = drawerLayoutHolder;
        Object value = lazyView.getValue();
        return (blBaseDrawerLayout) value;
    }

    public final RecyclerView getDrawerMenuList() {
        Lazy lazyView = drawerMenuListHolder;
        Object value = lazyView.getValue();
        return (RecyclerView) value;
    }

    /**
     * Does nothing unless navViewTransparent is set. With drawerOffset 0 the saved scrimColorOpen
     * is used. Otherwise the color is transparent when a theme boolean attribute is true, and the
     * noted 20% black when it is not. The status bar is written only when the color differs from
     * the current one.
     */
    public final void updateStatusBarColor() {
        if (navViewTransparent) {
            int color;
            if (drawerOffset == 0) {
                color = scrimColorOpen;
            } else {
                int[] themeAttrs = ThemeAttrs.ids;
                if (MaterialAttributes.resolveBoolean(this, 2130969380, false)) {
                    color = 0;
                } else {
                    // 20% black
                    color = 0x33000000;
                }
            }

            int statusBarColor = StatusBarUtils.getStatusBarColor(this);
            if (color != statusBarColor) {
                StatusBarUtils.setStatusBarColor(this, color);
            }
        }
    }

    public final NavigationView getNavigationView() {
        Lazy lazyView = navigationViewHolder;
        Object value = lazyView.getValue();
        return (NavigationView) value;
    }

    /**
     * When ShowTransparentNavigationBar accepts the views, the drawer layout stops fitting system
     * windows, the navigation view gets side inset padding, flag goes into navViewTransparent, and
     * true is returned. Otherwise navViewTransparent is cleared and false is returned.
     */
    public final boolean setupTransparentNavigation(boolean flag, View originalDrawerLayout, View drawerNavigationView) {
        boolean shouldShowTransparentNav = ShowTransparentNavigationBar(originalDrawerLayout, drawerNavigationView);
        if (shouldShowTransparentNav) {
            View drawerLayout = getDrawerLayout();
            if (drawerLayout != null) {
                drawerLayout.setFitsSystemWindows(false);
            }
            NavigationView navView = getNavigationView();
            SideInsetPadder extraSpace = new SideInsetPadder(3, navView, true);
            m_oAddExtraSpaces.add(extraSpace);
            navViewTransparent = flag;
            return true;
        } else {
            navViewTransparent = false;
            return false;
        }
    }

    /**
     * Enabling or disabling reaches both the layout and the toggle. The toggle's indicator changes
     * only when its state differs from the one requested.
     */
    public final void setDrawerEnabled(boolean enabled) {
        View drawerPanel = (View) drawerMenuHolder.getValue();

        blBaseDrawerLayout drawerLayout = getDrawerLayout();
        if (drawerLayout != null) {
            drawerLayout.setEnabled(enabled);
        }

        ActionBarDrawerToggle drawerToggle = this.drawerToggle;
        if (drawerToggle != null && enabled != drawerToggle.isDrawerIndicatorEnabled()) {
            // The toggle shows the drawer icon, or the up arrow when disabled, following whether
            // the START drawer is open.
            drawerToggle.setDrawerIndicatorEnabled(enabled);
        }
    }
}
