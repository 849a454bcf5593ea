/*
 * Runs one of many small single-argument bodies, picked by an integer kind that is fixed when the
 * object is built, each body casting the stored captured object and the argument to the types it
 * needs. The bodies render self-referencing collections and map entries as text, react to observed
 * values by finishing or filling screens and swapping setup fragments, build database-backed
 * LiveData over size-history tables, register lifecycle observers, supply data store and coroutine
 * helpers, and run a work query. Bodies that only cause side effects return UnitValue.INSTANCE,
 * and the others return a computed value. The kind and the captured object must agree, or invoke
 * fails with a ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.compose.runtime.CompositionImpl;
import androidx.compose.runtime.ControlledComposition;
import androidx.compose.runtime.Recomposer;
import androidx.datastore.core.DataStoreImpl;
import androidx.datastore.core.FileStorageConnection;
import androidx.datastore.core.Final;
import androidx.datastore.core.MultiProcessCoordinator;
import androidx.datastore.core.StorageConnection;
import androidx.datastore.preferences.SharedPreferencesMigrationKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomConnectionManager;
import androidx.room.RoomRawQuery;
import androidx.room.RoomSQLiteQuery;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.work.WorkInfo;
import androidx.work.WorkQuery;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.RawWorkInfoDao;
import androidx.work.impl.model.RawWorkInfoDao_Impl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkTypeConverters;
import androidx.work.impl.utils.RawQueries;

import com.lorsaza.gphone.app2sd.group.MyAppsDb;
import com.lorsaza.gphone.app2sd.group.ui.ManageAppGroupsWnd;
import com.lorsaza.gphone.app2sd.misc.AdAppOpenSplashWnd;
import com.lorsaza.gphone.app2sd.setup.AppSetupWnd;
import com.lorsaza.gphone.app2sd.setup.MessageFragment;
import com.lorsaza.gphone.app2sd.setup.SetupPermissionWnd;
import com.lorsaza.gphone.app2sd.setup.StepsFragment;
import com.lorsaza.gphone.app2sd.wnd.AdHostWnd;
import com.lorsaza.gphone.app2sd.wnd.AppOptsWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;
import com.lorsaza.gphone.base.NativeAds.NativeAdIconView;
import com.google.firebase.datastorage.JavaDataStorage;
import com.google.firebase.sessions.SessionData;
import com.google.firebase.sessions.SessionDataSerializer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import kotlin.coroutines.CoroutineContext;

/** Runs the body of one of many small function objects, chosen by its kind. */
public final class LambdaDispatcher implements UnaryFunction {
    /**
     * Selects the branch in invoke; because it is final, one instance always runs the same body.
     */
    public final int $kind;
    /**
     * Object the selected body works on; its required runtime type depends entirely on the kind,
     * for example a collection for kind 0 or a WorkQuery for any kind without its own case.
     */
    public final Object captured;

