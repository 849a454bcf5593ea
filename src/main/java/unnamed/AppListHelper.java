/*
 * Binds app-list rows and builds each row's context menu, and also offers static helpers that open
 * an app's system details screen, share it, open it in a store app or launch it. createViewHolder
 * inflates one of two row layouts and stores a view holder as the row's tag. bindItem later reads
 * that tag, records the AppEntry on it and fills the row for a display option. showMenu and
 * onCreateContextMenu read the same tag to find the entry the user pressed, so a row must be bound
 * before its menu can act. The static helpers share only the process-wide settingsResolvable
 * cache.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.app2sd.main.PersistentToastSrvc;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;
import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;

import java.util.Locale;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Binds the rows of the app list and builds their context menu.
 */
public final class AppListHelper
{
    /**
     * Menu resource that onCreateContextMenu inflates for every row.
     */
    public final int menuResId;

    /**
     * Read only together with showUninstallButton: if either is set, rows show the pin indicator
     * and the menu keeps its pin item.
     */
    public final boolean showLaunchButton;
    public final boolean showUninstallButton;
    /**
     * Gates the pin and notification indicators in bindItem; when false, both are hidden.
     */
    public final boolean showInfoButton;

    /**
     * Fragment that owns the list; its activity supplies the inflaters, preferences and package
     * manager.
     */
    public final GridFilterFrg host;
    public final LayoutInflater inflater;
    /**
     * Taken from blBaseGgFrgWnd's own accessor when the activity is that type, otherwise from the
     * activity's standard menu inflater.
     */
    public final MenuInflater menuInflater;

    /**
     * Process-wide cache of whether the details-settings intent resolves; it stays null until the
     * first openAppInfoWithTip call and is never recomputed after that.
     */
    public static Boolean settingsResolvable;

    /**
     * True only while showContextMenu is running; both the normal and the throwing path reset it
     * to false.
     */
    public boolean contextMenuOpen;
    /**
     * Selects the row layout in createViewHolder only; bindItem decides by holder.compact, so
     * changing this flag affects rows created afterwards.
     */
    public boolean compactLayout = true;
    /**
     * Optional listener that gets the first chance to handle a long press; returning true
     * suppresses the context menu.
     */
    public ItemActionListener menuListener;

    /**
     * Needs the host fragment to be attached when this is constructed, because its activity is
     * dereferenced at once.
     */
    public AppListHelper(
            GridFilterFrg host,
            boolean showLaunchButton,
            boolean showUninstallButton,
            boolean showInfoButton,
            int menuResId) {
        this.host = host;
        this.showLaunchButton = showLaunchButton;
        this.showUninstallButton = showUninstallButton;
        this.showInfoButton = showInfoButton;
        this.menuResId = menuResId;
        // The same activity supplies both inflaters, so rows and menus are inflated with its
        // theme.
        FragmentActivity activity = this.host.getActivity();
        this.inflater = LayoutInflater.from(activity);
        if (activity instanceof blBaseGgFrgWnd) {
            this.menuInflater = ((blBaseGgFrgWnd) activity).GetActivityMenuInflater();
        } else {
            this.menuInflater = activity.getMenuInflater();
        }
        activity.getResources().getDrawable(2131231172);
    }

