/*
 * ViewModel for one package's state. The package name, app name and pid live in the
 * SavedStateHandle and are read through BillingHelper wrappers, while size, busy, refresh and
 * clear values are held in DistinctLiveData fields. statusSummary is built by switchMap over
 * statusLiveData, so each new query posted there chooses what statusSummary follows.
 */
package unnamed;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Transformations;

import java.util.Collections;
import java.util.Set;


public final class PackageStateViewModel extends BaseViewModel {
    /**
     * Each key is the class name plus a suffix, for example
     * "unnamed.PackageStateViewModel.pkg_name".
     */
    public static final String KEY_PKG_NAME;
    public static final String KEY_APP_NAME;
    public static final String KEY_PID;

    static {
        String prefix = PackageStateViewModel.class.getName();
        KEY_PKG_NAME = prefix.concat(".pkg_name");
        KEY_APP_NAME = prefix.concat(".app_name");
        KEY_PID = prefix.concat(".pid");
    }

    /**
     * Entries 0, 1 and 2 give the fallback key names for package name, app name and pid, read only
     * when the matching KEY_ constant is null.
     */
    public static final SharedMarker2[] properties = {new ReceiverlessProperty(PackageStateViewModel.class, "m_strPkgName", "getM_strPkgName()Ljava/lang/String;"), new ReceiverlessProperty(PackageStateViewModel.class, "m_strAppName", "getM_strAppName()Ljava/lang/String;"), new ReceiverlessProperty(PackageStateViewModel.class, "m_lPkgId", "getM_lPkgId()J")};
    public final DistinctLiveData busyState;
    public final DistinctLiveData clearState;
    public final BillingHelper m_strAppName;
    public final BillingHelper m_strPkgName;
    public final BillingHelper m_lPkgId;
    public final DistinctLiveData sizeState;
    public final MutableLiveData statusLiveData;
    public final DistinctLiveData refreshState;
    public final MediatorLiveData statusSummary;
    public static final TypedHandler lruCache = new TypedHandler(16);

    public PackageStateViewModel(final SavedStateHandle savedStateHandle) {
        super();
        Long zero = 0L;
        // Keys already in the handle keep their restored values; only absent keys are seeded
        // below.
        Set savedValues = savedStateHandle.keys();

        // The SavedStateHandle can be used to store and retrieve data from a previous state
        String string = KEY_PKG_NAME;
        if (string == null) {
            string = properties[0].getName();
        }
        if (!savedValues.contains(string)) {
            // Seeding "" here, and 0L for the pid, means a fresh handle has a value under all
            // three keys before the wrappers are created.
            savedStateHandle.set(string, "");
        }
        this.m_strPkgName = new BillingHelper(7, savedStateHandle, string, false);
        String string2 = KEY_APP_NAME;
        if (string2 == null) {
            string2 = properties[1].getName();
        }
        if (!savedValues.contains(string2)) {
            savedStateHandle.set(string2, "");
        }
        this.m_strAppName = new BillingHelper(7, savedStateHandle, string2, false);
        String string3 = KEY_PID;
        if (string3 == null) {
            string3 = properties[2].getName();
        }
        if (!savedValues.contains(string3)) {
            savedStateHandle.set(string3, zero);
        }
        this.m_lPkgId = new BillingHelper(7, savedStateHandle, string3, false);
        this.statusLiveData = new MutableLiveData<>(new QueryParams(Collections.singletonList(Integer.valueOf(-1)), Long.MIN_VALUE));

        // The three flags start as FALSE and sizeState starts as 0L, the same object used for the
        // pid default.
        this.sizeState = new DistinctLiveData(zero);
        this.busyState = new DistinctLiveData(Boolean.FALSE);
        this.refreshState = new DistinctLiveData(Boolean.FALSE);
        this.clearState = new DistinctLiveData(Boolean.FALSE);
        this.statusSummary = (MediatorLiveData) Transformations.switchMap(this.statusLiveData, new LambdaDispatcher(9, this));
    }

    public final String getPkgName() {
        return (String) m_strPkgName.getSavedValue(this, null);
    }

    public final String getAppName() {
        return (String) m_strAppName.getSavedValue(this, null);
    }

    public final long getPid() {
        // The saved value is unboxed, so a null under the pid key would throw
        // NullPointerException; the 0L seed prevents that for a fresh handle.
        return (Long) m_lPkgId.getSavedValue(this, null);
    }

    /**
     * The pid whose sizes the window shows; the window sets it each time it resumes. Kept apart
     * from sizeState, which holds the time the chart cursor was moved to.
     */
    private long createPkgSize;

    public final long getCreatePkgSize() {
        return createPkgSize;
    }

    /**
     * A plain field that is not stored in the handle, so it starts again at 0 when the ViewModel
     * is recreated from saved state.
     */
    public final void setCreatePkgSize(long pid) {
        createPkgSize = pid;
    }
}
