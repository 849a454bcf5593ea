/*
 * Opens a connection to the named database through Room's driver wrapper each time it is invoked.
 * Index 0 makes the new connection query-only before returning it; any other index returns the
 * connection as opened.
 */
package unnamed;

import androidx.room.BaseRoomConnectionManager;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

public final class ReadOnlyConnectionFactory implements ResultSupplier {
    public final int index;
    public final String databaseName;
    public final BaseRoomConnectionManager.DriverWrapper wrapper;

    public ReadOnlyConnectionFactory(BaseRoomConnectionManager.DriverWrapper driverWrapper, String str, int i) {
        this.index = i;
        this.wrapper = driverWrapper;
        this.databaseName = str;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        String str = this.databaseName;
        BaseRoomConnectionManager.DriverWrapper driverWrapper = this.wrapper;
        switch (i) {
            case 0:
                SQLiteConnection open = driverWrapper.open(str);
                SQLite.execSQL(open, "PRAGMA query_only = 1");
                return open;
            default:
                return driverWrapper.open(str);
        }
    }
}