    /**
     * Returns a new row whose tag is its view holder; bindItem and the menu code cast the tag
     * according to holder.compact, so the holder class chosen here must agree with that flag.
     */
    public final ViewGroup createViewHolder(ViewGroup root) {
        if (compactLayout) {
            ViewGroup view = (ViewGroup) inflater.inflate(
                    2131492932,
                    root, false);

            // Compact rows need no click handling of their own; the row root itself is the
            // Checkable used for selection.
            final CheckableRowHolder holder = new CheckableRowHolder(true);
            holder.nameView = (TextView) ViewUtils.findView(view, R.id.label);
            holder.iconView = (ImageView) ViewUtils.findView(view, R.id.icon);
            holder.pinView = (ImageView) ViewUtils.findView(view, R.id.button);
            holder.notiView = (ImageView) ViewUtils.findView(view, R.id.noti_icon);
            holder.label = (TextView) ViewUtils.findView(view, R.id.description);
            holder.checkbox = (Checkable) view;

            // Stored as the tag so getViewHolder can recover it from the row or, in the full
            // layout, from the icon.
            view.setTag(holder);

            return view;
        } else {
            ViewGroup view = (ViewGroup) inflater.inflate(
                    2131492933,
                    root, false);

            // Full rows carry four size columns, their header labels, a package-name line, a
            // version/time value and a badge.
            SettingsRowViewHolder holder = new SettingsRowViewHolder(false);
            holder.nameView = (TextView) ViewUtils.findView(view, R.id.label);
            holder.iconView = (ImageView) ViewUtils.findView(view, R.id.icon);
            holder.pinView = (ImageView) ViewUtils.findView(view, R.id.button);
            holder.notiView = (ImageView) ViewUtils.findView(view, R.id.noti_icon);
            holder.checkBox = (Checkable) view;
            holder.captionView = (TextView) ViewUtils.findView(view, R.id.caption);
            holder.summaryView = (TextView) ViewUtils.findView(view, R.id.summary);
            holder.detailView = (TextView) ViewUtils.findView(view, R.id.detail);
            holder.footerView = (TextView) ViewUtils.findView(view, R.id.footer);
            holder.headerView = (TextView) ViewUtils.findView(view, R.id.header);
            holder.labelView = (TextView) ViewUtils.findView(view, R.id.label2);
            holder.titleView = (TextView) ViewUtils.findView(view, R.id.title);
            holder.hintView = (TextView) ViewUtils.findView(view, R.id.hint);
            holder.iconTextView = (TextView) ViewUtils.findView(view, R.id.icon_txt);
            holder.valueView = (TextView) ViewUtils.findView(view, R.id.value);
            holder.badgeView = (TextView) ViewUtils.findView(view, R.id.badge);

            view.setTag(holder);

            // Forces the icon to a 32 dp square; the size is only applied when the icon already
            // has layout params.
            int iconSize = PermissionUtils.dpToPxRounded(32);
            ViewGroup.LayoutParams lp = holder.iconView.getLayoutParams();
            if (lp != null) {
                lp.width = iconSize;
                lp.height = iconSize;
                holder.iconView.requestLayout();
            }

            // The icon is tagged with the holder too, so a click on it resolves to the same entry
            // through getViewHolder.
            holder.iconView.setTag(holder);
            ViewUtils.prepareView(holder.iconView);
            // Only full-layout rows get an icon click listener; compact rows have none.
            holder.iconView.setOnClickListener(itemClickListener);

            return view;
        }
    }

    /**
     * Opens the row's context menu unless the view is null, the host activity is gone or invalid,
     * or menuListener consumes the long press first.
     */
    public final void showMenu(View view) {
        if (view == null) {
            return;
        }

        FragmentActivity activity = host.getActivity();
        if (activity == null || blBaseGgFrgWnd.IsWndInvalid(activity)) {
            return;
        }

        // Rows whose holder or entry is missing skip the listener and go straight to the context
        // menu.
        if (menuListener != null) {
            BaseViewHolder holder = getViewHolder(view);
            if (holder != null) {
                AppEntry entry = holder.entry;
                Context ctx = view.getContext();
                if (entry != null && menuListener.onItemLongClick(entry, view)) {
                    return;
                }
            }
        }

        // A detached view cannot show a context menu, so the call is skipped for it.
        if (view.getParent() != null) {
            // Set before the call so onCreateContextMenu and the menu listeners, which run inside
            // showContextMenu, can see that a menu is being built.
            contextMenuOpen = true;
            try {
                view.showContextMenu();
                contextMenuOpen = false;
            } catch (Throwable ex) {
                contextMenuOpen = false;
            }
        }
    }

    /**
     * Shared by every full-layout row icon; the 0 and this reference are passed through unchanged.
     */
    public final ActionClickListener4 itemClickListener = new ActionClickListener4(0, this);

