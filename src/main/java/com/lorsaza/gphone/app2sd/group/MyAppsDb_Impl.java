/*
 * Concrete Room database behind MyAppsDb. Each of the six getters returns the value of a
 * SynchronizedLazy, which the constructor pairs with a ProviderFactory holding this database and
 * an index from 0 to 5. createOpenDelegate hands Room a new AppDbOpenDelegate bound to this
 * instance. The same six table names feed clearAllTables and the InvalidationTracker, and no auto
 * migrations or auto-migration specs are declared.
 */
package com.lorsaza.gphone.app2sd.group;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegateMarker;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AppDbOpenDelegate;
import unnamed.CacheStatsRepository;
import unnamed.ClassRef;
import unnamed.ContextDefaults;
import unnamed.GroupDao;
import unnamed.MiscDao;
import unnamed.PkgDao;
import unnamed.PkgGroupDao;
import unnamed.ProviderFactory;
import unnamed.ReflectionFactoryHolder;
import unnamed.SuspendOwner;
import unnamed.SynchronizedLazy;
import kotlin.reflect.KClass;

public final class MyAppsDb_Impl extends MyAppsDb {

	public final SynchronizedLazy pkgDaoLazy;
	public final SynchronizedLazy miscDaoLazy;
	public final SynchronizedLazy pkgGroupDaoLazy;
	public final SynchronizedLazy groupDaoLazy;
	public final SynchronizedLazy cacheStatsLazy;
	public final SynchronizedLazy suspendOwnerLazy;

	/**
	 * Each lazy's provider gets this database plus its own index, from 0 for pkgDaoLazy up to 5
	 * for suspendOwnerLazy. The getters cast whatever the lazy yields, so a provider that yields
	 * another type fails there with a ClassCastException.
	 */
	public MyAppsDb_Impl() {
		ProviderFactory pkgDaoProvider = new ProviderFactory(this, 0);
        SynchronizedLazy pkgDaoLazy = new SynchronizedLazy(pkgDaoProvider);
        this.pkgDaoLazy = pkgDaoLazy;
        ProviderFactory miscDaoProvider = new ProviderFactory(this, 1);
        SynchronizedLazy miscDaoLazy = new SynchronizedLazy(miscDaoProvider);
        this.miscDaoLazy = miscDaoLazy;
        ProviderFactory pkgGroupDaoProvider = new ProviderFactory(this, 2);
        SynchronizedLazy pkgGroupDaoLazy = new SynchronizedLazy(pkgGroupDaoProvider);
        this.pkgGroupDaoLazy = pkgGroupDaoLazy;
        ProviderFactory groupDaoProvider = new ProviderFactory(this, 3);
        SynchronizedLazy groupDaoLazy = new SynchronizedLazy(groupDaoProvider);
        this.groupDaoLazy = groupDaoLazy;
        ProviderFactory cacheStatsProvider = new ProviderFactory(this, 4);
        SynchronizedLazy cacheStatsLazy = new SynchronizedLazy(cacheStatsProvider);
        this.cacheStatsLazy = cacheStatsLazy;
        ProviderFactory suspendOwnerProvider = new ProviderFactory(this, 5);
        SynchronizedLazy suspendOwnerLazy = new SynchronizedLazy(suspendOwnerProvider);
        this.suspendOwnerLazy = suspendOwnerLazy;
    }

    @Override
    public final PkgDao getPkgDao() {
		// The lazy is built once in the constructor, so every call reads the same holder; the five
		// getters below repeat this pattern.
		SynchronizedLazy lazy = this.pkgDaoLazy;
		Object value = lazy.getValue();
		return (PkgDao) value;
	}

	@Override
    public final MiscDao getMiscDao() {
		SynchronizedLazy lazy = this.miscDaoLazy;
		Object value = lazy.getValue();
		return (MiscDao) value;
	}

	@Override
    public final PkgGroupDao getPkgGroupDao() {
		SynchronizedLazy lazy = this.pkgGroupDaoLazy;
		Object value = lazy.getValue();
		return (PkgGroupDao) value;
	}

