/*
 * Binder proxy passing its IBinder and string to the superclass.
 */
package unnamed;

import dramerex.nm;

import android.os.IBinder;

public final class RemoteServiceProxy extends nm implements Listener3 {
    public RemoteServiceProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