    /**
     * Returns the row's holder only when the tag is a BaseViewHolder; a null or foreign tag gives
     * null, and every caller checks for that.
     */
    public static BaseViewHolder getViewHolder(View view) {
        Object tag = view.getTag();
        if (tag == null) {
            return null;
        }
        if (tag instanceof BaseViewHolder) {
            BaseViewHolder holder = (BaseViewHolder) tag;
            return holder;
        }
        return null;
    }

    // Shows a size, optionally followed by the difference to a second size,
    // and enables the view only when it is the active column and non-zero.
    public static void bindSizeText(TextView view, boolean textEnabled,
                                    boolean showSecondary,
                                    long primarySize, long secondarySize,
                                    StringBuilder sb) {
        // The builder is reused across the four columns of one row, so it is cleared first.
        sb.setLength(0);
        sb.append(MiscAppUtils.formatFileSize(primarySize, 2, false));
        long totalDiff = 0;
        if (showSecondary) {
            // The second line shows the difference, not the second size: primary 1000 and
            // secondary 1500 bytes print 1000 bytes, then 500 bytes.
            totalDiff = secondarySize - primarySize;
            sb.append('\n');
            sb.append(MiscAppUtils.formatFileSize(totalDiff, 2, false));
        }

        view.setText(sb.toString());
        // A column is enabled only if it is the active one and has something to show; with primary
        // 0 and no secondary line it stays disabled even when active.
        boolean enabled = textEnabled && (primarySize > 0 || totalDiff > 0);
        view.setEnabled(enabled);
    }

