/*
 * Runs a multi-step permission setup screen whose current step is LiveData held in a ViewModel,
 * which goes from the package-query step to usage stats, then notifications, then the final step.
 * nextPendingStep skips every step whose permission is already granted, both when the ViewModel is
 * created and each time advanceStep moves forward, so the screen only stops on steps still
 * missing. The overridden callbacks isSkippable and isBackEnabled act on the current step.
 * isSkippable records consent or opens the matching system request. isBackEnabled either cancels
 * the host activity or switches off a cache notification preference. Usage access is confirmed in
 * onActivityResult through request code 65029 before the step advances.
 */
package com.lorsaza.gphone.app2sd.setup;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelLazy;

import com.lorsaza.gphone.app2sd.main.CacheCheckerWorker;
import com.lorsaza.gphone.app2sd.wnd.RuntimePermissionsWnd;

import unnamed.AndroidUtils;
import unnamed.ClassRef;
import unnamed.DefaultCreationExtrasProvider2;
import unnamed.DefaultViewModelFactoryProvider2;
import unnamed.DeviceCompatUtils;
import unnamed.DispatchFunction;
import unnamed.LambdaDispatcher;
import unnamed.RootUtils;
import kotlin.Lazy;
import unnamed.WindowResultCallback;
import unnamed.NetworkUtils;
import unnamed.NotificationChannels;
import unnamed.ObjectUtils;
import unnamed.ObserverWrapper;
import unnamed.ReceiverlessProperty;
import unnamed.PrefixedSettings;
import unnamed.PreferenceEditor;
import unnamed.DefaultPool;
import unnamed.ReflectionFactoryHolder;
import unnamed.SettingsFragment;
import unnamed.SetupStep;
import unnamed.ApiLevelHelper;
import unnamed.SharedElemViewModel;
import unnamed.SharedMarker2;
import unnamed.SwitchLambda;
import unnamed.ThrowHelpers;
import unnamed.TypedHandler;
import unnamed.ViewBinder;
import unnamed.ViewLifecycleHolder;
import unnamed.ViewModelStoreProvider2;
import kotlin.reflect.KClass;

public final class SetupPermissionWnd extends BaseStepFragment {
    public static final ApiLevelHelper stepLimit = new ApiLevelHelper(14);

    public static final String CLASS_NAME = SetupPermissionWnd.class.getName();

    /**
     * Describes the two bound view properties, m_tvTitle and m_tvMsg, by name and getter
     * signature.
     */
    public static final SharedMarker2[] MEMBER_PROPERTIES = new SharedMarker2[]{
            new ReceiverlessProperty(SetupPermissionWnd.class, "m_tvTitle", "getM_tvTitle()Landroid/widget/TextView;"),
            new ReceiverlessProperty(SetupPermissionWnd.class, "m_tvMsg", "getM_tvMsg()Landroid/widget/TextView;")
    };

    public final ViewModelLazy viewModel;
    public final ViewLifecycleHolder titleView;
    public final ViewLifecycleHolder msgView;
    public final ActivityResultLauncher permissionLauncher;

    public SetupPermissionWnd() {
        SwitchLambda ownerProducer = new SwitchLambda(1, this);
        // The store, creation-extras and factory producers below all read from this one lazy
        // owner, so the ViewModel is resolved against a single owner and only when it is first
        // requested.
        Lazy lazyOwner = RootUtils.createContinuation(3, new SwitchLambda(2, ownerProducer));
        KClass modelClass = ReflectionFactoryHolder.reflectionOf(SetupStepViewModel.class);
        ViewModelStoreProvider2 storeProducer = new ViewModelStoreProvider2(lazyOwner, 1);
        DefaultCreationExtrasProvider2 extrasProducer = new DefaultCreationExtrasProvider2(lazyOwner);
        DefaultViewModelFactoryProvider2 factoryProducer = new DefaultViewModelFactoryProvider2(this, lazyOwner);
        viewModel = new ViewModelLazy<>(modelClass, storeProducer, factoryProducer, extrasProducer);
        titleView = ViewBinder.bind(this, 2131297853);
        msgView = ViewBinder.bind(this, 2131297531);
        WindowResultCallback resultCallback = new WindowResultCallback(1, this);
        // Registered in the constructor because AndroidX requires result launchers to be
        // registered before the fragment is created; results are delivered to resultCallback.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), resultCallback);
    }

