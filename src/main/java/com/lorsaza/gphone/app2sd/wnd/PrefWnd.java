/*
 * Hosts the settings screen and a set of static accessors that the rest of the app uses to read
 * and write the same app preferences, all obtained through SettingsFragment.getAppPreferences. The
 * activity fills in defaults for missing keys in onCreate, attaches the preference fragment, and
 * writes picked export folders back to "io_path" when pickers return. Launch helpers build intents
 * through createPrefIntent, which records the calling component so onCreate can tell where it was
 * opened from. Static caches for pinned packages and removable-storage detection are filled lazily
 * on first use and then kept for the process lifetime.
 */
package com.lorsaza.gphone.app2sd.wnd;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.storage.VolumeInfo;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.IntentCompat;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.lorsaza.gphone.app2sd.main.CacheCheckerWorker;
import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import unnamed.InsetsHandler;
import unnamed.RootUtils;
import unnamed.MiscAppUtils;
import unnamed.AppTheme;
import unnamed.ViewCallback;
import unnamed.StorageVolumeHelper;
import unnamed.PackageUtils;
import unnamed.AppCrashHandler;
import unnamed.PathBuilder;
import unnamed.ObjectUtils;
import unnamed.ThemeAttributes;
import unnamed.BaseWindowActivity;
import unnamed.DocumentNode;
import unnamed.CustomTabsHelper;
import unnamed.AnalyticsManager;
import unnamed.DialogUtils;
import unnamed.AdGroupItem;
import unnamed.DeviceCompatUtils;
import unnamed.BaseMainActivity2;
import unnamed.HolderProvider;
import unnamed.NotificationChannels;
import unnamed.ConcatHashUtils;
import unnamed.SideInsetPadder;
import unnamed.SettingsFragment;
import unnamed.AppActivityHelper;
import unnamed.PrefWndCheckTask;
import unnamed.NetworkUtils;
import unnamed.AdBannerController;
import unnamed.BasePrefHelper;
import unnamed.StorageUtils;
import unnamed.AppStorageUtils;
import unnamed.ToggleListener;
import unnamed.ProtoUtil;
import unnamed.ResultUtils;