    /**
     * Fills a row that createViewHolder produced; a foreign view is ignored. A null entry still
     * binds, with placeholder text of "null" and "0".
     */
    public final void bindItem(
            AppEntry entry,
            ViewGroup view,
            int displayOptions,
            boolean showSecondary,
            boolean includeSystemFile,
            boolean selectable,
            boolean selected,
            ImageLoader imgLoader,
            PackageManager pm) {
        BaseViewHolder holder = getViewHolder(view);
        if (holder == null) {
            return;
        }
        // Recorded first so the menu code can find this entry even if a later step throws.
        holder.entry = entry;

        String name;
        if (entry == null) {
            name = "null";
        } else {
            boolean ext = false;
            name = entry.label;
            Random rnd = BaseApplication2.random;
            Context ctx = NetworkUtils.getInstance();
            // With the root mover off, the entry's own unsafeToMove flag decides the "@" marker;
            // with it on, the installed package's declared install location decides instead.
            boolean useRootMover = PrefWnd.isRootAppMoverEnabled(ctx);
            if (entry.canInstallToSd) {
                if (!useRootMover) {
                    ext = entry.unsafeToMove;
                } else {
                    PackageManager ctxPm = ctx.getPackageManager();
                    ApplicationInfo appInfo = entry.appInfo;
                    int loc;
                    // No ApplicationInfo gives location 0, which is INSTALL_LOCATION_AUTO, so the
                    // name is not marked.
                    if (appInfo == null) {
                        loc = 0;
                    } else {
                        long flags = PackageUtils.highBitFlag;
                        AtomicInteger counter = Counters.sequence;
                        PackageInfo pi = PackageUtils.getPackageInfoSafe(
                                ctxPm, appInfo.packageName, flags);
                        if (pi != null) {
                            loc = pi.installLocation;
                        } else {
                            loc = -1;
                        }
                    }
                    // -1 also covers a package whose info could not be read.
                    ext = (loc == PackageInfo.INSTALL_LOCATION_INTERNAL_ONLY ||
                            loc == -1);
                }
            } else {
                ext = false;
            }
            // Marked names get "@" joined by ConcatHashUtils.concat2; entries that cannot install
            // to SD are never marked.
            if (ext) {
                name = ConcatHashUtils.concat2(name, "@");
            }
        }
        holder.nameView.setText(name);
        holder.nameView.setVisibility(View.VISIBLE);

        String pname = (entry == null) ? null : entry.packageName;
        if (pname != null) {
            // Icons load only when a package name exists; a row rebound to a null entry keeps its
            // previous icon.
            imgLoader.load(pname, holder.iconView, pm);
        }

        if (showInfoButton && entry != null) {
            if (showLaunchButton
                    || showUninstallButton) {
                FragmentActivity activity = host.getActivity();
                boolean isPinned = PrefWnd.isPinned(activity, pname);
                holder.pinView.setVisibility(
                        (isPinned) ? View.VISIBLE : View.INVISIBLE);
            }

            // The notification indicator follows componentFlags, the same test that shows the
            // components menu item.
            holder.notiView.setVisibility(entry.componentFlags != 0
                    ? View.VISIBLE : View.INVISIBLE);
        } else {
            holder.pinView.setVisibility(View.INVISIBLE);
            holder.notiView.setVisibility(View.INVISIBLE);
        }

        // Compact rows show one value chosen by displayOptions and then return; the full-layout
        // columns below are skipped.
        if (holder.compact) {
            // Checkable grid views.
            CheckableRowHolder checkableHolder = (CheckableRowHolder) holder;
            TextView label = checkableHolder.label;
            if (entry == null) {
                label.setText("0");
            } else {
                // Option 2 shows the adjusted size, 1 the cache size, 3 the app size, 6 and 5 the
                // time since first install and last update, 7 the installer label, 8 the installer
                // name (from Oreo on, else a fixed string), and any other value the total size.
                switch (displayOptions) {
                    case 2: {
                        long sz = entry.getAdjustedSize(
                                showSecondary, includeSystemFile);
                        String szStr = MiscAppUtils.formatFileSize(sz, 2, false);
                        label.setText("c:" + szStr);
                        break;
                    }
                    case 1: {
                        long sz = entry.getCacheSize(showSecondary);
                        String szStr = MiscAppUtils.formatFileSize(sz, 2, false);
                        label.setText("d:" + szStr);
                        break;
                    }
                    case 3: {
                        long sz = entry.getAppSize(showSecondary);
                        String szStr = MiscAppUtils.formatFileSize(sz, 2, false);
                        label.setText("a:" + szStr);
                        break;
                    }

                    case 6: {
                        Context ctx = label.getContext();
                        label.setText(MiscUtils.formatDateRange(
                                ctx, entry.firstInstallTime,
                                System.currentTimeMillis()));
                        break;
                    }
                    case 7:
                        label.setText(entry.installerLabel);
                        break;
                    case 5:
                        label.setText(MiscUtils.formatDateRange(
                                label.getContext(), entry.lastUpdateTime,
                                System.currentTimeMillis()));
                        break;
                    case 8:
                        if (StorageUtils.isOreoOrLater()) {
                            Context ctx = label.getContext();
                            label.setText(InstallerNames.getInstallerName(ctx, entry.packageName));
                        } else {
                            Context ctx = label.getContext();
                            label.setText(ctx.getString(2131886776));
                        }
                        break;
                    default: {
                        long sz = entry.getTotalSize(showSecondary);
                        String szStr = MiscAppUtils.formatFileSize(sz, 2, false);
                        label.setText(szStr);
                        break;
                    }
                }
            }

            // Checkable properties.
            Checkable checkable = checkableHolder.checkbox;
            // A row shows as checked only when selection is allowed and the item is selected, so a
            // selected row in a non-selectable list stays unchecked.
            boolean checked = selected && selectable;
            checkable.setChecked(checked);

            return;
        }

        // From here on, the holder is the full-layout type that createViewHolder pairs with a
        // non-compact row.
        SettingsRowViewHolder srHolder = (SettingsRowViewHolder) holder;

        // Size columns.
        boolean textEnabled;
        TextView caption = srHolder.captionView;
        if (entry == null) {
            caption.setText("0");
            srHolder.summaryView.setText("0");
            srHolder.detailView.setText("0");
            srHolder.footerView.setText("0");
        } else {
            StringBuilder sb = new StringBuilder(64);
            // Exactly one column is active: option 0 for total, 3 for app, 1 for cache and 2 for
            // the adjusted size; the column's header view is enabled with it.
            textEnabled = (displayOptions == 0);
            bindSizeText(caption, textEnabled, showSecondary,
                    entry.getTotalSize(false),
                    entry.getTotalSize(true), sb);
            srHolder.headerView.setEnabled(textEnabled);

            textEnabled = (displayOptions == 3);
            bindSizeText(srHolder.summaryView, textEnabled, showSecondary,
                    entry.getAppSize(false),
                    entry.getAppSize(true), sb);
            srHolder.labelView.setEnabled(textEnabled);

            // Data size.
            textEnabled = (displayOptions == 1);
            bindSizeText(srHolder.detailView, textEnabled, showSecondary,
                    entry.getCacheSize(false),
                    entry.getCacheSize(true), sb);
            srHolder.titleView.setEnabled(textEnabled);

            // Cache size.
            textEnabled = (displayOptions == 2);
            bindSizeText(srHolder.footerView, textEnabled, showSecondary,
                    entry.getAdjustedSize(false, includeSystemFile),
                    entry.getAdjustedSize(true, includeSystemFile), sb);
            srHolder.hintView.setEnabled(textEnabled);
        }

        // Bind package name view.
        srHolder.iconTextView.setVisibility(pname == null ? View.GONE : View.VISIBLE);
        if (pname != null) {
            srHolder.iconTextView.setText(pname);
        }

        // Bind value field.
        srHolder.valueView.setVisibility(entry == null ? View.GONE : View.VISIBLE);
        if (entry != null) {
            String ver = entry.versionName;
            Context ctx = srHolder.valueView.getContext();
            long curTime = System.currentTimeMillis();
            String timeStr = MiscUtils.formatDateRange(ctx, entry.lastUpdateTime, curTime);
            String verStr;
            // An empty version name is replaced by the entry's diskUsage number; otherwise the
            // version goes through ObjectUtils.concat with "v".
            if (TextUtils.isEmpty(ver)) {
                Locale locale = Locale.US;
                verStr = "" + entry.diskUsage;
            } else {
                verStr = ObjectUtils.concat(ver, "v");
            }

            String valueText;
            // Options 5, 6 and 8 put the time or installer first with the version in brackets; any
            // other option gives version first, for example "version (time since update)".
            if (displayOptions == 5) {
                valueText = timeStr + " (" + verStr + ")";
            } else if (displayOptions == 6) {
                timeStr = MiscUtils.formatDateRange(ctx, entry.firstInstallTime, curTime);
                valueText = timeStr + " (" + verStr + ")";
            } else if (displayOptions == 8) {
                String val;
                if (StorageUtils.isOreoOrLater()) {
                    val = InstallerNames.getInstallerName(ctx, entry.packageName);
                } else {
                    val = ctx.getString(2131886776);
                }
                valueText = val + " (" + verStr + ")";
            } else {
                valueText = verStr + " (" + timeStr + ")";
            }
            srHolder.valueView.setText(valueText);
            // The value line is highlighted only when it carries the active sort field.
            srHolder.valueView.setEnabled(
                    displayOptions == 5
                            || displayOptions == 6
                            || displayOptions == 8
            );
        }

        // Bind badge view.
        srHolder.badgeView.setVisibility(View.GONE);
        // The badge is hidden on every bind so recycled rows lose an old badge; it reappears only
        // for option 7 with a non-empty installer label.
        if (entry != null && displayOptions == 7) {
            String pkgName = entry.installerLabel;
            if (!TextUtils.isEmpty(pkgName)) {
                srHolder.badgeView.setVisibility(View.VISIBLE);
                srHolder.badgeView.setText(pkgName);
                srHolder.badgeView.setEnabled(true);
            }
        }

        // Set checkbox flag.
        Checkable checkable = srHolder.checkBox;
        // The same rule as in the compact branch: checked only when both selectable and selected.
        boolean checked = selectable && selected;
        checkable.setChecked(checked);
    }

