/*
 * Binder proxy for RemoteInterface that passes its IBinder and descriptor unchanged to nm.
 */
package unnamed;

import dramerex.nm;

import android.os.IBinder;

public final class RemoteInterfaceProxy extends nm implements RemoteInterface {
    public RemoteInterfaceProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