public final class PrefWnd extends BaseWindowActivity implements HolderProvider,
		ToggleListener {
	/**
	 * Lazily loaded mirror of the persisted pinned set; null until loadPinnedPackages runs, and
	 * every static pin helper loads it before reading or changing it.
	 */
	public static HashSet<String> pinnedPackages;
	/**
	 * Null means not yet computed; hasRemovableStorage fills it once and then returns the cached
	 * answer.
	 */
	public static Boolean hasRemovableStorageCache;
	/**
	 * Intent extra key holding the ComponentName of the caller, set by createPrefIntent and read
	 * in onCreate.
	 */
	public static final String componentExtra;
	/**
	 * Intent extra key holding a small source code: 1 and 2 from the launch helpers, 3 when
	 * relaunching after request 8.
	 */
	public static final String sourceExtra;
	/**
	 * Value of "ignore_lock_apps" as last read, so onPause can detect whether the user changed it
	 * while on this screen.
	 */
	public boolean ignoreLockApps;
	public final AdBannerController leftController = new AdBannerController(this,
			new PrefWndCheckTask(this, 0), new ViewCallback(this, 0));
	public final AdBannerController rightController = new AdBannerController(this,
			new PrefWndCheckTask(this, 1), new ViewCallback(this, 1));
	public final SettingsFragment prefsHelper = new SettingsFragment(this);

	static {
		// Both extra keys are derived from the fully qualified class name plus a suffix, so they
		// stay unique to this activity.
		String name = PrefWnd.class.getName();
		componentExtra = ConcatHashUtils.concat2(name, ".cr");
		sourceExtra = ConcatHashUtils.concat2(name, ".sp");
	}

	@Override
	public final void onActivityResultFragments(int requestCode, int resultCode,
			Intent data) {
		// Request 5 comes back with result code 1 and a plain directory string in "selected_dir";
		// an empty or missing string leaves the stored path untouched.
		if (requestCode == 5) {
			final boolean processed = resultCode == 1 && data != null;
			if (processed) {
				final String path = data.getStringExtra("selected_dir");
				if (!TextUtils.isEmpty(path)) {
					final FragmentActivity activity = prefsHelper.getActivity();
					final SharedPreferences prefs = SettingsFragment.getAppPreferences(
							activity);
					final SharedPreferences.Editor editor = prefs.edit();
					editor.putString("io_path", path);
					ObjectUtils.commit(editor);
					// The preference may not be on screen, so the summary is refreshed only when
					// findPreference returns it.
					final Preference preference = prefsHelper.getPrefFragment()
							.getPreferenceManager().findPreference("io_path");
					if (preference != null) {
						preference.setSummary(SettingsFragment.getStoragePathSummary(
								activity));
					}
				}
			}
		} else if (requestCode == 9) {
			// Request 9 returns a tree URI; the persistable grant is taken only when the returned
			// flags include both read and write grants.
			final boolean processed = resultCode == Activity.RESULT_OK && data != null;
			if (processed) {
				final Uri targetTreeUri = data.getData();
				final int takeFlags = data.getFlags();
				final int expectedFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION
						| Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
				final boolean uriOpened = targetTreeUri != null;
				if (uriOpened) {
					// True when at least one of the read or write grant bits is missing; that case
					// shows a message with the URI instead of storing it.
					final boolean isRequiredUriPermissionGet = (takeFlags & expectedFlags)
							!= expectedFlags;
					if (isRequiredUriPermissionGet) {
						DialogUtils.showMessage(this, null, getString(
								2131886471,
								targetTreeUri.toString()));
					} else {
						// Taking the persistable permission before saving the URI string keeps
						// access to the folder across restarts, which getExportDocumentFile later
						// relies on.
						getContentResolver().takePersistableUriPermission(
								targetTreeUri, expectedFlags);
						final String path = targetTreeUri.toString();
						final FragmentActivity activity = prefsHelper.getActivity();
						final SharedPreferences prefs = SettingsFragment
								.getAppPreferences(activity);
						final SharedPreferences.Editor editor = prefs.edit();
						editor.putString("io_path", path);
						ObjectUtils.commit(editor);
						final Preference preference = prefsHelper.getPrefFragment()
								.getPreferenceManager().findPreference("io_path");
						if (preference != null) {
							preference.setSummary(SettingsFragment
									.getStoragePathSummary(activity));
						}
					}
				}
			}
		} else if (requestCode == 6) {
			// nothing to do
		} else if (requestCode == 7) {
			// Request 7 only passes the OK-or-not outcome on to SettingsFragment, which decides
			// what the tip popup does with it.
			final boolean accepted = resultCode == Activity.RESULT_OK;
			SettingsFragment.setTipPopupEnabled(this, prefsHelper, accepted);
		} else if (requestCode == 8) {
			final boolean accepted = resultCode == Activity.RESULT_OK;
			if (accepted) {
				// Storage permission is not checked on Android 10 and later, where the export path
				// is a content URI; on older versions the screen is reopened only once both
				// storage permissions are granted.
				final boolean handlePermDone = DeviceCompatUtils.isAndroid10OrLater()
						|| RuntimePermissionsWnd.areStoragePermissionsGranted(this);
				if (handlePermDone) {
					Intent intent = createPrefIntent(this);
					// Source 3 marks a relaunch that follows request 8.
					intent.putExtra(sourceExtra, 3);
					startActivity(intent);
				}
			}
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(2131493730);
		{
			View root = requireView(2131297862);
			// The padder is registered only when the transparent navigation bar is applied to the
			// root view.
			if (ShowTransparentNavigationBar(root, null)) {
				View view = requireView(2131296338);
				SideInsetPadder padder = new SideInsetPadder(3, view, false);
				// add the padder only once
				AdGroupItem existing = null;
				// Scans the handlers already registered so a recreated activity does not stack a
				// second AdGroupItem onto the list.
				Iterator iterator = m_oAddExtraSpaces.iterator();
				while (iterator.hasNext()) {
					InsetsHandler handler = (InsetsHandler) iterator.next();
					if (handler instanceof AdGroupItem) {
						existing = (AdGroupItem) handler;
						break;
					}
				}
				if (existing == null) {
					m_oAddExtraSpaces.add(new AdGroupItem(padder));
				}
			}
		}
		SetSupportActionBar(2131297864);

		final SharedPreferences.Editor editor;
		{
			final SharedPreferences prefs;
			SharedPreferences.Editor edit;
			// store defaults for missing settings
			{
				// One editor is created lazily on the first missing key and shared by the rest, so
				// nothing is written when every key already exists.
				edit = null;
				prefs = SettingsFragment.getAppPreferences(this);
				{ // counts pkg size from shared external storage
					if (!prefs.contains("count_external_size")) {
						edit = prefs.edit();
						// Defaults to counting external size only on devices whose external
						// storage is emulated, matching the fallback in shouldCountExternalSize.
						edit.putBoolean("count_external_size", isExternalStorageEmulated());
					}
				}
				{ // ignore lock apps
					if (!prefs.contains("ignore_lock_apps")) {
						if (edit == null) {
							edit = prefs.edit();
						}
						edit.putBoolean("ignore_lock_apps", false);
					}
				}
				{ // ignore tiny app cache
					if (!prefs.contains("ignore_tiny_cache2")) {
						if (edit == null) {
							edit = prefs.edit();
						}
						edit.putBoolean("ignore_tiny_cache2", true);
					}
				}
				{ // enable large cache notify
					if (!prefs.contains("noty_large_cache_enable")) {
						if (edit == null) {
							edit = prefs.edit();
						}
						// Same default as isLargeCacheNotyEnabled: on before Android 13, off from
						// Android 13.
						edit.putBoolean("noty_large_cache_enable",
								!DeviceCompatUtils.isAndroid13OrLater());
					}
				}
				{ // notification icon fading animation
					if (!prefs.contains("noty_icon_during")) {
						if (edit == null) {
							edit = prefs.edit();
						}
						edit.putString("noty_icon_during", Integer.toString(0));
					}
				}
				{ // app theme
					if (!prefs.contains("app_theme2")) {
						if (edit == null) {
							edit = prefs.edit();
						}
						// Stored as a string; getAppTheme parses it back, so the same 2-or-1
						// default must be kept in both places.
						edit.putString("app_theme2", Integer.toString(
								DeviceCompatUtils.isAndroid10OrLater() ? 2 : 1));
					}
				}
			}
			editor = edit;
		}
		// Committed once only if at least one default was added.
		if (editor != null) {
			ObjectUtils.commit(editor);
		}

		ComponentName component = IntentCompat.getParcelableExtra(getIntent(),
				componentExtra, ComponentName.class);
		// Registers with AppActivityHelper only when the caller passed a component that is not
		// this class; a direct launch without the extra skips it, while onDestroy always
		// unregisters.
		boolean loosePwd = component != null
				&& !PrefWnd.class.getName().equals(component.getClassName());
		if (loosePwd) {
			AppActivityHelper.getInstance().register(this);
		}

		// load preferences
		prefsHelper.attachPrefFragment();
		// Cached after the fragment is attached so onPause compares against the value at entry.
		ignoreLockApps = SettingsFragment.getAppPreferences(this)
				.getBoolean("ignore_lock_apps", false);
	}

	@Override
	public final void onDestroy() {
		AppActivityHelper.getInstance().unregister(this);

		// A cache check is launched every time the screen closes, so changed thresholds or
		// notification settings take effect without waiting.
		CacheCheckerWorker.launchCheck(this);

		super.onDestroy();
	}

	@Override
	public final void onPause() {
		{ // invalidate package cache
			SharedPreferences prefs = SettingsFragment.getAppPreferences(this);
			boolean value = prefs.getBoolean("ignore_lock_apps", false);
			// Only a real change sets the changed flag on NetworkUtils' shared helper; leaving the
			// screen without touching the option leaves that state as is.
			if (value != ignoreLockApps) {
				ignoreLockApps = value;
				NetworkUtils.getInstance().helper.changed = true;
			}
		}

		super.onPause();
	}

	@Override
	public final void onResumeFragments() {
		super.onResumeFragments();
		int count;
		{
			count = GetResumeFragmentsCalledCount();
		}

		// The count is 1 only on the first resume of this instance, so the ad and the delayed
		// helper run once rather than on every return to the screen.
		final boolean isFirstEnter = count == 1;
		if (isFirstEnter) {
			// show ad
			String adTag;
			{
				adTag = "/Ad/Pref";
			}
			showAd(adTag);

			AppActivityHelper.showDelayed(this);
		}
	}

	@Override
	public final void onStart() {
		super.onStart();

		AnalyticsManager.getInstance();
		AnalyticsManager.logActivity(this);
	}

	@Override
	public final void onStop() {
		super.onStop();

		AnalyticsManager.getInstance();
		AnalyticsManager.endSession();
	}

	public static void openMoreApps(Context context) {
		CustomTabsHelper.openCustomTab(context, Uri.parse("https://apps.example/more_apps.htm"));
		AnalyticsManager.getInstance();
		// Reading the analytics result only when endSession reports true.
		if (!AnalyticsManager.endSession()) {
			return;
		}
		ResultUtils.getAnalytics(context);
	}

	public static Intent createPrefIntent(Context context) {
		Intent i = new Intent(context, PrefWnd.class);
		// Records the calling context's own class, so callers that are activities pass their
		// component and onCreate can compare it with this class.
		ComponentName c = new ComponentName(context, context.getClass());
		i.putExtra(componentExtra, c);

		return i;
	}

	public static boolean isExternalCacheAvailable(Context context) {
		// Needs external size counting switched on, and on Android O and later also a secondary
		// volume UUID; before O the volume check is skipped.
		return shouldCountExternalSize(context)
				&& (Build.VERSION.SDK_INT < Build.VERSION_CODES.O
						|| StorageVolumeHelper.findSecondaryVolumeUuid(context) != null);
	}

	public static CharSequence[] getDisplayOptions(FragmentActivity context) {
		// Six fixed entries, with a seventh added on Android 15 and later, so callers must not
		// assume a fixed length.
		final ArrayList<CharSequence> items = new ArrayList<CharSequence>(6);
		{
			items.add(context.getString(2131886395));
			items.add(context.getString(2131886127));
			items.add(context.getString(2131886131));
			items.add(context.getString(2131886145));
			items.add(context.getString(2131886439));
			items.add(context.getString(2131886454));

			if (DeviceCompatUtils.isAndroid15OrLater()) {
				items.add(context.getString(2131886154));
			}
		}
		return items.toArray(new CharSequence[0]);
	}

	public static String[] getTopWndEntries(Context context) {
		final String[] items = context.getResources().getStringArray(2130903053);
		{
			// Before Oreo the last entry of the resource array is dropped, for example a
			// seven-entry array yields six.
			if (!StorageUtils.isOreoOrLater()) {
				final ArrayList<String> list = new ArrayList<String>(Arrays.asList(items));
				list.remove(items.length - 1);
				return list.toArray(new String[0]);
			}
		}
		return items;
	}

	public static String[] getTopWndTitles(blBaseGgFrgWnd context) {
		final ArrayList<String> items = new ArrayList<String>();
		{
			items.add(context.getString(2131886200));
			// Each title after the first is passed through MiscAppUtils.capitalizeLowerCase before
			// display.
			items.add(MiscAppUtils.capitalizeLowerCase(context.getString(2131886953)));
			items.add(MiscAppUtils.capitalizeLowerCase(context.getString(2131886955)));
			items.add(MiscAppUtils.capitalizeLowerCase(context.getString(2131886950)));
			items.add(MiscAppUtils.capitalizeLowerCase(context.getString(2131886948)));
			items.add(MiscAppUtils.capitalizeLowerCase(context.getString(2131886946)));
			items.add(MiscAppUtils.capitalizeLowerCase(context.getString(2131886942)));
			items.add(MiscAppUtils.capitalizeLowerCase(context.getString(2131886944)));

			if (DeviceCompatUtils.isAndroid15OrLater()) {
				items.add(MiscAppUtils.capitalizeLowerCase(context.getString(2131886938)));
			}
		}
		return items.toArray(new String[0]);
	}

	public static String getDefaultTopWnd(Context context) {
		String value;
		{
			value = SettingsFragment.getAppPreferences(context).getString("default_top_wnd",
					"dashboard");
			// A stored "archive_app" is honoured only on Android 15 and later; on older versions
			// it falls back to "dashboard" without changing the stored value.
			final boolean useDefValue = "archive_app".equals(value)
					&& !DeviceCompatUtils.isAndroid15OrLater();
			if (useDefValue) {
				value = "dashboard";
			}
		}
		return value;
	}

	public static Uri getNotifyRingtone(Context context) {
		Uri uri;
		{
			final SharedPreferences prefs = SettingsFragment.getAppPreferences(context);
			// The default points at the system notification sound setting; an explicitly stored
			// empty string gives null.
			final String def = "content://settings/system/notification_sound";
			final String uriStr = prefs.getString("notify_ringtone", def);
			if (TextUtils.isEmpty(uriStr)) {
				uri = null;
			} else {
				try {
					uri = Uri.parse(uriStr);
				} catch (Exception e) {
					uri = null;
				}
			}
		}
		return uri;
	}

	public static String getLargeCacheSetting(Context context) {
		// Stored as a string in KB; getLargeCacheBytes converts it.
		return SettingsFragment.getAppPreferences(context).getString(
				"large_cache", "1024");
	}

	public static long getLargeCacheBytes(Context context) {
		int bytes;
		final String str = getLargeCacheSetting(context);
		try {
			// Example: the default "1024" gives 1024 * 1024 = 1048576 bytes; text that is not an
			// integer gives 0 bytes, and a negative value is replaced by 1024 KB.
			bytes = Integer.parseInt(str);
		} catch (NumberFormatException e) {
			bytes = 0;
		}
		if (bytes < 0) {
			bytes = 1024;
		}
		// The multiplication is done in long, so the KB value is widened before scaling.
		return (bytes * 1024L);
	}

	public static int getAppUseCount(Context context) {
		return SettingsFragment.getAppPreferences(context).getInt(
				"app_use_count", 0);
	}

	public static boolean isRootAppMoverEnabled(Context context) {
		// Each root feature requires the root access option and a rooted device first; only then
		// does its own option, on by default, decide.
		if (!hasRootAccess(context)) {
			return false;
		}

		{
			return SettingsFragment.getAppPreferences(context)
					.getBoolean("root_app_mover", true);
		}
	}

	public static boolean isRootCacheCleanerEnabled(Context context) {
		if (!hasRootAccess(context)) {
			return false;
		}

		{
			return SettingsFragment.getAppPreferences(context)
					.getBoolean("root_cache_cleaner", true);
		}
	}

	public static boolean isRootUninstallerEnabled(Context context) {
		if (!hasRootAccess(context)) {
			return false;
		}

		{
			return SettingsFragment.getAppPreferences(context)
					.getBoolean("root_uninstaller", true);
		}
	}

	public static boolean isRootFreezeEnabled(Context context) {
		if (!hasRootAccess(context)) {
			return false;
		}

		{
			return SettingsFragment.getAppPreferences(context)
					.getBoolean("root_freeze_app", true);
		}
	}

	public static boolean shouldCountExternalSize(Context context) {
		boolean defValue;
		// The default follows whether external storage is emulated, the same value onCreate stores
		// when the key is missing.
		defValue = isExternalStorageEmulated();
		{
			return SettingsFragment.getAppPreferences(context)
					.getBoolean("count_external_size", defValue);
		}
	}

	public static boolean isExternalStorageEmulated() {
		try {
			return Environment.isExternalStorageEmulated();
		} catch (Throwable e) {
			return false;
		}
	}

	public static void resetNotification(Context context) {
		final SharedPreferences prefs = SettingsFragment.getAppPreferences(
				context);
		final SharedPreferences.Editor edit = prefs.edit();
		// Stores the current limit from NetworkUtils under "last_ver" before cancelling
		// notification 100.
		edit.putInt("last_ver", NetworkUtils.getInstance().limit);
		ObjectUtils.commit(edit);

		try {
			final NotificationManager mgr = (NotificationManager) context.getSystemService(
					Context.NOTIFICATION_SERVICE);
			// Failures while getting the service or cancelling are ignored, since the preference
			// write has already been committed.
			mgr.cancel(100);
		} catch (Exception ignored) {
		}
	}

	public static boolean showNotification(Context context) {
		// Default is on only when notifications are enabled and removable storage is present; an
		// explicit user choice overrides it.
		final boolean defAct = NotificationChannels.notificationsEnabled(context)
				&& PrefWnd.hasRemovableStorage();
		return SettingsFragment.getAppPreferences(context)
				.getBoolean("show_notification", defAct);
	}

	public static boolean hasRemovableStorage() {
		if (hasRemovableStorageCache == null) {
			final VolumeInfo firstWriteVolume = AppStorageUtils
					.getFirstWritableVolume();
			final Boolean canMove;
			// A writable volume with a path is enough; otherwise AppStorageUtils.canMoveAppsToSd
			// decides, and a null answer is cached as false so the lookup is not repeated.
			if (firstWriteVolume != null && firstWriteVolume.getPath() != null) {
				canMove = Boolean.TRUE;
			} else {
				canMove = AppStorageUtils.canMoveAppsToSd();
			}

			if (canMove == null) {
				hasRemovableStorageCache = Boolean.FALSE;
			} else {
				hasRemovableStorageCache = canMove;
			}
		}
		return hasRemovableStorageCache;
	}

	/**
	 * Persisted layout is a count under "pi_c" and names under "pi_i0" through "pi_i(count-1)";
	 * null entries are skipped, so the set can hold fewer names than the count.
	 */
	public static void loadPinnedPackages(Context context) {
		if (pinnedPackages == null) {
			int count;
			final SharedPreferences prefs = SettingsFragment.getAppPreferences(context);
			count = prefs.getInt("pi_c", 0);
			if (count == 0) {
				pinnedPackages = new HashSet<String>();
			} else {
				HashSet<String> result = new HashSet<String>(count);
				{
					for (int i = 0; i < count; ++i) {
						String name = prefs.getString("pi_i" + i, null);
						if (name != null) {
							result.add(name);
						}
					}
				}
				pinnedPackages = result;
			}
		}
	}

	public static void savePinnedPackages(ContextWrapper context,
			Collection<String> items) {
		// Loaded first so pinnedPackages is non-null for the clear and addAll at the end.
		loadPinnedPackages(context);
		final SharedPreferences prefs = SettingsFragment.getAppPreferences(context);
		int oldCount = prefs.getInt("pi_c", 0);
		int newCount = items.size();
		int i = 0;
		final SharedPreferences.Editor edit = prefs.edit();
		{
			for (String pkgName : items) {
				edit.putString("pi_i" + (i++), pkgName);
			}
			// Removes slots left over from a longer list: with 5 stored and 3 new, slots 0 to 2
			// are rewritten and slots 3 and 4 removed.
			for (i = newCount; i < oldCount; ++i) {
				edit.remove("pi_i" + i);
			}
			edit.putInt("pi_c", newCount);
		}
		ObjectUtils.commit(edit);

		pinnedPackages.clear();
		pinnedPackages.addAll(items);
	}

	public static boolean isPinned(Context context, String name) {
		loadPinnedPackages(context);
		return pinnedPackages.contains(name);
	}

	public static void pin(Context context, String name) {
		// isPinned also loads the cache, which the add at the end depends on.
		if (isPinned(context, name)) {
			return;
		}

		final SharedPreferences prefs = SettingsFragment.getAppPreferences(context);
		// Appends at the current stored count: with "pi_c" at 2 the name goes to "pi_i2" and the
		// count becomes 3.
		final int index = prefs.getInt("pi_c", 0);
		final SharedPreferences.Editor edit = prefs.edit();
		{
			edit.putString("pi_i" + index, name);
			edit.putInt("pi_c", index + 1);
		}
		ObjectUtils.commit(edit);

		pinnedPackages.add(name);
	}

	public static void unpin(Context context, String name) {
		loadPinnedPackages(context);
		boolean removed = pinnedPackages.remove(name);
		if (!removed) {
			return;
		}

		// The cache has already lost the name, so the remaining names are rewritten from index 0
		// in set iteration order.
		final SharedPreferences.Editor edit = SettingsFragment.getAppPreferences(context).edit();
		final int count = pinnedPackages.size();
		if (count > 0) {
			int i = 0;
			for (String pkgName : pinnedPackages) {
				edit.putString("pi_i" + (i++), pkgName);
			}
			edit.putInt("pi_c", count);
		} else {
			// When the last name is removed the count key itself is deleted; loadPinnedPackages
			// then reads the default of 0.
			edit.remove("pi_c");
		}
		// Deletes the slot just past the new end: with 3 names before, 2 remain in slots 0 and 1
		// and "pi_i2" is removed.
		edit.remove("pi_i" + count);
		ObjectUtils.commit(edit);
	}

	public static int countPinnedPackages(Context context) {
		loadPinnedPackages(context);
		final PackageManager packageManager = context.getApplicationContext()
				.getPackageManager();
		int result = 0;
		// Counts only pinned names that are still installed and are not module apps, so the result
		// can be below the set size.
		for (String pkgName : pinnedPackages) {
			if (PackageUtils.getPackageInfoSafe(packageManager, pkgName, 0L) != null) {
				if (!StorageUtils.isModuleApp(packageManager, pkgName)) {
					++result;
				}
			}
		}
		return result;
	}

	public static int getDefaultTopWndIndex(Context context) {
		String arg = getDefaultTopWnd(context);
		// An empty stored value is treated as "dashboard", giving index 0.
		if (TextUtils.isEmpty(arg)) {
			arg = "dashboard";
		}
		int result;
		switch (arg) {
		case "hide_app":
			result = 5;
			break;
		case "app2sd":
			result = 3;
			break;
		case "dashboard":
			result = 0;
			break;
		case "freeze_app":
			result = 4;
			break;
		case "archive_app":
			result = 6;
			break;
		case "app_group":
			result = 1;
			break;
		// Any value not listed maps to 2.
		default:
			result = 2;
			break;
		}
		return result;
	}

	public static boolean isIgnoreTinyCache(Context context) {
		return SettingsFragment.getAppPreferences(context)
				.getBoolean("ignore_tiny_cache2", true);
	}

	public static String getExportPath(Context context) {
		String path = SettingsFragment.getAppPreferences(context).getString(
				"io_path", null);
		if (!TextUtils.isEmpty(path)) {
			// On Android 10 and later the stored value must be a content URI string, so an
			// absolute path is reported through AppCrashHandler and discarded; before that only
			// absolute paths are kept.
			if (DeviceCompatUtils.isAndroid10OrLater()) {
				// requires content uri, not a normal path
				if (path.startsWith(File.separator)) {
					AppCrashHandler.isFeatureEnabled(context,
							"reset export folder as it is not a uri path, ".concat(path));
					path = null;
				}
			} else if (!path.startsWith(File.separator)) {
				// requires local file, not a content uri
				AppCrashHandler.isFeatureEnabled(context,
						"reset export folder as it is not a local file path, ".concat(path));
				path = null;
			}
		}
		if (TextUtils.isEmpty(path)) {
			if (DeviceCompatUtils.isAndroid10OrLater()) {
				// Fallback on Android 10 and later: an "export" folder beside the app's external
				// files directory, or null when external storage is unavailable.
				final File dir = context.getExternalFilesDir(null);
				if (dir == null) {
					return null;
				}
				final File parentDir = dir.getParentFile();
				if (parentDir != null) {
					return new File(parentDir, "export").getAbsolutePath();
				}
				return null;
			}
			File sdcard = null;
			try {
				sdcard = Environment.getExternalStorageDirectory();
			} catch (Throwable ignored) {
			}
			if (sdcard == null) {
				// When the platform call fails or returns null, "/sdcard" is used as the base.
				sdcard = new File("/sdcard");
			}
			return new File(sdcard, PathBuilder.appendTwo(new StringBuilder("App2SD"),
					File.separator, "export")).getAbsolutePath();
		}
		return path;
	}

	public static DocumentNode getExportDocumentFile(Context context) {
		final String pathname = getExportPath(context);
		String localPath = null;
		Uri contentUri = null;

		if (pathname == null) {
			return null;
		}
		// A leading separator marks a local path; anything else is parsed as a URI, and a file URI
		// is turned back into a local path.
		if (pathname.startsWith(File.separator)) {
			localPath = pathname;
		} else {
			/*uri*/
			contentUri = Uri.parse(pathname);
			if ("file".equalsIgnoreCase(contentUri.getScheme())) {
				localPath = contentUri.getPath();
			}
		}
		if (localPath != null) {
			final File dir = new File(localPath);
			// A missing directory is still returned so callers can create it; an existing path
			// that is a regular file yields null.
			if (!dir.exists() || dir.isDirectory()) {
				return new DocumentNode(DocumentFile.fromFile(dir));
			}
		} else {
			if (!"file".equalsIgnoreCase(contentUri.getScheme())) {
				try {
					// Content URIs are opened as tree documents; any failure, such as a URI
					// without tree access, returns null.
					DocumentFile parent = DocumentFile.fromTreeUri(context, contentUri);
					return new DocumentNode(parent);
				} catch (Throwable ignored) {
					return null;
				}
			}
			final String filePath = contentUri.getPath();
			if (!TextUtils.isEmpty(filePath)) {
				final File dir = new File(filePath);
				return new DocumentNode(DocumentFile.fromFile(dir));
			}
		}
		return null;
	}

	public static boolean isSizeHistoryEnabled(Context context) {
		SharedPreferences prefs = SettingsFragment.getAppPreferences(context);
		return prefs.getBoolean("size_hist_enable", true);
	}

	public static int getNotyIconInterval(Context context) {
		// The default interval string is "24"; the stored value is parsed with Integer.parseInt.
		return Integer.parseInt(SettingsFragment.getAppPreferences(
				context).getString("noty_icon_interval", "24"));
	}

	public static boolean isLargeCacheNotyEnabled(Context context) {
		final SharedPreferences prefs = SettingsFragment.getAppPreferences(context);
		final boolean defaultValue = !DeviceCompatUtils.isAndroid13OrLater();
		return prefs.getBoolean("noty_large_cache_enable", defaultValue);
	}

	public static boolean hasRootAccess(Context context) {
		// The preference is checked first, so RootUtils is consulted only after the user has
		// enabled root access.
		if (SettingsFragment.getAppPreferences(context).getBoolean("root_access", false)) {
			return RootUtils.isDeviceRooted();
		}
		return false;
	}

	@Override
	public final void onToggled(boolean newState) {
	}

	@Override
	public final void onCleared() {
	}

	@Override
	public final BasePrefHelper getHolder() {
		return prefsHelper;
	}

	public static int getSortIndex(Context context) {
		final String[] sortValues = context.getResources().getStringArray(2130903054);
		String sort = SettingsFragment.getAppPreferences(context).getString(
				"sort", "total");
		{
			// Before Oreo a stored "otime" sort is treated as "total".
			if (!StorageUtils.isOreoOrLater() && sort.equals("otime")) {
				sort = "total";
			}
		}
		int sortIndex = 0;
		// A stored value not found in the array gives index 0.
		for (int i = 0; i < sortValues.length; ++i) {
			if (sort.equals(sortValues[i])) {
				sortIndex = i;
				break;
			}
		}
		return sortIndex;
	}

	public static void setSortIndex(Context context, int index) {
		String sort;
		{
			final String[] sortValues = context.getResources().getStringArray(2130903054);
			// Out-of-range indexes are clamped to 0, so the first sort value in the array is
			// stored.
			if (index < 0 || index >= sortValues.length) {
				index = 0;
			}
			sort = sortValues[index];
		}
		final SharedPreferences.Editor editor = SettingsFragment.getAppPreferences(context)
				.edit();
		editor.putString("sort", sort);
		ObjectUtils.commit(editor);
	}

	public static void launchWithSourceOne(Context context) {
		Intent intent = createPrefIntent(context);
		intent.putExtra(sourceExtra, 1);
		context.startActivity(intent);
	}

	public static void launchWithSourceTwo(BaseMainActivity2 context) {
		Intent intent = createPrefIntent(context);
		intent.putExtra(sourceExtra, 2);
		context.startActivity(intent);
	}

	public static boolean isGridView(Context context) {
		SharedPreferences prefs = SettingsFragment.getAppPreferences(context);
		return "grid".equals(prefs.getString("view_type", "grid"));
	}

	public static boolean useSystemColors(Context context) {
		boolean result;
		boolean b1 = ThemeAttributes.getLazyFlag();
		// When ThemeAttributes.getLazyFlag is false the result is false whatever the stored option
		// says.
		if (!b1) {
			result = false;
		} else {
			result = SettingsFragment.getAppPreferences(context).getBoolean(
					"sys_colors", true);
		}
		return result;
	}

	public static AppTheme getAppTheme(Context context) {
		int theme;
		{
			// Example: on Android 10 and later the default is 2; below that it is 1, and a stored
			// 2 on API 28 or lower is replaced by that default, 1.
			final int defValue = DeviceCompatUtils.isAndroid10OrLater()
					? 2
							: 1;
			final String defValueStr = Integer.toString(defValue);
			final String themeStr = SettingsFragment.getAppPreferences(context).getString(
					"app_theme2", defValueStr);
			try {
				theme = Integer.parseInt(themeStr);
			} catch (Throwable ignored) {
				theme = defValue;
			}
			if (theme == 2 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
				theme = defValue;
			}
		}
		// The final number is used directly as the ordinal into AppTheme.values().
		return AppTheme.values()[theme];
	}
}
