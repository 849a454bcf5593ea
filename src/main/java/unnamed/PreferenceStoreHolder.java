/*
 * Gives access to one named Preferences DataStore and a lazily built repository flow. The
 * constructor builds a singleton delegate from the store name, a corruption handler, migrations
 * and a scope on the IO context. getDataStore resolves the application through contextLazy, gets
 * the store from the delegate and records the first store for each name in ScatterMapHolder.cache.
 * readPreferences runs a suspend block as a transactional edit of that store. getRepository builds
 * its flow only on first call, from a DispatchingTask bound to this holder.
 */
package unnamed;

import androidx.collection.MutableScatterMap;
import androidx.datastore.core.DataStore;
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler;
import androidx.datastore.preferences.PreferenceDataStoreSingletonDelegate;
import androidx.datastore.preferences.core.PreferencesKt;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.CoroutineScope;

public abstract class PreferenceStoreHolder {
    public final PreferenceDataStoreSingletonDelegate storeDelegate;
    /**
     * Built in the static block; the delegate's getValue needs a property reference, and index 0
     * is the only entry.
     */
    public static final KProperty[] storeProperties;
    public final SynchronizedLazy contextLazy;
    public final SynchronizedLazy repositoryLazy;
    public final String storeName;

    /**
     * Despite reading, this passes suspendInvoker to PreferencesKt.edit, so the block runs as one
     * atomic edit; the return value is whatever edit gives for this continuation.
     */
    public final Object readPreferences(SuspendInvoker suspendInvoker, ContinuationBase continuationBase) {
        DataStore dataStore = this.getDataStore();
        return PreferencesKt.edit(dataStore, suspendInvoker, continuationBase);
    }

    public final DataStore getDataStore() {
        BaseApplication context = (BaseApplication) this.contextLazy.getValue();
        // The singleton delegate creates its DataStore once and returns that same instance on
        // later calls.
        DataStore dataStore = (DataStore) this.storeDelegate.getValue(context, storeProperties[0]);
        String name = this.storeName;
        MutableScatterMap cache = ScatterMapHolder.cache;
        // Locking the shared cache keeps the check and insert atomic; a later holder with the same
        // name never replaces the stored entry.
        synchronized (cache) {
            // Remember the first store created under this name
            if (!cache.containsKey(name)) {
                cache.set(name, dataStore);
            }
        }
        return dataStore;
    }

    public final Flow getRepository() {
        return (Flow) this.repositoryLazy.getValue();
    }

    static {
        KProperty[] properties = new KProperty[1];
        properties[0] = new PropertyReference1Impl(PreferenceStoreHolder.class, "m_oDataStore", "getM_oDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0);
        storeProperties = properties;
    }

    public PreferenceStoreHolder(String storeName) {
        this.storeName = storeName;
        LazyConfigProvider lazyConfigProvider = new LazyConfigProvider(10);
        this.contextLazy = new SynchronizedLazy(lazyConfigProvider);
        CoroutineScope scope = AppLogger.createScope(AppDispatchers.ioContext.plus(MiscHelpers.newEmptyCache()));
        // When the store's file is corrupt, DataStore replaces its contents with the preferences
        // produced by this WidgetConfigAction.
        ReplaceFileCorruptionHandler handler = new ReplaceFileCorruptionHandler<>(new WidgetConfigAction(4, this));
        MigrationsProvider migrationsProvider = new MigrationsProvider(11);
        this.storeDelegate = new PreferenceDataStoreSingletonDelegate(storeName, handler, migrationsProvider, scope);
        // The repository is created only on the first getRepository call, and SynchronizedLazy
        // makes concurrent first calls share one value.
        DispatchingTask repositoryProvider = new DispatchingTask(9, this);
        this.repositoryLazy = new SynchronizedLazy(repositoryProvider);
    }
}
