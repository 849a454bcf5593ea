/*
 * Room database base for package, group, size-history and misc data, reached as a singleton
 * through DATABASE_PROVIDER.getDatabase(). Subclasses supply the six DAO and repository getters,
 * and migrationState holds a number that isVersion3 compares with 3. updateLicenseState checks the
 * app signature, then sets the purchased and adFree flags of AdsState.INSTANCE from a level-1
 * purchase found through LicWnd.
 */
package com.lorsaza.gphone.app2sd.group;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import androidx.room.RoomDatabase;

import com.lorsaza.gphone.app2sd.wnd.LicWnd;

import java.util.List;

import unnamed.AdsState;
import unnamed.AppDbMigration;
import unnamed.Base64Codec;
import unnamed.CacheStatsRepository;
import unnamed.DatabaseProvider;
import unnamed.DistinctLiveData;
import unnamed.GroupDao;
import unnamed.MiscDao;
import unnamed.PackageInfoUtils;
import unnamed.PackageUtils;
import unnamed.PkgDao;
import unnamed.PkgGroupDao;
import unnamed.PurchaseOrder;
import unnamed.SuspendOwner;

public abstract class MyAppsDb extends RoomDatabase {

	/**
	 * Each migration moves the schema up one version, so together they take a version-1 database
	 * to version 4.
	 */
	public static final AppDbMigration MIGRATION_1_2 = new AppDbMigration(1, 2, 0);
	public static final AppDbMigration MIGRATION_2_3 = new AppDbMigration(2, 3, 1);
	public static final AppDbMigration MIGRATION_3_4 = new AppDbMigration(3, 4, 2);

	public static final DatabaseProvider DATABASE_PROVIDER = new DatabaseProvider();
	public static volatile MyAppsDb instance;
    public final DistinctLiveData migrationState = new DistinctLiveData(0);
    public static boolean initialized;

	public static MyAppsDb getInstance() {
		return DATABASE_PROVIDER.getDatabase();
	}

	public abstract PkgDao getPkgDao();
	public abstract PkgGroupDao getPkgGroupDao();
	public abstract GroupDao getGroupDao();
	public abstract MiscDao getMiscDao();
	public abstract CacheStatsRepository getCacheStatsRepository();
	public abstract SuspendOwner getSuspendOwner();

	/**
	 * A null value, or any number other than 3 including the starting 0, gives false.
	 */
	public final boolean isVersion3() {
        final Integer value = (Integer) migrationState.getValue();
    	return value != null && value.intValue() == 3;
    }

	/**
	 * Changes nothing unless the signature check passes and enabled is set. A null
	 * purchaseList falls back to the level-1 purchase from LicWnd.
	 */
	public static final void updateLicenseState(Context context, List purchaseList) {
        // There are two signature checks: with the cached build tag, the Base64 text of the
        // signature bytes is hashed; otherwise the platform Signature's hashCode is used. Either
        // hash must equal its fixed constant or the method returns, and a null Base64 result
        // hashes as 0 and fails.
        boolean validSig = PackageUtils.isBuildTagCached();
        if (validSig) {
        	final String base64 = Base64Codec.encode(PackageUtils.getSignatureBytes(context));
            final int hash = (base64 != null) ? base64.hashCode() : 0;
			if (hash != -1935103107) {
				return;
			}
        } else {
        	final PackageManager packageManager = PackageUtils.getPackageManager(context);
        	final String packageName = context.getPackageName();
        	final Signature signature = PackageInfoUtils.getSignature(packageManager, packageName);
        	if (signature == null || signature.hashCode() != -1105923880) {
        		return;
        	}
        }

        AdsState adsState = AdsState.INSTANCE;
		if (!adsState.enabled.get()) {
			return;
		}

		PurchaseOrder purchaseObj;
        if (purchaseList == null) {
        	purchaseObj = LicWnd.getLevel1Purchase();
        } else {
            purchaseObj = LicWnd.findLevel1(purchaseList);
        }
		// A found purchase still counts as none unless isPurchased is true and its purchase time
		// is positive, so a time of 0 clears both flags.
		if (purchaseObj != null
				&& (!purchaseObj.isPurchased()
					|| purchaseObj.purchase.getPurchaseTime() <= 0L)) {
			purchaseObj = null;
		}
		// Both flags come from the same result, so after this call they always agree.
		adsState.purchased.set(purchaseObj != null);
		adsState.adFree.set(purchaseObj != null);
    }
}
