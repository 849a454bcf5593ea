/*
 * Runs one of two database actions for the captured AppSizeHistory on the connection passed to
 * invoke. Mode 0 inserts it through the owner's insert adapter and returns the new row id. Any
 * other mode passes it to the owner's delete adapter and returns that adapter's result.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

public final class ConnectionAction2 implements UnaryFunction {

    public final int mode;
    public final SuspendOwner owner;
    public final AppSizeHistory arg;

    public ConnectionAction2(SuspendOwner owner, AppSizeHistory arg, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object arg) {
        int mode = this.mode;
        AppSizeHistory history = this.arg;
        SuspendOwner owner = this.owner;
        switch (mode) {
            case 0: {
                return owner.insertAdapter.insertAndReturnId((SQLiteConnection) arg, history);
            }
            default: {
                return owner.deleteAdapter.handle((SQLiteConnection) arg, history);
            }
        }
    }
}
