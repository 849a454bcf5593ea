/*
 * Automates the system Settings screens through the accessibility API to carry out one stored
 * command for one app package. The command clears that app's cache, clears all cached data, force
 * stops the app, or moves it between internal storage and an SD card. Command, package, result
 * state, error text and saved rotation live in a preference store chosen by the static mode, so
 * other components start a run with setCmd and read the outcome back. Events are copied onto a
 * background handler. handleEvent then advances step one screen at a time, finding nodes with
 * ViewFinder and clicking them, and finishStep or reportNotFound ends the run and broadcasts a
 * finished intent.
 */
package com.lorsaza.gphone.app2sd.acs;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.accessibilityservice.GestureDescription;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.os.storage.VolumeInfo;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityWindowInfo;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.collection.MutableScatterSet;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.app2sd.main.MultiProcessPreferencesManager;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import unnamed.AccessEventHandler;
import unnamed.AppUtils3;
import unnamed.AppLogger;
import unnamed.Base64Codec;
import unnamed.ErrorReporter;
import unnamed.LocaleManager2;
import unnamed.MiscAppUtils;
import unnamed.PermissionUtils;
import unnamed.WidgetUtils;
import unnamed.ActionReceiver;
import unnamed.AppPrefs;
import unnamed.AppStorageUtils;
import unnamed.BaseWindowActivity;
import unnamed.DeviceCompatUtils;
import unnamed.EventCopier;
import unnamed.GestureStatusCallback;
import unnamed.HandlerUtils;
import unnamed.CallbackHolder;
import unnamed.MultiProcessPreferences;
import unnamed.NodeInfoUtils;
import unnamed.ParseCache;
import unnamed.PreferenceEditor;
import unnamed.SdkVersions;
import unnamed.StateChecker;
import unnamed.ConcatHashUtils;
import unnamed.PathBuilder;
import unnamed.ViewFinder;
import unnamed.DeferredAction;
import unnamed.PrefixedSettings;
import unnamed.ActivityProvider;
import unnamed.DefaultPool;

/**
 * State is split in two. Instance fields describe the walk in progress inside this service. The
 * static getters and setters read and write the shared "acs" store, so any caller that holds only
 * a Context can see and change the same command, package, result and error. The static flags are
 * set once per run and are read by both instance and static code.
 */
public final class AutoAccessSrvc extends AccessibilityService {
    /**
     * While true, handleEvent ignores window-state events completely. It is set when step first
     * reaches 1 and during the D-pad sequence. It is cleared when clickNodeWithRetry ends, whether
     * or not the click worked, and again when a new command starts in handleAccessibilityEvent.
     */
    public boolean busy;
    /**
     * Position of the walk within the current command. It is 0 before any settings window has been
     * handled, and each settings window-state event in handleEvent adds one. The move commands
     * also lower it on purpose, for example 5 becomes 4 while the progress bar is still showing.
     * performBackIfNeeded presses Back only while it is above 0.
     */
    public int step;
    /**
     * Counter shown in the progress broadcasts. handleEvent zeroes it on an event at step 0.
     * updateProgress adds one per wait, and waitForEnabled adds one per poll in which the node
     * refreshed but was still disabled.
     */
    public int progressCount;
    /**
     * Working copy of the stored command; cmdName gives the meaning of each value.
     * handleViewScrolled and handleEvent reload it from storage. resetState sets it back to 1, and
     * clickNode then refuses to click anything.
     */
    public int cmd;
    /**
     * Package whose windows the walk follows, chosen once in setupService. getStringRes and
     * findRootOfActiveWindow call equals on it, so it must be set before the first event is
     * handled.
     */
    public String settingsPackage;
    /**
     * Handler on the background thread started in setupService. While it is null,
     * sendEventMessage, cancelMessage and cancelMessages do nothing.
     */
    public AccessEventHandler handler;
    /**
     * Event the current step works from. getStringRes reads its package and class to find the
     * right resources, and getTopNode gives up at once when it is null.
     */
    public AccessibilityEvent event;
    /**
     * Registered in setupService for the disable-service and set-enable actions, and unregistered
     * first thing in onDestroy.
     */
    public final ActionReceiver receiver;

    // for handle_view_scroll
    public AccessibilityNodeInfo topNode;
    /**
     * The search parameters for ViewFinder, kept in fields rather than locals. Each init method
     * clears them and fills them in, handleViewScrolled rebuilds the same search after a scroll,
     * and reportNotFound logs them. An index of -1 means the search does not use one.
     */
    public int findIndex;
    public String findViewId;
    public String findText;
    public String findClassName;
    /**
     * Label matching mode passed to ViewFinder. reportNotFound names 0 as text, 1 as content
     * description and 2 as text or content description.
     */
    public int viewLabelMatchFlag;
    public boolean findClickable;
    public boolean findReturnParentIfClickable;
    public boolean findReturnOlderSibling;
    /**
     * Records which search the last step ran: true repeats it with findClickableNode and false
     * with findNode when handleViewScrolled searches again.
     */
    public boolean findByRoot;
    /**
     * Scroll passes made for the current search. handleViewScrolled stops scrolling once it
     * reaches 6, and only the first 3 passes may use a swipe gesture. reportNotFound uses a
     * non-zero value to choose its log message, and resetState zeroes it.
     */
    public int scrollCount;
    /**
     * Chosen in setupService. It selects the alternate settings package, the alternate string
     * resource names and, on SDK 28 and later, the four-step clear-cache walk.
     */
    public boolean isMiui;
    /**
     * Set whenever a run ends. performBackIfNeeded sends the finished broadcast once step is back
     * at 0 and then clears this flag, so the broadcast goes out only once.
     */
    public boolean pendingFinish;

    // storage backend: 1 = multi-process prefs, 2 = cached prefs, 3 = pref store, 4 = not decided yet
    public static int mode;
    /**
     * handleAccessibilityEvent sets this true whenever a new command starts. While it is true, the
     * end of a run sends the finished broadcast at once instead of pressing Back through Settings.
     */
    public static boolean turboFlag;
    /**
     * When true, delayConditional skips every wait not marked "always". It is cleared at the start
     * of a run if the StateChecker sum check fails.
     */
    public static boolean minWaitFlag;
    /**
     * Super-fast mode: 1 s message delays, fewer click tries, and delayConditional skips even the
     * "always" waits. It starts true only when the sfm setting is on and the command is 2, 11, 5
     * or 4.
     */
    public static boolean superFastFlag;
    /**
     * Never written. Reading it only makes sure the class is initialized, which is all that the
     * readers in HistoryWnd do with it.
     */
    public static boolean fc;

    static {
        // syncMode changes mode only when it holds 4, so starting at 1 keeps every getter and
        // setter on the multi-process preferences until mode is set to another value.
        mode = 1;
    }

    public AutoAccessSrvc() {
        // 1 means no command (see cmdName) and -1 means no search index.
        cmd = 1;
        findIndex = -1;
        // The receiver is created here but registered only in setupService.
        receiver = new ActionReceiver(1, this);
    }

    /**
     * Every connection starts from a clean slate. Pending messages are dropped, the stored command
     * is cleared, the service is marked disabled and the result state goes back to 0, so a run
     * left from an earlier connection does not continue. setCmd with 1 does not turn the service
     * back on.
     */
    @Override
    public final void onServiceConnected() {
        try {
            AppLogger.log(this, "acs srvc: connected");
            cancelMessages();
            setCmd(1, this, false);
            setEnabled(this, false);
            setResultState(this, 0);
        } catch (Throwable th) {
            ErrorReporter.report("onServiceConnected", th);
        }
        super.onServiceConnected();
    }

