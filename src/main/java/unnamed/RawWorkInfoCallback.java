/*
 * Exposes one of two RawWorkInfoDao_Impl operations on a fixed SQLite connection as a one-argument
 * function, chosen by variant. The argument must be an ArrayMap, and the result is always
 * UnitValue.INSTANCE.
 */
package unnamed;

import androidx.collection.ArrayMap;
import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.RawWorkInfoDao_Impl;

public final class RawWorkInfoCallback implements FeatureConverter {
    public final RawWorkInfoDao_Impl dao;
    public final SQLiteConnection connection;
    public final int variant;

    public RawWorkInfoCallback(RawWorkInfoDao_Impl dao, SQLiteConnection connection, int i) {
        this.variant = i;
        this.dao = dao;
        this.connection = connection;
    }

    @Override
    public final Object invoke(Object obj) {
        UnitValue unit = UnitValue.INSTANCE;
        // Variant 0 calls case_; every other value, such as 1 or -1, calls 虆.
        switch (this.variant) {
            case 0:
                this.dao.case_(this.connection, (ArrayMap) obj);
                return unit;
            default:
                this.dao.虆(this.connection, (ArrayMap) obj);
                return unit;
        }
    }
}
