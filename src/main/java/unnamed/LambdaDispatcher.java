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
import androidx.room.RoomSQLiteQuery$Companion$copyFrom$1;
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
    public final int $kind;
    public final Object captured;

    /**
     * This always builds kind 19, which closes the captured state with a null cause. The owner
     * argument is not stored.
     */
    public LambdaDispatcher(CollectorState collectorState, ContinuationDelegate owner) {
        this.$kind = 19;
        this.captured = collectorState;
    }

    public LambdaDispatcher(int kind, Object captured) {
        this.$kind = kind;
        this.captured = captured;
    }

    /**
     * Each kind casts captured and the argument to fixed types, so pairing a kind with the wrong
     * objects throws ClassCastException. Any kind not listed, including negative ones, runs the
     * default branch.
     */
    @Override
    public final Object invoke(Object it) {
        switch (this.$kind) {
            case 0:
                // A collection that contains itself is printed as a marker instead of recursing
                // into its own toString.
                return it == ((kotlin.collections.AbstractCollection) this.captured) ? "(this Collection)" : String.valueOf(it);
            case 1: {
                String keyText;
                kotlin.collections.AbstractMap selfMap = (kotlin.collections.AbstractMap) this.captured;
                Map.Entry entry = (Map.Entry) it;
                Object key = entry.getKey();
                // Both key and value are checked, since either one can be the map itself.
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
                // Only an explicit false advances the step. Null and true are ignored.
                if (done != null && !done) {
                    ((AppHostActivity) hostHolder).advanceStep();
                }
                return UnitValue.INSTANCE;
            }
            case 3: {
                AdAppOpenSplashWnd splashWnd = (AdAppOpenSplashWnd) this.captured;
                Boolean shown = (Boolean) it;
                // Only an explicit false closes the splash window. Null and true keep it open.
                if (shown != null && !shown) {
                    splashWnd.finish();
                }
                return UnitValue.INSTANCE;
            }
            case 4: {
                AppEntry appEntry = (AppEntry) it;
                if (appEntry != null) {
                    ((AdHostWnd) this.captured).bindAppInfo(appEntry);
                }
                return UnitValue.INSTANCE;
            }
            case 5: {
                AppOptsWnd appOptsWnd = (AppOptsWnd) this.captured;
                AppEntry entry2 = (AppEntry) it;
                // A null entry closes the window instead of showing empty fields.
                if (entry2 == null) {
                    appOptsWnd.finish();
                } else {
                    ((TextView) appOptsWnd.requireView(2131297853)).setText(entry2.label);
                    ((TextView) appOptsWnd.requireView(2131297643)).setText(entry2.packageName);
                    LifecycleLauncher.launch(appOptsWnd, new AppTaskCoroutine(appOptsWnd, entry2, null, 3));
                    // The image click listener is attached only when the package has a launch
                    // intent.
                    if (entry2.hasLaunchIntent(appOptsWnd.getPackageManager())) {
                        appOptsWnd.getImageView().setOnClickListener(new ClickListener(1, appOptsWnd, entry2));
                    }
                    CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(appOptsWnd), AppDispatchers.mainImmediate, 0, new PostponedEnterCoroutine(appOptsWnd, null, 0), 2);
                    int id = ((ViewGroup) appOptsWnd.navBarGroup.getValue()).getId();
                    FragmentManager supportFragmentManager = appOptsWnd.getSupportFragmentManager();
                    // The fragment is looked up by tag first, so repeated calls reuse the existing
                    // one instead of adding a second one under the same tag.
                    Fragment fragment = supportFragmentManager.findFragmentByTag("com.lorsaza.gphone.app2sd.wnd.ni");
                    AdHostWnd adHostWnd;
                    if (fragment instanceof AdHostWnd) {
                        adHostWnd = (AdHostWnd) fragment;
                    } else {
                        adHostWnd = new AdHostWnd();
                        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                        transaction.add(id, adHostWnd, "com.lorsaza.gphone.app2sd.wnd.ni");
                        AppUtils.commitSafely(appOptsWnd, transaction);
                    }
                    appOptsWnd.state = adHostWnd;
                    AnalyticsManager.logEvent(appOptsWnd, "/AppOpts");
                    LifecycleLauncher.launch(appOptsWnd, new PostponedEnterCoroutine(appOptsWnd, null, 1));
                }
                return UnitValue.INSTANCE;
            }
            case 6: {
                SetupPermissionWnd setupPermissionWnd = (SetupPermissionWnd) this.captured;
                PermissionStep step = (PermissionStep) it;
                // A null step stays at -1. Like any value other than 1 to 4, it changes nothing on
                // screen.
                int i2 = -1;
                if (step != null) {
                    i2 = PermissionStepMapping.BY_STEP[step.ordinal()];
                }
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
                    Object[] sizeArgs = {MiscAppUtils.formatFileSize(PrefWnd.getLargeCacheBytes(setupPermissionWnd.requireContext()), 0, false)};
                    ((TextView) setupPermissionWnd.msgView.resolveView(setupPermissionWnd, SetupPermissionWnd.MEMBER_PROPERTIES[1]))
                            .setText(new StringBuilder("\u2022 ").append(setupPermissionWnd.getString(2131886833, sizeArgs))
                            .append("\n\u2022 ").append(setupPermissionWnd.getString(2131886861)).append("\n\u2022 ")
                            .append(setupPermissionWnd.getString(2131886837)).toString());
                    setupPermissionWnd.setPrimaryButtonText(setupPermissionWnd.getString(2131886201));
                    setupPermissionWnd.setSecondaryButtonText(setupPermissionWnd.getString(2131886307));
                } else if (i2 == 4) {
                    // Step 4 sets no text and only completes the step.
                    setupPermissionWnd.advanceStep();
                }
                return UnitValue.INSTANCE;
            }
            case 7: {
                AppSetupWnd appSetupWnd = (AppSetupWnd) this.captured;
                OnboardingStep onboardingStep = (OnboardingStep) ((AppSetupWnd.SetupViewModel) appSetupWnd.viewModel.getValue()).state.getValue();
                int i3 = 2131886307;
                int ordinal = onboardingStep.ordinal();
                // Ordinals 1 and 3 show their own fragments and return. Ordinals 0, 2 and 4 fall
                // through to the steps fragment. Any other ordinal changes nothing.
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        View view = appSetupWnd.getView(2131297782);
                        FragmentManager supportFragmentManager3 = appSetupWnd.getSupportFragmentManager();
                        String str2 = MessageFragment.TAG;
                        // Each fragment is added only if one of that type is not already present
                        // under its tag. This keeps repeated updates from stacking copies.
                        if (!(supportFragmentManager3.findFragmentByTag(str2) instanceof MessageFragment)) {
                            MessageFragment messageFragment = new MessageFragment();
                            FragmentTransaction transaction = supportFragmentManager3.beginTransaction();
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
                // Ordinals 0 and 4 get their own primary labels. Ordinal 2 keeps the label i3 was
                // given at declaration.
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
                // The "d" flag is written only on this step, and it is written asynchronously.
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
                // The loading flag is raised before the query is built. The wrapper that collects
                // the flow is given this transformer.
                transformer2.loadingState.dispatchValue(Boolean.TRUE, true);
                SuspendOwner appSizeDao = MyAppsDb.getInstance().getSuspendOwner();
                List types = queryParams2.types;
                long maxTime = queryParams2.time;
                StringBuilder start = new StringBuilder("SELECT * FROM _app_size_his AS S JOIN _pkg as P ON S.pid = P.pid WHERE S.type IN (");
                int size = types.size();
                // The placeholder count written into the IN list is the same size handed to the
                // query function. The two must stay equal, or the bind positions of the time
                // values shift.
                StringUtil.appendPlaceholders(start, size);
                String sb = start.append(") AND S.upt_time >= ").append("?").append(" AND S.upt_time <= ")
                        .append("?").toString();
                // The bound window runs from maxTime - 1000 to maxTime, with both ends inclusive.
                // For example, maxTime 5000 matches upt_time 4000 through 5000.
                return FlowLiveDataConversions.asLiveData$default(new FlowCollectWrapper(FlowUtil.createFlow(appSizeDao.database, false, new String[]{"_app_size_his", "_pkg"}, new SqlQueryFunction(sb, types, size, maxTime - 1000L, maxTime, 1)), transformer2, 0), null, 0L, 3, null);
            }
            case 9: {
                PackageStateViewModel packageStateViewModel = (PackageStateViewModel) this.captured;
                QueryParams queryParams = (QueryParams) it;
                packageStateViewModel.busyState.dispatchValue(Boolean.TRUE, true);
                SuspendOwner appSizeDao = MyAppsDb.getInstance().getSuspendOwner();
                List types = queryParams.types;
                // The lower time bound comes from the view model's stored pid state rather than
                // from the query parameters. pid is bound before the two time values, matching the
                // order in the SQL.
                long longValue = packageStateViewModel.getPid();
                long j = queryParams.maxTime;
                StringBuilder sb2 = new StringBuilder();
                sb2.append("SELECT * FROM _app_size_his WHERE type IN (");
                int size2 = types.size();
                StringUtil.appendPlaceholders(sb2, size2);
                // Rows come back newest first.
                String sb3 = sb2.append(") AND pid = ").append("?").append(" AND upt_time >= ").append("?")
                        .append(" AND upt_time <= ").append("?").append(" ORDER BY upt_time DESC").toString();
                return FlowLiveDataConversions.asLiveData$default(new FlowCollectWrapper(FlowUtil.createFlow(appSizeDao.database, false, new String[]{"_app_size_his"}, new SqlQueryFunction(sb3, types, size2, longValue, j, 0)), packageStateViewModel, 1), null, 0L, 3, null);
            }
            case 10: {
                DataStoreImpl dataStoreImpl = (DataStoreImpl) this.captured;
                SynchronizedLazy synchronizedLazy = dataStoreImpl.髕;
                Throwable th = (Throwable) it;
                // A failure is recorded as the final state only when a cause is present. Normal
                // completion leaves the state as it was.
                if (th != null) {
                    dataStoreImpl.襹.虆(new Final<>(th));
                }
                // The connection is closed only if the lazy has already been created. This keeps
                // completion from opening storage just to close it.
                if (synchronizedLazy.isInitialized()) {
                    ((FileStorageConnection) (StorageConnection) synchronizedLazy.getValue()).close();
                }
                return UnitValue.INSTANCE;
            }
            case 11: {
                SizeHistogramViewModel sizeHistogramViewModel = (SizeHistogramViewModel) this.captured;
                QueryParams3 queryParams3 = (QueryParams3) it;
                sizeHistogramViewModel.enabled.dispatchValue(Boolean.TRUE, true);
                CacheStatsRepository deviceSizeDao = MyAppsDb.getInstance().getCacheStatsRepository();
                List types = queryParams3.types;
                long j2 = queryParams3.maxTime;
                StringBuilder sb4 = new StringBuilder();
                sb4.append("SELECT * FROM _device_size_his WHERE type IN (");
                int size3 = types.size();
                StringUtil.appendPlaceholders(sb4, size3);
                String sb5 = PathBuilder.appendTwo(sb4.append(") AND upt_time >= ").append("?").append(" AND upt_time <= "),
                        "?", " ORDER BY upt_time DESC");
                return FlowLiveDataConversions.asLiveData$default(new FlowCollectWrapper(FlowUtil.createFlow(deviceSizeDao.database, false, new String[]{"_device_size_his"}, new StatsQueryInvoker(sb5, types, size3, j2)), sizeHistogramViewModel, 2), null, 0L, 3, null);
            }
            case 12:
                ((LifecycleOwner) it).getLifecycle().addObserver((ViewLifecycleHolder) this.captured);
                return UnitValue.INSTANCE;
            case 13:
                return new SessionData(((SessionDataSerializer) this.captured).case_.case_(null), null, null);
            case 14:
                ((LifecycleOwner) it).getLifecycle().addObserver((ViewLifecycleHolder) this.captured);
                return UnitValue.INSTANCE;
            case 15:
                return Collections.singletonList(SharedPreferencesMigrationKt.case_((Context) it, ((JavaDataStorage) this.captured).case_));
            case 16: {
                ManageAppGroupsWnd manageAppGroupsWnd = (ManageAppGroupsWnd) this.captured;
                List groups = (List) ((GroupViewModel2) manageAppGroupsWnd.viewModel.getValue()).groupsLiveData.getValue();
                // A null group list is shown as empty rather than leaving the old items in place.
                List newItems = groups == null ? ContextDefaults.EMPTY : groups;
                AppGroupAdapter appGroupAdapter = (AppGroupAdapter) manageAppGroupsWnd.groupAdapter.getValue();
                ArrayList arrayList2 = appGroupAdapter.items;
                // The adapter's list is replaced in place, and then the adapter is notified once.
                arrayList2.clear();
                arrayList2.addAll(newItems);
                appGroupAdapter.notifyDataSetChanged();
                String str4 = manageAppGroupsWnd.pendingGroupName;
                if (str4 != null) {
                    Iterator it2 = ((AppGroupAdapter) manageAppGroupsWnd.groupAdapter.getValue()).items.iterator();
                    int position = -1;
                    int i5 = 0;
                    while (it2.hasNext()) {
                        int i6 = i5 + 1;
                        // Names are matched ignoring case, and the first match wins.
                        if (str4.equalsIgnoreCase(((AppGroup) it2.next()).name)) {
                            position = i5;
                            break;
                        }
                        i5 = i6;
                    }
                    // The pending name is cleared only after a match is scrolled to. If there is
                    // no match, it is kept and tried again on the next update.
                    if (position >= 0) {
                        ((RecyclerView) manageAppGroupsWnd.groupListView.getValue()).scrollToPosition(position);
                        manageAppGroupsWnd.pendingGroupName = null;
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 17:
                return ((MatchResultList) this.captured).group((Integer) it);
            case 18: {
                CoroutineContext coroutineContext = ((CoroutineScopeHolder) this.captured).context;
                File file = (File) it;
                return new MultiProcessCoordinator(coroutineContext, file);
            }
            case 19:
                ((CollectorState) this.captured).close(null);
                return UnitValue.INSTANCE;
            case 20: {
                NativeAdIconView nativeAdIconView = (NativeAdIconView) this.captured;
                nativeAdIconView.applyPaletteBackground();
                // The flag is cleared after the background is applied. Returning true reports the
                // callback as handled.
                nativeAdIconView.updatePending = false;
                return Boolean.TRUE;
            }
            case 21: {
                NamedParamsDescriptor descriptor = (NamedParamsDescriptor) this.captured;
                int intValue = (Integer) it;
                // This produces "name: description" for the parameter at that index, using a copy
                // of the descriptor described with that index's flags.
                return descriptor.names[intValue] + ": " + descriptor.copyWithFlags(intValue).describe();
            }
            case 22:
                ((CompositionImpl) ((ControlledComposition) this.captured)).髍(it);
                return UnitValue.INSTANCE;
            case 23: {
                Recomposer recomposer = (Recomposer) this.captured;
                Throwable cause = (Throwable) it;
                CancellationException createCancellation = ViewBinder.createCancellation("Recomposer effect job completed", cause);
                // The state change and the handling of the job are done under the recomposer's
                // lock, so they are seen together.
                synchronized (recomposer.籩) {
                    TaskHandle taskHandle = recomposer.驂;
                    // While a job is still running, the state is only ShuttingDown. The job is
                    // cancelled, and a completion handler is attached to it. Without a job, the
                    // cancellation is stored and the state moves straight to ShutDown.
                    if (taskHandle != null) {
                        recomposer.鷰.update(null, Recomposer.State.ShuttingDown);
                        taskHandle.cancelWith(createCancellation);
                        recomposer.鷾 = null;
                        taskHandle.createJob(new ConnectionLambda(19, recomposer, cause));
                    } else {
                        recomposer.鐹 = createCancellation;
                        recomposer.鷰.update(null, Recomposer.State.ShutDown);
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 24:
                ((RoomConnectionManager) this.captured).襹 = (SupportSQLiteDatabase) it;
                return UnitValue.INSTANCE;
            case 25:
                return ((ResultSupplier) this.captured).invoke();
            case 26: {
                SQLiteStatement _connection = (SQLiteStatement) it;
                RoomSQLiteQuery roomSQLiteQuery = (RoomSQLiteQuery) this.captured;
                int argCount = roomSQLiteQuery.鷾;
                // bind every argument by the type recorded for its slot
                if (1 <= argCount) {
                    int i7 = 1;
                    while (true) {
                        // The recorded type code picks the setter. Code 4 reads the text slot and
                        // code 5 reads the byte-array slot. A code outside 1..5 binds nothing for
                        // that slot and moves on.
                        int i8 = roomSQLiteQuery.醼[i7];
                        if (i8 == 1) {
                            _connection.灚(i7);
                        } else if (i8 == 2) {
                            _connection.驂(i7, roomSQLiteQuery.轝[i7]);
                        } else if (i8 == 3) {
                            _connection.髍(i7, roomSQLiteQuery.籜[i7]);
                        } else if (i8 == 4) {
                            String str5 = roomSQLiteQuery.驖[i7];
                            // A missing text or blob for a slot typed as one reports the problem
                            // and returns null before any later slot is bound.
                            if (str5 == null) {
                                ArgumentChecker.requireValue("Required value was null.");
                                return null;
                            }
                            _connection.碁(i7, str5);
                        } else if (i8 == 5) {
                            byte[] bArr = roomSQLiteQuery.欙[i7];
                            if (bArr == null) {
                                ArgumentChecker.requireValue("Required value was null.");
                                return null;
                            }
                            _connection.鐹(i7, bArr);
                        }
                        if (i7 == argCount) {
                            break;
                        }
                        i7++;
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 27:
                return ((DefaultValueSupplier) this.captured).invoke();
            case 28:
                ((TaskHandle) this.captured).cancelWith(null);
                return UnitValue.INSTANCE;
            default: {
                WorkQuery workQuery = (WorkQuery) this.captured;
                WorkDatabase workDatabase = (WorkDatabase) it;
                androidx.arch.core.util.Function aeadCodecDispatcher = WorkSpec.WORK_INFO_MAPPER;
                RawWorkInfoDao rawWorkInfoDao = workDatabase.鷾();
                List list = workQuery.case_;
                List list2 = workQuery.虆;
                List list3 = workQuery.髍;
                // Arguments must be added in the same order as their clauses: states, then ids,
                // then tags, then names. Adding a clause without adding its values here would
                // shift every later binding.
                ArrayList arrayList3 = new ArrayList();
                // Each clause that is added switches the joiner from " WHERE" to " AND", so any
                // subset of filters gives valid SQL. With all four lists empty the text is just
                // "SELECT * FROM workspec;" and every row matches.
                StringBuilder sb6 = new StringBuilder("SELECT * FROM workspec");
                String str6 = " WHERE";
                List list4 = workQuery.籩;
                // For example, one state and one tag give "... WHERE state IN (?) AND id IN
                // (SELECT work_spec_id FROM worktag WHERE tag IN (?));" with two bound values.
                if (!list4.isEmpty()) {
                    ArrayList arrayList4 = new ArrayList(CollectionSizes.sizeOrDefault(list4, 10));
                    Iterator it3 = list4.iterator();
                    while (it3.hasNext()) {
                        // States are bound as the integer codes that WorkTypeConverters produces,
                        // not as enum names.
                        arrayList4.add(Integer.valueOf(WorkTypeConverters.灚((WorkInfo.State) it3.next())));
                    }
                    sb6.append(" WHERE state IN (");
                    RawQueries.case_(arrayList4.size(), sb6);
                    sb6.append(")");
                    arrayList3.addAll(arrayList4);
                    str6 = " AND";
                }
                if (!list.isEmpty()) {
                    ArrayList arrayList5 = new ArrayList(CollectionSizes.sizeOrDefault(list, 10));
                    Iterator it4 = list.iterator();
                    while (it4.hasNext()) {
                        arrayList5.add(((UUID) it4.next()).toString());
                    }
                    sb6.append(str6.concat(" id IN ("));
                    RawQueries.case_(list.size(), sb6);
                    sb6.append(")");
                    arrayList3.addAll(arrayList5);
                    str6 = " AND";
                }
                if (!list3.isEmpty()) {
                    sb6.append(str6.concat(" id IN (SELECT work_spec_id FROM worktag WHERE tag IN ("));
                    RawQueries.case_(list3.size(), sb6);
                    sb6.append("))");
                    arrayList3.addAll(list3);
                    str6 = " AND";
                }
                if (!list2.isEmpty()) {
                    sb6.append(str6.concat(" id IN (SELECT work_spec_id FROM workname WHERE name IN ("));
                    RawQueries.case_(list2.size(), sb6);
                    sb6.append("))");
                    arrayList3.addAll(list2);
                }
                String sb7 = sb6.append(";").toString();
                // toArray never returns null here, so length is always the number of collected
                // arguments.
                Object[] bindArgs = arrayList3.toArray(new Object[0]);
                SimpleSQLiteQuery simpleSQLiteQuery = new SimpleSQLiteQuery(sb7, bindArgs);
                RawWorkInfoDao_Impl rawWorkInfoDao_Impl = (RawWorkInfoDao_Impl) rawWorkInfoDao;
                int length;
                if (bindArgs != null) {
                    length = bindArgs.length;
                } else {
                    length = 0;
                }
                // reuse a pooled query that holds at least this many arguments
                TreeMap treeMap = RoomSQLiteQuery.鑈;
                RoomSQLiteQuery roomSQLiteQuery = null;
                synchronized (treeMap) {
                    Map.Entry entry = treeMap.ceilingEntry(length);
                    if (entry != null) {
                        treeMap.remove(entry.getKey());
                        roomSQLiteQuery = (RoomSQLiteQuery) entry.getValue();
                        roomSQLiteQuery.襩 = sb7;
                        roomSQLiteQuery.鷾 = length;
                    }
                }
                if (roomSQLiteQuery == null) {
                    roomSQLiteQuery = new RoomSQLiteQuery(length);
                    roomSQLiteQuery.襩 = sb7;
                    roomSQLiteQuery.鷾 = length;
                }
                SimpleSQLiteQuery.Companion.case_(new RoomSQLiteQuery$Companion$copyFrom$1(roomSQLiteQuery), simpleSQLiteQuery.case_);
                String sql = roomSQLiteQuery.襩;
                if (sql == null) {
                    RequiredValues.reportMissing("Required value was null.");
                    sql = null;
                }
                // Kind 26 of this same dispatcher binds the pooled query's stored arguments onto
                // the statement when the raw query runs.
                LambdaDispatcher binder = new LambdaDispatcher(26, roomSQLiteQuery);
                RoomRawQuery roomRawQuery = new RoomRawQuery(sql, binder);
                return (List) aeadCodecDispatcher.toWorkInfoList((List) DBUtil.performBlocking(rawWorkInfoDao_Impl.case_, true, false, new RawQueryRunner(sql, roomRawQuery, rawWorkInfoDao_Impl, 1)));
            }
        }
    }
}