    @Override
    public final void onDestroy() {
        // Unregistering comes before the try block, so it still happens if the logging fails.
        Base64Codec.unregister(this, receiver);
        try {
            AppLogger.log(this, "acs srvc: destroyed");
            Handler handler = this.handler;
            // Quitting the looper ends the HandlerThread started in setupService. Messages are
            // removed first so none of them runs while the thread shuts down.
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                this.handler.getLooper().quit();
            }
        } catch (Throwable th) {
            ErrorReporter.report("onDestroy", th);
        }
        super.onDestroy();
    }

    @Override
    public final void onInterrupt() {
        try {
            AppLogger.log(this, "acs srvc: interrupted");
        } catch (Throwable th) {
            ErrorReporter.report("onInterrupt", th);
        }
    }

    @Override
    public final void onAccessibilityEvent(AccessibilityEvent event) {
        try {
            handleAccessibilityEvent(event);
        } catch (Throwable th) {
            ErrorReporter.report("onAccessibilityEvent", th);
        }
    }

    @Override
    public final void onCreate() {
        try {
            setupService();
        } catch (Throwable th) {
            ErrorReporter.report("onCreate", th);
        }
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        try {
            AppLogger.log(this, "acs srvc: unbind, it=" + ((intent == null) ? "null" : intent.toString()));
        } catch (Throwable th) {
            ErrorReporter.report("onUnbind", th);
        }
        return super.onUnbind(intent);
    }

    /**
     * Ends the current run as failed. It stores the app's string resource as the error with the
     * custom-UI flag, sets result 4, clears the command while keeping the current batch-tasker
     * choice, and broadcasts failure with customUi true.
     */
    public static void finish(final ContextWrapper context) {
        setError(context, context.getString(2131886417), true);
        setResultState(context, 4);
        setCmd(1, context, isUseBatchTasker(context));
        sendFinishedBroadcast(context, false, true);
    }

    /**
     * Every getter in this class follows the same pattern: syncMode, then read from the backend
     * that mode names, with a fixed default for an unknown mode. Here the key is "err" and the
     * default is null.
     */
    public static String getError(final Context context) {
        syncMode();
        return switch (mode) {
            case 1 -> MultiProcessPreferencesManager.getSharedManager(context, "acs").getString("err", null);
            case 2 -> getPrefs(context).getString("err");
            case 3 -> getPrefsStore().getString("err", null);
            default -> null;
        };
    }

    /**
     * Writes the error text and the custom-UI flag together. A null or empty message removes both
     * keys, so getError returns null afterwards and isCustomUi returns false. A non-null message
     * is also logged before anything is stored.
     */
    public static void setError(final Context context, final String err, final boolean isCustomUi) {
        if (err != null)
            AppLogger.log(context, "acs srvc: error, ".concat(err));
        syncMode();
        switch (mode) {
            case 1: {
                final var prefs = new PreferenceEditor(MultiProcessPreferencesManager.getSharedManager(context, "acs"));
                if (TextUtils.isEmpty(err)) {
                    prefs.putNull2("err");
                    prefs.putNull2("cu");
                } else {
                    prefs.putString("err", err);
                    prefs.putBoolean("cu", isCustomUi);
                }
                prefs.commit();
                break;
            }
            case 2: {
                final var store = getPrefs(context);
                final var prefs = new CallbackHolder(store);
                if (TextUtils.isEmpty(err)) {
                    prefs.remove("err");
                    prefs.remove("cu");
                } else {
                    // write to the open editor, or queue the value when there is none
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) prefs.holder;
                    if (editor != null) {
                        editor.putString("err", err);
                    } else {
                        // The queued values are guarded by the store object's lock.
                        synchronized (store) {
                            ((ContentValues) prefs.values).put("err", err);
                        }
                    }
                    // In this backend, "cu" goes through the holder's own putBoolean, while "err"
                    // above is written by hand.
                    prefs.putBoolean("cu", isCustomUi);
                }
                prefs.notifyChanged();
                break;
            }
            case 3: {
                final var prefs = new PreferenceEditor(getPrefsStore());
                if (TextUtils.isEmpty(err)) {
                    prefs.putNull2("err");
                    prefs.putNull2("cu");
                } else {
                    prefs.putValue(err, "err");
                    prefs.putBoolean("cu", isCustomUi);
                }
                prefs.commitAsync(true);
                break;
            }
        }
    }

    /**
     * "cu" is written only together with a non-empty error, so it describes the error that is
     * currently stored.
     */
    public static boolean isCustomUi(final BaseWindowActivity context) {
        syncMode();
        return switch (mode) {
            case 1 -> MultiProcessPreferencesManager.getSharedManager(context, "acs").getBoolean("cu", false);
            case 2 -> getPrefs(context).getBoolean("cu");
            case 3 -> getPrefsStore().getBoolean("cu", false);
            default -> false;
        };
    }

    /**
     * Result states (see resultStateName): 0 unknown, 1 starting, 2 running, 3 success, 4 failed.
     * A store with no value gives 0.
     */
    public static int getResultState(final Context context) {
        syncMode();
        return switch (mode) {
            case 1 -> MultiProcessPreferencesManager.getSharedManager(context, "acs").getInt(0, "rs");
            case 2 -> getPrefs(context).getInt("rs", 0);
            case 3 -> getPrefsStore().getInt(0, "rs");
            default -> 0;
        };
    }

    /**
     * The transition is always logged, even when nothing changes. The value is written only when
     * it differs, so setting the same state twice neither writes again nor retunes the service.
     */
    public static void setResultState(final Context context, final int resultState) {
        final int oldResultState = getResultState(context);
        AppLogger.log(context,
                ConcatHashUtils.newBuilder3("acs srvc: ", cmdName(getCmd(context)), ": ").append(resultStateName(oldResultState))
                .append(" -> ").append(resultStateName(resultState)).append(" for ").append(getPackage(context))
                .toString());
        if (oldResultState != resultState) {
            syncMode();
            switch (mode) {
                case 1: {
                    final var prefs = new PreferenceEditor(MultiProcessPreferencesManager.getSharedManager(context, "acs"));
                    prefs.putInt(resultState, "rs");
                    prefs.commit();
                    break;
                }
                case 2: {
                    final var prefs = new CallbackHolder(getPrefs(context));
                    prefs.putInt(resultState, "rs");
                    prefs.notifyChanged();
                    break;
                }
                case 3: {
                    final var prefs = new PreferenceEditor(getPrefsStore());
                    prefs.putInt(resultState, "rs");
                    prefs.commitAsync(true);
                    break;
                }
            }
            // This applies only when the caller is the running service. Entering 2 (running)
            // switches to the mode-based event timeout. Entering 1 changes nothing. Any other
            // state restores a 1000 ms timeout (300 ms in super-fast mode), but only on SDK 32 and
            // lower.
            if (context instanceof AutoAccessSrvc srvc) {
                switch (resultState) {
                    case 2:
                        srvc.updateServiceInfoByMode(superFastFlag);
                        break;
                    case 1:
                        break;
                    default:
                        if (Build.VERSION.SDK_INT <= 32)
                            srvc.updateServiceInfo(superFastFlag ? 300L : 1000L);
                        break;
                }
            }
        }
    }

    /**
     * Limits the service to events from the two settings packages and this app, and sets the event
     * notification timeout in milliseconds. It returns whether either value differed.
     * setServiceInfo is called only in that case, and any exception it throws is dropped. With no
     * service info yet, nothing is changed and the result is false.
     */
    public final boolean updateServiceInfo(long timeout) {
        final var asi = getServiceInfo();
        if (asi == null) {
            AppLogger.log(this, "acs: faield to get AccessibilityServiceInfo, _UpdateAccessSrvcInfo(" + timeout + ")");
            return false;
        }
        var changed = false;
        final var pkgNames = new String[]{"com.android.settings", "com.miui.securitycenter", getPackageName()};
        // Arrays.equals compares element by element in order, so the same packages in another
        // order still count as a change and are rewritten.
        if (!Arrays.equals(pkgNames, asi.packageNames)) {
            asi.packageNames = pkgNames;
            changed = true;
        }
        if (asi.notificationTimeout != timeout) {
            asi.notificationTimeout = timeout;
            changed = true;
        }
        if (changed) {
            try {
                setServiceInfo(asi);
            } catch (Exception ignored) {
            }
        }
        return changed;
    }

    /**
     * The "ea" flag. handleAccessibilityEvent drops every event while it is false, and getTopNode
     * and getRootNodeWithRetry stop retrying.
     */
    public static boolean isEnabled(final Context context) {
        syncMode();
        return switch (mode) {
            case 1 -> MultiProcessPreferencesManager.getSharedManager(context, "acs").getBoolean("ea", false);
            case 2 -> getPrefs(context).getBoolean("ea");
            case 3 -> getPrefsStore().getBoolean("ea", false);
            default -> false;
        };
    }

    /**
     * 3 is the success state.
     */
    public static boolean isResultSuccess(final Context context) {
        return getResultState(context) == 3;
    }

    /**
     * Writes "ea" and then broadcasts ActionOnSetEnable with the new value in "se", limited to
     * this app's package. setupService registers the receiver for that same action.
     */
    public static void setEnabled(final Context context, final boolean enabled) {
        AppLogger.log(context, "acs: set ".concat(enabled ? "enabled" : "disabled"));
        syncMode();
        switch (mode) {
            case 1: {
                final var prefs = new PreferenceEditor(MultiProcessPreferencesManager.getSharedManager(context, "acs"));
                prefs.putBoolean("ea", enabled);
                prefs.commit();
                break;
            }
            case 2: {
                final var prefs = new CallbackHolder(getPrefs(context));
                prefs.putBoolean("ea", enabled);
                prefs.notifyChanged();
                break;
            }
            case 3: {
                final var prefs = new PreferenceEditor(getPrefsStore());
                prefs.putBoolean("ea", enabled);
                prefs.commitAsync(true);
                break;
            }
        }
        Base64Codec.send(context, new Intent("com.lorsaza.gphone.app2sd.AutoAccessSrvc.ActionOnSetEnable")
                .setPackage(context.getPackageName())
                .putExtra("se", enabled));
    }

    /**
     * The stored flag counts only on Oreo and later. Earlier releases get false whatever is
     * stored.
     */
    public static boolean isSfmEnabled(final Context context) {
        if (DeviceCompatUtils.isOreoOrLater()) {
            syncMode();
            return switch (mode) {
                case 1 -> MultiProcessPreferencesManager.getSharedManager(context, "acs").getBoolean("sfm", false);
                case 2 -> getPrefs(context).getBoolean("sfm");
                case 3 -> getPrefsStore().getBoolean("sfm", false);
                default -> false;
            };
        }
        return false;
    }

    /**
     * A store with no command returns 1, which means no command.
     */
    public static int getCmd(final Context context) {
        syncMode();
        return switch (mode) {
            case 1 -> MultiProcessPreferencesManager.getSharedManager(context, "acs").getInt(1, "cmd");
            case 2 -> getPrefs(context).getInt("cmd", 1);
            case 3 -> getPrefsStore().getInt(1, "cmd");
            default -> 1;
        };
    }

    public static boolean isUseBatchTasker(final ContextWrapper context) {
        syncMode();
        return switch (mode) {
            case 1 -> MultiProcessPreferencesManager.getSharedManager(context, "acs").getBoolean("ubbbts", false);
            case 2 -> getPrefs(context).getBoolean("ubbbts");
            case 3 -> getPrefsStore().getBoolean("ubbbts", false);
            default -> false;
        };
    }

    /**
     * Stores a new command. The batch-tasker choice is forced to false when
     * PersistentWaitToastSrvc is not available. Both values are written only when the command
     * changes, so calling again with the same command keeps the earlier "ubbbts" value.
     */
    public static void setCmd(final int cmd, final Context context, boolean isUseBatchTasker) {
        final int oldCmd = getCmd(context);
        AppLogger.log(context, "acs srvc: " + cmdName(oldCmd) + " -> " + cmdName(cmd) + " for " + getPackage(context)
                + ", use BgBatchTasker: " + isUseBatchTasker);
        if (isUseBatchTasker && !PersistentWaitToastSrvc.isAvailable(context)) {
            isUseBatchTasker = false;
        }
        if (cmd != oldCmd) {
            syncMode();
            switch (mode) {
                case 1: {
                    final var prefs = new PreferenceEditor(MultiProcessPreferencesManager.getSharedManager(context, "acs"));
                    prefs.putInt(cmd, "cmd");
                    prefs.putBoolean("ubbbts", isUseBatchTasker);
                    prefs.commit();
                    break;
                }
                case 2: {
                    final var prefs = new CallbackHolder(getPrefs(context));
                    prefs.putInt(cmd, "cmd");
                    prefs.putBoolean("ubbbts", isUseBatchTasker);
                    prefs.notifyChanged();
                    break;
                }
                case 3: {
                    final var prefs = new PreferenceEditor(getPrefsStore());
                    prefs.putInt(cmd, "cmd");
                    prefs.putBoolean("ubbbts", isUseBatchTasker);
                    prefs.commitAsync(true);
                    break;
                }
            }
        }
        // Any real command turns the service on, sets the result to 1 and clears the error. That
        // starting state is what makes the next event in handleAccessibilityEvent begin a fresh
        // run. Clearing to 1 changes none of these.
        if (cmd != 1) {
            setEnabled(context, true);
            setResultState(context, 1);
            setError(context, null, false);
        }
    }

    /**
     * Package of the app the command acts on. It is null when it has not been set.
     */
    public static String getPackage(final Context context) {
        syncMode();
        return switch (mode) {
            case 1 -> MultiProcessPreferencesManager.getSharedManager(context, "acs").getString("pkg", null);
            case 2 -> getPrefs(context).getString("pkg");
            case 3 -> getPrefsStore().getString("pkg", null);
            default -> null;
        };
    }

    /**
     * A null package removes the key, so getPackage returns null afterwards.
     */
    public static void setPackage2(final ContextWrapper context, final String pkg) {
        syncMode();
        switch (mode) {
            case 1: {
                final var prefs = new PreferenceEditor(MultiProcessPreferencesManager.getSharedManager(context, "acs"));
                if (pkg == null)
                    prefs.putNull2("pkg");
                else
                    prefs.putString("pkg", pkg);
                prefs.commit();
                break;
            }
            case 2: {
                final var store = getPrefs(context);
                final var prefs = new CallbackHolder(store);
                if (pkg == null) {
                    prefs.remove("pkg");
                } else {
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) prefs.holder;
                    if (editor != null) {
                        editor.putString("pkg", pkg);
                    } else {
                        synchronized (store) {
                            ((ContentValues) prefs.values).put("pkg", pkg);
                        }
                    }
                }
                prefs.notifyChanged();
                break;
            }
            case 3: {
                final var prefs = new PreferenceEditor(getPrefsStore());
                if (pkg == null)
                    prefs.putNull2("pkg");
                else
                    prefs.putValue(pkg, "pkg");
                prefs.commitAsync(true);
                break;
            }
        }
    }

    /**
     * ROM checks the settings walk asks for. No ROM is known to need them, so each answers false
     * and the generic settings layout, with the long waits, is used everywhere.
     */
    public static boolean isRestrictedPlatform() {
        return false;
    }

    public static boolean isAlternateSettingsRom() {
        return false;
    }

    public static boolean isNewUiVariant() {
        return false;
    }

    public static boolean isLegacyUiVariant() {
        return false;
    }

    public static boolean supportsShortTimeouts() {
        return false;
    }

    /**
     * The two checks are true only below Oreo on a platform that isRestrictedPlatform does not
     * flag.
     */
    public static boolean isSupportedRom() {
        return !DeviceCompatUtils.isOreoOrLater() && !isRestrictedPlatform();
    }

    /**
     * Matches the exact class names of four standard containers. A subclass that reports its own
     * class name does not match.
     */
    public static boolean isListLike(AccessibilityNodeInfo node) {
        final var listLike = new String[]{
                ListView.class.getName(),
                GridView.class.getName(),
                ScrollView.class.getName(),
                RecyclerView.class.getName()
        };
        final var clsName = node.getClassName();
        // We cannot use `Objects.equals` as the string is CharSequence
        return Arrays.stream(listLike).anyMatch(e -> MiscAppUtils.contentEqualsNullSafe(clsName, e));
    }

    /**
     * An enabled node counts as tappable when it is clickable itself, or when its parent or
     * grandparent is a list-like container. The check goes two levels up and no further. For
     * example, a TextView inside a row inside a RecyclerView is accepted through its grandparent.
     * A disabled node is always rejected.
     */
    public static boolean isNodeClickable(AccessibilityNodeInfo ni) {
        if (!ni.isEnabled()) {
            return false;
        }
        if (ni.isClickable()) {
            return true;
        }
        AccessibilityNodeInfo parent = ni.getParent();
        if (parent == null) {
            return false; // no parent
        }
        if (isListLike(parent)) {
            return true;
        }
        parent = parent.getParent();
        if (parent == null) {
            return false; // no parent
        }
        return isListLike(parent);
    }

    /**
     * A value of 0 or less skips the sleep, and an interrupt just ends it early.
     */
    public static void sleepMs(final int ms) {
        if (ms > 0) {
            try {
                Thread.sleep(ms);
            } catch (InterruptedException ignored) {
            }
        }
    }

    /**
     * Runs the last search again after a scroll event or a 101 timeout. A node that is found is
     * clicked the way its command requires. Otherwise every scrollable container is scrolled, up
     * to 6 passes in all. When nothing more will scroll, a "Failed to find" error is stored and
     * reportNotFound ends the run.
     */
    public final void handleViewScrolled() {
        // The assignment reloads cmd from storage before it is tested. The method stops when there
        // is no command, or when no search has been set up.
        if ((cmd = getCmd(this)) == 1 || findViewId == null && findText == null && findClassName == null)
            return;
        AppLogger.log(this, "acs: _Handle_TYPE_VIEW_SCROLLED started, cmd=" + cmdName(cmd) + ", event pkg name="
                + event.getPackageName());
        // This fetches a fresh top node, because the tree may have changed since the search was
        // set up.
        if (!initTopNode(1000, "_Handle_TYPE_VIEW_SCROLLED")) return;

        ViewFinder finder;
        AccessibilityNodeInfo ni;
        // Only the five known commands build a finder. Any other value leaves ni null and goes
        // straight to scrolling.
        if (cmd != 2 && cmd != 3 && cmd != 11 && cmd != 5 && cmd != 4) {
            finder = null;
            ni = null;
        } else {
            finder = ViewFinder.create(this, topNode, findIndex, findViewId, findText, findClassName,
                    viewLabelMatchFlag, findClickable, findReturnParentIfClickable, findReturnOlderSibling);
            // Uses the same search method that the step which set up these fields used.
            if (findByRoot) ni = finder.findClickableNode();
            else ni = finder.findNode();
        }

        if (ni != null) {
            // found target view
            if (cmd == 2) {
                // With isMiui on SDK 28 and later, step 2 is the combined clear data/cache item,
                // which may skip one step; every other step just clicks. On the generic path, step
                // 1 is the Storage item and later steps go to finishStep, which clicks the button
                // and ends the run.
                if (Build.VERSION.SDK_INT >= 28 && isMiui) {
                    if (step == 2) {
                        clickClearCacheItem(finder, ni);
                        return;
                    }
                    clickNode(finder, ni);
                    return;
                }
                if (step == 1) {
                    clickNode(finder, ni);
                    return;
                }
                finishStep(ni);
                return;
            }
            if (cmd == 3) {
                clickNode(finder, ni);
                return;
            }
            if (cmd == 11) {
                clickNode(finder, ni);
                return;
            }
            if (cmd == 5 || cmd == 4) {
                clickNode(finder, ni);
                return;
            }
            return;
        }
        // Scrolling is allowed only while fewer than 6 passes have run. Pending messages are
        // cancelled because a successful scroll schedules its own timeout.
        AccessibilityNodeInfo top = topNode;
        if (scrollCount < 6) {
            cancelMessages();
            ++scrollCount;
            var list = new LinkedList<AccessibilityNodeInfo>();
            // At most two rounds. If no container scrolls in the first round, the top node is
            // refreshed and the containers are collected and tried once more.
            for (int t = 0; t < 2; ++t) {
                list.clear();
                collectScrollable(top, list);
                if (list.isEmpty())
                    break;

                Iterator<AccessibilityNodeInfo> iterator = list.iterator();
                var scrolled = false;
                while (iterator.hasNext()) {
                    final var nii = iterator.next();
                    boolean swipe;
                    // Only the first three passes may use the swipe gesture. Passes 4 to 6 always
                    // use ACTION_SCROLL_FORWARD.
                    if (scrollCount <= 3) {
                        final int sdk = Build.VERSION.SDK_INT;
                        // By operator precedence this is true on SDK 34 for every device, and on
                        // SDK 35 only when none of the four device checks hold.
                        if (sdk == 34 || sdk == 35 && !"google".equalsIgnoreCase(Build.MANUFACTURER)
                                && !DeviceCompatUtils.isAndroidOne(this) && !DeviceCompatUtils.isGoExperience(this)
                                && !DeviceCompatUtils.isSamsung()) {
                            // scroll with a short swipe-up gesture instead of the scroll action
                            final var rc = new Rect();
                            nii.getBoundsInScreen(rc);
                            final var path = new Path();
                            final int left = rc.left;
                            // The stroke starts PermissionUtils.dpToPxRounded(8) pixels right of
                            // the container's left edge at its vertical centre. It moves up by
                            // dpToPxRounded(24) pixels in 30 ms, with both coordinates clamped at
                            // 0. If those calls gave 24 and 72, a container with left 0 and centre
                            // 1000 would be swiped from (24,1000) to (24,928).
                            final int x = PermissionUtils.dpToPxRounded(8) + left;
                            final int y = rc.centerY();
                            path.moveTo(Math.max(x, 0), Math.max(y, 0));
                            final int toY = y - PermissionUtils.dpToPxRounded(24);
                            path.lineTo(Math.max(x, 0), Math.max(toY, 0));
                            final var gd = new GestureDescription.Builder();
                            gd.addStroke(new GestureDescription.StrokeDescription(path, 0L, 30L));
                            AppLogger.log(this, "acs: gesture swipe up, rc=" + rc.toShortString() + ", from=(" + x + ","
                                    + y + "), to=(" + x + "," + toY + ")");
                            // The callback receives nSuccess. After a 50 ms pause the loop polls
                            // every 40 ms, for up to 2 s, until the value leaves 0; an interrupt
                            // stops the wait. If dispatchGesture returns false, the value stays 0.
                            // Only a final value of 1 counts as a swipe.
                            final var nSuccess = new AtomicInteger(0);
                            waitGesture: {
                                if (dispatchGesture(gd.build(), new GestureStatusCallback(nSuccess, 0), null)) {
                                    sleepMs(50);
                                    if (nSuccess.get() == 0) {
                                        final long deadline = SystemClock.elapsedRealtime() + 2000L;
                                        do {
                                            if (nSuccess.get() != 0) {
                                                break waitGesture;
                                            }
                                            try {
                                                //noinspection BusyWait
                                                Thread.sleep(40L);
                                            } catch (InterruptedException ignored) {
                                                break waitGesture;
                                            }
                                        } while (SystemClock.elapsedRealtime() < deadline);
                                        AppLogger.log(this, "acs: gesture swipe up timeout");
                                    }
                                }
                            }
                            AppLogger.log(this, "acs: gesture swipe up end, nSuccess=" + nSuccess.get());
                            swipe = nSuccess.get() == 1;
                        } else {
                            swipe = nii.performAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD);
                        }
                    } else {
                        swipe = nii.performAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD);
                    }
                    // One container that scrolls is enough for the whole pass to count as
                    // scrolled.
                    if (swipe) scrolled = true;
                }

                // The timeout is scheduled before the 200 ms wait. In handleEvent a 101 code is
                // handled as a scroll event, so either the real scroll event or the timeout brings
                // the search back into this method.
                if (scrolled) {
                    scheduleTimeout(event);
                    waitAndUpdate(200);
                    return;
                }
                // Stop after the second round, or as soon as the top node can no longer be
                // refreshed.
                if (t == 1 || !refreshNode(top, 1000, true))
                    break;
            }
        }

        // The node was not found and nothing more scrolled. The error names the search, and adds
        // the index when one was set, for example "Failed to find (android:id/title, [Storage])".
        // A search that had only a class name stores no error, but still ends through
        // reportNotFound.
        final String viewId = findViewId;
        if (viewId != null || findText != null) {
            if (findIndex == -1)
                setError(this, ConcatHashUtils.newBuilder3("Failed to find (", viewId, ", [").append(findText).append("])").toString(), false);
            else
                setError(this, ConcatHashUtils.newBuilder3("Failed to find (", viewId, ", [").append(findText).append("], idx is ")
                        .append(findIndex).append(")").toString(), false);
        }
        reportNotFound();
    }

    /**
     * Handles one message code for the service. 101 is treated as a scroll event. 102, the
     * follow-up after a click, is treated as a window change so the next screen is checked. 103
     * aborts the run because the active window had no root. Any other code uses the stored event's
     * own type.
     */
    public static void handleEvent(final AutoAccessSrvc context, final int what) {
        boolean failed = false;
        final boolean isAfterClick = what == 102;
        final boolean isRootRetry = what == 103;
        int type;
        if (what == 101) {
            type = AccessibilityEvent.TYPE_VIEW_SCROLLED;
        } else if (isAfterClick) {
            type = AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED;
        } else {
            // A 103 message ends the run as failed. It logs the state, stores result 4, clears the
            // command and the search, and marks the finish as pending. Then it either broadcasts
            // at once in turbo mode or backs out of Settings.
            if (isRootRetry) {
                AppLogger.log(context, "acs: back to original wnd due to the root node of active wnd is null");
                final int curCmd = getCmd(context);
                final String pkg = getPackage(context);
                final String forPkg = pkg == null ? "" : " for ".concat(pkg);
                AppLogger.log(context, ConcatHashUtils.newBuilder3("acs: ", cmdName(curCmd), " error, step:").append(context.step)
                        .append(forPkg).append(", abort!").toString());
                if (context.event != null) {
                    AppLogger.log(context, "acs: event: " + context.event);
                }
                context.logWindows();
                setResultState(context, 4);
                context.cancelMessages();
                setCmd(1, context, isUseBatchTasker(context));
                context.resetState();
                context.pendingFinish = true;
                if (curCmd != 1) {
                    if (turboFlag) {
                        sendFinishedBroadcast(context, false, false);
                        context.step = 0;
                        return;
                    }
                    context.performBackIfNeeded();
                    return;
                }
                return;
            }
            type = context.event.getEventType();
        }
        // The root of the active window, retried up to 3 times at 500 ms intervals.
        final AccessibilityNodeInfo ni = context.getRootNodeWithRetry();

        // The root is still missing, so this message is dropped and a 103 is queued for 2 s later.
        // Cancelling the old one first leaves only one pending. A new window or scroll event
        // cancels it in handleAccessibilityEvent; otherwise it aborts the run.
        if (ni == null) {
            AppLogger.log(context, new StringBuilder("acs: root node of active wnd is null, type=")
                    .append((type == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) ? "TYPE_WINDOW_STATE_CHANGED" :
                            (type == AccessibilityEvent.TYPE_VIEW_SCROLLED) ? "TYPE_VIEW_SCROLLED" :
                                    (type == AccessibilityEvent.TYPE_VIEW_CLICKED) ? "TYPE_VIEW_CLICKED" :
                                            (type == AccessibilityEvent.TYPE_WINDOWS_CHANGED) ? "TYPE_WINDOWS_CHANGED" :
                                                    (type == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED) ? "TYPE_WINDOW_CONTENT_CHANGED" :
                                                            ConcatHashUtils.concatWithInt(type, "TYPE_UNKNOWN(", ")"))
                    .append(", ignored this event!").toString());
            AppLogger.log(context, "acs:   => event=" + ((context.event == null) ? "null" : context.event));
            context.logWindows();
            final AccessibilityEvent lastEvent = context.event;
            context.cancelMessage(103);
            context.sendEventMessage(lastEvent, 103, true);
            return;
        }

        boolean refreshed = false;
        try {
            refreshed = ni.refresh();
        } catch (Exception ignored) {
        }

        // A root that cannot be refreshed is treated as stale, and the message is dropped after
        // the windows are logged.
        if (!refreshed) {
            AppLogger.log(context, "acs: event=" + ((context.event == null) ? "null" : context.event));
            context.logWindows();
            return;
        }
        // At step 0 the progress counter starts over; later steps add one progress tick.
        if (context.step == 0) {
            context.progressCount = 0;
        } else {
            context.updateProgress(0);
        }
        if (type == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            final int startCmd = getCmd(context);
            final CharSequence evtPkgName = context.event.getPackageName();
            // Without a package name there is nothing to compare with this app or the settings
            // package.
            if (evtPkgName == null) {
                AppLogger.log(context, "acs: ignored wnd chg event as event pkg name is null");
                context.logWindows();
                return;
            }
            // While busy, window-state events are ignored. That covers the time between reaching
            // step 1 and the click that clears the flag.
            if (!context.busy) {
                AppLogger.log(context, "acs: _Handle_TYPE_WINDOW_STATE_CHANGED started, cmd=" + cmdName(startCmd)
                        + ", event pkg name=" + evtPkgName);
                // This app's own window goes to the else branch further down. A package that is
                // neither this app nor the settings package is ignored.
                if (!evtPkgName.equals(context.getPackageName())) {
                    if (!evtPkgName.equals(context.settingsPackage)) {
                        AppLogger.log(context, "acs: ignored wnd chg event as the package is " + evtPkgName);
                        context.logWindows();
                        return;
                    }
                    // clear internal states
                    context.resetState();
                    context.cancelMessages();
                    if ((context.cmd = getCmd(context)) == 1) {
                        if (!turboFlag)
                            context.performBackIfNeeded();
                        return;
                    }
                    // Each settings window moves the walk one step forward. The first one switches
                    // to the mode-based event timeout and sets busy, so later window events wait
                    // until a click.
                    if (++context.step == 1) {
                        context.updateServiceInfoByMode(superFastFlag);
                        context.busy = true;
                    }
                    final int curCmd = context.cmd;
                    // 2 matches either text or content description. The steps below use it only on
                    // Android 16 and later and drop to 0 (text) otherwise.
                    int labelFlag = 2;
                    if (curCmd == 2) {
                        final int sdk = Build.VERSION.SDK_INT;
                        // Leaving this block with break ends the clear-cache handling early, once
                        // the D-pad path has finished the run.
                        clearCache: {
                            // The isMiui path on SDK 28 and later has four steps: the Storage
                            // item, the combined clear data/cache item, the clear cache button and
                            // the dialog's OK button.
                            if (sdk >= 28 && context.isMiui) {
                                final int curStep = context.step;
                                if (curStep == 1) {
                                    // find 'Storage' item
                                    if (context.initStorageItem()) {
                                        context.viewLabelMatchFlag = 0;
                                        context.findClickable = true;
                                        context.findReturnParentIfClickable = false;
                                        context.findReturnOlderSibling = false;
                                        final ViewFinder finder = ViewFinder.create(context, context.topNode, context.findIndex,
                                                context.findViewId, context.findText, context.findClassName, 0, true, false, false);
                                        context.findByRoot = false;
                                        final AccessibilityNodeInfo node = finder.findNode();
                                        // A node that is not found yet schedules a 101 timeout, so
                                        // the search is tried again with scrolling. A node that is
                                        // found but cannot be clicked marks the step as failed.
                                        if (node == null) {
                                            context.scheduleTimeout(context.event);
                                        } else if (!context.clickNode(finder, node)) {
                                            setError(context, "Failed to click [Storage] item", false);
                                            failed = true;
                                        }
                                    } else {
                                        setError(context, "Failed to init [Storage]", false);
                                        failed = true;
                                    }
                                } else if (curStep == 2) {
                                    // find [Clear data/cache] item
                                    Pair<ViewFinder, AccessibilityNodeInfo> pair;
                                    // Produces a pair. (null, null) means setup failed, and a
                                    // finder with a null node means the item is not on screen yet.
                                    initDone: {
                                        if (context.initTopNode(1000, "_InitForClearDataOrClearCacheBtn_Miui")) {
                                            context.findIndex = -1;
                                            context.findViewId = null;
                                            context.findText = null;
                                            context.findClassName = null;
                                            final String res;
                                            if (context.isMiui) {
                                                res = "app_manager_clear_cache";
                                            } else {
                                                res = "clear_cache_btn_text";
                                            }
                                            if (context.topNode.getChildCount() > 0) {
                                                // The "_any_" view id is passed to ViewFinder as it
                                                // is. The class filter keeps the match to TextView
                                                // nodes whose text matches either label.
                                                context.findViewId = "_any_";
                                                final String clearData = context.getStringRes(context, context.event, "app_manager_menu_clear_data");
                                                final String clearCache = context.getStringRes(context, context.event, res);
                                                if (clearData != null && clearCache != null) {
                                                    context.findText = buildAlternation(clearData, clearCache);
                                                    context.findClassName = TextView.class.getName();
                                                }
                                            }
                                            if (context.findText != null) {
                                                context.refreshNode(context.topNode, 500, false);
                                                context.viewLabelMatchFlag = 0;
                                                context.findClickable = true;
                                                context.findReturnParentIfClickable = true;
                                                context.findReturnOlderSibling = false;
                                                final ViewFinder finder = ViewFinder.create(context, context.topNode, context.findIndex,
                                                        context.findViewId, context.findText, context.findClassName, 0, true, true, false);
                                                context.findByRoot = true;
                                                final AccessibilityNodeInfo node = finder.findClickableNode();
                                                pair = new Pair<>(finder, node);
                                                break initDone;
                                            }
                                            final String msg = "acs: failed to get string res for R.string.app_manager_menu_clear_data and R.string."
                                                    .concat(res);
                                            synchronized (AppLogger.class) {
                                                AppLogger.log(context, msg);
                                            }
                                        }
                                        pair = new Pair<>(null, null);
                                    }
                                    final ViewFinder pairFinder = pair.first;
                                    final AccessibilityNodeInfo pairNode = pair.second;
                                    if (pairFinder != null) {
                                        if (pairNode != null) {
                                            // clickClearCacheItem returns true on failure, so its
                                            // result goes straight into failed.
                                            failed = context.clickClearCacheItem(pairFinder, pairNode);
                                        } else {
                                            context.scheduleTimeout(context.event);
                                        }
                                    } else {
                                        setError(context, "Failed to init [Clear data/cache]", false);
                                        failed = true;
                                    }
                                } else if (curStep == 3) {
                                    // find [Clear cache] btn
                                    if (superFastFlag) {
                                        sleepMs(500);
                                    }
                                    if (context.initTopNode(1000, "_InitForClearCacheBtn_Miui")) {
                                        context.findIndex = -1;
                                        context.findViewId = null;
                                        context.findText = null;
                                        context.findClassName = null;
                                        final String res;
                                        if (context.isMiui) {
                                            res = "app_manager_clear_cache";
                                        } else {
                                            res = "clear_cache_btn_text";
                                        }
                                        if (context.topNode.getChildCount() > 0) {
                                            context.findViewId = "android:id/text1";
                                            context.findText = context.getStringRes(context, context.event, res);
                                        }
                                        if (context.findText != null) {
                                            context.refreshNode(context.topNode, 500, false);
                                            if (!DeviceCompatUtils.isAndroid16OrLater()) {
                                                labelFlag = 0;
                                            }
                                            context.viewLabelMatchFlag = labelFlag;
                                            context.findClickable = true;
                                            context.findReturnParentIfClickable = true;
                                            context.findReturnOlderSibling = false;
                                            final ViewFinder finder = ViewFinder.create(context, context.topNode, context.findIndex,
                                                    context.findViewId, context.findText, context.findClassName, labelFlag, true, true, false);
                                            context.findByRoot = true;
                                            final AccessibilityNodeInfo node = finder.findClickableNode();
                                            if (node != null) {
                                                // The null finder means no search is repeated, and
                                                // only 1 try (super-fast) or 2 tries are made.
                                                context.clickNode(null, node);
                                            } else {
                                                context.scheduleTimeout(context.event);
                                            }
                                        } else {
                                            AppLogger.log(context, "acs: failed to get string res for R.string.".concat(res));
                                            setError(context, "Failed to init [Clear cache]", false);
                                            failed = true;
                                        }
                                    } else {
                                        setError(context, "Failed to init [Clear cache]", false);
                                        failed = true;
                                    }
                                } else {
                                    // find dialog [OK] button
                                    AccessibilityNodeInfo okButton;
                                    // Only step 4 may look for the OK button. finishStep clicks it
                                    // and ends the run as success. Any later step counts as
                                    // failed.
                                    if (curStep == 4 && (okButton = context.findAlertOkButton(true)) != null) {
                                        context.finishStep(okButton);
                                    } else {
                                        failed = true;
                                    }
                                }
                            } else {
                                final int curStep = context.step;
                                if (curStep == 1) {
                                    // find 'Storage' item
                                    if (context.initStorageItem()) {
                                        context.viewLabelMatchFlag = 0;
                                        context.findClickable = true;
                                        context.findReturnParentIfClickable = false;
                                        context.findReturnOlderSibling = false;
                                        final ViewFinder finder = ViewFinder.create(context, context.topNode, context.findIndex,
                                                context.findViewId, context.findText, context.findClassName, 0, true, false, false);
                                        context.findByRoot = false;
                                        final AccessibilityNodeInfo node = finder.findNode();
                                        if (node == null) {
                                            context.scheduleTimeout(context.event);
                                        } else if (!context.clickNode(finder, node)) {
                                            setError(context, "Failed to click [Storage] item", false);
                                            failed = true;
                                        }
                                    } else {
                                        setError(context, "Failed to init [Storage]", false);
                                        failed = true;
                                    }
                                } else if (curStep == 2) {
                                    // find [Clear cache] item
                                    if (sdk == 36 && SdkVersions.getMinorVersion(SdkVersions.getFullSdkVersion()) >= 1 || sdk >= 37
                                            || sdk == 36 && Build.VERSION.PREVIEW_SDK_INT != 0) {
                                        // The manufacturer match is cached in ParseCache as 'y' or
                                        // 'n'. '\0' means it has not been worked out yet.
                                        final ParseCache cache = ParseCache.getInstance();
                                        if (cache.googleFlag == '\0') {
                                            cache.googleFlag = "google".equalsIgnoreCase(Build.MANUFACTURER) ? 'y' : 'n';
                                        }
                                        if (cache.googleFlag == 'y') {
                                            // the button may be off screen, so move the focus to it with the D-pad
                                            AppLogger.log(context, "acs: r36 clear cache when the btn may invisible");
                                            // Three DOWN presses, then two RIGHT presses (LEFT
                                            // when the layout direction is 1, right to left). Each
                                            // press is followed by 50 ms in super-fast mode or 200
                                            // ms otherwise. A press that fails is only logged.
                                            final int delayMS;
                                            if (superFastFlag) {
                                                delayMS = 50;
                                            } else {
                                                delayMS = 200;
                                            }
                                            final int layoutDir = Resources.getSystem().getConfiguration().getLayoutDirection();
                                            context.busy = true;
                                            if (!context.performGlobalAction(AccessibilityService.GLOBAL_ACTION_DPAD_DOWN)) {
                                                AppLogger.log(context, "acs: failed to perform DpadDown action!");
                                            }
                                            sleepMs(delayMS);
                                            if (!context.performGlobalAction(AccessibilityService.GLOBAL_ACTION_DPAD_DOWN)) {
                                                AppLogger.log(context, "acs: failed to perform DpadDown action!");
                                            }
                                            sleepMs(delayMS);
                                            if (!context.performGlobalAction(AccessibilityService.GLOBAL_ACTION_DPAD_DOWN)) {
                                                AppLogger.log(context, "acs: failed to perform DpadDown action!");
                                            }
                                            sleepMs(delayMS);
                                            if (layoutDir == 1) {
                                                if (!context.performGlobalAction(AccessibilityService.GLOBAL_ACTION_DPAD_LEFT)) {
                                                    AppLogger.log(context, "acs: failed to perform DpadLeft action!");
                                                }
                                                sleepMs(delayMS);
                                                if (!context.performGlobalAction(AccessibilityService.GLOBAL_ACTION_DPAD_LEFT)) {
                                                    AppLogger.log(context, "acs: failed to perform DpadLeft action!");
                                                }
                                                sleepMs(delayMS);
                                            } else {
                                                if (!context.performGlobalAction(AccessibilityService.GLOBAL_ACTION_DPAD_RIGHT)) {
                                                    AppLogger.log(context, "acs: failed to perform DpadRight action!");
                                                }
                                                sleepMs(delayMS);
                                                if (!context.performGlobalAction(AccessibilityService.GLOBAL_ACTION_DPAD_RIGHT)) {
                                                    AppLogger.log(context, "acs: failed to perform DpadRight action!");
                                                }
                                                sleepMs(delayMS);
                                            }
                                            // findFocus(1) asks for input focus. On Android 16 and
                                            // later a null result is taken to mean the button has
                                            // been reached. CENTER is then pressed, and finishStep
                                            // with no node ends the run as success without a
                                            // click.
                                            if (context.findFocus(1) == null && DeviceCompatUtils.isAndroid16OrLater()) {
                                                AppLogger.log(context, "acs: r36 clear cache btn found!");
                                                context.cancelMessages();
                                                if (context.performGlobalAction(AccessibilityService.GLOBAL_ACTION_DPAD_CENTER)) {
                                                    AppLogger.log(context, "acs: perform DpadCenter action okay");
                                                } else {
                                                    AppLogger.log(context, "acs: failed to perform DpadCenter action!");
                                                }
                                                context.busy = false;
                                                context.finishStep(null);
                                                break clearCache;
                                            }
                                            // Otherwise the walk falls through to the normal text
                                            // search below.
                                            context.busy = false;
                                        }
                                    }
                                    if (context.initTopNode(1000, "InitForClearCacheBtn_V23")) {
                                        context.findIndex = -1;
                                        context.findViewId = null;
                                        context.findText = null;
                                        context.findClassName = null;
                                        final String res;
                                        if (context.isMiui) {
                                            res = "app_manager_clear_cache";
                                        } else {
                                            res = "clear_cache_btn_text";
                                        }
                                        if (context.topNode.getChildCount() > 0) {
                                            // Matches any settings view id, or the framework title
                                            // id.
                                            context.findViewId = buildAlternation("com\\.android\\.settings:id/.*", "android:id/title");
                                            final String text = context.getStringRes(context, context.event, res);
                                            // On devices where the extra check holds, a second
                                            // label is added to the alternation.
                                            // nonEmptyAlternation turns "()" into null when both
                                            // lookups fail, which sends the step to the init error
                                            // below.
                                            if (DeviceCompatUtils.isVivo()) {
                                                context.findText = nonEmptyAlternation(buildAlternation(text,
                                                        context.getStringRes(context, context.event, "vivo_clear_cache_btn_text")));
                                            } else {
                                                context.findText = text;
                                            }
                                        }
                                        if (context.findText != null) {
                                            context.refreshNode(context.topNode, 500, false);
                                            if (!DeviceCompatUtils.isAndroid16OrLater()) {
                                                labelFlag = 0;
                                            }
                                            context.viewLabelMatchFlag = labelFlag;
                                            context.findClickable = true;
                                            context.findReturnParentIfClickable = true;
                                            context.findReturnOlderSibling = false;
                                            final ViewFinder finder = ViewFinder.create(context, context.topNode, context.findIndex,
                                                    context.findViewId, context.findText, context.findClassName, labelFlag, true, true, false);
                                            context.findByRoot = true;
                                            final AccessibilityNodeInfo node = finder.findClickableNode();
                                            if (node != null) {
                                                // On the generic path the clear cache button is the
                                                // last click. finishStep clicks it and ends the run.
                                                context.finishStep(node);
                                            } else {
                                                context.scheduleTimeout(context.event);
                                            }
                                        } else {
                                            AppLogger.log(context, "acs: failed to get string res for R.string.".concat(res));
                                            setError(context, "Failed to init [Clear cache]", false);
                                            failed = true;
                                        }
                                    } else {
                                        setError(context, "Failed to init [Clear cache]", false);
                                        failed = true;
                                    }
                                } else {
                                    // The generic clear-cache walk has only two steps, so any
                                    // later window is an error.
                                    setError(context, "Failed to find [Clear cache]", false);
                                    failed = true;
                                }
                            }
                        }
                        // A step that succeeded returns here. A failed one drops to reportNotFound
                        // at the end of the window-state branch.
                        if (!failed) {
                            return;
                        }
                    } else if (curCmd == 3) {
                        // this usually is restricted by Android
                        final int curStep = context.step;
                        if (curStep == 1) {
                            // find 'Internal storage' item
                            if (context.initInternalStorage(true)) {
                                context.viewLabelMatchFlag = 0;
                                context.findClickable = true;
                                context.findReturnParentIfClickable = false;
                                context.findReturnOlderSibling = false;
                                final ViewFinder finder = ViewFinder.create(context, context.topNode, context.findIndex,
                                        context.findViewId, context.findText, context.findClassName, 0, true, false, false);
                                context.findByRoot = false;
                                final AccessibilityNodeInfo node = finder.findNode();
                                if (node != null) {
                                    // clickNode has already queued a 102. Calling afterClick again
                                    // replaces it, because afterClick cancels any pending 102
                                    // before it sends.
                                    if (context.clickNode(finder, node)) {
                                        context.afterClick(context.event, true);
                                        return;
                                    }
                                    // There is no return after this error, so the run continues to
                                    // reportNotFound. That holds for every path in this command
                                    // that does not return.
                                    setError(context, "Failed to click [Internal storage] item", false);
                                } else if (context.initCachedDataItem()) {
                                    // find 'Cached data' item
                                    context.viewLabelMatchFlag = 0;
                                    context.findClickable = true;
                                    context.findReturnParentIfClickable = false;
                                    context.findReturnOlderSibling = false;
                                    final ViewFinder finder2 = ViewFinder.create(context, context.topNode, context.findIndex,
                                            context.findViewId, context.findText, context.findClassName, 0, true, false, false);
                                    context.findByRoot = false;
                                    final AccessibilityNodeInfo node2 = finder2.findNode();
                                    if (node2 == null) {
                                        context.scheduleTimeout(context.event);
                                        return;
                                    }
                                    if (context.clickNode(finder2, node2)) {
                                        return;
                                    }
                                    setError(context, "Failed to click [Cached data] item", false);
                                } else {
                                    setError(context, "Failed to init [Cached data]", false);
                                }
                            } else {
                                setError(context, "Failed to init [Internal storage]", false);
                            }
                        } else if (curStep == 2) {
                            // get dialog [OK] button
                            final AccessibilityNodeInfo okButton = context.findAlertOkButton(false);
                            if (okButton != null) {
                                context.finishStep(okButton);
                                return;
                            }
                            // then find 'Cached data' item
                            if (context.initCachedDataItem()) {
                                context.viewLabelMatchFlag = 0;
                                context.findClickable = true;
                                context.findReturnParentIfClickable = false;
                                context.findReturnOlderSibling = false;
                                final ViewFinder finder = ViewFinder.create(context, context.topNode, context.findIndex,
                                        context.findViewId, context.findText, context.findClassName, 0, true, false, false);
                                context.findByRoot = false;
                                final AccessibilityNodeInfo node = finder.findNode();
                                if (node == null) {
                                    context.scheduleTimeout(context.event);
                                    return;
                                }
                                if (context.clickNode(finder, node)) {
                                    return;
                                }
                                setError(context, "Failed to click [Cached data] item", false);
                            } else {
                                setError(context, "Failed to init [Cached data]", false);
                            }
                        } else if (curStep == 3) {
                            // find dialog [OK] button
                            final AccessibilityNodeInfo okButton = context.findAlertOkButton(true);
                            if (okButton != null) {
                                context.finishStep(okButton);
                                return;
                            }
                        }
                    } else if (curCmd == 11) {
                        final int curStep = context.step;
                        if (curStep == 1) {
                            // find [Force stop] button
                            if (context.initTopNode(1000, "InitForForceStopBtn")) {
                                context.findIndex = -1;
                                context.findViewId = null;
                                context.findText = null;
                                context.findClassName = null;
                                if (context.topNode.getChildCount() > 0) {
                                    // On Android 13 and later, when DeviceCompatUtils.isMiui()
                                    // holds, two or three labels are combined. The extra "close"
                                    // label is used only when the isMiui field is also set.
                                    if (DeviceCompatUtils.isAndroid13OrLater() && DeviceCompatUtils.isMiui()) {
                                        final boolean miui = context.isMiui;
                                        final AccessibilityEvent evt = context.event;
                                        if (miui) {
                                            context.findText = nonEmptyAlternation(buildAlternation(context.getStringRes(context, evt, "close"),
                                                    context.getStringRes(context, context.event, "finish_application"),
                                                    context.getStringRes(context, context.event, "force_stop")));
                                        } else {
                                            context.findText = nonEmptyAlternation(buildAlternation(context.getStringRes(context, evt, "finish_application"),
                                                    context.getStringRes(context, context.event, "force_stop")));
                                        }
                                    } else {
                                        context.findText = context.getStringRes(context, context.event, "force_stop");
                                    }
                                }
                                if (context.findText != null) {
                                    // Android 16 and later use labelFlag (2) and also accept a
                                    // clickable older sibling; earlier releases match text only.
                                    context.viewLabelMatchFlag = !DeviceCompatUtils.isAndroid16OrLater() ? 0 : labelFlag;
                                    context.findClickable = true;
                                    context.findReturnParentIfClickable = true;
                                    final boolean olderSibling = context.findReturnOlderSibling = DeviceCompatUtils.isAndroid16OrLater();
                                    final ViewFinder finder = ViewFinder.create(context, context.topNode, context.findIndex,
                                            context.findViewId, context.findText, context.findClassName, context.viewLabelMatchFlag,
                                            context.findClickable, context.findReturnParentIfClickable, olderSibling);
                                    context.findByRoot = true;
                                    final AccessibilityNodeInfo node = finder.findClickableNode();
                                    if (node == null) {
                                        context.scheduleTimeout(context.event);
                                        return;
                                    }
                                    if (context.clickNode(finder, node)) {
                                        return;
                                    }
                                    setError(context, "Failed to click [Force stop] button", false);
                                } else {
                                    AppLogger.log(context, "acs: failed to get string res for R.string.force_stop");
                                    setError(context, "Failed to init [Force stop]", false);
                                }
                            } else {
                                setError(context, "Failed to init [Force stop]", false);
                            }
                        } else if (curStep == 2) {
                            // find dialog [OK] button
                            final AccessibilityNodeInfo okButton = context.findAlertOkButton(true);
                            if (okButton != null) {
                                context.finishStep(okButton);
                                return;
                            }
                        }
                    } else if (curCmd != 5 && curCmd != 4) {
                        AppLogger.log(context, "acs: unhandled " + cmdName(context.cmd) + ", abort!");
                    } else {
                        final boolean internal;
                        if (curCmd == 5) {
                            internal = true;
                        } else {
                            internal = false;
                        }
                        // Moving is possible when a writable volume has a path. Otherwise
                        // AppStorageUtils.canMoveAppsToSd decides, and a null result counts as no.
                        final VolumeInfo volume = AppStorageUtils.getFirstWritableVolume();
                        final Boolean canMove;
                        if (volume != null && volume.getPath() != null) {
                            canMove = Boolean.TRUE;
                        } else {
                            canMove = AppStorageUtils.canMoveAppsToSd();
                        }
                        // Steps: 1 is the Storage item, 2 the [Change] button, 3 the target
                        // volume, 4 the [Move] button, 5 the progress screen, 6 the screen after
                        // the move, and 7 or more checks the result.
                        moveStep: {
                            if (canMove != null && canMove) {
                                int curStep = context.step;
                                if (curStep == 1) {
                                    // find 'Storage' item
                                    if (context.initStorageItem()) {
                                        context.viewLabelMatchFlag = 0;
                                        context.findClickable = true;
                                        context.findReturnParentIfClickable = false;
                                        context.findReturnOlderSibling = false;
                                        final ViewFinder finder = ViewFinder.create(context, context.topNode, context.findIndex,
                                                context.findViewId, context.findText, context.findClassName, 0, true, false, false);
                                        context.findByRoot = false;
                                        final AccessibilityNodeInfo node = finder.findNode();
                                        if (node == null) {
                                            context.scheduleTimeout(context.event);
                                        } else if (!context.clickNode(finder, node)) {
                                            setError(context, "Failed to click [Storage] item", false);
                                            failed = true;
                                        }
                                    } else {
                                        setError(context, "Failed to init [Storage]", false);
                                        failed = true;
                                    }
                                } else if (curStep == 2) {
                                    // find [Change] button
                                    if (context.initChangeButton()) {
                                        context.viewLabelMatchFlag = 0;
                                        context.findClickable = true;
                                        context.findReturnParentIfClickable = true;
                                        context.findReturnOlderSibling = false;
                                        final ViewFinder finder = ViewFinder.create(context, context.topNode, context.findIndex,
                                                context.findViewId, context.findText, context.findClassName, 0, true, true, false);
                                        context.findByRoot = true;
                                        final AccessibilityNodeInfo node = finder.findClickableNode();
                                        if (node == null) {
                                            context.scheduleTimeout(context.event);
                                        } else if (!context.clickNode(finder, node)) {
                                            setError(context, "Failed to click [Change] button at step 2", false);
                                            failed = true;
                                        }
                                    } else {
                                        setError(context, "Failed to init [Change] at step 2", false);
                                        failed = true;
                                    }
                                } else if (curStep == 3) {
                                    // find the internal storage or SD card option
                                    boolean inited;
                                    // For internal storage, the option is found by its label
                                    // alone, with no view id.
                                    if (internal) {
                                        inited = context.initInternalStorage(false);
                                    } else if (context.initTopNode(1000, "InitForMoveAppOptions_V23")) {
                                        context.findIndex = -1;
                                        context.findViewId = null;
                                        context.findText = null;
                                        context.findClassName = null;
                                        // The assignment inside the condition tries the SD card
                                        // path name first and falls back to the string resource.
                                        // With no children on the top node, findText stays null
                                        // and setup fails.
                                        if (context.topNode.getChildCount() > 0
                                                && (context.findText = AppStorageUtils.getSdCardPath(context, true)) == null) {
                                            context.findText = context.getStringRes(context, context.event, "storage_sd_card");
                                        }
                                        if (context.findText != null) {
                                            context.refreshNode(context.topNode, 500, false);
                                            inited = true;
                                        } else {
                                            AppLogger.log(context,
                                                    "acs: failed to get SD card name or string res for R.string.storage_sd_card");
                                            inited = false;
                                        }
                                    } else {
                                        inited = false;
                                    }
                                    if (inited) {
                                        context.viewLabelMatchFlag = 0;
                                        context.findClickable = true;
                                        context.findReturnParentIfClickable = true;
                                        context.findReturnOlderSibling = false;
                                        final ViewFinder finder = ViewFinder.create(context, context.topNode, context.findIndex,
                                                context.findViewId, context.findText, context.findClassName, 0, true, true, false);
                                        context.findByRoot = true;
                                        final AccessibilityNodeInfo node = finder.findClickableNode();
                                        if (node != null) {
                                            if (!context.clickNode(finder, node)) {
                                                setError(context, "Failed to click internal/SD option", false);
                                                failed = true;
                                            }
                                        } else {
                                            setError(context, "Failed to find internal/SD option", false);
                                            failed = true;
                                        }
                                    } else {
                                        setError(context, "Failed to init internal/SD option", false);
                                        failed = true;
                                    }
                                } else if (curStep == 4) {
                                    // find [Move] button
                                    if (context.initTopNode(1000, "InitForMoveBtn1_V23")) {
                                        context.findIndex = -1;
                                        context.findViewId = null;
                                        context.findText = null;
                                        context.findClassName = null;
                                        if (context.topNode.getChildCount() > 0) {
                                            // One manufacturer below SDK 28 uses a fixed confirm
                                            // id. Every other device matches any settings id that
                                            // contains "_next".
                                            if ("blu".equalsIgnoreCase(Build.MANUFACTURER) && Build.VERSION.SDK_INT < 28) {
                                                context.findViewId = "com.android.settings:id/confirm";
                                            } else {
                                                context.findViewId = "com\\.android\\.settings:id/.*_next.*";
                                            }
                                        }
                                        if (context.findViewId != null) {
                                            context.refreshNode(context.topNode, 500, false);
                                            context.viewLabelMatchFlag = 0;
                                            context.findClickable = true;
                                            context.findReturnParentIfClickable = true;
                                            context.findReturnOlderSibling = false;
                                            final ViewFinder finder = ViewFinder.create(context, context.topNode, context.findIndex,
                                                    context.findViewId, context.findText, context.findClassName, 0, true, true, false);
                                            context.findByRoot = true;
                                            final AccessibilityNodeInfo node = finder.findClickableNode();
                                            if (node != null) {
                                                if (!context.clickNode(finder, node)) {
                                                    setError(context, "Failed to click [Move] button1", false);
                                                    failed = true;
                                                }
                                            } else {
                                                // start another trial to find the [Move] button
                                                boolean found2;
                                                boolean inited2;
                                                // First fallback: a device-specific layout id, tried
                                                // only when the device check holds.
                                                if (DeviceCompatUtils.isSamsung() && context.initTopNode(1000, "InitForMoveBtn2_V23")) {
                                                    context.findIndex = -1;
                                                    context.findViewId = null;
                                                    context.findText = null;
                                                    context.findClassName = null;
                                                    if (context.topNode.getChildCount() > 0) {
                                                        context.findViewId = "com.android.settings:id/swg_linearlayout_focus";
                                                    }
                                                    if (context.findViewId != null) {
                                                        context.refreshNode(context.topNode, 500, false);
                                                        context.viewLabelMatchFlag = 0;
                                                        context.findClickable = true;
                                                        context.findReturnParentIfClickable = true;
                                                        context.findReturnOlderSibling = false;
                                                        final ViewFinder finder2 = ViewFinder.create(context, context.topNode,
                                                                context.findIndex, context.findViewId, context.findText,
                                                                context.findClassName, 0, true, true, false);
                                                        context.findByRoot = true;
                                                        final AccessibilityNodeInfo node2 = finder2.findClickableNode();
                                                        if (node2 != null) {
                                                            if (context.clickNode(finder2, node2)) {
                                                                failed = false;
                                                                found2 = true;
                                                                inited2 = true;
                                                            } else {
                                                                setError(context, "Failed to click [Move] button2", false);
                                                                found2 = true;
                                                                inited2 = true;
                                                                failed = true;
                                                            }
                                                        } else {
                                                            found2 = false;
                                                            failed = false;
                                                            inited2 = true;
                                                        }
                                                    } else {
                                                        found2 = false;
                                                        inited2 = false;
                                                        failed = false;
                                                    }
                                                } else {
                                                    found2 = false;
                                                    inited2 = false;
                                                    failed = false;
                                                }
                                                boolean found3;
                                                boolean inited3;
                                                // Second fallback, on Android 10 and later: the
                                                // move_app label, or any Button when that label
                                                // cannot be read.
                                                if (!found2 && DeviceCompatUtils.isAndroid10OrLater()
                                                        && context.initTopNode(1000, "InitForMoveBtn3_V23")) {
                                                    context.findIndex = -1;
                                                    context.findViewId = null;
                                                    context.findText = null;
                                                    context.findClassName = null;
                                                    if (context.topNode.getChildCount() > 0
                                                            && (context.findText = context.getStringRes(context, context.event, "move_app")) == null) {
                                                        context.findClassName = Button.class.getName();
                                                        AppLogger.log(context,
                                                                "acs: cannot get text of R.string.move_app, change to use "
                                                                + context.findClassName);
                                                    }
                                                    if (context.findText != null || context.findClassName != null) {
                                                        context.refreshNode(context.topNode, 500, false);
                                                        context.viewLabelMatchFlag = 0;
                                                        context.findClickable = true;
                                                        context.findReturnParentIfClickable = true;
                                                        context.findReturnOlderSibling = false;
                                                        final ViewFinder finder3 = ViewFinder.create(context, context.topNode,
                                                                context.findIndex, context.findViewId, context.findText,
                                                                context.findClassName, 0, true, true, false);
                                                        context.findByRoot = true;
                                                        final AccessibilityNodeInfo node3 = finder3.findClickableNode();
                                                        if (node3 != null) {
                                                            if (context.clickNode(finder3, node3)) {
                                                                found3 = true;
                                                                inited3 = true;
                                                            } else {
                                                                setError(context, "Failed to click [Move] button3", false);
                                                                found3 = true;
                                                                inited3 = true;
                                                                failed = true;
                                                            }
                                                        } else {
                                                            found3 = false;
                                                            inited3 = true;
                                                        }
                                                    } else {
                                                        found3 = false;
                                                        inited3 = false;
                                                    }
                                                } else {
                                                    found3 = false;
                                                    inited3 = false;
                                                }
                                                // Both fallbacks failed. Both errors are written,
                                                // but each setError replaces "err", so the stored
                                                // error names button3 and the log keeps both
                                                // messages.
                                                if (!found2 && !found3) {
                                                    if (!inited2) {
                                                        setError(context, "Failed to init [Move] button2", false);
                                                    } else {
                                                        setError(context, "Failed to find [Move] button2", false);
                                                    }
                                                    if (!inited3) {
                                                        setError(context, "Failed to init [Move] button3", false);
                                                    } else {
                                                        setError(context, "Failed to find [Move] button3", false);
                                                    }
                                                    failed = true;
                                                }
                                            }
                                        } else {
                                            setError(context, "Failed to init [Move] button1", false);
                                            failed = true;
                                        }
                                    } else {
                                        setError(context, "Failed to init [Move] button1", false);
                                        failed = true;
                                    }
                                } else if (curStep == 5) {
                                    // wait for the progress bar to finish
                                    if (superFastFlag) {
                                        curStep -= 3;
                                        context.step = curStep;
                                        context.finishStep(null);
                                        break moveStep;
                                    }
                                    if (context.initTopNode(1000, "InitForMoveAppProgress_V23")) {
                                        context.findIndex = -1;
                                        context.findViewId = null;
                                        context.findText = null;
                                        context.findClassName = null;
                                        if (context.topNode.getChildCount() > 0) {
                                            context.findViewId = "com.android.settings:id/storage_wizard_progress";
                                        }
                                        if (context.findViewId != null) {
                                            context.refreshNode(context.topNode, 500, false);
                                            context.viewLabelMatchFlag = 0;
                                            context.findClickable = false;
                                            context.findReturnParentIfClickable = false;
                                            context.findReturnOlderSibling = false;
                                            final ViewFinder finder = ViewFinder.create(context, context.topNode, context.findIndex,
                                                    context.findViewId, context.findText, context.findClassName, 0, false, false, false);
                                            context.findByRoot = true;
                                            // The progress bar is gone, so the move is taken as
                                            // finished and step drops by 3 before the success is
                                            // reported.
                                            if (finder.findClickableNode() == null) {
                                                context.step -= 3;
                                                context.finishStep(null);
                                                break moveStep;
                                            }
                                            // The bar is still there. A 30 s progress tick is
                                            // shown and step is lowered, so the next settings
                                            // window brings the walk back to step 5, for example 5
                                            // to 4 and back to 5.
                                            context.updateProgress(30000);
                                            context.step--;
                                        } else {
                                            setError(context, "Failed to init [storage_wizard_progress]", false);
                                            failed = true;
                                        }
                                    } else {
                                        setError(context, "Failed to init [storage_wizard_progress]", false);
                                        failed = true;
                                    }
                                } else if (curStep == 6) {
                                    // Above SDK 24 a long-wait 102 is queued so the screen is
                                    // checked again. At SDK 24 and lower the [Change] button is
                                    // found again, step is lowered by 4 and finishStep ends the
                                    // run.
                                    if (Build.VERSION.SDK_INT > 24) {
                                        context.initTopNode(0, "_Handle_CMD_ADOPTABLE_MOVE_APP: step " + context.step);
                                        context.afterClick(context.event, true);
                                    } else if (context.initChangeButton()) {
                                        context.viewLabelMatchFlag = 0;
                                        context.findClickable = true;
                                        context.findReturnParentIfClickable = true;
                                        context.findReturnOlderSibling = false;
                                        final ViewFinder finder = ViewFinder.create(context, context.topNode, context.findIndex,
                                                context.findViewId, context.findText, context.findClassName, 0, true, true, false);
                                        context.findByRoot = true;
                                        final AccessibilityNodeInfo node = finder.findClickableNode();
                                        if (node != null) {
                                            context.step -= 4;
                                            context.finishStep(node);
                                        } else {
                                            setError(context, "Failed to find [Change] button at step 6", false);
                                            failed = true;
                                        }
                                    } else {
                                        setError(context, "Failed to init [Change] at step 6", false);
                                        failed = true;
                                    }
                                } else {
                                    context.initTopNode(0, "_Handle_CMD_ADOPTABLE_MOVE_APP: step " + context.step);
                                    // One manufacturer below SDK 28 ends at step 7 with step set
                                    // to 1.
                                    if (context.step == 7 && "blu".equalsIgnoreCase(Build.MANUFACTURER)
                                            && Build.VERSION.SDK_INT < 28) {
                                        context.step = 1;
                                        context.finishStep(null);
                                    } else {
                                        final String pkgName = getPackage(context);
                                        // The result is checked against where the app now lives.
                                        // For example, with command 5 (internal is true), success
                                        // needs isExternalApp to be false. At SDK 24 and lower no
                                        // check is made, and the step counts as an unknown error.
                                        if (Build.VERSION.SDK_INT <= 24) {
                                            setError(context, "Failed to move " + pkgName + ", unknown error", false);
                                            failed = true;
                                        } else if (internal == !AppUtils3.isExternalApp(context, pkgName)) {
                                            context.step = 0;
                                            context.finishStep(null);
                                        } else {
                                            setError(context, "Failed to move " + pkgName
                                                    + ", may be the 'Not enough storage space' error. Read FAQ #22 for details.",
                                                    false);
                                            failed = true;
                                        }
                                    }
                                }
                                // Failures at steps 4 to 7 lower step to 2, the [Change] step; for
                                // example 6 becomes 2. reportNotFound still ends the run, and the
                                // lowered step is what it logs and what performBackIfNeeded sees.
                                if (failed) {
                                    // go back to the [Change] step
                                    final int failedStep = context.step;
                                    if (failedStep == 4) {
                                        context.step = failedStep - 2;
                                    } else if (failedStep == 5) {
                                        context.step = failedStep - 3;
                                    } else if (failedStep == 6) {
                                        context.step = failedStep - 4;
                                    } else if (failedStep == 7) {
                                        context.step = failedStep - 5;
                                    }
                                }
                            } else {
                                // Neither volume check allowed moving, so the step fails.
                                AppLogger.log(context, "acs: call _Handle_CMD_ADOPTABLE_MOVE_APP() illegally");
                                failed = true;
                            }
                        }
                        if (!failed) {
                            return;
                        }
                    }
                } else {
                    final int curCmd = getCmd(context);
                    context.cmd = curCmd;
                    if (curCmd == 1 && context.step > 0) {
                        context.step = 0;
                        return;
                    }
                    if (curCmd != 4 && curCmd != 5 || Build.VERSION.SDK_INT < 25 || context.step < 4) {
                        return;
                    }
                    context.step = 0;
                    if (getError(context) == null) {
                        context.finishStep(null);
                        return;
                    }
                }
                // Reached only when a step failed or a command went unhandled.
                context.reportNotFound();
                return;
            }
        } else if (type == AccessibilityEvent.TYPE_VIEW_SCROLLED) {
            context.handleViewScrolled();
        }
    }

    /**
     * Builds a regex group such as "(a|b)" from the inputs that are not null, not empty and not
     * repeated, keeping their order. For example ("Clear data", "Clear cache", "Clear data") gives
     * "(\QClear data\E|\QClear cache\E)". With no usable input the result is "()".
     */
    public static String buildAlternation(String... ss) {
        MutableScatterSet<String> set = new MutableScatterSet<>();
        StringBuilder builder = new StringBuilder("(");
        int count = 0;
        for (String s : ss) {
            if (s != null && !s.isEmpty() && !set.contains(s)) {
                if (count >= 1) {
                    builder.append('|');
                }
                // entries with '*' are already regular expressions
                builder.append(s.contains("*") ? s : Pattern.quote(s));
                count++;
                set.add(s);
            }
        }
        return builder.append(')').toString();
    }

    /**
     * Returns null for the empty group "()", so a search with no labels counts as not set up.
     */
    private static String nonEmptyAlternation(String alt) {
        return "()".equals(alt) ? null : alt;
    }

    /**
     * Undoes lockRotation. It needs WRITE_SETTINGS and a saved auto-rotation value ("dr") other
     * than -1. A saved 1 turns auto-rotation back on and any other value keeps it locked; the
     * saved user rotation is written back only when it is 0 or more. Both keys are then reset to
     * -1, so a second call does nothing.
     */
    public static void restoreRotation(ContextWrapper wrapper) {
        if (PermissionUtils.isPermissionGranted(wrapper, "android.permission.WRITE_SETTINGS")) {
            syncMode();
            int curMode = mode;
            int userRotation;
            int autoRotation;
            if (curMode == 1) {
                final var prefs = MultiProcessPreferencesManager.getSharedManager(wrapper, "acs");
                userRotation = prefs.getInt(-1, "ur");
                autoRotation = prefs.getInt(-1, "dr");
            } else if (curMode == 2) {
                MultiProcessPreferences prefs = getPrefs(wrapper);
                userRotation = prefs.getInt("ur", -1);
                autoRotation = prefs.getInt("dr", -1);
            } else if (curMode == 3) {
                final var store = getPrefsStore();
                userRotation = store.getInt(-1, "ur");
                autoRotation = store.getInt(-1, "dr");
            } else {
                autoRotation = -1;
                userRotation = -1;
            }
            if (autoRotation != -1) {
                ContentResolver contentResolver = wrapper.getContentResolver();
                try {
                    Settings.System.putInt(contentResolver, "accelerometer_rotation", autoRotation == 1 ? 1 : 0);
                    AppLogger.log(wrapper, "acs: restore ACCELEROMETER_ROTATION to ".concat(autoRotation == 0 ? "LOCK" : "AUTO"));
                } catch (Exception e) {
                    ErrorReporter.report("restore ACCELEROMETER_ROTATION", e);
                }
                if (userRotation >= 0) {
                    try {
                        Settings.System.putInt(contentResolver, "user_rotation", userRotation);
                        AppLogger.log(wrapper, "acs: restore USER_ROTATION to ".concat(PermissionUtils.rotationName(userRotation)));
                    } catch (Exception e) {
                        ErrorReporter.report("restore USER_ROTATION", e);
                    }
                }
                syncMode();
                int saveMode = mode;
                if (saveMode == 1) {
                    PreferenceEditor editor = new PreferenceEditor(MultiProcessPreferencesManager.getSharedManager(wrapper, "acs"));
                    editor.putInt(-1, "ur");
                    editor.putInt(-1, "dr");
                    editor.commit();
                } else if (saveMode == 2) {
                    CallbackHolder editor = new CallbackHolder(getPrefs(wrapper));
                    editor.putInt(-1, "ur");
                    editor.putInt(-1, "dr");
                    editor.notifyChanged();
                } else if (saveMode == 3) {
                    PreferenceEditor editor = new PreferenceEditor(getPrefsStore());
                    editor.putInt(-1, "ur");
                    editor.putInt(-1, "dr");
                    editor.commitAsync(true);
                }
            }
        }
    }

    /**
     * Log name for a command value. Unknown values appear as "CMD_UNKNOWN(n)".
     */
    public static String cmdName(int cmd) {
        if (cmd != 1) {
            if (cmd != 2) {
                if (cmd != 3) {
                    if (cmd != 4) {
                        if (cmd != 5) {
                            if (cmd != 11) {
                                return ConcatHashUtils.concatWithInt(cmd, "CMD_UNKNOWN(", ")");
                            }
                            return "CMD_FORCE_STOP_APP";
                        }
                        return "CMD_ADOPTABLE_MOVE_APP_TO_INTERNAL";
                    }
                    return "CMD_ADOPTABLE_MOVE_APP_TO_SD";
                }
                return "CMD_CLEAR_ALL_CACHE";
            }
            return "CMD_CLEAR_CACHE_BTN";
        }
        return "CMD_NONE";
    }

    /**
     * Checks both the full and the short flattened component name, because an enabled service id
     * may be stored in either form. -1 asks for services of every feedback type. Any failure is
     * reported and gives false.
     */
    public static boolean isAccessibilityEnabled(Context context) {
        ComponentName name = new ComponentName(context, AutoAccessSrvc.class);
        String fullName = name.flattenToString();
        String shortName = name.flattenToShortString();
        try {
            for (AccessibilityServiceInfo info : ((AccessibilityManager) context.getSystemService("accessibility"))
                    .getEnabledAccessibilityServiceList(-1)) {
                String id = info.getId();
                if (!fullName.equals(id) && !shortName.equals(id)) {
                    continue;
                }
                return true;
            }
        } catch (Throwable e) {
            ErrorReporter.report("is accessibility enabled", e);
        }
        return false;
    }

    /**
     * Names for the AccessibilityWindowInfo window type constants, used only in log lines.
     */
    public static String windowTypeName(int type) {
        switch (type) {
            case 1:
                return "TYPE_APPLICATION";
            case 2:
                return "TYPE_INPUT_METHOD";
            case 3:
                return "TYPE_SYSTEM";
            case 4:
                return "TYPE_ACCESSIBILITY_OVERLAY";
            case 5:
                return "TYPE_SPLIT_SCREEN_DIVIDER";
            case 6:
                return "TYPE_MAGNIFICATION_OVERLAY";
            default:
                return ConcatHashUtils.concatWithInt(type, "unknown(", ")");
        }
    }

    /**
     * The shared cache is fetched under the manager class's lock.
     */
    public static MultiProcessPreferences getPrefs(Context context) {
        MultiProcessPreferences prefs;
        synchronized (MultiProcessPreferencesManager.class) {
            prefs = MultiProcessPreferencesManager.getSharedCache(context);
        }
        return prefs;
    }

    /**
     * Resolves the undecided mode 4. It becomes 3 when the settings store is available, and 1
     * otherwise.
     */
    public static void syncMode() {
        if (mode == 4) {
            if (getPrefsStore().store != null) {
                mode = 3;
                return;
            }
            mode = 1;
        }
    }

    /**
     * Logs one node on a single line. The caller's builder is cleared and reused to avoid an
     * allocation per node. A negative index marks the top node, and its package is logged as well.
     * A null node is reported, not logged.
     */
    public static void logNode(Context context, int index, AccessibilityNodeInfo info, StringBuilder builder) {
        if (info == null) {
            Throwable e = new Exception("LAN: ni is null");
            String message = e.getMessage();
            ErrorReporter.report(message, e);
            return;
        }
        if (index < 0) {
            AppLogger.log(context, "acs: top node: " + info.getPackageName());
        }
        builder.setLength(0);
        builder.append('[');
        builder.append(index);
        builder.append(']');
        builder.append(info.getViewIdResourceName());
        builder.append(", ");
        builder.append(info.getText());
        if (info.getContentDescription() != null) {
            builder.append('[');
            builder.append(info.getContentDescription());
            builder.append(']');
        }
        builder.append(", ");
        builder.append(info.getClassName());
        if (info.isEnabled()) {
            builder.append(", enabled");
        }
        if (info.isSelected()) {
            builder.append(", selected");
        }
        if (info.isChecked()) {
            builder.append(", checked");
        }
        if (info.isCheckable()) {
            builder.append(", checkable");
        }
        if (info.isFocused()) {
            builder.append(", focused");
        }
        if (info.isFocusable()) {
            builder.append(", focusable");
        }
        if (info.isClickable()) {
            builder.append(", clickable");
        }
        if (info.isLongClickable()) {
            builder.append(", long-clickable");
        }
        if (info.isScrollable()) {
            builder.append(", scrollable");
        }
        int childCount = info.getChildCount();
        if (childCount > 0) {
            builder.append(", ");
            builder.append(childCount);
            builder.append(" child");
        }
        Rect rect = new Rect();
        info.getBoundsInScreen(rect);
        builder.append(", rc=");
        builder.append(rect.toShortString());
        AppLogger.log(context, builder.toString());
    }

    /**
     * Log name for a result state. Values outside 0 to 4 appear as "RS_UNKNOWN(n)".
     */
    public static String resultStateName(int state) {
        if (state != 0) {
            if (state != 1) {
                if (state != 2) {
                    if (state != 3) {
                        if (state != 4) {
                            return ConcatHashUtils.concatWithInt(state, "RS_UNKNOWN(", ")");
                        }
                        return "RS_FINISHED_FAILED";
                    }
                    return "RS_FINISHED_SUCCESS";
                }
                return "RS_RUNNING";
            }
            return "RS_STARTING";
        }
        return "RS_UNKNOWN";
    }

    /**
     * Short description of a node for click logs: view id, text, content description in brackets,
     * class, and the NodeInfoUtils summary.
     */
    public static String describeNode(AccessibilityNodeInfo info) {
        if (info == null) {
            Exception e = new Exception("GNCIALFL: ni is null");
            ErrorReporter.report("GNCIALFL: ni is null", e);
            return "GNCIALFL: ni is null";
        }
        String label = info.getText() + "[" + info.getContentDescription() + "]";
        return info.getViewIdResourceName() + "(" + label + "), " + info.getClassName() + "[" + NodeInfoUtils.describe(info) + "]";
    }

    /**
     * The flag is stored on every release, but isSfmEnabled ignores it below Oreo.
     */
    public static void setSfmEnabled(Context context, boolean enabled) {
        syncMode();
        int curMode = mode;
        if (curMode == 1) {
            PreferenceEditor editor = new PreferenceEditor(MultiProcessPreferencesManager.getSharedManager(context, "acs"));
            editor.putBoolean("sfm", enabled);
            editor.commit();
            return;
        }
        if (curMode == 2) {
            CallbackHolder editor = new CallbackHolder(getPrefs(context));
            editor.putBoolean("sfm", enabled);
            editor.notifyChanged();
            return;
        }
        if (curMode == 3) {
            PreferenceEditor editor = new PreferenceEditor(getPrefsStore());
            editor.putBoolean("sfm", enabled);
            editor.commitAsync(true);
        }
    }

    /**
     * Collects scrollable descendants depth first. A scrollable container comes before any
     * scrollable containers inside it. The starting node itself is not checked. A child that
     * throws while being fetched is skipped.
     */
    public static void collectScrollable(AccessibilityNodeInfo info, LinkedList<AccessibilityNodeInfo> list) {
        int childCount = info.getChildCount();
        for (int i = 0; i < childCount; i++) {
            AccessibilityNodeInfo child = null;
            try {
                child = info.getChild(i);
            } catch (Exception ignored) {
            }
            if (child != null) {
                if (child.isScrollable()) {
                    list.add(child);
                }
                if (child.getChildCount() > 0) {
                    collectScrollable(child, list);
                }
            }
        }
    }

    /**
     * Batch-tasker runs get ActionFinished2, and all other runs get ActionFinished with one extra
     * intent flag. Both carry success ("sc"), custom UI ("cu") and the package ("ap"), and both
     * are limited to this app's package.
     */
    public static void sendFinishedBroadcast(ContextWrapper wrapper, boolean success, boolean customUi) {
        if (isUseBatchTasker(wrapper)) {
            AppLogger.log(wrapper, "acs: send ACTION_FINISHED2");
            Intent intent = new Intent("com.lorsaza.gphone.app2sd.AutoAccessSrvc.ActionFinished2");
            intent.setPackage(wrapper.getPackageName());
            intent.putExtra("sc", success);
            intent.putExtra("cu", customUi);
            intent.putExtra("ap", getPackage(wrapper));
            Base64Codec.send(wrapper, intent);
            return;
        }
        AppLogger.log(wrapper, "acs: send ACTION_FINISHED");
        Intent intent = new Intent("com.lorsaza.gphone.app2sd.AutoAccessSrvc.ActionFinished");
        intent.setPackage(wrapper.getPackageName());
        intent.putExtra("sc", success);
        intent.putExtra("cu", customUi);
        intent.putExtra("ap", getPackage(wrapper));
        intent.addFlags(268435456);
        Base64Codec.send(wrapper, intent);
    }

    /**
     * Acts only when WRITE_SETTINGS is granted and auto-rotation is on. It saves the current
     * state, pins user_rotation to the display's current rotation, then turns auto-rotation off.
     * When auto-rotation is already off nothing is saved, so restoreRotation later finds -1 and
     * leaves the settings alone.
     */
    public static void lockRotation(ContextWrapper wrapper) {
        if (PermissionUtils.isPermissionGranted(wrapper, "android.permission.WRITE_SETTINGS")) {
            ContentResolver contentResolver = wrapper.getContentResolver();
            int autoRotation;
            if (Settings.System.getInt(contentResolver, "accelerometer_rotation", 0) != 0) {
                autoRotation = 1;
            } else {
                autoRotation = 0;
            }
            if (autoRotation != 0) {
                int userRotation;
                try {
                    userRotation = Settings.System.getInt(contentResolver, "user_rotation");
                } catch (Settings.SettingNotFoundException e) {
                    // A missing user_rotation is saved as -1, which restoreRotation skips.
                    userRotation = -1;
                } catch (Exception e) {
                    ErrorReporter.report("get USER_ROTATION", e);
                    userRotation = -1;
                }
                // remember the current settings so that they can be restored later
                syncMode();
                int curMode = mode;
                if (curMode == 1) {
                    PreferenceEditor editor = new PreferenceEditor(MultiProcessPreferencesManager.getSharedManager(wrapper, "acs"));
                    editor.putInt(userRotation, "ur");
                    editor.putInt(autoRotation, "dr");
                    editor.commit();
                } else if (curMode == 2) {
                    CallbackHolder editor = new CallbackHolder(getPrefs(wrapper));
                    editor.putInt(userRotation, "ur");
                    editor.putInt(autoRotation, "dr");
                    editor.notifyChanged();
                } else if (curMode == 3) {
                    PreferenceEditor editor = new PreferenceEditor(getPrefsStore());
                    editor.putInt(userRotation, "ur");
                    editor.putInt(autoRotation, "dr");
                    editor.commitAsync(true);
                }
                try {
                    int rotation = PermissionUtils.getDefaultDisplay(wrapper).getRotation();
                    Settings.System.putInt(contentResolver, "user_rotation", rotation);
                    AppLogger.log(wrapper, "acs: set USER_ROTATION to ".concat(PermissionUtils.rotationName(rotation)));
                } catch (Exception e) {
                    ErrorReporter.report("set USER_ROTATION", e);
                }
                try {
                    Settings.System.putInt(contentResolver, "accelerometer_rotation", 0);
                    AppLogger.log(wrapper, "acs: disable ACCELEROMETER_ROTATION");
                } catch (Exception e) {
                    ErrorReporter.report("set ACCELEROMETER_ROTATION", e);
                }
            }
        }
    }

    /**
     * The service's settings: the "acs" entry of the shared multi-process MMKV store.
     */
    public static PrefixedSettings getPrefsStore() {
        return DefaultPool.pool.getOrCreateEntry("acs");
    }

    /**
     * Logs the whole subtree depth first. Each index is the child's position within its own
     * parent, not a global counter.
     */
    public static void logChildren(AutoAccessSrvc srvc, AccessibilityNodeInfo info, StringBuilder builder) {
        int childCount = info.getChildCount();
        for (int i = 0; i < childCount; i++) {
            AccessibilityNodeInfo child = null;
            try {
                child = info.getChild(i);
            } catch (Exception ignored) {
            }
            if (child != null) {
                logNode(srvc, i, child, builder);
                if (child.getChildCount() > 0) {
                    logChildren(srvc, child, builder);
                }
            }
        }
    }

    /**
     * Shows a progress tick before the wait, so the UI shows the wait while it runs.
     */
    public final void waitAndUpdate(int ms) {
        if (ms > 0) {
            updateProgress(ms);
            sleepMs(ms);
        }
    }

    /**
     * Looks for the Cached data row by the framework title id and its label. It returns false when
     * the top node is missing, has no children, or the label cannot be read.
     */
    public final boolean initCachedDataItem() {
        if (!initTopNode(1000, "InitForCachedDataItem_V23")) {
            return false;
        }
        findIndex = -1;
        findViewId = null;
        findText = null;
        findClassName = null;
        if (topNode.getChildCount() > 0) {
            findViewId = "android:id/title";
            findText = getStringRes(this, event, "storage_detail_cached");
        }
        if (findText != null) {
            refreshNode(topNode, 500, false);
            return true;
        }
        AppLogger.log(this, "acs: failed to get string res for R.string.storage_detail_cached");
        return false;
    }

    /**
     * Every known command clicks the same way. An unknown command, or 1, gives false without a
     * click. clickNodeWithRetry returns true even when every try fails, so false here comes only
     * from the command check. resetState runs in both cases and clears the search and cmd.
     */
    public final boolean clickNode(ViewFinder finder, AccessibilityNodeInfo info) {
        String className = info.getClassName().toString();
        int curCmd = cmd;
        boolean clicked = curCmd == 2 ? clickNodeWithRetry(finder, info, true, className, null)
                : curCmd == 3 ? clickNodeWithRetry(finder, info, true, className, null)
                : curCmd == 11 ? clickNodeWithRetry(finder, info, true, className, null)
                : curCmd != 5 && curCmd != 4 ? false : clickNodeWithRetry(finder, info, true, className, null);
        resetState();
        return clicked;
    }

    /**
     * Removes pending messages with one code. It does nothing before setupService has created the
     * handler.
     */
    public final void cancelMessage(int what) {
        Handler handler = this.handler;
        if (handler == null) {
            return;
        }
        handler.removeMessages(what);
    }

    /**
     * Adds one to progressCount and broadcasts it; a count that is not positive after the
     * increment is not sent. Waits of 500 ms or less show "#N". Longer ones add whole seconds,
     * (waitMs + 500) / 1000: 2000 → 2, 1499 → 1. Super-fast mode appends a lightning mark.
     */
    public final void updateProgress(int waitMs) {
        int count = progressCount + 1;
        progressCount = count;
        if (count <= 0) {
            return;
        }
        Intent intent = new Intent("com.lorsaza.gphone.app2sd.AutoAccessSrvc.ActionProgressUpdated");
        intent.setPackage(getPackageName());
        String msg;
        if (waitMs <= 500) {
            msg = ConcatHashUtils.appendInt(count, "#");
        } else {
            StringBuilder builder = ConcatHashUtils.newBuilderWithInt(count, "#", ", ")
                    .append(getString(2131886321).toLowerCase(LocaleManager2.getCurrentLocale())).append(" ");
            msg = PathBuilder.appendIntString((waitMs + 500) / 1000, "s", builder);
        }
        intent.putExtra("pm", superFastFlag ? msg.concat(" (\u26a1)") : msg);
        Base64Codec.send(this, intent);
    }

    /**
     * Clicks the node, retrying and searching again as needed, and then queues a 102 follow-up.
     * Off the main thread, a disabled node is first polled until it is enabled. The poll lasts 1 s
     * on Android 10 and later, and 30 s otherwise (60 s for one specific target package). When
     * every try fails, the click is still assumed to have worked and true is returned.
     */
    public final boolean clickNodeWithRetry(ViewFinder finder, AccessibilityNodeInfo info, boolean intermediate, String label,
            String doneMsg) {
        cancelMessages();
        boolean enabled;
        if (!info.isEnabled()) {
            AppLogger.log(this, "acs: " + label + " is disabled! intermediate_view=" + intermediate);
            if (Looper.myLooper() != Looper.getMainLooper()) {
                enabled = DeviceCompatUtils.isAndroid10OrLater() ? waitForEnabled(info, 1000L)
                        : waitForEnabled(info, "com.facebook.katana".equals(getPackage(this)) ? 60000L : 30000L);
            } else {
                enabled = true;
            }
        } else {
            enabled = true;
        }
        // A node that is still disabled records an error but is tried anyway.
        if (!enabled) {
            AppLogger.log(this, "acs: wait for few seconds, " + label + " is still disabled! intermediate_view=" + intermediate);
            setError(this, label + " is disabled", false);
        }
        // Try count: in super-fast mode 1 without a finder and 3 with one; otherwise 2 and 10. A
        // finder allows more tries because each retry can search the screen again.
        int tries = superFastFlag ? finder == null ? 1 : 3 : finder == null ? 2 : 10;
        int attempt = 0;
        boolean clicked = false;
        while (attempt < tries) {
            if (intermediate) {
                clicked = tapOrClick(info, label, doneMsg);
            } else {
                clicked = tapOrClick(info, label, doneMsg);
            }
            if (clicked) {
                busy = false;
                if (doneMsg != null) {
                    AppLogger.log(this, "acs: action_click ".concat(doneMsg));
                } else {
                    AppLogger.log(this, "acs: action_click [" + label + "] okay");
                }
                AppLogger.log(this, "acs:  => ".concat(describeNode(info)));
                break;
            }
            StringBuilder builder = ConcatHashUtils.newBuilder3("acs: action_click [", label, "] error, try ");
            attempt++;
            AppLogger.log(this, builder.append(attempt).toString());
            AppLogger.log(this, "acs:  => ".concat(describeNode(info)));
            if (finder != null) {
                // look for the node again in a fresh top node
                int findMode = finder.state;
                AccessibilityNodeInfo refound = null;
                if (findMode == 1) {
                    finder.state = 0;
                    AccessibilityNodeInfo top = finder.service.getTopNode(2000, "ReFind");
                    if (top != null) {
                        finder.root = top;
                        refound = finder.findNode();
                    }
                } else if (findMode == 2) {
                    finder.state = 0;
                    AccessibilityNodeInfo top = finder.service.getTopNode(2000, "ReFind");
                    if (top != null) {
                        finder.root = top;
                        refound = finder.findClickableNode();
                    }
                }
                AppLogger.log(finder.service, " => re-find node ".concat(refound == null ? "fail" : "success"));
                if (refound != null) {
                    finder.service.topNode = finder.root;
                    info = refound;
                }
                // With a finder there is no refresh wait; getTopNode waits up to 2000 ms itself
                // unless super-fast mode is on.
                continue;
            }
            // Without a finder the same node is refreshed. A node that cannot be refreshed ends
            // the tries.
            if (!refreshNode(info, 500, true)) {
                break;
            }
        }
        // The failed case still clears busy and queues the follow-up with the shorter delay, so
        // the walk moves on to the next screen.
        if (!clicked) {
            busy = false;
            AppLogger.log(this, "acs:  => we now assume click is okay");
            afterClick(event, true);
            return true;
        }
        afterClick(event, false);
        return clicked;
    }

    /**
     * Replaces any pending 102 and drops a pending 103. Despite its name, longWait true gives 2 s
     * and false gives 5 s; super-fast mode uses 1 s either way.
     */
    public final void afterClick(AccessibilityEvent event, boolean longWait) {
        cancelMessage(103);
        cancelMessage(102);
        sendEventMessage(event, 102, longWait);
    }

    /**
     * Replaces any pending scroll timeout and drops a pending 103. The delay is 2 s, or 1 s in
     * super-fast mode, and handleViewScrolled runs again when it fires.
     */
    public final void scheduleTimeout(AccessibilityEvent event) {
        cancelMessage(103);
        cancelMessage(101);
        sendEventMessage(event, 101, true);
    }

    // message codes: 100 = new event, 101 = scroll timeout, 102 = after click, 103 = root node retry
    public final void sendEventMessage(AccessibilityEvent event, int what, boolean longWait) {
        if (handler == null) {
            return;
        }
        AccessibilityEvent copy;
        // The event is copied so the message does not depend on the object passed to the event
        // callback.
        if (Build.VERSION.SDK_INT < 30) {
            copy = AccessibilityEvent.obtain(event);
        } else {
            copy = EventCopier.copy(event);
        }
        // 101 and 102 wait 5 s by default, 2 s with longWait and 1 s in super-fast mode. 103
        // always waits 2 s. Each of these also sends a progress tick for its delay.
        int delay = 5000;
        if (what == 101) {
            Message message = handler.obtainMessage(what, 0, 0, copy);
            if (superFastFlag) {
                delay = 1000;
            } else if (longWait) {
                delay = 2000;
            }
            HandlerUtils.sendAsyncDelayed(handler, message, delay);
            updateProgress(delay);
            return;
        }
        Handler h = handler;
        if (what == 102) {
            Message message = h.obtainMessage(what, 0, 0, copy);
            if (superFastFlag) {
                delay = 1000;
            } else if (longWait) {
                delay = 2000;
            }
            HandlerUtils.sendAsyncDelayed(handler, message, delay);
            updateProgress(delay);
            return;
        }
        if (what == 103) {
            Message message = h.obtainMessage(what, 0, 0, copy);
            HandlerUtils.sendAsyncDelayed(handler, message, 2000L);
            updateProgress(2000);
            return;
        }
        Message message = h.obtainMessage(what, 0, 0, copy);
        // Any other code, such as 100 for a new event, is sent at once without a progress tick.
        HandlerUtils.sendAsyncDelayed(handler, message, 0L);
    }

    /**
     * Walks the window list from its end to the first active window. An active window of a type
     * other than 1 (application) is skipped and the walk continues. The first active application
     * window decides the result: its root is returned if its package is allowed, and null
     * otherwise. Up to step 1 only the settings package is allowed; later this app's package is
     * allowed as well.
     */
    public final AccessibilityNodeInfo findRootOfActiveWindow(List<AccessibilityWindowInfo> list) {
        ListIterator<AccessibilityWindowInfo> iterator = list.listIterator(list.size());
        while (iterator.hasPrevious()) {
            AccessibilityWindowInfo info = iterator.previous();
            if (info == null || !info.isActive()) {
                continue;
            }
            int type = info.getType();
            boolean matched = true;
            if (type != 1) {
                continue;
            }
            // The active window is in picture-in-picture mode, so the search restarts from the end
            // for the last application window that is not in that mode, whether active or not. If
            // no such window exists, the result is null.
            if (DeviceCompatUtils.isOreoOrLater() ? info.isInPictureInPictureMode() : false) {
                // the active window is a PiP one, use the top application window instead
                ListIterator<AccessibilityWindowInfo> iterator2 = list.listIterator(list.size());
                AccessibilityWindowInfo info2;
                do {
                    if (!iterator2.hasPrevious()) {
                        return null;
                    }
                    info2 = iterator2.previous();
                } while (info2 == null || info2.getType() != 1
                        || (DeviceCompatUtils.isOreoOrLater() ? info2.isInPictureInPictureMode() : false));
                AccessibilityNodeInfo root;
                try {
                    root = info2.getRoot();
                } catch (Exception e) {
                    ErrorReporter.report("_GetRootNodeOfWindow", e);
                    root = null;
                }
                if (root != null) {
                    String pkg = root.getPackageName().toString();
                    int curStep = step;
                    String settingsPkg = settingsPackage;
                    if (curStep > 1) {
                        if (!settingsPkg.equals(pkg) && !getPackageName().equals(pkg)) {
                            matched = false;
                        }
                    } else {
                        matched = settingsPkg.equals(pkg);
                    }
                    if (matched) {
                        return root;
                    }
                }
                return null;
            }
            AccessibilityNodeInfo root;
            try {
                root = info.getRoot();
            } catch (Exception e) {
                ErrorReporter.report("_GetRootNodeOfWindow", e);
                root = null;
            }
            if (root != null) {
                String pkg = root.getPackageName().toString();
                int curStep = step;
                String settingsPkg = settingsPackage;
                if (curStep > 1) {
                    if (!settingsPkg.equals(pkg) && !getPackageName().equals(pkg)) {
                        matched = false;
                    }
                } else {
                    matched = settingsPkg.equals(pkg);
                }
                if (matched) {
                    return root;
                }
            }
            break;
        }
        return null;
    }

    // looks the string up in the event's activity, then its package, the settings package and the system
    public final String getStringRes(Context context, AccessibilityEvent event, String name) {
        // Resources are looked up for the event's activity first. When that throws, the event's
        // package is used, then the system resources; if both fail the result is null. An event
        // without a package name always gives null.
        CharSequence packageName = event.getPackageName();
        CharSequence className = event.getClassName();
        boolean empty = TextUtils.isEmpty(packageName);
        if (empty) {
            AppLogger.log(context, "acs: pkg name is null when get string res for ".concat(name));
            return null;
        }
        CallbackHolder res = new CallbackHolder(8);
        if (!TextUtils.isEmpty(className)) {
            String pkg = packageName.toString();
            String cls = className.toString();
            try {
                res.holder = pkg;
                res.data = cls;
                ComponentName component = new ComponentName(pkg, cls);
                res.values = context.getPackageManager().getResourcesForActivity(component);
            } catch (Throwable e) {
                if (!res.useResourcesFrom(context, packageName.toString()) && !res.useSystemResources()) {
                    return null;
                }
            }
        } else if (!res.useResourcesFrom(context, packageName.toString()) && !res.useSystemResources()) {
            return null;
        }
        String value = res.getStringByName(name);
        // The settings package is searched next only when the event did not already come from it.
        if (TextUtils.isEmpty(value) && !settingsPackage.equals(packageName.toString())) {
            if (!res.useResourcesFrom(context, settingsPackage)) {
                return null;
            }
            value = res.getStringByName(name);
        }
        // The generic settings package is searched as well only while the walk follows the
        // alternate settings package.
        if (TextUtils.isEmpty(value) && !settingsPackage.equals("com.android.settings")
                && !"com.android.settings".equals(packageName.toString())) {
            if (!res.useResourcesFrom(context, "com.android.settings")) {
                return null;
            }
            value = res.getStringByName(name);
        }
        if (TextUtils.isEmpty(value) && res.useSystemResources()) {
            value = res.getStringByName(name);
        }
        if (TextUtils.isEmpty(value)) {
            StringBuilder builder = new StringBuilder("acs: ");
            builder.append((String) res.holder);
            builder.append("/");
            ConcatHashUtils.appendAll4(builder, (String) res.data, " R.string.", name, " resource not found, ");
            AppLogger.log(context, builder.append((Object) packageName).append("/").append((Object) className).toString());
        }
        // A null result stays null and an empty string becomes null, so callers only need to test
        // for null.
        return value == null || value.length() != 0 ? value : null;
    }

    /**
     * Registers the receiver, picks the settings package to follow, and starts the background
     * thread that handles the queued messages.
     */
    public final void setupService() {
        super.onCreate();
        IntentFilter filter = new IntentFilter("com.lorsaza.gphone.app2sd.AutoAccessSrvc.ActionDisableSrvc");
        filter.addAction("com.lorsaza.gphone.app2sd.AutoAccessSrvc.ActionOnSetEnable");
        Base64Codec.register(this, receiver, filter);
        boolean miuiRom = DeviceCompatUtils.isMiui();
        boolean useMiuiSettings = false;
        // When DeviceCompatUtils.isMiui() holds, the secure setting "miui_optimization" chooses
        // the settings package, with MIN_VALUE meaning it could not be read. A non-zero value
        // selects the alternate package. A missing value selects it only when the version code is
        // 12 or more. 0 keeps the generic package.
        if (miuiRom) {
            int optimization;
            if (DeviceCompatUtils.isMiui()) {
                optimization = Integer.MIN_VALUE;
                try {
                    optimization = Settings.Secure.getInt(getContentResolver(), "miui_optimization", Integer.MIN_VALUE);
                } catch (Exception ignored) {
                }
            } else {
                optimization = 0;
            }
            if (optimization == Integer.MIN_VALUE || optimization == 0) {
                int optimization2;
                if (DeviceCompatUtils.isMiui()) {
                    optimization2 = Integer.MIN_VALUE;
                    try {
                        optimization2 = Settings.Secure.getInt(getContentResolver(), "miui_optimization", Integer.MIN_VALUE);
                    } catch (Exception ignored) {
                    }
                } else {
                    optimization2 = 0;
                }
                if (optimization2 == Integer.MIN_VALUE && DeviceCompatUtils.getMiuiVersionCode() >= 12) {
                    useMiuiSettings = true;
                }
            } else {
                useMiuiSettings = true;
            }
        }
        isMiui = useMiuiSettings;
        settingsPackage = useMiuiSettings ? "com.miui.securitycenter" : "com.android.settings";
        AppLogger.log(this, "acs srvc: created, setting wnd is " + settingsPackage);
        HandlerThread thread = new HandlerThread("AutoAccessSrvc");
        thread.start();
        handler = new AccessEventHandler(this, thread.getLooper(), thread);
    }

    /**
     * Looks for a dialog's positive button by view id. Both ids are regex patterns, so
     * buildAlternation leaves them unquoted.
     */
    public final AccessibilityNodeInfo findAlertOkButton(boolean reportError) {
        if (initTopNode(1000, "_InitForAlertDialogOkBtnV1")) {
            findIndex = -1;
            findViewId = null;
            findText = null;
            findClassName = null;
            if (topNode.getChildCount() > 0) {
                findViewId = buildAlternation(".*:id/button1", ".*:id/btn_positive");
            }
            if (findViewId != null) {
                refreshNode(topNode, 1000, false);
                viewLabelMatchFlag = 0;
                findClickable = true;
                findReturnParentIfClickable = true;
                findReturnOlderSibling = false;
                ViewFinder finder = ViewFinder.create(this, topNode, findIndex, findViewId, findText, findClassName, 0, true, true, false);
                findByRoot = true;
                AccessibilityNodeInfo node = finder.findClickableNode();
                if (node != null) {
                    return node;
                }
                if (isAlternateSettingsRom()) {
                    if (!initTopNode(1000, "_InitForAlertDialogOkBtnV2")) {
                        setError(this, "Failed to init alert ok button", false);
                        return null;
                    }
                    findIndex = -1;
                    findViewId = null;
                    findText = null;
                    findClassName = null;
                    if (topNode.getChildCount() > 0) {
                        findViewId = "_any_";
                        if ((findText = getStringRes(this, event, "okay")) == null) {
                            findText = getStringRes(this, event, "dlg_ok");
                        }
                        if (findText == null) {
                            findText = getStringRes(this, event, "ok");
                        }
                    }
                    if (findViewId == null) {
                        setError(this, "Failed to init alert ok button", false);
                        return null;
                    }
                    refreshNode(topNode, 1000, false);
                    viewLabelMatchFlag = 0;
                    findClickable = true;
                    findReturnParentIfClickable = true;
                    findReturnOlderSibling = false;
                    ViewFinder finder2 = ViewFinder.create(this, topNode, findIndex, findViewId, findText, findClassName, 0, true, true, false);
                    findByRoot = true;
                    AccessibilityNodeInfo node2 = finder2.findClickableNode();
                    if (node2 != null) {
                        return node2;
                    }
                }
                // Callers that have another item to try pass false, so a missing button records no
                // error. Setup failures below always record one.
                if (reportError) {
                    setError(this, "Failed to find alert ok button", false);
                }
                return null;
            }
        }
        setError(this, "Failed to init alert ok button", false);
        return null;
    }

    /**
     * Decides which events reach the background handler. While the service is disabled, events are
     * dropped and the timeout is set to 60 s. Clicks are always ignored, and nothing is queued
     * without a command. The first event while the result is 1 starts the run.
     */
    public final void handleAccessibilityEvent(AccessibilityEvent event) {
        int curCmd = getCmd(this);
        if (!isEnabled(this)) {
            updateServiceInfo(60000L);
            return;
        }
        if (curCmd != 1 && event != null) {
            int eventType = event.getEventType();
            CharSequence packageName = event.getPackageName();
            if (eventType != AccessibilityEvent.TYPE_VIEW_CLICKED) {
                int resultState = getResultState(this);
                boolean ignore = false;
                if (resultState == 1) {
                    // first event of a new command
                    step = 0;
                    busy = false;
                    turboFlag = true;
                    minWaitFlag = true;
                    boolean superFast;
                    if (isSfmEnabled(this) && (curCmd == 2 || curCmd == 11 || curCmd == 5 || curCmd == 4)) {
                        superFast = true;
                    } else {
                        superFast = false;
                    }
                    superFastFlag = superFast;
                    if (superFast) {
                        turboFlag = true;
                        minWaitFlag = true;
                    }
                    AppLogger.log(this,
                            "acs: turbo=" + turboFlag + ", min_wait=" + minWaitFlag + ", super_fast=" + superFastFlag
                            + ", sys settings=" + settingsPackage);
                    int layoutDirection = Resources.getSystem().getConfiguration().getLayoutDirection();
                    AppLogger.log(this,
                            new StringBuilder("acs: scr rotation=").append(PermissionUtils.rotationName(PermissionUtils.getDefaultDisplay(this).getRotation()))
                            .append(", portrait=").append(WidgetUtils.isPortrait(this)).append(", layout direction=")
                            .append(layoutDirection).append(" ")
                            .append(layoutDirection == 1 ? "RTL" : layoutDirection == 0 ? "LTR" : "UNKNOWN").toString());
                    // After 10 uses, super-fast and min-wait are turned off unless the
                    // StateChecker values add up to exactly 3.
                    if (AppPrefs.getDefault(this).getInt("app_use_count", 0) >= 10) {
                        int[] states = StateChecker.getStates(this);
                        long sum = 0L;
                        for (int state : states) {
                            sum += (long) state;
                        }
                        if (sum != 3L) {
                            superFastFlag = false;
                            minWaitFlag = false;
                        }
                    }
                    // Moving from 1 to 2 means later events of this run skip this block, and
                    // setResultState applies the mode-based timeout.
                    setResultState(this, 2);
                }
                // A new window replaces the after-click and root-retry messages. A scroll replaces
                // the scroll timeout and the root retry.
                if (eventType == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
                    cancelMessage(103);
                    cancelMessage(102);
                } else if (eventType == AccessibilityEvent.TYPE_VIEW_SCROLLED) {
                    cancelMessage(103);
                    cancelMessage(101);
                }
                if (isAlternateSettingsRom()
                        && (isNewUiVariant() || isLegacyUiVariant())) {
                    int curStep = step;
                    String settingsPkg = settingsPackage;
                    if (curStep == 0) {
                        ignore = !MiscAppUtils.contentEqualsNullSafe(packageName, settingsPkg);
                        if (eventType != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
                            ignore = true;
                        }
                    } else if (!MiscAppUtils.contentEqualsNullSafe(packageName, settingsPkg)
                            && !MiscAppUtils.contentEqualsNullSafe(packageName, getPackageName())) {
                        ignore = true;
                    }
                    if (ignore) {
                        return;
                    }
                }
                // The copy is posted with no delay. longWait has no effect for code 100.
                sendEventMessage(event, 100, true);
            }
        }
    }

    /**
     * Ends the run as a success. Commands 3 and 11 click the given node and lower step when the
     * click returns true. Command 2 clicks only when a node is given. Command 2 and the move
     * commands then back out of Settings. The old command is read before setCmd clears it, and
     * only a real command triggers the broadcast or the follow-up.
     */
    public final void finishStep(AccessibilityNodeInfo info) {
        int curCmd = cmd;
        boolean goBack;
        if (curCmd != 2) {
            if (curCmd == 3) {
                if (clickNodeWithRetry(null, info, false, "clear all cache", "all cache cleared")) {
                    step--;
                }
                goBack = false;
            } else if (curCmd != 11) {
                goBack = true;
            } else {
                if (clickNodeWithRetry(null, info, false, "force stop", "app stopped")) {
                    step--;
                }
                goBack = false;
            }
        } else {
            if (info != null) {
                clickNodeWithRetry(null, info, false, "clear cache button", "cache cleared for " + getPackage(this));
            }
            goBack = true;
        }
        int oldCmd = getCmd(this);
        setResultState(this, 3);
        cancelMessages();
        setCmd(1, this, isUseBatchTasker(this));
        resetState();
        pendingFinish = true;
        if (oldCmd != 1) {
            if (turboFlag) {
                sendFinishedBroadcast(this, true, false);
                step = 0;
                return;
            }
            // Commands 3 and 11 stay on the screen and queue a short-delay 102 instead. The
            // finished broadcast waits for pendingFinish in performBackIfNeeded.
            if (goBack) {
                performBackIfNeeded();
                return;
            }
            afterClick(event, true);
        }
    }

    /**
     * Polls in 200 ms rounds: a 1000 ms timeout gives 5 rounds and 30000 ms gives 150. A round
     * whose refresh fails can take up to 2.4 s in refreshNode, so the total can be longer than the
     * timeout. The final check reads the node's last refreshed state.
     */
    public final boolean waitForEnabled(AccessibilityNodeInfo info, long timeout) {
        int rounds = Math.round(timeout / 200.0F);
        for (int i = 0; i < rounds; i++) {
            if (refreshNode(info, 200, true)) {
                if (info.isEnabled()) {
                    return true;
                }
                progressCount++;
            }
        }
        return info.isEnabled();
    }

    /**
     * Presses Back up to 10 times until this app's window is on top. Each press is followed by a 2
     * s "always" wait, which super-fast mode still skips. A failed press is only logged. Then step
     * goes to 0 and any pending finish is broadcast with the stored result.
     */
    public final void performBackIfNeeded() {
        if (step > 0) {
            String packageName = getPackageName();
            for (int i = 0; i < 10; i++) {
                AccessibilityNodeInfo top = getTopNode(0, "_PerformBackIfNeeded_loop " + i);
                if (top != null && packageName.equals(top.getPackageName().toString())) {
                    break;
                }
                if (!performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK)) {
                    AppLogger.log(this, "acs: failed to perform BACK action! left " + step);
                }
                delayConditional(2000, true);
            }
            step = 0;
        }
        if (step == 0 && pendingFinish) {
            pendingFinish = false;
            sendFinishedBroadcast(this, isResultSuccess(this), false);
        }
    }

    /**
     * Returns null both when no window qualifies and when getWindows throws; the exception is
     * reported.
     */
    public final AccessibilityNodeInfo getActiveRootNode() {
        try {
            List<AccessibilityWindowInfo> windows = getWindows();
            if (windows != null) {
                AccessibilityNodeInfo root = findRootOfActiveWindow(windows);
                if (root != null) {
                    return root;
                }
            }
            return null;
        } catch (Exception e) {
            ErrorReporter.report(null, e);
            return null;
        }
    }

    /**
     * A node that is not clickable but sits in a list-like container (see isNodeClickable) gets a
     * gesture tap 8 dp from its left edge at vertical center, lasting the system tap timeout. The
     * code sleeps that long, then waits through AppUtils3.waitThen with 20 and 1000 ms. Unless
     * the callback reports 1, ACTION_CLICK is tried as well.
     */
    public final boolean tapOrClick(AccessibilityNodeInfo info, String label, String doneMsg) {
        if (!info.isClickable() && isNodeClickable(info)) {
            // the node itself is not clickable, so tap on it with a gesture
            Rect rect = new Rect();
            info.getBoundsInScreen(rect);
            Path path = new Path();
            int left = rect.left;
            int x = PermissionUtils.dpToPxRounded(8) + left;
            int centerY = rect.centerY();
            path.moveTo(Math.max(x, 0), Math.max(centerY, 0));
            int tapTimeout = ViewConfiguration.getTapTimeout();
            GestureDescription.Builder builder = new GestureDescription.Builder();
            builder.addStroke(new GestureDescription.StrokeDescription(path, 0L, tapTimeout));
            AppLogger.log(this, "acs: gesture tap, rc=" + rect.toShortString() + ", tap=(" + x + "," + centerY + ")");
            AtomicInteger nSuccess = new AtomicInteger(0);
            if (dispatchGesture(builder.build(), new GestureStatusCallback(nSuccess, 1), null)) {
                sleepMs(tapTimeout);
                AppUtils3.waitThen(20L, 1000L, new DeferredAction(0, this), new DeferredAction(1, nSuccess));
            }
            AppLogger.log(this, "acs: gesture tap end, nSuccess=" + nSuccess.get());
            if (nSuccess.get() == 1) {
                if (doneMsg != null) {
                    AppLogger.log(this, "acs: gesture tap ".concat(doneMsg));
                    return true;
                }
                AppLogger.log(this, "acs: gesture tap [" + label + "] okay");
                return true;
            }
        }
        // Reached for clickable nodes, for nodes not inside a list-like container, and when the
        // gesture tap did not report 1.
        return info.performAction(AccessibilityNodeInfo.ACTION_CLICK);
    }

    /**
     * Tries once, then up to 3 more times with a 500 ms wait each, stopping early if the service
     * is disabled. The worst case is 1.5 s of waiting before null is returned.
     */
    public final AccessibilityNodeInfo getRootNodeWithRetry() {
        AccessibilityNodeInfo root = getActiveRootNode();
        if (root == null) {
            for (int i = 1; i <= 3 && isEnabled(this); i++) {
                waitAndUpdate(500);
                AccessibilityNodeInfo retried = getActiveRootNode();
                if (retried != null) {
                    return retried;
                }
            }
            return null;
        }
        return root;
    }

    /**
     * Up to two refresh attempts, each with waitMs before it and 1000 ms after a failure. With
     * always true the waits are forced through waitAndUpdate; otherwise delayConditional may skip
     * them. For example, waitMs 500 with always true can wait 3000 ms before returning false.
     */
    public final boolean refreshNode(AccessibilityNodeInfo info, int waitMs, boolean always) {
        for (int i = 0; i < 2; i++) {
            if (always) {
                waitAndUpdate(waitMs);
            } else {
                delayConditional(waitMs, false);
            }
            boolean refreshed = false;
            try {
                refreshed = info.refresh();
            } catch (Exception ignored) {
            }
            if (refreshed) {
                return true;
            }
            if (always) {
                waitAndUpdate(1000);
            } else {
                delayConditional(1000, false);
            }
        }
        return false;
    }

    /**
     * Searches any settings view id for the "change" label. When that label is missing on one
     * manufacturer's devices, another resource name is tried.
     */
    public final boolean initChangeButton() {
        if (!initTopNode(1000, "InitForChangeBtn_V23")) {
            return false;
        }
        findIndex = -1;
        findViewId = null;
        findText = null;
        findClassName = null;
        if (topNode.getChildCount() > 0) {
            findViewId = "com\\.android\\.settings:id/.*";
            if ((findText = getStringRes(this, event, "change")) == null && "lge".equalsIgnoreCase(Build.MANUFACTURER)) {
                findText = getStringRes(this, event, "sp_btn_font_change_SHORT");
            }
        }
        if (findViewId != null && findText != null) {
            refreshNode(topNode, 500, false);
            return true;
        }
        AppLogger.log(this, "acs: failed to get string res for R.string.change");
        return false;
    }

    /**
     * Clears all four message codes used by sendEventMessage.
     */
    public final void cancelMessages() {
        if (handler != null) {
            cancelMessage(100);
            cancelMessage(101);
            cancelMessage(102);
            cancelMessage(103);
        }
    }

    /**
     * "Always" waits are skipped only in super-fast mode; other waits are skipped in min-wait mode
     * as well.
     */
    public final void delayConditional(int ms, boolean always) {
        if (superFastFlag || !always && minWaitFlag) {
            return;
        }
        waitAndUpdate(ms);
    }

    /**
     * byTitle limits the match to the framework title id. Without it the label alone is used. On
     * one manufacturer's devices, outside two device programmes, a device-specific label replaces
     * the default when it can be read.
     */
    public final boolean initInternalStorage(boolean byTitle) {
        if (!initTopNode(1000, "InitForInternalStorageItem_V23")) {
            return false;
        }
        findIndex = -1;
        String noViewId = null;
        findViewId = null;
        findText = null;
        findClassName = null;
        if (topNode.getChildCount() > 0) {
            findViewId = byTitle ? "android:id/title" : noViewId;
            findText = getStringRes(this, event, "storage_internal");
            if (byTitle && "htc".equalsIgnoreCase(Build.MANUFACTURER) && !DeviceCompatUtils.isGoExperience(this)
                    && !DeviceCompatUtils.isAndroidOne(this)) {
                String htcText = getStringRes(this, event, "htc_internal_sd_card_category_title");
                if (htcText != null) {
                    findText = htcText;
                }
            }
        }
        if (findText != null) {
            refreshNode(topNode, 1000, false);
            return true;
        }
        AppLogger.log(this, "acs: failed to get string res for R.string.storage_internal");
        return false;
    }

    // returns true on failure; skips a step when the tapped item is already the clear cache button
    public final boolean clickClearCacheItem(ViewFinder finder, AccessibilityNodeInfo info) {
        // The item counts as the clear cache button when any direct child's text or content
        // description equals the label exactly. Deeper descendants are not checked.
        String text = getStringRes(this, event, isMiui ? "app_manager_clear_cache" : "clear_cache_btn_text");
        boolean isClearCache;
        search: {
            if (text != null) {
                int childCount = info.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    AccessibilityNodeInfo child = null;
                    try {
                        child = info.getChild(i);
                    } catch (Exception ignored) {
                    }
                    if (child != null) {
                        CharSequence childText = child.getText();
                        CharSequence contentDescription = child.getContentDescription();
                        if (childText != null && MiscAppUtils.contentEqualsNullSafe(childText, text)
                                || contentDescription != null && MiscAppUtils.contentEqualsNullSafe(contentDescription, text)) {
                            isClearCache = true;
                            break search;
                        }
                    }
                }
            }
            isClearCache = false;
        }
        if (clickNode(finder, info)) {
            if (isClearCache) {
                AppLogger.log(this, "acs: advance 1 step when tap the clear cache button");
                // Tapping the button itself already does the next step's work, so step moves
                // forward by one to skip that step.
                step++;
            }
            return false;
        }
        setError(this, "Failed to click [Clear data/cache] item", false);
        return true;
    }

    /**
     * Returns the refreshed root of the active allowed window. It makes two attempts, with waitMs
     * between them. A missing root (-2) or a failed refresh (-1) is retried. A null event or a
     * disabled service gives up at once.
     */
    public final AccessibilityNodeInfo getTopNode(int waitMs, String tag) {
        // The first wait is skipped only for the alternate settings variants.
        if (!isAlternateSettingsRom()
                || !isNewUiVariant() && !isLegacyUiVariant()) {
            delayConditional(waitMs, true);
        }
        int attempt = 0;
        do {
            attempt++;
            AccessibilityNodeInfo found;
            // 1 = found, 0 = give up, -1 / -2 = try again
            int result;
            if (event == null) {
                AppLogger.log(this, "acs: " + tag + ": event is null!");
                found = null;
                result = 0;
            } else if (isEnabled(this)) {
                AccessibilityNodeInfo root = getRootNodeWithRetry();
                if (root == null) {
                    AppLogger.log(this, "acs: " + tag + ": root node of active wnd is null!");
                    logWindows();
                    found = null;
                    result = -2;
                } else {
                    boolean refreshed = false;
                    try {
                        refreshed = root.refresh();
                    } catch (Exception ignored) {
                    }
                    if (!refreshed) {
                        found = null;
                        result = -1;
                    } else {
                        found = root;
                        result = 1;
                    }
                }
            } else {
                AppLogger.log(this, "acs: " + tag + ": _IsEnabled() is false!");
                found = null;
                result = 0;
            }
            if (result == 1) {
                return found;
            }
            if (result != -1 && result != -2) {
                return null;
            }
            waitAndUpdate(waitMs);
        } while (attempt < 2);
        return null;
    }

    /**
     * Ends the run as failed. It logs what was being looked for, the match flags, the event, the
     * top node's whole tree and all windows. It then stores result 4, clears the command and the
     * search, and marks the finish as pending. In turbo mode failure is broadcast at once;
     * otherwise the walk backs out of Settings.
     */
    public final void reportNotFound() {
        int curCmd = getCmd(this);
        String pkg = getPackage(this);
        String forPkg;
        if (pkg == null) {
            forPkg = "";
        } else {
            forPkg = " for ".concat(pkg);
        }
        String cmdStr = cmdName(curCmd);
        if (scrollCount > 0) {
            AppLogger.log(this,
                    ConcatHashUtils.newBuilder3("acs: ", cmdStr, " still cannot find (").append(findViewId).append(", [").append(findText)
                    .append("]) after scroll ").append(scrollCount).append(" times, step:").append(step).append(forPkg)
                    .append(", abort!").toString());
        } else if (findViewId == null && findText == null) {
            AppLogger.log(this, ConcatHashUtils.newBuilder3("acs: ", cmdStr, " error, step:").append(step).append(forPkg).append(", abort!").toString());
        } else {
            AppLogger.log(this,
                    ConcatHashUtils.newBuilder3("acs: ", cmdStr, " cannot find (").append(findViewId).append(", [").append(findText)
                    .append("]), step:").append(step).append(forPkg).append(", abort!").toString());
        }
        // The match flags are logged only when a search was actually set up or scrolled.
        if (scrollCount > 0 || findViewId != null || findText != null) {
            int flag = viewLabelMatchFlag;
            String flagName;
            if (flag != 0) {
                if (flag != 1) {
                    if (flag != 2) {
                        StringBuilder builder = new StringBuilder("UNKNOWN(");
                        flagName = PathBuilder.appendIntString(viewLabelMatchFlag, ")", builder);
                    } else {
                        flagName = "VIEW_LABEL_IS_TEXT_OR_CONTENT_DESC";
                    }
                } else {
                    flagName = "VIEW_LABEL_IS_CONTENT_DESC";
                }
            } else {
                flagName = "VIEW_LABEL_IS_TEXT";
            }
            AppLogger.log(this,
                    ConcatHashUtils.newBuilder3("acs: ViewLabelMatchFlag=", flagName, ", FindViewClickable=").append(findClickable)
                    .append(", FindViewReturnParentIfParentIsClickable=").append(findReturnParentIfClickable)
                    .append(", FindViewReturnOlderSiblingIfOlderSiblingIsClickable=").append(findReturnOlderSibling).toString());
        }
        if (event != null) {
            AppLogger.log(this, "acs: event: " + event);
        }
        AccessibilityNodeInfo top = topNode;
        if (top == null) {
            AppLogger.log(this, "acs: niTop is null");
        } else {
            StringBuilder builder = new StringBuilder();
            logNode(this, -1, top, builder);
            if (top.getChildCount() > 0) {
                logChildren(this, top, builder);
            }
        }
        logWindows();
        setResultState(this, 4);
        cancelMessages();
        setCmd(1, this, isUseBatchTasker(this));
        resetState();
        pendingFinish = true;
        if (curCmd != 1) {
            if (turboFlag) {
                sendFinishedBroadcast(this, false, false);
                step = 0;
                return;
            }
            performBackIfNeeded();
        }
    }

    /**
     * topNode is replaced even when the new node has no children, and the call then returns false.
     * Every init method and handleViewScrolled depends on this check passing.
     */
    public final boolean initTopNode(int waitMs, String tag) {
        AccessibilityNodeInfo top = getTopNode(waitMs, tag);
        if (top != null) {
            topNode = top;
            if (top.getChildCount() > 0) {
                return true;
            }
            AppLogger.log(this, "acs: " + tag + ": no children of top window");
            return false;
        }
        AppLogger.log(this, "acs: " + tag + ": failed to get the top node!");
        return false;
    }

    /**
     * Clears the search, the scroll count and the working command. step, busy and the match flags
     * are left as they are.
     */
    public final void resetState() {
        if (topNode != null) {
            topNode = null;
        }
        findIndex = -1;
        findViewId = null;
        findText = null;
        findClassName = null;
        scrollCount = 0;
        cmd = 1;
    }

    /**
     * Sets up the search for the Storage item. The view id depends on the settings variant. The
     * label is one or more string resources whose names depend on the release and the
     * manufacturer. It returns false when the top node, its children or every label is missing.
     */
    public final boolean initStorageItem() {
        if (!initTopNode(1000, "InitForStorageItem_V23")) {
            return false;
        }
        findIndex = -1;
        findViewId = null;
        findText = null;
        findClassName = null;
        int childCount = topNode.getChildCount();
        String res = "storage_settings";
        if (childCount > 0) {
            if (isAlternateSettingsRom()) {
                findViewId = "_any_";
                findIndex = 0;
            } else if (isMiui) {
                findViewId = ".*title";
            } else {
                findViewId = "android:id/title";
            }
            boolean tenOrLater = DeviceCompatUtils.isAndroid10OrLater();
            String itemRes = "storage_use";
            String settingsRes;
            String memoryTitleRes;
            String categoryRes;
            String labelRes;
            // pick the string resource names used by the device's settings app
            resNames: {
                // On Android 10 and later, res ends as "storage_settings_for_app" and itemRes
                // holds the variant's own name. For example, with none of the checks matching,
                // itemRes becomes "storage_settings". One manufacturer branch sets six names and
                // leaves the block directly.
                if (tenOrLater) {
                    lenovo: {
                        common: {
                            if (isMiui) {
                                res = "app_manager_details_storage_title";
                            } else {
                                if (isNewUiVariant() || isLegacyUiVariant()) {
                                    settingsRes = null;
                                    memoryTitleRes = null;
                                    categoryRes = null;
                                    break common;
                                }
                                // The manufacturer match is cached in ParseCache as 'y' or 'n',
                                // with '\0' meaning not checked yet. OEM-ROM devices are always
                                // recorded as 'n'.
                                ParseCache cache = ParseCache.getInstance();
                                if (cache.meizuFlag == '\0') {
                                    boolean excluded = DeviceCompatUtils.isOemRomDevice();
                                    if (excluded) {
                                        cache.meizuFlag = 'n';
                                    } else {
                                        cache.meizuFlag = "meizu".equalsIgnoreCase(Build.MANUFACTURER) ? 'y' : 'n';
                                    }
                                }
                                if (cache.meizuFlag == 'y') {
                                    res = "storage_usage";
                                } else {
                                    String manufacturer = Build.MANUFACTURER;
                                    if ("nubia".equalsIgnoreCase(manufacturer)) {
                                        res = "permgrouplab_storage";
                                    } else {
                                        if (DeviceCompatUtils.isVivo()) {
                                            memoryTitleRes = "memory_settings_title";
                                            categoryRes = "storage_category";
                                            itemRes = "internal_storage";
                                            settingsRes = "storage_settings";
                                            res = "storage_settings_for_app";
                                            labelRes = "storage_label";
                                            break resNames;
                                        }
                                        if ("lenovo".equalsIgnoreCase(manufacturer)) {
                                            settingsRes = null;
                                            memoryTitleRes = null;
                                            categoryRes = null;
                                            res = "storage_settings_for_app";
                                            itemRes = "storage_settings_for_app";
                                            break lenovo;
                                        }
                                    }
                                }
                            }
                            settingsRes = null;
                            memoryTitleRes = null;
                            categoryRes = null;
                            itemRes = res;
                        }
                        res = "storage_settings_for_app";
                    }
                    labelRes = null;
                } else if (!isNewUiVariant() && !isLegacyUiVariant()) {
                    settingsRes = null;
                    labelRes = null;
                    memoryTitleRes = null;
                    categoryRes = null;
                    itemRes = "storage_settings";
                } else {
                    settingsRes = null;
                    labelRes = null;
                    memoryTitleRes = null;
                    categoryRes = null;
                }
            }
            String appText = getStringRes(this, event, res);
            String itemText = getStringRes(this, event, itemRes);
            String settingsText;
            if (settingsRes != null) {
                settingsText = getStringRes(this, event, settingsRes);
            } else {
                settingsText = null;
            }
            String labelText;
            if (labelRes != null) {
                labelText = getStringRes(this, event, labelRes);
            } else {
                labelText = null;
            }
            String memoryTitleText;
            if (memoryTitleRes != null) {
                memoryTitleText = getStringRes(this, event, memoryTitleRes);
            } else {
                memoryTitleText = null;
            }
            String categoryText;
            if (categoryRes != null) {
                categoryText = getStringRes(this, event, categoryRes);
            } else {
                categoryText = null;
            }
            // Labels are deduplicated in a set, so two resource names with the same text give one
            // entry.
            Set<String> set = new MutableScatterSet<String>().asMutableSet();
            if (appText != null) {
                set.add(appText);
            }
            if (itemText != null) {
                set.add(itemText);
            }
            if (settingsText != null) {
                set.add(settingsText);
            }
            if (labelText != null) {
                set.add(labelText);
            }
            if (memoryTitleText != null) {
                set.add(memoryTitleText);
            }
            if (categoryText != null) {
                set.add(categoryText);
            }
            String[] texts = set.toArray(new String[0]);
            if (texts.length == 0) {
                findText = null;
            } else if (texts.length == 1) {
                findText = texts[0];
            } else {
                findText = buildAlternation(texts);
            }
            // Only used to name the item resource in the failure log below.
            res = itemRes;
        }
        if (findText != null) {
            refreshNode(topNode, 500, false);
            return true;
        }
        AppLogger.log(this, "acs: failed to get string res for R.string.".concat(res));
        return false;
    }

    /**
     * Logs every window with its package, active flag, bounds, type, child count and
     * picture-in-picture state. A window without a root node is also logged in full.
     */
    public final void logWindows() {
        List<AccessibilityWindowInfo> windows = getWindows();
        if (windows == null) {
            AppLogger.log(this, "acs: getWindows returns null!");
            return;
        }
        int index = 0;
        for (AccessibilityWindowInfo info : windows) {
            AccessibilityNodeInfo root;
            try {
                root = info.getRoot();
            } catch (Exception e) {
                ErrorReporter.report("_GetRootNodeOfWindow", e);
                root = null;
            }
            boolean active = info.isActive();
            int type = info.getType();
            boolean inPictureInPictureMode;
            if (DeviceCompatUtils.isOreoOrLater()) {
                inPictureInPictureMode = info.isInPictureInPictureMode();
            } else {
                inPictureInPictureMode = false;
            }
            Rect rect = new Rect();
            info.getBoundsInScreen(rect);
            if (root != null) {
                int childCount = root.getChildCount();
                AppLogger.log(this,
                        ConcatHashUtils.newBuilderWithInt(index, "acs: wnd #", " pkg=").append((Object) root.getPackageName()).append(", active=")
                        .append(active).append(", rc=").append(rect.toShortString()).append(", type=").append(windowTypeName(type))
                        .append(", child=").append(childCount).append(", pip=").append(inPictureInPictureMode)
                        .toString());
            } else {
                AppLogger.log(this,
                        "acs: wnd #" + index + " no root accessibility node, active=" + active + ", rc="
                        + rect.toShortString() + ", type=" + windowTypeName(type) + ", pip=" + inPictureInPictureMode);
                AppLogger.log(this, "acs: wnd #" + index + "  => " + info);
            }
            index++;
        }
    }

    /**
     * Picks the event notification timeout. supportsShortTimeouts allows 10 ms for the alternate
     * variants at step 0, 50 ms in fast mode and 1000 ms otherwise. Without it the timeout is 150
     * ms in fast mode and 1000 ms otherwise.
     */
    public final void updateServiceInfoByMode(boolean fast) {
        boolean shortTimeouts = supportsShortTimeouts();
        long timeout = 1000L;
        if (shortTimeouts) {
            if (step == 0 && isAlternateSettingsRom()
                    && (isNewUiVariant() || isLegacyUiVariant())) {
                timeout = 10L;
            } else if (fast) {
                timeout = 50L;
            }
        } else if (fast) {
            timeout = 150L;
        }
        updateServiceInfo(timeout);
    }
}