	@Override
    public final GroupDao getGroupDao() {
		SynchronizedLazy lazy = this.groupDaoLazy;
		Object value = lazy.getValue();
		return (GroupDao) value;
	}

	@Override
    public final CacheStatsRepository getCacheStatsRepository() {
		SynchronizedLazy lazy = this.cacheStatsLazy;
		Object value = lazy.getValue();
		return (CacheStatsRepository) value;
	}

	@Override
    public final SuspendOwner getSuspendOwner() {
		SynchronizedLazy lazy = this.suspendOwnerLazy;
		Object value = lazy.getValue();
		return (SuspendOwner) value;
	}

	/**
	 * Lets the open delegate start the invalidation tracker on the opened connection.
	 */
	public final void initInvalidationTracker(SQLiteConnection connection) {
		internalInitInvalidationTracker(connection);
	}

	@Override
	public final RoomOpenDelegateMarker createOpenDelegate() {
		// A new delegate is created on each call, bound to this database instance.
		return new AppDbOpenDelegate(this);
	}

	@Override
	public final List createAutoMigrations(Map autoMigrationSpecs) {
		// The list here and the set below are both empty, so no auto migrations are generated; the
		// hand-written AppDbMigration steps are declared in MyAppsDb.
		return new ArrayList();
	}

	@Override
	public final Set getRequiredAutoMigrationSpecClasses() {
		return new LinkedHashSet();
	}

	@Override
	public final Map getRequiredTypeConverterClasses() {
		// Each of the six DAO and repository types is keyed by its Kotlin class reference and
		// paired with ContextDefaults.EMPTY; the LinkedHashMap keeps them in constructor order.
		LinkedHashMap map = new LinkedHashMap();
		KClass pkgDaoRef = ReflectionFactoryHolder.getOrCreateKotlinClass(PkgDao.class);
		ContextDefaults empty = ContextDefaults.EMPTY;
		map.put(pkgDaoRef, empty);
		KClass miscDaoRef = ReflectionFactoryHolder.getOrCreateKotlinClass(MiscDao.class);
		ContextDefaults empty2 = ContextDefaults.EMPTY;
		map.put(miscDaoRef, empty2);
		KClass pkgGroupDaoRef = ReflectionFactoryHolder.getOrCreateKotlinClass(PkgGroupDao.class);
		ContextDefaults empty3 = ContextDefaults.EMPTY;
		map.put(pkgGroupDaoRef, empty3);
		KClass groupDaoRef = ReflectionFactoryHolder.getOrCreateKotlinClass(GroupDao.class);
		ContextDefaults empty4 = ContextDefaults.EMPTY;
		map.put(groupDaoRef, empty4);
		KClass cacheStatsRepositoryRef = ReflectionFactoryHolder.getOrCreateKotlinClass(CacheStatsRepository.class);
		ContextDefaults empty5 = ContextDefaults.EMPTY;
		map.put(cacheStatsRepositoryRef, empty5);
		KClass suspendOwnerRef = ReflectionFactoryHolder.getOrCreateKotlinClass(SuspendOwner.class);
		ContextDefaults empty6 = ContextDefaults.EMPTY;
		map.put(suspendOwnerRef, empty6);
		return map;
	}

	/**
	 * Empties every table of the database.
	 */
	@Override
	public final void clearAllTables() {
		// This table list matches the one in createInvalidationTracker; a table added to one but
		// not the other would either stay filled on clear or go unobserved.
		performClear(false, "_pkg", "_group", "_pkg_group", "_pkgs_misc", "_device_size_his", "_app_size_his");
	}

	@Override
	public final InvalidationTracker createInvalidationTracker() {
		String sl = "_pkg";
		String sl2 = "_group";
		String sl3 = "_pkg_group";
		String sl4 = "_pkgs_misc";
		String sl5 = "_device_size_his";
		String sl6 = "_app_size_his";

		// The two empty maps declare no shadow tables and no views, so only the six named tables
		// are tracked for changes.
		return new InvalidationTracker(this, new LinkedHashMap(), new LinkedHashMap(), sl, sl2, sl3, sl4, sl5, sl6);
	}
}
