/*
 * A critical section, run under the transport SynchronizationGuard, that queries the Uploader's
 * SQLiteEventStore for one TransportContext. Kind 0 answers whether any stored event exists for
 * that context, inside a database transaction. Any other kind returns the Iterable that the
 * store's 驖 method produces from a ni built with the store and context. Both branches cast the
 * uploader's 髍 field to SQLiteEventStore, so it must be one.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class EventCheckSection implements SynchronizationGuard.CriticalSection {
    public final int kind;
    public final Uploader uploader;
    public final TransportContext context;

    public EventCheckSection(Uploader uploader, TransportContext context, int kind) {
        this.kind = kind;
        this.uploader = uploader;
        this.context = context;
    }

    @Override
    public final Object execute() {
        switch (this.kind) {
            case 0: {
                SQLiteEventStore store = (SQLiteEventStore) this.uploader.髍;
                SQLiteDatabase database = store.襩();
                database.beginTransaction();
                Boolean hasEvents;
                try {
                    Long contextId = SQLiteEventStore.籜(database, this.context);
                    // When 籜 yields no id, the answer is false and the events query is never run.
                    if (contextId == null) {
                        hasEvents = Boolean.FALSE;
                    } else {
                        // LIMIT 1 stops at the first matching row, so the query only tests
                        // existence. The cursor goes to 鷞 with awo(1) to produce the Boolean.
                        hasEvents = (Boolean) SQLiteEventStore.鷞(store.襩()
                                .rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
                                new String[]{contextId.toString()}),
                                new com.google.android.datatransport.runtime.scheduling.persistence.awo(1));
                    }
                    // This is reached only if the lookup finished. An exception skips it, so
                    // endTransaction in the finally block rolls the transaction back instead of
                    // committing it.
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return hasEvents;
            }
            default: {
                SQLiteEventStore store = (SQLiteEventStore) this.uploader.髍;
                return (Iterable) store.驖(new com.google.android.datatransport.runtime.scheduling.persistence.ni(store,
                        this.context, 1));
            }
        }
    }
}
