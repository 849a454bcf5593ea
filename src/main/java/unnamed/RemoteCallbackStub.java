/*
 * Decodes incoming binder transactions for a callback object, which must be an l63 at runtime.
 * Code 1 carries a string and an optional nd0, and code 2 carries an optional xh0. Each parcel
 * must be fully read before the result goes to the callback and an empty no-exception reply is
 * written. Other codes return false.
 */
package unnamed;

import dramerex.l63;
import dramerex.nd0;
import dramerex.pq0;
import dramerex.xh0;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class RemoteCallbackStub extends BinderStub {
    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        l63 callback;
        int dataAvail;
        if (i == 1) {
            String readString = parcel.readString();
            Parcelable.Creator creator = nd0.CREATOR;
            int defaultValue = Constants.defaultValue;
            nd0 response = null;
            // A leading int of 0 means no object follows, so the value stays null; any other value
            // means one object is unparceled.
            if (parcel.readInt() != 0) {
                response = (nd0) creator.createFromParcel(parcel);
            }
            dataAvail = parcel.dataAvail();
            // Leftover bytes fail the call with a BadParcelableException that names the unread
            // count, before the callback is touched.
            if (dataAvail > 0) {
                throw new BadParcelableException(ConcatHashUtils.appendInt(dataAvail, "Parcel data not fully consumed, unread size: "));
            }
            callback = (l63) this;
            pq0 pq0 = new pq0(readString);
            // The string is wrapped in pq0 and passed to complete only when f.getAndSet(true)
            // returns false.
            if (!callback.f.getAndSet(true)) {
                ((DefaultState) callback.h).complete(pq0);
            }
        } else if (i != 2) {
            return false;
        } else {
            Parcelable.Creator creator2 = xh0.CREATOR;
            int defaultValue = Constants.defaultValue;
            xh0 result = null;
            if (parcel.readInt() != 0) {
                result = (xh0) creator2.createFromParcel(parcel);
            }
            dataAvail = parcel.dataAvail();
            if (dataAvail > 0) {
                throw new BadParcelableException(ConcatHashUtils.appendInt(dataAvail, "Parcel data not fully consumed, unread size: "));
            }
            callback = (l63) this;
            callback.a(result);
        }
        parcel2.writeNoException();
        return true;
    }

    public RemoteCallbackStub(String str) {
        super(str);
    }
}