    /**
     * Opens the system app-details screen for pname and returns whether an activity was started.
     * It tries the standard details-settings intent first, then a legacy explicit component, and
     * shows an error toast only when both fail and showErrorToast is set.
     */
    public static boolean openAppInfoWithTip(final Activity activity,
                                             final Fragment frgHost, String pname,
                                             final int requestCode,
                                             boolean showErrorToast,
                                             boolean showTipToast,
                                             boolean excludeFromRecents,
                                             int tag,
                                             View animView) {
        if (activity == null) {
            return false;
        }

        // The tag picks the tip: 4, 3, 2, 7, 6, 8 and 0 each have a message, and any other tag
        // shows none. Each tip also requires the "tip_popup" preference, which defaults to true.
        if (showTipToast) {
            int msgId = 0;
            if (tag == 4) {
                String onBg = PrefWnd.componentExtra;
                boolean enabled = SettingsFragment.getAppPreferences(activity).getBoolean("tip_popup", true);
                if (enabled) {
                    msgId = 2131886441;
                }
            } else if (tag == 3 || tag == 2) {
                String onBg = PrefWnd.componentExtra;
                boolean enabled = SettingsFragment.getAppPreferences(activity).getBoolean("tip_popup", true);
                if (enabled) {
                    if (tag == 2) {
                        msgId = 2131886456;
                    } else {
                        msgId = 2131886972;
                    }
                }
            } else if (tag == 7 || tag == 6) {
                String onBg = PrefWnd.componentExtra;
                boolean enabled = SettingsFragment.getAppPreferences(activity).getBoolean("tip_popup", true);
                if (enabled) {
                    if (tag == 6) {
                        msgId = 2131886153;
                    } else {
                        msgId = 2131886883;
                    }
                }
            } else if (tag == 8) {
                String onBg = PrefWnd.componentExtra;
                boolean enabled = SettingsFragment.getAppPreferences(activity).getBoolean("tip_popup", true);
                if (enabled) {
                    msgId = 2131886359;
                }
            } else if (tag == 0) {
                String onBg = PrefWnd.componentExtra;
                boolean enabled = SettingsFragment.getAppPreferences(activity).getBoolean("tip_popup", true);
                if (enabled) {
                    msgId = 2131886669;
                }
            }

            // msgId stays 0 when no tip applies or tips are turned off.
            if (msgId != 0) {
                PersistentToastSrvc.showToast(activity, activity.getString(msgId));
            }
        }

        final PackageManager pm = activity.getPackageManager();
        int minDimen = Integer.MIN_VALUE;
        ActivityOptionsCompat options = null;
        if (animView != null) {
            // The scale-up animation starts at the view's corner and is square, sized to the
            // shorter side: a 120 by 80 view gives 80 by 80.
            minDimen = Math.min(animView.getWidth(), animView.getHeight());
            options = ActivityOptionsCompat.makeScaleUpAnimation(animView, 0, 0,
                    minDimen, minDimen);
        }

        boolean ok = false;
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", pname, null));
            // setFlags replaces all flags, which is fine because the intent is new.
            if (excludeFromRecents) {
                intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                        | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            }
            // Resolution is checked once per process; later calls reuse the cached answer even if
            // installed apps change.
            if (settingsResolvable == null) {
                settingsResolvable = (intent.resolveActivityInfo(pm, 0) != null);
            }
            // Throwing here routes an unresolvable standard intent into the same fallback as a
            // failed start.
            if (!settingsResolvable) {
                throw new Exception();
            }

            // With a fragment, the result returns to that fragment's onActivityResult; otherwise
            // it returns to the activity's.
            if (frgHost != null) {
                frgHost.startActivityForResult(intent,
                        requestCode,
                        options == null ? null : options.toBundle());
            } else {
                activity.startActivityForResult(
                        intent,
                        requestCode,
                        options == null ? null : options.toBundle());
            }
            ok = true;
        } catch (Exception ex) {
            AppCrashHandler.isFeatureEnabled(
                    activity,
                    "failed to open AppInfo with Settings.ACTION_APPLICATION_DETAILS_SETTINGS for "
                            + pname + ", change to use another way!");

            // Fall back to the legacy installed app details screen.
            try {
                // The package name is sent under two extra keys, so either one the legacy screen
                // reads will find it.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setClassName("com.android.settings",
                        "com.android.settings.InstalledAppDetails");
                intent.putExtra("com.android.settings.ApplicationPkgName", pname);
                intent.putExtra("pkg", pname);
                // Only started if the explicit component exists; any failure in this fallback is
                // swallowed, leaving ok false.
                if (intent.resolveActivityInfo(pm, 0) != null) {
                    if (frgHost != null) {
                        frgHost.startActivityForResult(intent,
                                requestCode,
                                options == null ? null : options.toBundle());
                    } else {
                        activity.startActivityForResult(
                                intent,
                                requestCode,
                                options == null ? null : options.toBundle());
                    }
                    ok = true;
                }
            } catch (Throwable e) {
            }

