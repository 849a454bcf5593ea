/*
 * Tracks Google Play in-app update availability and starts an update flow within one activity's
 * scope. The constructor builds the update helper, registers installStateListener with it, and
 * requests update info asynchronously. Failures in any of these steps are swallowed, which leaves
 * appUpdateManager null or appUpdateInfo unset. startUpdateFlow runs only when info and an
 * availability bitmask in updateTypes are present and the requested updateType bit is allowed,
 * then clears both, so each info result serves one attempt; onCleared unregisters the same
 * listener.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;

/**
 * ViewModel for managing Google Play in-app updates.
 */
public final class AppUpdateViewModel extends ViewModel {

    // region Constants
    private static final int AVAILABILITY_NONE = 0;
    private static final int AVAILABILITY_FLEXIBLE = 1;
    private static final int AVAILABILITY_IMMEDIATE = 2;

    /**
     * Reads the bitmask and ignores higher bits: 0 gives "none", 1 gives "flexible", 2 gives
     * "immediate", and 3 gives "immediate & flexible".
     */
    public static String describeUpdateType(int updateType) {
        boolean hasImmediate = (updateType & AVAILABILITY_IMMEDIATE) == AVAILABILITY_IMMEDIATE;
        boolean hasFlexible = (updateType & AVAILABILITY_FLEXIBLE) == AVAILABILITY_FLEXIBLE;

        String immediateStr = hasImmediate ? "immediate" : null;
        String flexibleStr = hasFlexible ? "flexible" : null;

        if (immediateStr == null && flexibleStr == null) return "none";
        if (immediateStr != null && flexibleStr != null) return ConcatHashUtils.concat3Plain(immediateStr, " & ", flexibleStr);
        if (immediateStr != null) return immediateStr;
        return flexibleStr;
    }
    // endregion

    // region Fields
    public final MutableLiveData updateInfoLiveData;
    public final DistinctLiveData updateTypes;
    public final InAppUpdateHelper appUpdateManager;
    public AppUpdateInfo appUpdateInfo;

    /**
     * the requested update type bit, flexible (1) or immediate (2).
     */
    public int updateType;
    public boolean updateStarted;
    public final StateUpdateForwarder installStateListener;
    // endregion

    // region Constructor
    public AppUpdateViewModel() {
        updateType = AVAILABILITY_NONE;
        {
            // A failure to construct the helper is swallowed and leaves appUpdateManager null, so
            // every later use checks for null first.
            InAppUpdateHelper h = null;
            try {
                h = new InAppUpdateHelper();
            } catch (Throwable err) {}
            appUpdateManager = (h);
        }
        appUpdateInfo = null;
        installStateListener = new StateUpdateForwarder(this);
        if (appUpdateManager != null) {
            appUpdateManager.updateManager.registerListener(installStateListener);
        }
        updateInfoLiveData = (new MutableLiveData<>());
        DistinctLiveData types = new DistinctLiveData();
        // Stays NOT_SET until update info reports availability.
        types.value = DistinctLiveData.NOT_SET;
        updateTypes = types;
        if (this.appUpdateManager != null) {
            try {
                // If requesting info throws, appUpdateInfo stays null, and startUpdateFlow then
                // logs an error and returns.
                Task task = this.appUpdateManager.updateManager.getAppUpdateInfo();
                task.addOnSuccessListener(new MultiTaskHolder(16, this));
                task.addOnFailureListener(new TaskCallback(11));
            } catch (Throwable err) {
            }
        }

    }


    /**
     * Scoped to the activity, so the same owner gets the same instance across configuration
     * changes until it finishes.
     */
    public static AppUpdateViewModel getInstance(FragmentActivity owner) {
        return new ViewModelProvider(owner)
                .get(AppUpdateViewModel.class);
    }
    // endregion

    // region Lifecycle
        @Override
        public final void onCleared() {
            // Unregisters the listener instance registered in the constructor, and only when the
            // helper exists.
            if (this.appUpdateManager != null) {
                this.appUpdateManager.updateManager.unregisterListener(this.installStateListener);
            }
        }
    // endregion

    // region Update Flow
        public final void startUpdateFlow(FragmentActivity activity, int requestCode) {
            final int requestType = this.updateType;
            DistinctLiveData updateTypes = this.updateTypes;
            if (this.appUpdateManager != null) {
                if (this.appUpdateInfo == null) {
                    AppLogger.logError(activity, "start update flow error: app update info is null!");
                    return;
                }
                // A null availability means none has been recorded, so no flow starts.
                Integer availability = (Integer)updateTypes.currentValue();
                if (availability == null) {
                    AppLogger.logError(activity, "start update flow error: no allowed update type!");
                    return;
                }
                // Example: availability 1 with request 2 gives 1 & 2 = 0 and is rejected. Request
                // 3 or 0 passes the mask test but fails the single-bit test.
                if (((availability & requestType) != requestType) ||
                        (requestType != AVAILABILITY_FLEXIBLE && requestType != AVAILABILITY_IMMEDIATE)) {
                    AppLogger.logError(activity, "start update flow error: request update type"
                            + " (" + describeUpdateType(requestType) + ") is not allowed!");
                    return;
                }
                // Maps the bit to the Play constant; only 1 or 2 reach this line.
                int appUpdateType = (requestType == AVAILABILITY_IMMEDIATE)
                        ? AppUpdateType.IMMEDIATE : AppUpdateType.FLEXIBLE;
                AppUpdateInfo info = this.appUpdateInfo;
                boolean ok = false;
                try {
                    ok = this.appUpdateManager.updateManager.startUpdateFlowForResult(info,
                            activity, AppUpdateOptions.defaultOptions(appUpdateType), requestCode);
                } catch (Throwable err) {
                    ActivityProvider.logError("failed to start app update flow", err);
                    ok = false;
                }
                // Cleared whatever the outcome, with availability dispatched as 0, so a repeat
                // call stops at the null-info check until new info is stored.
                this.appUpdateInfo = null;
                updateTypes.dispatchValue(0, true);

                if (!ok) {
                    Exception err = new Exception("start update flow error: failed to start!");
                    ActivityProvider.logError("start update flow error: failed to start!", err);
                }
            }
        }
    // endregion
}
