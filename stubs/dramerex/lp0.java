/*
 * Stand-in for dramerex.lp0, a parcelable of the release build's copy of the Ads SDK internals,
 * which is not served and not in the tree: the fields that unnamed.ParcelCreator (type 2) reads
 * back, written in the same SafeParcelable layout. No ad is ever loaded.
 */
package dramerex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import unnamed.ParcelCreator;

public class lp0 implements Parcelable {
    public static final Parcelable.Creator<lp0> CREATOR = new ParcelCreator(2);

    public final int a;
    public final byte[] b;

    public lp0(int a, byte[] b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, a);
        SafeParcelWriter.writeByteArray(parcel, 2, b, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