            // With showErrorToast false, a failure is reported only by the return value.
            if (!ok && showErrorToast) {
                RootUtils.showToastResource(activity,
                        2131886762, Toast.LENGTH_LONG);
            }
        }

        return ok;
    }

    /**
     * Uses the activity as host with request code 10000, shows the error toast on failure and
     * leaves the screen in recents.
     */
    public static boolean openAppInfo(final Activity activity,
                                      String pname,
                                      boolean showTipToast,
                                      int tag,
                                      View animView) {
        boolean showErrorToast = true;
        boolean excludeFromRecents = false;
        return openAppInfoWithTip(activity, null, pname, 10000, showErrorToast,
                showTipToast, excludeFromRecents, tag, animView);
    }

    /**
     * Shares a text message naming the app, with a store link built from its package name, through
     * the system chooser. If no activity handles the send, a dialog is shown instead.
     */
    public static void shareApp(Context ctx, AppEntry entry) {
        try {
            // The label fills the subject resource; the body resource takes the label, store URL,
            // app title and short URL in that order.
            String subject = ctx.getString(2131886907, entry.label);
            String playUrl = "https://play.google.com/store/apps/details?id="
                    + entry.packageName;
            Random rnd = BaseApplication2.random;
            Object appTitle = NetworkUtils.getInstance().getAppTitle();
            String shortUrl = "https://link.example/share";
            String appUrl = ctx.getString(2131886906, entry.label, playUrl, appTitle, shortUrl);

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, appUrl);
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.setType("text/plain");
            // Wrapped in a chooser so the user picks the target app each time.
            Intent chooser = Intent.createChooser(
                    intent,
                    ctx.getString(2131886256));
            ctx.startActivity(chooser);
        } catch (ActivityNotFoundException ex) {
            DialogBuilders.createDialogBuilder(ctx)
                    .setTitle(2131886858)
                    .setMessage(2131886763)
                    .setPositiveButton(2131886361, null)
                    .show();
        }
    }

    /**
     * Opens the package's market details page, for a result only when requestCode is positive. It
     * returns true whenever no ActivityNotFoundException occurs, including when host is neither an
     * Activity nor a Fragment and nothing is started.
     */
    public static boolean openInMarket(int requestCode, Object host, String pkg) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + pkg));
        try {
            if (requestCode > 0) {
                if (host instanceof Activity) {
                    ((Activity) host).startActivityForResult(intent, requestCode);
                } else if (host instanceof Fragment) {
                    ((Fragment) host).startActivityForResult(intent, requestCode, null);
                }
            } else {
                if (host instanceof Activity) {
                    ((Activity) host).startActivity(intent);
                } else if (host instanceof Fragment) {
                    ((Fragment) host).startActivity(intent);
                }
            }
            return true;
        } catch (ActivityNotFoundException ignore) {
            // The dialog needs an activity: it uses the host itself or the fragment's activity,
            // and is skipped if the fragment is detached.
            Activity act = null;
            if (host instanceof Activity) {
                act = (Activity) host;
            } else if (host instanceof Fragment) {
                act = ((Fragment) host).getActivity();
            }
            if (act != null) {
                DialogBuilders.createDialogBuilder(act)
                        .setTitle(2131886772)
                        .setMessage(2131886771)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
            return false;
        }
    }

    /**
     * Starts the package's launcher activity; a missing launch intent or any exception leads to a
     * toast and a false return.
     */
    public static boolean launchApp(Context ctx, AppEntry entry) {
        boolean ok = false;
        try {
            PackageManager pm = ctx.getPackageManager();
            String pname = entry.packageName;
            Intent intent = pm.getLaunchIntentForPackage(pname);
            if (intent != null) {
                ctx.startActivity(intent);
                ok = true;
            }
        } catch (Throwable ignore) {
        }

        if (!ok) {
            RootUtils.showToastResource(ctx,
                    2131886770, Toast.LENGTH_LONG);
        }

        return ok;
    }

    /**
     * Runs while showContextMenu is building the menu; it returns without inflating anything when
     * the view has no holder or the holder has no bound entry.
     */
    public final void onCreateContextMenu(ContextMenu menu, View v) {
        BaseViewHolder holder = getViewHolder(v);
        if (holder == null) {
            return;
        }

        AppEntry item = holder.entry;
        if (item == null) {
            return;
        }

        FragmentActivity activity = host.getActivity();

        //*** Menu header with the app name.
        menuInflater.inflate(menuResId, menu);
        menu.setHeaderTitle(item.label);

        // Every item lookup is null-checked, so the menu resource can leave out any of these
        // items.
        MenuItem menuItem = menu.findItem(R.id.share);
        if (menuItem != null) {
            menuItem.setOnMenuItemClickListener(new MenuClickListener(
                    this, item, 0));
        }

        // Share and settings use the same listener class with modes 0 and 1; mode 2 is used for
        // launch below.
        menuItem = menu.findItem(R.id.settings);
        if (menuItem != null) {
            menuItem.setOnMenuItemClickListener(new MenuClickListener(
                    this, item, 1));
        }

        // This listener receives the pressed view as well as the entry.
        menuItem = menu.findItem(R.id.uninstall);
        if (menuItem != null) {
            menuItem.setOnMenuItemClickListener(
                    new MenuItemClickListener(activity, item, v));
        }

        //*** Uninstall: the move_to item's listener (mode 0) uninstalls the app.
        menuItem = menu.findItem(R.id.move_to);
        if (menuItem != null) {
            // Uninstalling is offered only for entries flagged notSystem.
            if (item.notSystem) {
                menuItem.setOnMenuItemClickListener(
                        new MenuItemClickListener(
                                this, activity, item, 0));
            } else {
                menuItem.setVisible(false);
            }
        }

        //*** Launch.
        menuItem = menu.findItem(R.id.launch);
        if (menuItem != null) {
            PackageManager pm = activity.getPackageManager();
            // Launch is hidden for packages without a launch intent, the same test that gates the
            // properties item.
            if (item.hasLaunchIntent(pm)) {
                menuItem.setOnMenuItemClickListener(new MenuClickListener(
                        this, item, 2));
            } else {
                menuItem.setVisible(false);
            }
        }

        //*** Pin to list.
        menuItem = menu.findItem(R.id.pin_app);
        if (menuItem != null) {
            boolean enabled = (showLaunchButton || showUninstallButton);
            if (enabled) {
                // The title reflects the current pin state, so pinned apps are offered the other
                // action; mode 1 of the listener handles the press.
                final boolean pinned = PrefWnd.isPinned(
                        activity, item.packageName);
                int titleId = pinned ? 2131886650 : 2131886649;
                menuItem.setTitle(titleId);
                menuItem.setOnMenuItemClickListener(
                        new MenuItemClickListener(this, activity, item, 1));
            } else {
                menuItem.setVisible(false);
            }
        }

        menuItem = menu.findItem(R.id.components);
        if (menuItem != null) {
            // Shown only when componentFlags is non-zero, matching the notification indicator
            // bound in bindItem.
            if (item.componentFlags == 0) {
                menuItem.setVisible(false);
            } else {
                menuItem.setVisible(true);
                menuItem.setOnMenuItemClickListener(new OptionMenuClickListener(
                        activity, item, 0));
            }
        }

        menuItem = menu.findItem(R.id.properties);
        if (menuItem != null) {
            PackageManager pm = activity.getPackageManager();
            // The launch intent is looked up again here, so each menu build queries the package
            // manager twice.
            boolean hasLaunchIntent = item.hasLaunchIntent(pm);
            if (hasLaunchIntent) {
                menuItem.setOnMenuItemClickListener(
                        new OptionMenuClickListener(
                                activity, item, 1));
            } else {
                menuItem.setVisible(false);
            }
        }
    }
}
