/*
 * Backs the app's settings screen on top of the preference helper base class. setUp finds each
 * preference by key and, depending on API level, root, licence, consent and theme state, hides it,
 * fills its entries and summary, or attaches a click or change listener. onTeardown registers this
 * object as a listener on the app's preferences file and onReset unregisters it. While registered,
 * onSharedPreferenceChanged refreshes summaries and triggers side effects such as theme reapply,
 * permission checks and size recalculation. The static helpers and the update methods are shared
 * by setUp, the change handler and onDestroy, which recomputes the summaries that depend on data
 * outside the preference file.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;
import androidx.preference.TwoStatePreference;

import com.lorsaza.gphone.app2sd.frg.AppListFragment;
import com.lorsaza.gphone.app2sd.wnd.LicWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;
import com.lorsaza.gphone.app2sd.wnd.RuntimePermissionsWnd;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * Doubles as the preference-change listener for the file returned by getAppPreferences, so the
 * handler only runs between onTeardown and onReset.
 */
public final class SettingsFragment extends BasePrefHelper implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Uses the same file name that androidx PreferenceManager uses by default, so values written
     * by the on-screen preferences, and reads and listener registrations here, all refer to one
     * private store.
     */
    public static SharedPreferences getAppPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Returns null when no export location is set; otherwise returns the display path, plus
     * optional caution lines, joined with newlines.
     */
    public static String getStoragePathSummary(Context context) {
        DocumentNode node = PrefWnd.getExportDocumentFile(context);
        if (node == null) return null;
        DocumentFile file = node.documentFile;
        String path = node.getDisplayPath();
        // plainPath keeps the decoded path without the permission caution prefix, so the File
        // built below points at the real location and not at text meant for the user.
        String plainPath = path;
        if (!"file".equalsIgnoreCase(file.getUri().getScheme())) {
            path = Uri.decode(path);
            plainPath = path;
            // Only non-file URIs, such as those from the document framework, can lack read or
            // write grants, so only they get the access caution placed in front.
            if (!file.canRead() || !file.canWrite()) {
                path = context.getString(R.string.caution_require_fs_acl) + '\n' + path;
            }
        }
        // Canonical paths resolve symlinks and dot segments, so two spellings of one directory
        // compare equal; if resolution fails, the absolute path is used instead.
        File rootFile = new File(plainPath);
        String rootPath;
        try {
            rootPath = rootFile.getCanonicalPath();
        } catch (IOException ioe) {
            rootPath = rootFile.getAbsolutePath();
        }
        // If the chosen folder lies under one of the app's own external-files roots, a warning is
        // appended. For example, root /storage/emulated/0/Android/data/pkg/files and export folder
        // .../files/export match the prefix, so caution_bad_path is added once and the loop stops.
        ArrayList<File> internalFiles = StoragePaths.getExternalFilesRoots(context);
        for (File internalFile : internalFiles) {
            String internalPath;
            try {
                internalPath = internalFile.getCanonicalPath();
            } catch (IOException ioe) {
                internalPath = internalFile.getAbsolutePath();
            }
            if (rootPath.startsWith(internalPath)) {
                path = path + '\n' + context.getString(R.string.caution_bad_path);
                break;
            }
        }
        return path;
    }

    /**
     * Persists the tip_popup flag and, when a fragment is given, brings its switch into line with
     * the new value.
     */
    public static void setTipPopupEnabled(FragmentActivity activity, SettingsFragment aFrg, boolean enabled) {
        SharedPreferences.Editor edit = getAppPreferences(activity).edit();
        edit.putBoolean("tip_popup", enabled);
        ObjectUtils.applyEditor(edit);
        if (aFrg != null) {
            TwoStatePreference pref = (TwoStatePreference) aFrg.getPrefFragment().getPreferenceManager().findPreference("tip_popup");
            // setChecked runs only when the switch shows the opposite value, so no redundant write
            // or extra change event is produced for a value that is already stored.
            if (pref != null && pref.isChecked() != enabled) {
                pref.setChecked(enabled);
            }
        }
    }

    /**
     * Mutates the caller's Calendar: it clears minutes, seconds and milliseconds, then formats a
     * four-hour span that starts at the hour given by start. With start 20, the end is hour 24,
     * which the lenient Calendar rolls over to midnight of the next day, so the span is 20:00 to
     * 00:00.
     */
    public static String getNotyIconTimeRange(FragmentActivity activity, Calendar c, int start) {
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.set(Calendar.HOUR_OF_DAY, start);
        long s = c.getTimeInMillis();
        c.set(Calendar.HOUR_OF_DAY, start + 4);
        long e = c.getTimeInMillis();
        return AppUtils3.formatDateRange(activity,
                LocaleManager2.getAppLocale(),
                s, e,
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_TIME);
    }

    public SettingsFragment(BaseWindowActivity wnd) {
        super(wnd);
    }

    /**
     * Returns early when the fragment has no activity. Every lookup below is null-checked, so keys
     * missing from the inflated subtree are skipped rather than failing.
     */
    @Override
    public final void setUp() {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        AdsState adsState = AdsState.INSTANCE;
        Preference pref;
        PreferenceManager mgr = getPrefFragment().getPreferenceManager();

        // The contrast helper gets a callback tied to this fragment and is registered as an
        // observer on the activity's lifecycle, so it follows the activity rather than this setup
        // call.
        DispatchAction callback = new DispatchAction(5, this);
        ColorContrastPrefHelper colorContrastHelper = new ColorContrastPrefHelper(activity, mgr, callback);
        activity.getLifecycle().addObserver(new LifecycleCallbacks(2, colorContrastHelper));

        // These two actions are handed to the diagnostics change listener below and are not used
        // elsewhere in setUp.
        DataCollectionConsentAction consentDisabled = new DataCollectionConsentAction(0);
        DataCollectionConsentAction consentEnabled = new DataCollectionConsentAction(1);

        pref = mgr.findPreference("privacy_policy");
        if (pref != null) {
            pref.setOnPreferenceClickListener(new PrivacyPolicyClickListener(activity));
        }

        TwoStatePreference preference = mgr.findPreference("bl_send_usage_diagnostics");
        if (preference != null) {
            // The switch is shown checked when AnalyticsManager.isUsaEnabled() is false. When the
            // activity provider is not ready, the entry is hidden and removed entirely.
            if (ActivityProvider.getInstance().isReady()) {
                preference.setChecked(!AnalyticsManager.isUsaEnabled());
                preference.setOnPreferenceChangeListener(new ConsentChangeListener(15, consentDisabled, consentEnabled));
            } else {
                preference.setVisible(false);
                removePreference(preference);
            }
        }

        pref = mgr.findPreference("ad_consent");
        if (pref != null) {
            if (ConsentHelper.isPrivacyOptionsRequired()) {
                ProtectionSummary.updateSummary(pref);
                pref.setVisible(true);
                pref.setOnPreferenceClickListener(new AdConsentClickListener());
                // Clearing pref marks the entry as handled, so the block that follows removes
                // ad_consent only when privacy options are not required or the earlier branch did
                // not run.
                pref = null;
            }
        }
        if (pref != null) {
            pref.setVisible(false);
            removePreference(pref);
        }

        preference = mgr.findPreference("show_notification");
        if (preference != null) {
            // The switch state comes from PrefWnd.showNotification, not from the stored boolean,
            // so it reflects whatever that method decides.
            preference.setChecked(PrefWnd.showNotification(activity));
        }

        pref = mgr.findPreference("noty_sys_settings_v26");
        if (pref != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                pref.setOnPreferenceClickListener(new PreferenceClickHandler(this));
            } else {
                removePreference(pref);
            }
        }
        // From API 26 the legacy notification group is removed and the v26 entry is wired. Below
        // 26 the v26 entry is removed and the ringtone entry is set up instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            pref = mgr.findPreference("move_app_noty_addl_settings_group");
            if (pref != null) {
                removePreference(pref);
            }
            pref = mgr.findPreference("move_app_noty_addl_settings_v26");
            if (pref != null) {
                pref.setOnPreferenceClickListener(new MoveAppsClickListener(this));
            }
        } else { // BELOW v26
            pref = mgr.findPreference("move_app_noty_addl_settings_v26");
            if (pref != null) {
                removePreference(pref);
            }
            pref = mgr.findPreference("notify_ringtone");
            if (pref != null) {
                Uri uri = PrefWnd.getNotifyRingtone(activity);
                String summary = "";
                Context context = getActivity();
                // The summary stays empty when no ringtone is stored, the lookup returns null, or
                // anything thrown during the lookup is swallowed, so a bad URI cannot abort setUp.
                if (uri != null) {
                    try {
                        Ringtone ringtone = RingtoneManager.getRingtone(context, uri);
                        if (ringtone != null) {
                            summary = ringtone.getTitle(context);
                        }
                    } catch (Throwable ignore) {
                    }
                }
                pref.setSummary(summary);
                pref.setOnPreferenceChangeListener(new RingtonePrefChangeListener(this));
            }
        }
        // Fills the notification large-cache summary before the related click handler is attached.
        updateNotyLargeCacheSummary(activity);
        pref = mgr.findPreference("noty_large_cache_addl_settings_v26");
        if (pref != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                pref.setOnPreferenceClickListener(new LargeCacheClickListener(this));
            } else {
                removePreference(pref);
            }
        }

        ListPreference lPref = (ListPreference) mgr.findPreference("noty_icon_during");
        if (lPref != null) {
            // Builds six four-hour windows covering the day: values "0", "4", … "20", each paired
            // with its formatted range as the label.
            CharSequence times[] = new CharSequence[6];
            CharSequence values[] = new CharSequence[6];
            Calendar c = Calendar.getInstance();
            for (int i = 0; i < 6; ++i) {
                int start = 4 * i;
                times[i] = getNotyIconTimeRange(activity, c, start);
                values[i] = Integer.toString(start);
            }
            lPref.setEntries(times);
            lPref.setEntryValues(values);
            pref = getPrefFragment().getPreferenceManager().findPreference("noty_icon_during");
            if (pref != null) {
                FragmentActivity context = getActivity();
                // The summary parses the stored start hour, with "0" as the default, so an unset
                // preference shows the window beginning at midnight.
                String time = getNotyIconTimeRange(context, Calendar.getInstance(),
                        Integer.parseInt(getAppPreferences(context).getString("noty_icon_during", Integer.toString(0))));
                pref.setSummary(time);
            }
            updateNotyIconDuringState();
        }
        lPref = (ListPreference) mgr.findPreference("noty_icon_interval");
        if (lPref != null) {
            updateNotyIconIntervalSummary();
            // The list value is reset from PrefWnd.getNotyIconInterval, so the list shows the
            // interval that method resolves rather than a raw stored string.
            lPref.setValue(Integer.toString(PrefWnd.getNotyIconInterval(activity)));
            lPref.setOnPreferenceChangeListener(new FontSizeChangeListener(this));
        }

        lPref = (ListPreference) getPrefFragment().getPreferenceManager().findPreference("default_top_wnd");
        if (lPref != null) {
            FragmentActivity context = requireActivity();
            // ListPreference pairs entries and entry values by position, so the labels from
            // getDisplayOptions line up with these keys in this order. archive_app is appended
            // only on Android 15 or later.
            lPref.setEntries(PrefWnd.getDisplayOptions(context));
            ArrayList<String> values = new ArrayList<>(6);
            values.add("dashboard");
            values.add("app_group");
            values.add("app_mgr");
            values.add("app2sd");
            values.add("freeze_app");
            values.add("hide_app");
            if (DeviceCompatUtils.isAndroid15OrLater()) {
                values.add("archive_app");
            }
            lPref.setEntryValues(values.toArray(new CharSequence[0]));
            String v = lPref.getValue();
            // An empty stored value is replaced with dashboard and written back, so the list
            // always has a selection.
            if (TextUtils.isEmpty(v)) {
                v = "dashboard";
                lPref.setValue(v);
            }
            int index = PrefWnd.getDefaultTopWndIndex(context);
            lPref.setSummary(PrefWnd.getDisplayOptions(context)[index]);
        }

        pref = mgr.findPreference("move_app_ignored_apps");
        if (pref != null) {
            pref.setOnPreferenceClickListener(new IgnoredAppsClickListener(this));
        }
        pref = mgr.findPreference("io_group");
        if (pref != null) {
            Preference emPref = getPrefFragment().getPreferenceManager().findPreference("io_group");
            if (null != emPref) {
                // io_group and io_path both show the storage summary. It may be null, and can
                // carry access or location cautions on extra lines.
                String summary = getStoragePathSummary(activity);
                emPref.setSummary(summary);
            }
            pref.setOnPreferenceClickListener(new StoragePermissionClickListener(this));
        }
        pref = mgr.findPreference("io_apps_list_group");
        if (pref != null) {
            pref.setTitle(MiscAppUtils.capitalizeLowerCase(activity.getString(R.string.list_apps)));
        }
        pref = mgr.findPreference("import");
        if (pref != null) {
            pref.setOnPreferenceClickListener(new ImportClickListener(this));
        }
        pref = mgr.findPreference("export");
        if (pref != null) {
            pref.setOnPreferenceClickListener(new PreferenceClickListener(this));
        }

        pref = mgr.findPreference("ag_export");
        if (pref != null) {
            pref.setOnPreferenceClickListener(new ExportGroupsClickListener(this));
        }
        pref = mgr.findPreference("ag_import");
        if (pref != null) {
            pref.setOnPreferenceClickListener(new ImportGroupsClickListener(this));
        }

        pref = mgr.findPreference("clear_cache_ignored_group");
        if (pref != null) {
            // Produces a title in the form "<export_or_import> (<clear_cache_ignored>)"; the
            // move-apps group below uses the same pattern.
            pref.setTitle(activity.getString(R.string.export_or_import) + " (" + activity.getString(R.string.clear_cache_ignored) + ')');
        }
        pref = mgr.findPreference("clear_cache_ignored_export");
        if (pref != null) {
            pref.setOnPreferenceClickListener(new PreferenceClickHandler2(this));
        }
        pref = mgr.findPreference("clear_cache_ignored_import");
        if (pref != null) {
            pref.setOnPreferenceClickListener(new ClearCacheImportClickListener(this));
        }
        pref = mgr.findPreference("move_apps_ignored_group");
        if (pref != null) {
            pref.setTitle(activity.getString(R.string.export_or_import) + " (" + activity.getString(R.string.move_apps_ignored) + ')');
        }
        pref = mgr.findPreference("move_apps_ignored_export");
        if (pref != null) {
            pref.setOnPreferenceClickListener(new PreferenceClickHandler3(this));
        }
        pref = mgr.findPreference("move_apps_ignored_import");
        if (pref != null) {
            pref.setOnPreferenceClickListener(new ImportMoveAppsIgnoredClickListener(this));
        }
        pref = mgr.findPreference("io_path");
        if (pref != null) {
            Preference emPref = getPrefFragment().getPreferenceManager().findPreference("io_path");
            if (null != emPref) {
                String summary = getStoragePathSummary(activity);
                emPref.setSummary(summary);
            }
            pref.setOnPreferenceClickListener(new ExportPrefClickListener(this));
        }
        pref = mgr.findPreference("clear_cache_ignored_apps");
        if (pref != null) {
            pref.setOnPreferenceClickListener(new IgnoredCacheAppsPrefClickListener(this));
        }
        pref = mgr.findPreference("root_group");
        if (pref != null) {
            // The root group is kept in the tree but is visible only when RootUtils reports a
            // rooted device.
            pref.setVisible(RootUtils.isDeviceRooted());
        }

        //language
        pref = mgr.findPreference("sel_lang");
        if (pref != null) {
            pref.setOnPreferenceClickListener(new LanguageClickListener(this));

            LocaleManager2 localeManager = AppHolder.get().localeManager;
            // Shows the chosen locale's display name, or the sys_lang text when no locale is set.
            Locale lang = localeManager.getLocaleOrDefault();
            if (lang != null) {
                pref.setSummary(LocaleManager2.localeDisplayName(lang));
            } else {
                pref.setSummary(activity.getString(R.string.sys_lang));
            }
        }
        ListPreference themePref = (ListPreference) mgr.findPreference("app_theme2");
        if (themePref != null) {
            String[] options = activity.getResources().getStringArray(R.array.theme_options);
            String[] values = activity.getResources().getStringArray(R.array.theme_option_values);
            // On Android 10 or later, a device-default option with value "2" is appended to copies
            // of both arrays, so the entries and values keep the same length.
            if (DeviceCompatUtils.isAndroid10OrLater()) {
                options = Arrays.copyOf(options, options.length + 1);
                options[options.length - 1] = activity.getString(R.string.theme_device_default);
                values = Arrays.copyOf(values, values.length + 1);
                values[values.length - 1] = Integer.toString(2);
            }
            themePref.setEntries(options);
            themePref.setEntryValues(values);
            AppTheme theme = PrefWnd.getAppTheme(activity);
            // The stored value is the AppTheme ordinal as a string, so the enum order must match
            // the theme_option_values array.
            themePref.setValue(Integer.toString(theme.ordinal()));
            String name;
            if (theme == AppTheme.SYSTEM_DEFAULT) {
                name = activity.getString(R.string.theme_device_default);
            } else {
                // For themes other than SYSTEM_DEFAULT, the label is taken from the unextended
                // option array, with the ordinal clamped to [0, length-1]. For example, ordinal 5
                // with 3 options shows options[2].
                int idx = theme.ordinal();
                options = activity.getResources().getStringArray(R.array.theme_options);
                if (idx >= options.length) {
                    idx = options.length - 1;
                }
                if (idx < 0) {
                    idx = 0;
                }
                name = options[idx];
            }
            themePref.setSummary(name);
        }

        // sys_colors is removed whenever ThemeAttributes.getLazyFlag() returns false.
        if (!ThemeAttributes.getLazyFlag()) {
            pref = mgr.findPreference("sys_colors");
            if (pref != null) {
                removePreference(pref);
            }
        }

        pref = mgr.findPreference("manage_permissions");
        if (pref != null) {
            pref.setOnPreferenceClickListener(new PermissionsClickListener(this));
        }
        pref = mgr.findPreference("purchased_lic");
        if (pref != null) {
            // With ads disabled the licence entry is removed. Otherwise it opens the licence
            // screen, and a purchased level-1 order adds its product title and purchase time,
            // formatted with kk, an hour of 1 to 24, to the summary.
            if (adsState.enabled.get()) {
                pref.setOnPreferenceClickListener(new LicenseClickListener(this));
                if (adsState.purchased.get()) {
                    PurchaseOrder purchase = LicWnd.getLevel1Purchase();
                    if (purchase != null) {
                        String title = LicWnd.getProductTitle(purchase.getPurchaseJson());
                        String s = DateFormat.format("yyyy/MM/dd kk:mm:ss", purchase.purchase.getPurchaseTime()).toString();
                        pref.setSummary(activity.getString(R.string.license_ver_summary, title, s));
                    }
                }
            } else {
                removePreference(pref);
            }
        }

        pref = mgr.findPreference("share");
        if (pref != null) {
            pref.setOnPreferenceClickListener(new PreferenceClickHandler4(this));
        }
        pref = mgr.findPreference("view_on_market");
        if (pref != null) {
            pref.setOnPreferenceClickListener(new ViewOnMarketClickListener(this));
        }

        if (AdsState.INSTANCE.enabled.get()) {
            LicWnd.checkSignature(activity);
        }
        pref = mgr.findPreference("view_type");
        if (pref != null) {
            // The summary shows the label of the current selection; onSharedPreferenceChanged
            // repeats this when view_type changes.
            pref.setSummary(((ListPreference) pref).getEntry());
            pref.setOnPreferenceChangeListener(new PreferenceChangeListener(this));
        }

        preference = mgr.findPreference("tip_popup");
        if (preference != null) {
            // Defaults to true, matching the default used in the change handler.
            preference.setChecked(getAppPreferences(activity).getBoolean("tip_popup", true));
        }

        preference = mgr.findPreference("disable_access_on_exit");
        // A licensed state with no level-1 purchase clears the adFree and purchased flags, so
        // later checks such as root_auto_move treat it as unpurchased.
        if (adsState.enabled.get()) {
            PurchaseOrder order = LicWnd.getLevel1Purchase();
            if (order == null) {
                adsState.adFree.set(false);
                adsState.purchased.set(false);
            }
        }

        pref = mgr.findPreference("report_bug");
        if (pref != null) {
            pref.setOnPreferenceClickListener(new HistoryPreferenceClickListener(this));
        }

        pref = mgr.findPreference("more_apps");
        if (pref != null) {
            pref.setOnPreferenceClickListener(new SettingsClickListener(this));
        }

        pref = mgr.findPreference("open_source_licenses");
        if (pref != null) {
            pref.setOnPreferenceClickListener(new OpenSourceLicensesClickListener(this));
        }

        pref = mgr.findPreference("about");
        if (pref != null) {
            pref.setOnPreferenceClickListener(new AboutClickListener(this));
        }
        lPref = (ListPreference) mgr.findPreference("large_cache");
        if (lPref != null) {
            android.content.res.Resources resw = activity.getResources();
            // The first option and its value are dropped from both lists together, so the
            // remaining pairs stay aligned. The summary helpers still use the full arrays, so a
            // stored first value keeps its label.
            ArrayList<String> tmpsw = new ArrayList<>(Arrays.asList(resw.getStringArray(R.array.large_cache_options)));
            ArrayList<String> vtmpsw = new ArrayList<>(Arrays.asList(resw.getStringArray(R.array.large_cache_option_values)));
            tmpsw.remove(0);
            vtmpsw.remove(0);
            lPref.setEntries(tmpsw.toArray(new String[0]));
            lPref.setEntryValues(vtmpsw.toArray(new String[0]));
            lPref.setValue(PrefWnd.getLargeCacheSetting(activity));
            updateLargeCacheSummary(activity);
        }
    }

    /**
     * Reads the source extra, defaulting to 1, to choose a sub-screen. Sources 2, 3 and 4 set a
     * root key and window title; any other value passes null, which loads the full preference
     * tree.
     */
    @Override
    public final void onBind() {
        Activity activity = requireActivity();
        String fragKey = null;
        Intent intent = activity.getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            int source = extras.getInt(PrefWnd.sourceExtra, 1);
            switch (source) {
                default:
                    break;
                case 3:
                    fragKey = "io_group";
                    activity.setTitle(R.string.move_app_title);
                    break;
                case 4:
                    fragKey = "notification_group";
                    activity.setTitle(R.string.notification);
                    break;
                case 2:
                    fragKey = "root_group";
                    activity.setTitle(R.string.root_title);
                    break;
            }
        }
        addPrefResource(R.xml.preferences, fragKey);
    }

    @Override
    public final void onStart() {
        int hash = PackageUtils.getSignature(getActivity()).hashCode();
        // Kill the process unless the expected signature is present
        if (hash != -1105923880) {
            try {
                android.os.Process.killProcess(android.os.Process.myPid());
            } catch (Throwable ignore) {
            }
        }
    }

    /**
     * Counterpart of onTeardown: after this, preference writes no longer reach
     * onSharedPreferenceChanged.
     */
    @Override
    public final void onReset() {
        Context context = requireActivity();
        getAppPreferences(context).unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // A null key, which recent Android versions deliver after the preferences are cleared, or
        // an empty key is ignored, as is a change that arrives after the fragment has detached.
        if (TextUtils.isEmpty(key)) return;
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        Preference pref;
        Preference preference;
        PreferenceManager mgr = getPrefFragment().getPreferenceManager();
        if (key.equals("default_top_wnd")) {
            pref = mgr.findPreference(key);
            if (pref != null) {
                int index = PrefWnd.getDefaultTopWndIndex(activity);
                pref.setSummary(PrefWnd.getDisplayOptions(activity)[index]);
                // The result of getDefaultTopWnd is discarded; the launch is tracked right after
                // the summary is updated.
                PrefWnd.getDefaultTopWnd(activity);
                AnalyticsManager.getInstance().trackLaunch(activity);
            }
        } else if (key.equals("view_type")) {
            pref = mgr.findPreference(key);
            if (pref != null) {
                pref.setSummary(((ListPreference) pref).getEntry());
            }
        } else if (key.equals("root_access")) {
            // Adds a view-less RootCheckTask fragment under the tag "ezy" only when none with that
            // tag exists, so repeated toggles do not stack duplicate tasks. This cast requires the
            // host activity to be a PrefWnd.
            if (PrefWnd.hasRootAccess(activity)) {
                PrefWnd activity2 = (PrefWnd) activity;
                FragmentManager fm = activity2.getSupportFragmentManager();
                RootCheckTask fragment = (RootCheckTask) fm.findFragmentByTag("ezy");
                if (fragment == null) {
                    fragment = new RootCheckTask();
                    FragmentTransaction trans = fm.beginTransaction();
                    trans.add(0, fragment, "ezy");
                    AppUtils.commitSafely(activity2, trans);
                }
            }
        } else if (key.equals("root_auto_move")) {
            // When auto-move is on without a purchase while ads are enabled, the switch is
            // unchecked and a notice is shown. Unchecking fires this handler again with the value
            // false, so autoMove is false and the second pass does nothing.
            boolean autoMove = PrefWnd.isRootAppMoverEnabled(activity) &&
                    getAppPreferences(activity).getBoolean("root_auto_move", false);
            AdsState adsState = AdsState.INSTANCE;
            if (autoMove && !adsState.purchased.get() && adsState.enabled.get()) {
                preference = mgr.findPreference(key);
                if (preference != null) {
                    ((TwoStatePreference) preference).setChecked(false);
                }
                AppListFragment.showNoticeDialog(activity);
            }
        } else if (key.equals("noty_icon_interval")) {
            // The interval also controls whether the time-window list is visible, so both are
            // refreshed.
            updateNotyIconIntervalSummary();
            updateNotyIconDuringState();
        } else if (key.equals("noty_icon_during")) {
            Preference pf = getPrefFragment().getPreferenceManager().findPreference("noty_icon_during");
            if (pf != null) {
                FragmentActivity context = getActivity();
                String time = getNotyIconTimeRange(context, Calendar.getInstance(),
                        Integer.parseInt(getAppPreferences(context).getString("noty_icon_during", Integer.toString(0))));
                pf.setSummary(time);
            }
        } else if (key.equals("noty_large_cache_enable")) {
            ((PrefWnd) activity).leftController.checkPermissionsThenRun(activity);
        } else if (key.equals("large_cache")) {
            updateLargeCacheSummary(activity);
            updateNotyLargeCacheSummary(activity);
            AppSizeCalc.startCalcSize(activity);
        } else if (key.equals("tip_popup")) {
            boolean enabled = getAppPreferences(activity).getBoolean("tip_popup", true);
            // Turning the option off is synced at once. Turning it on is synced only when
            // startDefaultRequest with request code 7 returns true; otherwise this handler does
            // nothing further.
            if (!enabled || RuntimePermissionsWnd.startDefaultRequest(activity, 7)) {
                setTipPopupEnabled(activity, this, enabled);
            }
        } else if (key.equals("ignore_tiny_cache2")) {
            boolean enabled = getAppPreferences(activity).getBoolean("ignore_tiny_cache2", true);
            // The flag, default true, is copied into the shared manager's loading field while
            // holding the lock on its cache, so other code that locks the cache sees a consistent
            // value.
            AdCacheManager manager = SharedHolder.shared;
            synchronized (manager.cache) {
                manager.loading = enabled;
            }
        } else if (key.equals("disable_access_on_exit")) {
            boolean enabled = getAppPreferences(activity).getBoolean("disable_access_on_exit", false);
            // Only enabling the option shows the notice; disabling it is silent.
            if (enabled) {
                DialogUtils.showMessage(activity,
                        activity.getString(R.string.notice), activity.getString(R.string.disable_access_on_exit_desc));
            }
        } else if (key.equals("show_notification")) {
            ((PrefWnd) activity).rightController.checkPermissionsThenRun(activity);
        } else if (key.equals("app_theme2") || key.equals("sys_colors") || key.equals("bl_color_contrast")) {
            // All three appearance keys reapply the theme to the application and restart the
            // activity so the new theme is drawn.
            BaseApplication2 app = AppHolder.get();
            app.themeManager.applyTheme(app, false);
            AppRestarter.restart(activity);
        }
    }

    /**
     * The contrast setting depends on system colors; where those are unavailable it is removed.
     */
    public final void onPreferenceSelected(Preference pref) {
        removePreference(pref);
    }

    /**
     * The array names are swapped: values holds the display labels and texts holds the stored
     * interval values. The loop keeps the label of the last value equal to the current interval
     * and leaves the summary empty when none matches.
     */
    public final void updateNotyIconIntervalSummary() {
        Preference pref = getPrefFragment().getPreferenceManager().findPreference("noty_icon_interval");
        if (pref != null) {
            Context context = requireActivity();
            String sh = Integer.toString(PrefWnd.getNotyIconInterval(context));
            String values[] = context.getResources().getStringArray(R.array.refresh_interval_options);
            String texts[] = context.getResources().getStringArray(R.array.refresh_interval_option_values);
            String summary = "";
            for (int i = 0; i < texts.length; i++) {
                if (texts[i].equals(sh)) {
                    summary = values[i];
                }
            }
            pref.setSummary(summary);
        }
    }

    /**
     * Visible only when large-cache notifications are on and the interval is a positive whole
     * number of days. For example, 48 shows the list, while 12 or 0 hides it.
     */
    public final void updateNotyIconDuringState() {
        Preference pref = getPrefFragment().getPreferenceManager().findPreference("noty_icon_during");
        if (pref != null) {
            FragmentActivity context = getActivity();
            int interval = PrefWnd.getNotyIconInterval(context);
            pref.setVisible(PrefWnd.isLargeCacheNotyEnabled(context) && interval > 0 && interval % 24 == 0);
        }
    }

    /**
     * Looks up the stored value in the full option arrays. When it is absent, the index is -1 and
     * null is passed as the format argument instead of a label.
     */
    public final void updateLargeCacheSummary(FragmentActivity activity) {
        Preference mPref = getPrefFragment().getPreferenceManager().findPreference("large_cache");
        if (mPref != null) {
            String lc = PrefWnd.getLargeCacheSetting(activity);
            android.content.res.Resources res = activity.getResources();
            String entries[] = res.getStringArray(R.array.large_cache_options);
            String entry_values[] = res.getStringArray(R.array.large_cache_option_values);
            int ici = Arrays.asList(entry_values).indexOf(lc);
            String summary = activity.getString(R.string.large_cache_desc, ici >= 0 ? entries[ici] : null);
            mPref.setSummary(summary);
        }
    }

    /**
     * Same lookup as updateLargeCacheSummary, but formatted with the notification variant of the
     * description string.
     */
    public final void updateNotyLargeCacheSummary(FragmentActivity activity) {
        Preference mPref = getPrefFragment().getPreferenceManager().findPreference("noty_large_cache_enable");
        if (mPref != null) {
            String lc = PrefWnd.getLargeCacheSetting(activity);
            android.content.res.Resources res = activity.getResources();
            String entries[] = res.getStringArray(R.array.large_cache_options);
            String entry_values[] = res.getStringArray(R.array.large_cache_option_values);
            int ici = Arrays.asList(entry_values).indexOf(lc);
            String summary = activity.getString(R.string.large_cache_desc_noty, ici >= 0 ? entries[ici] : null);
            mPref.setSummary(summary);
        }
    }

    /**
     * Recomputes the summaries that depend on state outside the preference file: the pinned
     * package count, the installed ignored-app count, the system notification status and the
     * storage location.
     */
    @Override
    public final void onDestroy() {
        Context context = requireActivity();
        Preference ignoredPref = getPrefFragment().getPreferenceManager().findPreference("move_app_ignored_apps");
        if (ignoredPref != null) {
            int count = PrefWnd.countPinnedPackages(context);
            String summary;
            if (count == 0) {
                summary = context.getString(R.string.move_app_option_no_ignored_app);
            } else {
                summary = context.getString(R.string.move_app_option_ignored_apps_fmt, count);
            }
            ignoredPref.setSummary(summary);
        }
        ignoredPref = getPrefFragment().getPreferenceManager().findPreference("clear_cache_ignored_apps");
        if (ignoredPref != null) {
            int count = IgnoredAppsManager.countInstalledIgnored(context);
            String summary;
            if (count == 0) {
                summary = context.getString(R.string.move_app_option_no_clear_cache_ignored);
            } else {
                summary = context.getString(R.string.move_app_option_ignored_apps_fmt, count);
            }
            ignoredPref.setSummary(summary);
        }
        if (StorageUtils.isOreoOrLater()) {
            ignoredPref = getPrefFragment().getPreferenceManager().findPreference("noty_sys_settings_v26");
            if (ignoredPref != null) {
                // On Oreo or later, a caution appears while notifications are disabled at system
                // level; a null summary clears it once they are enabled.
                String summary = NotificationChannels.notificationsEnabled(context) ? null : context.getString(R.string.caution_noty_sys_alert_fmt);
                ignoredPref.setSummary(summary);
            }
        }
        ignoredPref = getPrefFragment().getPreferenceManager().findPreference("io_group");
        if (null != ignoredPref) {
            String summary = getStoragePathSummary(context);
            ignoredPref.setSummary(summary);
        }
    }

    /**
     * Starts delivering this file's changes to onSharedPreferenceChanged until onReset unregisters
     * the listener.
     */
    @Override
    public final void onTeardown() {
        Context context = requireActivity();
        getAppPreferences(context).registerOnSharedPreferenceChangeListener(this);
    }
}
