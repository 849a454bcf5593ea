package com.lorsaza.gphone.base.widget;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds the saved checked state of a blCheckableFrameLayout from its parcel.
 */
public final class SavedStateCreator implements Parcelable.Creator<blCheckableFrameLayout.SavedState> {
    @Override
    public blCheckableFrameLayout.SavedState createFromParcel(Parcel in) {
        return new blCheckableFrameLayout.SavedState(in);
    }

    @Override
    public blCheckableFrameLayout.SavedState[] newArray(int size) {
        return new blCheckableFrameLayout.SavedState[size];
    }
}
