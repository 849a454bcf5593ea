/*
 * Stand-in for dramerex.ua2, a parcelable of the release build's copy of the Ads SDK internals,
 * which is not served and not in the tree: the fields that unnamed.ParcelCreator (type 4) reads
 * back, written in the same SafeParcelable layout. No ad is ever loaded.
 */
package dramerex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import unnamed.ParcelCreator;

public class ua2 implements Parcelable {
    public static final Parcelable.Creator<ua2> CREATOR = new ParcelCreator(4);

    public final int a;
    public final int b;
    public final int e;
    public final String c;
    public final String d;

    public ua2(int a, int b, int e, String c, String d) {
        this.a = a;
        this.b = b;
        this.e = e;
        this.c = c;
        this.d = d;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, a);
        SafeParcelWriter.writeInt(parcel, 2, b);
        SafeParcelWriter.writeString(parcel, 3, c, false);
        SafeParcelWriter.writeString(parcel, 4, d, false);
        SafeParcelWriter.writeInt(parcel, 5, e);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
