/*
 * Lists app packages that the user checks by tapping, keeping the checked package names in
 * selectedKeys. That selection drives the extra menu's clear-cache and batch app-info actions.
 * While action mode runs, it also drives a floating action button whose icon and click action
 * depend on the current cache filter index. The options menu toggles for system apps and
 * non-openable apps write their new value to app preferences and then push it into the shared
 * CacheSettings live data. A result with request code 100 finishes any open action mode and then
 * launches ViewModelLaunchSuspend once the fragment is resumed.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.app2sd.group.ui.ShowAppsOfGroupsWnd;
import com.lorsaza.gphone.app2sd.wnd.AppOptsWnd;
import com.lorsaza.gphone.app2sd.wnd.BatchShowAppInfoWnd;
import com.lorsaza.gphone.app2sd.wnd.ClearAppsCacheWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;
import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AppGroupsFragment extends AppCacheListFrg {
  public static final int INITIAL_MODE = 0;

  @Override
  public final int getSelectionMode() {
    return 2131623944;
  }

  @Override
  public final void onActivityResult(int i, int i2, Intent intent) {
    // Only request code 100 is handled; results with any other code are ignored.
    if (i == 100) {
      ActionMode actionMode = this.actionMode;
      if (actionMode != null) {
        actionMode.finish();
      }
      LifecycleLaunches.launchResumed(this, new ViewModelLaunchSuspend(this, null, 0));
    }
  }

  @Override
  public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    super.onCreateOptionsMenu(menu, menuInflater);
    menu.findItem(R.id.action_group_apps).setVisible(true);
    menu.setGroupVisible(R.id.menug_app_groups_show, true);
  }

  @Override
  public final void onItemClick(AppPackage appPackage) {
    String str = appPackage.pkgName;
    // Toggles the row: a package already in selectedKeys is unchecked, and any other package is
    // checked.
    setItemChecked(appPackage, !this.selectedKeys.contains(str));
  }

  @Override
  public final void onItemAction(AppPackage appPackage, View view) {
    FragmentActivity activity = getActivity();
    // While the host window has action mode started, the item action only toggles selection and
    // does not open the options window. A host that is not a blBaseGgFrgWnd counts as having no
    // action mode.
    if (activity instanceof blBaseGgFrgWnd ? ((blBaseGgFrgWnd) activity).IsActionModeStarted() : false) {
      onItemClick(appPackage);
      return;
    }
    CacheSettings settings = CacheSettings.INSTANCE;
    // maps the current filter index to the options window mode
    int optsMode;
    // Examples: filter index 4 gives mode 7 and index 6 gives mode 5. Index 0, or any index
    // outside 1 to 8, falls through to mode 1.
    switch (CacheSettings.getFilterIndex()) {
      case 1:
        optsMode = 2;
        break;
      case 2:
        optsMode = 3;
        break;
      case 3:
        optsMode = 4;
        break;
      case 4:
        optsMode = 7;
        break;
      case 5:
        optsMode = 8;
        break;
      case 6:
        optsMode = 5;
        break;
      case 7:
        optsMode = 6;
        break;
      case 8:
        optsMode = 9;
        break;
      default:
        optsMode = 1;
        break;
    }
    String extraKey = AppOptsWnd.EXTRA_PKG_NAME;
    MiscAppUtils.startOptionsFromFragment(this, appPackage.pkgName, optsMode, ViewLookup.findView(view, R.id.icon));
  }

  @Override
  public final void onPrepareOptionsMenu(Menu menu) {
    // Either item may be missing from the menu, so each lookup is null-checked before its check
    // mark is synced to the current setting.
    MenuItem findItem = menu.findItem(R.id.menu_show_system_apps);
    if (findItem != null) {
      CacheSettings settings = CacheSettings.INSTANCE;
      findItem.setChecked((Boolean) CacheSettings.showSystemApps.currentValue());
    }
    MenuItem findItem2 = menu.findItem(R.id.menu_show_non_openable_apps);
    if (findItem2 != null) {
      CacheSettings settings = CacheSettings.INSTANCE;
      findItem2.setChecked((Boolean) CacheSettings.showNonOpenableApps.currentValue());
    }
    super.onPrepareOptionsMenu(menu);
  }

  @Override
  public final void onSelectionCountChanged(int i) {
    View fabView = getFab();
    if (fabView != null) {
      // The button is enabled only while at least one package is selected; a count of zero
      // disables it.
      fabView.setEnabled(i > 0);
    }
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem menuItem) {
    int itemId = menuItem.getItemId();
    // Each toggle flips the current value and commits it under its own preference key. Only then
    // is the value dispatched, so observers run after the preference already holds it.
    if (itemId == R.id.menu_show_system_apps) {
      CacheSettings settings = CacheSettings.INSTANCE;
      DistinctLiveData showSystemApps = CacheSettings.showSystemApps;
      boolean z = !(Boolean) showSystemApps.currentValue();
      Random random = BaseApplication2.random;
      BaseApplication2 app = NetworkUtils.getInstance();
      String tag = PrefWnd.componentExtra;
      SharedPreferences.Editor edit = SettingsFragment.getAppPreferences(app).edit();
      edit.putBoolean("app_groups_wnd_show_sys_apps", z);
      ObjectUtils.commitEditor(edit);
      showSystemApps.dispatchValue(z, true);
    } else if (itemId == R.id.menu_show_non_openable_apps) {
      CacheSettings settings = CacheSettings.INSTANCE;
      DistinctLiveData showNonOpenableApps = CacheSettings.showNonOpenableApps;
      boolean z = !(Boolean) showNonOpenableApps.currentValue();
      Random random = BaseApplication2.random;
      BaseApplication2 app = NetworkUtils.getInstance();
      String tag = PrefWnd.componentExtra;
      SharedPreferences.Editor edit = SettingsFragment.getAppPreferences(app).edit();
      edit.putBoolean("app_groups_wnd_show_non_openable_apps", z);
      ObjectUtils.commitEditor(edit);
      showNonOpenableApps.dispatchValue(z, true);
    }
    return super.onOptionsItemSelected(menuItem);
  }

  @Override
  public final void bindItem(AppPackage appPackage, TextView titleView, TextView summaryView) {
    String str = appPackage.pkgName;
    // The title falls back to the package name when no entry is found or when the summary text is
    // null.
    AppEntry entry = findEntry(str);
    if (entry != null) {
      String summaryText = getSummaryText(appPackage, entry);
      if (summaryText != null) {
        str = summaryText;
      }
    }
    titleView.setText(str);
    // 8 is View.GONE, so rows of this list never show the summary line.
    summaryView.setVisibility(8);
  }

  @Override
  public final void onExtraMenuItemSelected(MenuItem menuItem) {
    Set set = this.selectedKeys;
    // With an empty selection, neither menu item does anything.
    if (set.size() > 0) {
      int itemId = menuItem.getItemId();
      if (itemId == R.id.menu_clear_cache) {
        FragmentActivity activity = requireActivity();
        Random random = BaseApplication2.random;
        PackageSizeCache sizeCache = NetworkUtils.getInstance().helper;
        ClearAppsCacheWnd.startClearing(activity, null, sizeCache == null ? null : sizeCache, (Collection) set, false, null, -1);
        return;
      }
      if (itemId == R.id.menu_batch_show_appinfo) {
        String key = BatchShowAppInfoWnd.PKG_NAMES_KEY;
        FragmentActivity activity = requireActivity();
        // The selection is copied into a list, and the info window is launched only if that list
        // is not empty.
        ArrayList list = new ArrayList((Collection) set);
        if (!list.isEmpty()) {
          AppUtils.launchAppInfoWnd(activity, list);
        }
      }
    }
  }

  public final FloatingActionButton getFab() {
    FragmentActivity activity = getActivity();
    // Returns null under any host other than ShowAppsOfGroupsWnd, and every caller shown
    // null-checks the result.
    if (activity instanceof ShowAppsOfGroupsWnd) {
      return (FloatingActionButton) ((ShowAppsOfGroupsWnd) activity).requireView(R.id.fab);
    }
    return null;
  }

  @Override
  public final boolean onCreateExtraMenu(Menu menu) {
    // Both batch items are visible only when at least one package is selected.
    boolean z = this.selectedKeys.size() > 0;
    MenuItem clearCacheItem = menu.findItem(R.id.menu_clear_cache);
    if (clearCacheItem != null) {
      clearCacheItem.setVisible(z);
    }
    MenuItem appInfoItem = menu.findItem(R.id.menu_batch_show_appinfo);
    if (appInfoItem != null) {
      appInfoItem.setVisible(z);
    }
    return true;
  }

  @Override
  public final void onActionModeStarted() {
    FloatingActionButton button = getFab();
    if (button != null) {
      FragmentActivity activity = requireActivity();
      CacheSettings settings = CacheSettings.INSTANCE;
      // Filter 0 uses ActionClickListener3 variant 0. Filters 1 and 2 share
      // BatchActionClickListener mode 0, with the flag true for 2. Filters 4 and 5 share mode 1,
      // with the flag true for 4. Filter 6 uses variant 1. Filters 3 and 7 hide the button. Filter
      // 8 uses variant 2 on Android 15 or later; on older versions the button is left as it was.
      int filterIndex = CacheSettings.getFilterIndex();
      if (filterIndex != 0) {
        if (filterIndex == 1 || filterIndex == 2) {
          button.setVisibility(0);
          button.setImageDrawable(ThemeAttributes.getDrawable(activity, 2130969322));
          button.setOnClickListener(new BatchActionClickListener(this, filterIndex == 2, 0));
          return;
        }
        if (filterIndex == 4 || filterIndex == 5) {
          button.setVisibility(0);
          button.setImageDrawable(ThemeAttributes.getDrawable(activity, 2130969321));
          button.setOnClickListener(new BatchActionClickListener(this, filterIndex == 4, 1));
          return;
        }
        if (filterIndex == 6) {
          button.setVisibility(0);
          button.setImageDrawable(ThemeAttributes.getDrawable(activity, 2130969320));
          button.setOnClickListener(new ActionClickListener3(this, 1));
          return;
        }
        if (filterIndex != 8) {
          button.setVisibility(8);
          return;
        }
        AtomicBoolean atomicBoolean = AppInfoCache.refreshPending;
        if (DeviceCompatUtils.isAndroid15OrLater()) {
          button.setVisibility(0);
          button.setImageDrawable(ThemeAttributes.getDrawable(activity, 2130969318));
          button.setOnClickListener(new ActionClickListener3(this, 2));
          return;
        }
      } else {
        button.setVisibility(0);
        button.setImageDrawable(ThemeAttributes.getDrawable(activity, 2130969317));
        button.setOnClickListener(new ActionClickListener3(this, 0));
      }
    }
  }

  @Override
  public final void onActionModeEnded() {
    FloatingActionButton button = getFab();
    if (button != null) {
      // The button is hidden and its listener removed, so no batch action stays attached after
      // selection ends.
      button.setVisibility(8);
      button.setOnClickListener(null);
    }
  }
}