    /**
     * Nothing checks here that captured fits kind, so a mismatch only shows up later as a
     * ClassCastException inside invoke.
     */
    public LambdaDispatcher(int kind, Object captured) {
        this.$kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object it) {
        // Kinds with no case of their own, such as 10, 13, 19, 23, 24, anything from 29 up, or a
        // negative kind, all reach the default branch, which expects a WorkQuery and a
        // WorkDatabase.
        switch (this.$kind) {
            case 0:
                // Compares by identity, so a collection that holds itself prints a marker instead
                // of recursing forever, while an equal but distinct collection is still printed in
                // full; a null element prints as "null".
                return it == ((kotlin.collections.AbstractCollection) this.captured) ? "(this Collection)" : String.valueOf(it);
            case 1: {
                String keyText;
                // Builds "key=value" for one map entry, for example an entry (a, 1) gives "a=1",
                // and an entry whose key and value are both the map itself gives "(this Map)=(this
                // Map)".
                kotlin.collections.AbstractMap selfMap = (kotlin.collections.AbstractMap) this.captured;
                Map.Entry entry = (Map.Entry) it;
                Object key = entry.getKey();
                if (key == selfMap) {
                    keyText = "(this Map)";
                } else {
                    keyText = String.valueOf(key);
                }
                StringBuilder append = new StringBuilder().append(keyText).append('=');
                Object value = entry.getValue();
                if (value == selfMap) {
                    value = "(this Map)";
                }
                return append.append(value).toString();
            }
            case 2: {
                AppHostActivity hostHolder = (AppHostActivity) this.captured;
                Boolean done = (Boolean) it;
                // Advances only on an explicit false; both null and true leave the step where it
                // is.
                if (done != null && !done) {
                    ((AppHostActivity) hostHolder).advanceStep();
                }
                return UnitValue.INSTANCE;
            }
            case 3: {
                AdAppOpenSplashWnd splashWnd = (AdAppOpenSplashWnd) this.captured;
                Boolean shown = (Boolean) it;
                // As with kind 2, only an explicit false closes the splash window; null or true
                // keeps it open.
                if (shown != null && !shown) {
                    splashWnd.finish();
                }
                return UnitValue.INSTANCE;
            }
            case 4: {
                AppEntry appEntry = (AppEntry) it;
                // A null entry is ignored, so the host keeps whatever it showed before.
                if (appEntry != null) {
                    ((AdHostWnd) this.captured).bindAppInfo(appEntry);
                }
                return UnitValue.INSTANCE;
            }
            case 5: {
                AppOptsWnd appOptsWnd = (AppOptsWnd) this.captured;
                AppEntry entry2 = (AppEntry) it;
                // A null entry closes the window instead of binding anything; every view setup
                // below runs only for a non-null entry.
                if (entry2 == null) {
                    appOptsWnd.finish();
                } else {
                    ((TextView) appOptsWnd.requireView(2131297853)).setText(entry2.label);
                    ((TextView) appOptsWnd.requireView(2131297643)).setText(entry2.packageName);
                    // Starts a lifecycle-bound task that receives the same entry that was just
                    // shown in the two text views.
                    LifecycleLauncher.launch(appOptsWnd, new AppTaskCoroutine(appOptsWnd, entry2, null, 3));
                    // A click listener is attached only when the package manager reports a launch
                    // intent for the entry; otherwise no listener is set by this code.
                    if (entry2.hasLaunchIntent(appOptsWnd.getPackageManager())) {
                        appOptsWnd.getImageView().setOnClickListener(new ClickListener(1, appOptsWnd, entry2));
                    }
                    // Runs the postponed-enter coroutine on the immediate main dispatcher within
                    // the window's lifecycle scope.
                    CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(appOptsWnd), AppDispatchers.mainImmediate, 0, new PostponedEnterCoroutine(appOptsWnd, null, 0), 2);
                    int id = ((ViewGroup) appOptsWnd.navBarGroup.getValue()).getId();
                    FragmentManager supportFragmentManager = appOptsWnd.getSupportFragmentManager();
                    // Looks the host fragment up by tag first, so repeated emissions reuse the
                    // existing host and add a new one only when none is attached.
                    Fragment fragment = supportFragmentManager.findFragmentByTag("com.lorsaza.gphone.app2sd.wnd.ni");
                    AdHostWnd adHostWnd;
                    if (fragment instanceof AdHostWnd) {
                        adHostWnd = (AdHostWnd) fragment;
                    } else {
                        adHostWnd = new AdHostWnd();
                        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                        transaction.add(id, adHostWnd, "com.lorsaza.gphone.app2sd.wnd.ni");
                        // The add transaction is committed through a helper that takes the window,
                        // not by calling commit directly.
                        AppUtils.commitSafely(appOptsWnd, transaction);
                    }
                    // Stores the host whether it was found or newly added, so later code always
                    // sees the fragment that is actually attached.
                    appOptsWnd.state = adHostWnd;
                    AnalyticsManager.logEvent(appOptsWnd, "/AppOpts");
                    LifecycleLauncher.launch(appOptsWnd, new PostponedEnterCoroutine(appOptsWnd, null, 1));
                }
                return UnitValue.INSTANCE;
            }
            case 6: {
                SetupPermissionWnd setupPermissionWnd = (SetupPermissionWnd) this.captured;
                SetupStep step = (SetupStep) it;
                int i2 = -1;
                if (step != null) {
                    // Maps the step through a table indexed by its ordinal; a null step keeps -1,
                    // which matches no branch below, so the screen is left unchanged.
                    i2 = PermissionStepMapping.BY_STEP[step.ordinal()];
                }
                // Values 1 to 3 each set the title, the message and both button labels; value 4
                // changes no text and moves straight on to the next step.
                if (i2 == 1) {
                    ((TextView) setupPermissionWnd.titleView.resolveView(setupPermissionWnd, SetupPermissionWnd.MEMBER_PROPERTIES[0])).setText(setupPermissionWnd.getString(2131886795));
                    ((TextView) setupPermissionWnd.msgView.resolveView(setupPermissionWnd, SetupPermissionWnd.MEMBER_PROPERTIES[1])).setText(setupPermissionWnd.getString(2131886794));
                    setupPermissionWnd.setPrimaryButtonText(setupPermissionWnd.getString(2131886199));
                    setupPermissionWnd.setSecondaryButtonText(setupPermissionWnd.getString(2131886226));
                } else if (i2 == 2) {
                    ((TextView) setupPermissionWnd.titleView.resolveView(setupPermissionWnd, SetupPermissionWnd.MEMBER_PROPERTIES[0])).setText(setupPermissionWnd.getString(2131886238));
                    ((TextView) setupPermissionWnd.msgView.resolveView(setupPermissionWnd, SetupPermissionWnd.MEMBER_PROPERTIES[1])).setText(BaseMainActivity2.getAccessPermissionText(setupPermissionWnd.requireContext()));
                    setupPermissionWnd.setPrimaryButtonText(setupPermissionWnd.getString(2131886201));
                    setupPermissionWnd.setSecondaryButtonText(setupPermissionWnd.getString(2131886224));
                } else if (i2 == 3) {
                    ((TextView) setupPermissionWnd.titleView.resolveView(setupPermissionWnd, SetupPermissionWnd.MEMBER_PROPERTIES[0])).setText(setupPermissionWnd.getString(2131886310));
                    // The formatted byte count becomes the first bullet of a three-line message,
                    // each line starting with a bullet character and the lines separated by
                    // newlines.
                    Object[] sizeArgs = {MiscAppUtils.formatFileSize(PrefWnd.getLargeCacheBytes(setupPermissionWnd.requireContext()), 0, false)};
                    ((TextView) setupPermissionWnd.msgView.resolveView(setupPermissionWnd, SetupPermissionWnd.MEMBER_PROPERTIES[1]))
                            .setText(new StringBuilder("\u2022 ").append(setupPermissionWnd.getString(2131886833, sizeArgs))
                            .append("\n\u2022 ").append(setupPermissionWnd.getString(2131886861)).append("\n\u2022 ")
                            .append(setupPermissionWnd.getString(2131886837)).toString());
                    setupPermissionWnd.setPrimaryButtonText(setupPermissionWnd.getString(2131886201));
                    setupPermissionWnd.setSecondaryButtonText(setupPermissionWnd.getString(2131886307));
                } else if (i2 == 4) {
                    // A step mapped to 4 needs no prompt on this screen, so it is passed over
                    // immediately.
                    setupPermissionWnd.advanceStep();
                }
                return UnitValue.INSTANCE;
            }
            case 7: {
                AppSetupWnd appSetupWnd = (AppSetupWnd) this.captured;
                // Reads the current step from the view model's state with no null check, so a null
                // state would throw at ordinal().
                OnboardingStep onboardingStep = (OnboardingStep) ((AppSetupWnd.SetupViewModel) appSetupWnd.viewModel.getValue()).state.getValue();
                int i3 = 2131886307;
                int ordinal = onboardingStep.ordinal();
                // Routing by ordinal works like this: 1 shows the message fragment with a disabled
                // primary button, 3 shows the permission fragment with an enabled primary button
                // and a visible secondary one, 0, 2 and 4 fall through to the steps fragment, and
                // any other ordinal returns without touching the UI.
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        View view = appSetupWnd.getView(2131297782);
                        FragmentManager supportFragmentManager3 = appSetupWnd.getSupportFragmentManager();
                        String str2 = MessageFragment.TAG;
                        // The replace happens only when the tagged fragment is not already
                        // present, so a repeated emission of the same step does not restart the
                        // transition.
                        if (!(supportFragmentManager3.findFragmentByTag(str2) instanceof MessageFragment)) {
                            MessageFragment messageFragment = new MessageFragment();
                            FragmentTransaction transaction = supportFragmentManager3.beginTransaction();
                            // Registers the view as a shared element under the given transition
                            // name before the replace, so the step change animates from that view.
                            AndroidUtils.addStepSharedElement(transaction, view, appSetupWnd.getString(2131886969), messageFragment);
                            transaction.replace(2131296615, messageFragment, str2);
                            AppUtils.commitSafely(appSetupWnd, transaction);
                        }
                        ((Button) appSetupWnd.primaryButton.getValue()).setText(2131886307);
                        ((Button) appSetupWnd.primaryButton.getValue()).setEnabled(false);
                        ((Button) appSetupWnd.secondaryButton.getValue()).setVisibility(8);
                        return UnitValue.INSTANCE;
                    }
                    if (ordinal != 2) {
                        if (ordinal == 3) {
                            View view2 = appSetupWnd.getView(2131297779);
                            FragmentManager supportFragmentManager4 = appSetupWnd.getSupportFragmentManager();
                            String str3 = SetupPermissionWnd.CLASS_NAME;
                            if (!(supportFragmentManager4.findFragmentByTag(str3) instanceof SetupPermissionWnd)) {
                                SetupPermissionWnd setupPermissionWnd2 = new SetupPermissionWnd();
                                FragmentTransaction transaction = supportFragmentManager4.beginTransaction();
                                AndroidUtils.addStepSharedElement(transaction, view2, appSetupWnd.getString(2131886968), setupPermissionWnd2);
                                transaction.replace(2131296615, setupPermissionWnd2, str3);
                                AppUtils.commitSafely(appSetupWnd, transaction);
                            }
                            ((Button) appSetupWnd.primaryButton.getValue()).setText(2131886201);
                            ((Button) appSetupWnd.primaryButton.getValue()).setEnabled(true);
                            ((Button) appSetupWnd.secondaryButton.getValue()).setVisibility(0);
                            return UnitValue.INSTANCE;
                        }
                        if (ordinal != 4) {
                            return UnitValue.INSTANCE;
                        }
                    }
                }
                FragmentManager supportFragmentManager2 = appSetupWnd.getSupportFragmentManager();
                String str = StepsFragment.TAG;
                if (!(supportFragmentManager2.findFragmentByTag(str) instanceof StepsFragment)) {
                    StepsFragment stepsFragment = new StepsFragment();
                    FragmentTransaction transaction = supportFragmentManager2.beginTransaction();
                    transaction.replace(2131296615, stepsFragment, str);
                    AppUtils.commitSafely(appSetupWnd, transaction);
                }
                // Chooses the primary label: ordinal 0 and ordinal 4 each get their own text, and
                // ordinal 2 keeps the default set at the top of this case.
                int ordinal1 = onboardingStep.ordinal();
                if (ordinal1 != 0) {
                    if (ordinal1 == 4) {
                        i3 = 2131886222;
                    }
                } else {
                    i3 = 2131886308;
                }
                ((Button) appSetupWnd.primaryButton.getValue()).setText(i3);
                ((Button) appSetupWnd.primaryButton.getValue()).setEnabled(true);
                ((Button) appSetupWnd.secondaryButton.getValue()).setVisibility(8);
                // On reaching the permission-done step, a boolean "d" set to true is written to
                // the "AppSetupWnd" scoped entry and committed asynchronously.
                if (onboardingStep == OnboardingStep.REQUEST_PERMISSION_DONE) {
                    ScopedEntry scopedEntry = DefaultPool.pool.getOrCreateEntry("AppSetupWnd");
                    PreferenceEditor preferenceEditor = new PreferenceEditor(scopedEntry);
                    preferenceEditor.putBoolean("d", true);
                    preferenceEditor.commitAsync(true);
                }
                return UnitValue.INSTANCE;
            }
            case 8: {
                Transformer2 transformer2 = (Transformer2) this.captured;
                QueryParams2 queryParams2 = (QueryParams2) it;
                // Marks the screen as loading before the query is built; the wrapped flow receives
                // the same object.
                transformer2.loadingState.dispatchValue(Boolean.TRUE, true);
                SuspendOwner appSizeDao = MyAppsDb.getInstance().getSuspendOwner();
                List types = queryParams2.types;
                long maxTime = queryParams2.time;
                // Adds one placeholder per type and then two for the time bounds, so two types
                // give "S.type IN (?,?) AND S.upt_time >= ? AND S.upt_time <= ?".
                StringBuilder start = new StringBuilder("SELECT * FROM _app_size_his AS S JOIN _pkg as P ON S.pid = P.pid WHERE S.type IN (");
                int size = types.size();
                StringUtil.appendPlaceholders(start, size);
                String sb = start.append(") AND S.upt_time >= ").append("?").append(" AND S.upt_time <= ")
                        .append("?").toString();
                // The window runs from maxTime minus 1000 up to maxTime, so a maxTime of 5000
                // covers 4000 to 5000; passing both table names makes the flow run again whenever
                // either table changes.
                return FlowLiveDataConversions.asLiveData(new FlowCollectWrapper(FlowUtil.createFlow(appSizeDao.getDatabase(), false, new String[]{"_app_size_his", "_pkg"}, new SqlQueryFunction(sb, types, size, maxTime - 1000L, maxTime, 1)), transformer2, 0));
            }
            case 9: {
                PackageStateViewModel packageStateViewModel = (PackageStateViewModel) this.captured;
                QueryParams queryParams = (QueryParams) it;
                packageStateViewModel.busyState.dispatchValue(Boolean.TRUE, true);
                SuspendOwner appSizeDao = MyAppsDb.getInstance().getSuspendOwner();
                List types = queryParams.types;
                // Unlike kind 8, this query is limited to one pid and ordered newest first; the
                // pid and maxTime are handed to the query function together with the type list.
                long longValue = packageStateViewModel.getPid();
                long j = queryParams.maxTime;
                StringBuilder sb2 = new StringBuilder();
                sb2.append("SELECT * FROM _app_size_his WHERE type IN (");
                int size2 = types.size();
                StringUtil.appendPlaceholders(sb2, size2);
                String sb3 = sb2.append(") AND pid = ").append("?").append(" AND upt_time >= ").append("?")
                        .append(" AND upt_time <= ").append("?").append(" ORDER BY upt_time DESC").toString();
                // Only the history table is observed here, so changes to the package table alone
                // do not run this query again.
                return FlowLiveDataConversions.asLiveData(new FlowCollectWrapper(FlowUtil.createFlow(appSizeDao.getDatabase(), false, new String[]{"_app_size_his"}, new SqlQueryFunction(sb3, types, size2, longValue, j, 0)), packageStateViewModel, 1));
            }
            case 11: {
                SizeHistogramViewModel sizeHistogramViewModel = (SizeHistogramViewModel) this.captured;
                QueryParams3 queryParams3 = (QueryParams3) it;
                // Queries the device-wide history table, which has no pid filter, with the same
                // placeholder scheme of one per type followed by two time bounds.
                sizeHistogramViewModel.enabled.dispatchValue(Boolean.TRUE, true);
                CacheStatsRepository deviceSizeDao = MyAppsDb.getInstance().getCacheStatsRepository();
                List types = queryParams3.types;
                long j2 = queryParams3.maxTime;
                StringBuilder sb4 = new StringBuilder();
                sb4.append("SELECT * FROM _device_size_his WHERE type IN (");
                int size3 = types.size();
                StringUtil.appendPlaceholders(sb4, size3);
                // The helper appends the last placeholder and the descending time order to the
                // same builder, and the result becomes the SQL string.
                String sb5 = PathBuilder.appendTwo(sb4.append(") AND upt_time >= ").append("?").append(" AND upt_time <= "),
                        "?", " ORDER BY upt_time DESC");
                return FlowLiveDataConversions.asLiveData(new FlowCollectWrapper(FlowUtil.createFlow(deviceSizeDao.getDatabase(), false, new String[]{"_device_size_his"}, new StatsQueryInvoker(sb5, types, size3, j2)), sizeHistogramViewModel, 2));
            }
            case 12:
                ((LifecycleOwner) it).getLifecycle().addObserver((ViewLifecycleHolder) this.captured);
                return UnitValue.INSTANCE;
            case 14:
                ((LifecycleOwner) it).getLifecycle().addObserver((ViewLifecycleHolder) this.captured);
                return UnitValue.INSTANCE;
            case 15:
                // Returns a one-element list holding a SharedPreferences migration named after the
                // storage's own name, created for the given context.
                return Collections.singletonList(SharedPreferencesMigrationKt.SharedPreferencesMigration((Context) it, ((JavaDataStorage) this.captured).getName()));
            case 16: {
                ManageAppGroupsWnd manageAppGroupsWnd = (ManageAppGroupsWnd) this.captured;
                // A null group list is replaced by an empty default, so the adapter is cleared
                // rather than failing.
                List groups = (List) ((GroupViewModel2) manageAppGroupsWnd.viewModel.getValue()).groupsLiveData.getValue();
                List newItems = groups == null ? ContextDefaults.EMPTY : groups;
                AppGroupAdapter appGroupAdapter = (AppGroupAdapter) manageAppGroupsWnd.groupAdapter.getValue();
                ArrayList arrayList2 = appGroupAdapter.items;
                // The shared item list is cleared and refilled in place, so the adapter keeps the
                // same list object and a full data-set change is reported.
                arrayList2.clear();
                arrayList2.addAll(newItems);
                appGroupAdapter.notifyDataSetChanged();
                // A pending name scrolls the list to the first group whose name matches it
                // ignoring case; the name is cleared only when a match is found, so it stays
                // pending for a later update.
                String str4 = manageAppGroupsWnd.pendingGroupName;
                if (str4 != null) {
                    Iterator it2 = ((AppGroupAdapter) manageAppGroupsWnd.groupAdapter.getValue()).items.iterator();
                    int position = -1;
                    int i5 = 0;
                    while (it2.hasNext()) {
                        int i6 = i5 + 1;
                        if (str4.equalsIgnoreCase(((AppGroup) it2.next()).name)) {
                            position = i5;
                            break;
                        }
                        i5 = i6;
                    }
                    if (position >= 0) {
                        ((RecyclerView) manageAppGroupsWnd.groupListView.getValue()).scrollToPosition(position);
                        manageAppGroupsWnd.pendingGroupName = null;
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 17:
                // Returns the match group at the integer index passed in.
                return ((MatchResultList) this.captured).group((Integer) it);
            case 18: {
                CoroutineContext coroutineContext = ((kotlinx.coroutines.CoroutineScope) this.captured).getCoroutineContext();
                File file = (File) it;
                // Builds a fresh multi-process coordinator for the given file on the scope's
                // coroutine context.
                return new MultiProcessCoordinator(coroutineContext, file);
            }
            case 20: {
                NativeAdIconView nativeAdIconView = (NativeAdIconView) this.captured;
                // Applies the palette background first and then clears the pending flag, returning
                // true.
                nativeAdIconView.applyPaletteBackground();
                nativeAdIconView.updatePending = false;
                return Boolean.TRUE;
            }
            case 21: {
                NamedParamsDescriptor descriptor = (NamedParamsDescriptor) this.captured;
                int intValue = (Integer) it;
                // Produces "name: description" for the parameter at the given index, where the
                // description comes from a copy made for that index, so the descriptor itself is
                // not changed.
                return descriptor.names[intValue] + ": " + descriptor.copyWithFlags(intValue).describe();
            }
            case 22:
                ((CompositionImpl) ((ControlledComposition) this.captured)).recordReadOf(it);
                return UnitValue.INSTANCE;
            case 25:
                // Returns whatever the captured supplier produces, without using the argument.
                return ((ResultSupplier) this.captured).invoke();
            case 26: {
                SQLiteStatement _connection = (SQLiteStatement) it;
                RoomSQLiteQuery roomSQLiteQuery = (RoomSQLiteQuery) this.captured;
                // bind every argument by the type recorded for its slot
                roomSQLiteQuery.bindTo(_connection);
                return UnitValue.INSTANCE;
            }
            case 27:
                // Returns the captured supplier's value and ignores the argument.
                return ((DefaultValueSupplier) this.captured).invoke();
            case 28:
                ((TaskHandle) this.captured).cancelWith(null);
                return UnitValue.INSTANCE;
            default: {
                // Turns the work query into a raw SQL query, loads the raw work-info rows from the
                // database's DAO and maps them to WorkInfo objects through the shared mapper.
                WorkQuery workQuery = (WorkQuery) this.captured;
                WorkDatabase workDatabase = (WorkDatabase) it;
                androidx.arch.core.util.Function aeadCodecDispatcher = WorkSpec.WORK_INFO_MAPPER;
                RawWorkInfoDao rawWorkInfoDao = workDatabase.rawWorkInfoDao();
                return (List) aeadCodecDispatcher.apply(rawWorkInfoDao.getWorkInfoPojos(RawQueries.toRawQuery(workQuery)));
            }
        }
    }
}
