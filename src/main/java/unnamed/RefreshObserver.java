package unnamed;

import androidx.room.InvalidationTracker;

import java.util.Set;

/**
 * Watches a data source's tables of the app database and reloads the source once per burst of
 * changes.
 */
public final class RefreshObserver extends InvalidationTracker.Observer {
    public final ConsumerAction reload;

    public RefreshObserver(AppsDataSource source, String table, String[] tables) {
        super(table, tables);
        this.reload = new ConsumerAction(1, 300L, source);
    }

    @Override
    public final void onInvalidated(Set<String> tables) {
        reload.subscribe();
    }
}
