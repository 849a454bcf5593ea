/*
 * Stand-in for dramerex.nd0, a parcelable of the release build's copy of the Ads SDK internals,
 * which is not served and not in the tree: the fields that unnamed.ParcelCreator (type 3) reads
 * back, written in the same SafeParcelable layout. No ad is ever loaded.
 */
package dramerex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import unnamed.ParcelCreator;

public class nd0 implements Parcelable {
    public static final Parcelable.Creator<nd0> CREATOR = new ParcelCreator(3);

    public final String a;

    public nd0(String a) {
        this.a = a;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, a, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
