/*
 * Rebuilds RingtonePreferenceCompat.SavedState from a Parcel for Android's parcelling framework,
 * and serves as that class's CREATOR.
 */
package com.lorsaza.gphone.base.preference.rt;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new RingtonePreferenceCompat.SavedState(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RingtonePreferenceCompat.SavedState[size];
    }
}
