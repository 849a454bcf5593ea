/*
 * Stand-in for dramerex.jp0, a parcelable of the release build's copy of the Ads SDK internals,
 * which is not served and not in the tree: the fields that unnamed.ParcelCreator (type 1) reads
 * back, written in the same SafeParcelable layout. No ad is ever loaded.
 */
package dramerex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import unnamed.ParcelCreator;

public class jp0 implements Parcelable {
    public static final Parcelable.Creator<jp0> CREATOR = new ParcelCreator(1);

    public final int a;
    public final String b;
    public final String c;

    public jp0(int a, String b, String c) {
        this.a = a;
        this.b = b;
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
        SafeParcelWriter.writeString(parcel, 2, b, false);
        SafeParcelWriter.writeString(parcel, 3, c, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
