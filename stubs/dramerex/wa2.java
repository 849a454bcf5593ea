/*
 * Stand-in for dramerex.wa2, a parcelable of the release build's copy of the Ads SDK internals,
 * which is not served and not in the tree: the fields that unnamed.ParcelCreator (type 5) reads
 * back, written in the same SafeParcelable layout. No ad is ever loaded.
 */
package dramerex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import unnamed.ParcelCreator;

public class wa2 implements Parcelable {
    public static final Parcelable.Creator<wa2> CREATOR = new ParcelCreator(5);

    public final byte[] b;
    public final int a;
    public final int c;

    public wa2(byte[] b, int a, int c) {
        this.b = b;
        this.a = a;
        this.c = c;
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
        SafeParcelWriter.writeInt(parcel, 3, c);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