    @Override
    public final boolean isSkippable() {
        // Acts on the current step and returns true when the step is being handled. Ordinal 3 is
        // not an error here: it falls through to advanceStep, which returns false at that step.
        int ordinal = ((SetupStep) getSetupModel().state.getValue()).ordinal();
        boolean handled = false;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        ThrowHelpers.throwCustomRuntime();
                        return false;
                    }
                } else {
                    // When this request call returns false, the method returns true without
                    // advancing; when it returns true, the step is advanced below.
                    if (!RuntimePermissionsWnd.requestNotificationPermission(requireContext(), permissionLauncher)) {
                        handled = true;
                    }
                }
            } else {
                // 65029 is the request code checked in onActivityResult()
                handled = DeviceCompatUtils.openUsageAccessSettings(65029, this);
            }
        } else {
            requireContext();
            PrefixedSettings record = DefaultPool.pool.getOrCreateEntry("allow_query_all_pkgs_perm");
            PreferenceEditor recordEditor = new PreferenceEditor(record);
            // Consent for ordinal 0 is stored as agree=true under the allow_query_all_pkgs_perm
            // entry, written asynchronously, after which the step advances.
            recordEditor.putBoolean("agree", true);
            recordEditor.commitAsync(false);
        }
        // For the usage-access step, a true handled leaves the step in place so that
        // onActivityResult can advance it once the permission is actually granted.
        if (handled) {
            return true;
        }
        return getSetupModel().advanceStep();
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent data) {
        // The result code is ignored. The step advances only if usage access is now granted, so
        // coming back from settings without granting it keeps the screen on that step.
        if (i == 65029 && AndroidUtils.hasUsageStatsPermission(requireContext())) {
            getSetupModel().advanceStep();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetupStepViewModel setupModel = getSetupModel();
        // Reads the saved setting through the ViewModel; when it is true, a transition starts as
        // soon as the fragment is created.
        if (((Boolean) setupModel.setting.getSavedValue(setupModel, null)).booleanValue()) {
            startTransition(new DispatchFunction(9));
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Bound to the view lifecycle, so the observer detaches when the view is destroyed and, on
        // a recreated view, receives the current step again.
        getSetupModel().state.observe(getViewLifecycleOwner(), new ObserverWrapper(new LambdaDispatcher(6, this), 4));
    }

    @Override
    public final boolean isBackEnabled() {
        int ordinal = ((SetupStep) getSetupModel().state.getValue()).ordinal();
        // Ordinals 0 and 1 cancel the whole setup: the host activity finishes with result 0
        // (RESULT_CANCELED). Ordinals 2 and 3 switch off noty_large_cache_enable, start a cache
        // check and advance; at ordinal 3, advanceStep returns false.
        if (ordinal != 0 && ordinal != 1) {
            if (ordinal != 2 && ordinal != 3) {
                ThrowHelpers.throwCustomRuntime();
                return false;
            }
            Context context = requireContext();
            SharedPreferences.Editor edit = SettingsFragment.getAppPreferences(context).edit();
            edit.putBoolean("noty_large_cache_enable", false);
            ObjectUtils.applyEditor(edit);
            CacheCheckerWorker.launchCheck(context);
            return getSetupModel().advanceStep();
        }
        AppSetupWnd parent = (AppSetupWnd) requireActivity();
        parent.setResult(0);
        parent.finish();
        return true;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return layoutInflater.inflate(2131492945, viewGroup, false);
    }

    public final SetupStepViewModel getSetupModel() {
        return (SetupStepViewModel) this.viewModel.getValue();
    }

    public static final class SetupStepViewModel extends SharedElemViewModel {
        public final MutableLiveData state;

        public SetupStepViewModel(SavedStateHandle savedStateHandle) {
            super(savedStateHandle);
            // Starts at the first step whose permission is still missing, so a user who has
            // already granted everything starts at the final step.
            this.state = new MutableLiveData<>(nextPendingStep(SetupStep.QUERY_ALL_PKGS));
        }

        // Moves past every step whose permission is already granted.
        public static SetupStep nextPendingStep(SetupStep current) {
            Context context = NetworkUtils.getInstance();
            SetupStep next;
            // Each pass tests the current step's permission and moves one step on if it is
            // granted. The loop ends on the first ungranted step or on the final step. Example:
            // package queries allowed, usage stats granted, and Android 13 with notifications off
            // gives POST_NOTIFICATIONS.
            while (true) {
                int ordinal = current.ordinal();
                if (ordinal == 0) {
                    if (ObjectUtils.canQueryAllPackages(context)) {
                        next = SetupStep.ACCESS_USAGE_STATS;
                    } else {
                        next = current;
                    }
                } else if (ordinal == 1) {
                    // access usage stats setting
                    if (AndroidUtils.hasUsageStatsPermission(context)) {
                        next = SetupStep.POST_NOTIFICATIONS;
                    } else {
                        next = current;
                    }
                } else if (ordinal != 2) {
                    if (ordinal == 3) {
                        return current;
                    }
                    ThrowHelpers.throwCustomRuntime();
                    return null;
                } else {
                    // Below Android 13 the notification step always counts as granted.
                    if (!DeviceCompatUtils.isAndroid13OrLater() || NotificationChannels.notificationsEnabled(context)) {
                        next = SetupStep.DONE;
                    } else {
                        next = current;
                    }
                }
                if (next != current) {
                    current = next;
                } else {
                    return current;
                }
            }
        }

        public final boolean advanceStep() {
            MutableLiveData data = this.state;
            // Moves to the step after the current one, then skips any steps already granted. For
            // example, from ordinal 0 with usage access already granted, the value lands on
            // POST_NOTIFICATIONS or later. Returns false only at ordinal 3, where there is no
            // further step.
            int ordinal = ((SetupStep) data.getValue()).ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal == 2) {
                        data.setValue(nextPendingStep(SetupStep.DONE));
                        return true;
                    } else if (ordinal == 3) {
                        return false;
                    } else {
                        ThrowHelpers.throwCustomRuntime();
                        return false;
                    }
                } else {
                    data.setValue(nextPendingStep(SetupStep.POST_NOTIFICATIONS));
                    return true;
                }
            } else {
                data.setValue(nextPendingStep(SetupStep.ACCESS_USAGE_STATS));
                return true;
            }
        }
    }
}
