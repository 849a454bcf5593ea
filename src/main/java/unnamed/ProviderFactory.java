/*
 * Builds one of six DAO or repository objects over the same MyAppsDb_Impl, chosen by kind: 0
 * through 4 each map to a fixed class and any other kind gives a SuspendOwner. Each invoke creates
 * a new instance and keeps no reference to it.
 */
package unnamed;

import com.lorsaza.gphone.app2sd.group.MyAppsDb_Impl;

public final class ProviderFactory implements ResultSupplier {
    public final int kind;
    public final MyAppsDb_Impl database;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new PkgDao_Impl(this.database);
            case 1:
                return new UsageDao_Impl(this.database);
            case 2:
                return new PkgGroupDao(this.database);
            case 3:
                return new GroupDao(this.database);
            case 4:
                return new CacheStatsRepository(this.database);
            default:
                return new SuspendOwner(this.database);
        }
    }

    public ProviderFactory(MyAppsDb_Impl database, int i) {
        this.kind = i;
        this.database = database;
    }
}
