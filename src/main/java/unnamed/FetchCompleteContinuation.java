/*
 * Serves two unrelated callers through two constructors that store different types in the same
 * handler and map fields. Built from a ConfigFetchHandler and a header HashMap, it acts as a Task
 * Continuation: then() forwards the task, the timestamp and the headers to the handler's 虆 method.
 * Built from an Uploader and a TransportContext, it acts as a critical section: execute() hands
 * the store's 驖 an edi made from a computed time and the context. Each method casts the fields for
 * one pairing only, so calling the other method on an instance throws ClassCastException.
 */
package unnamed;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.HashMap;

public final class FetchCompleteContinuation implements Continuation, SynchronizationGuard.CriticalSection {
    public final Object handler;
    public final Object map;
    public final long timestamp;

    public FetchCompleteContinuation(Uploader uploader, TransportContext transportContext, long j) {
        this.handler = uploader;
        this.map = transportContext;
        this.timestamp = j;
    }

    @Override
    public Object then(Task task) {
        ConfigFetchHandler configFetchHandler = (ConfigFetchHandler) this.handler;
        HashMap customHeaders = (HashMap) this.map;
        return configFetchHandler.虆(task, this.timestamp, customHeaders);
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public Object execute() {
        Uploader uploader = (Uploader) this.handler;
        TransportContext transportContext = (TransportContext) this.map;
        EventStore eventStore = uploader.髍;
        // timestamp is added as an offset to the value of 讂.case_(). For example, 1000 plus 500
        // gives 1500.
        long now = uploader.讂.case_() + this.timestamp;
        SQLiteEventStore sQLiteEventStore = (SQLiteEventStore) eventStore;
        sQLiteEventStore.getClass();
        sQLiteEventStore.驖(new com.google.android.datatransport.runtime.scheduling.persistence.edi(now, transportContext));
        // The section returns null because its only effect is the store call.
        return null;
    }

    public FetchCompleteContinuation(ConfigFetchHandler configFetchHandler, long j, HashMap hashMap) {
        this.handler = configFetchHandler;
        this.timestamp = j;
        this.map = hashMap;
    }
}
