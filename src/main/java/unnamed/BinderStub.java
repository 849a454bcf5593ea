/*
 * Base for a local Binder that is its own IInterface, checking each transaction's token before
 * handing it to the subclass's dispatchTransaction.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderStub extends Binder implements IInterface {
	public BinderStub(String descriptor) {
		this.attachInterface(this, descriptor);
	}

	@Override
	public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		// Codes up to 0xffffff are call codes and must carry this descriptor; higher codes go to
		// Binder's own handling first.
		if (code <= 0xffffff) {
			data.enforceInterface(this.getInterfaceDescriptor());
		} else if (super.onTransact(code, data, reply, flags)) {
			return true;
		}
		return this.dispatchTransaction(code, data, reply);
	}

	@Override
	public final IBinder asBinder() {
		return this;
	}

	public abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply);
}
