/*
 * One class with five untyped slots that serves two roles, chosen by which interface method is
 * called. As a Resolver, attachCompleter reads the slots as executor, Tracer, name string,
 * ResultSupplier and MutableLiveData, then runs a TracedOperationRunnable holding the completer on
 * that executor. As a Task Continuation, then reads them as ConfigFetchHandler, installation-ID
 * task, auth-token task, Date and HashMap. It turns the two Firebase Installations results into a
 * config fetch.
 */
package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.work.Tracer;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executor;

public final class RemoteConfigFetchTask implements Continuation, CallbackToFutureAdapter.Resolver {
    /**
     * Slot types depend on the role; building with one layout and calling the other role's method
     * fails with ClassCastException.
     */
    public final Object slot0;
    public final Object slot1;
    public final Object slot2;
    public final Object slot3;
    public final Object slot4;

    public RemoteConfigFetchTask(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        this.slot0 = obj;
        this.slot1 = obj2;
        this.slot2 = obj3;
        this.slot3 = obj4;
        this.slot4 = obj5;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        ((Executor) this.slot0).execute(new TracedOperationRunnable((Tracer) this.slot1, (String) this.slot2, (ResultSupplier) this.slot3, (MutableLiveData) this.slot4, completer));
        // The returned object only labels the future; completion happens through the completer
        // handed to the runnable.
        return UnitValue.INSTANCE;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        ConfigFetchHandler configFetchHandler = (ConfigFetchHandler) this.slot0;
        Task task2 = (Task) this.slot1;
        Task task3 = (Task) this.slot2;
        Date date = (Date) this.slot3;
        HashMap hashMap = (HashMap) this.slot4;
        // Both tasks should be complete by now; one still pending counts as unsuccessful here. The
        // ID task is checked first, so when both failed the error names the ID.
        if (!task2.isSuccessful()) {
            return Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for fetch.", task2.getException()));
        }
        if (!task3.isSuccessful()) {
            return Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation auth token for fetch.", task3.getException()));
        }
        String str = (String) task2.getResult();
        String token = ((InstallationTokenResult) task3.getResult()).getToken();
        try {
            ConfigFetchHandler.FetchResponse fetch = configFetchHandler.case_(str, token, date, hashMap);
            // A non-zero case_ returns the response as is; only case_ 0 passes fetch.虆 to 驂.籩 and
            // continues on executor 髍 with a WindowResultCallback.
            if (fetch.case_ != 0) {
                return Tasks.forResult(fetch);
            }
            return configFetchHandler.驂.籩(fetch.虆).onSuccessTask(configFetchHandler.髍, new WindowResultCallback(3, fetch));
        } catch (FirebaseRemoteConfigException e) {
            return Tasks.forException(e);
        }
    }
}
