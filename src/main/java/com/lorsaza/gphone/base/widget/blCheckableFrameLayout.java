/*
 * A FrameLayout that implements Checkable. Its checked flag adds android's state_checked to the
 * drawable state, is reported on accessibility events, and is kept through instance state saving.
 * setChecked is the one method that changes the flag and refreshes the drawable state, and both
 * toggle and state restore go through it.
 */
package com.lorsaza.gphone.base.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Checkable;
import android.widget.FrameLayout;

public class blCheckableFrameLayout extends FrameLayout implements Checkable {
    public static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    public boolean checked = false;

    public blCheckableFrameLayout(Context context) {
        this(context, null);
    }

    public blCheckableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public blCheckableFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public blCheckableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setChecked(boolean value) {
        // Refreshing only on an actual change means setting the same value does nothing.
        if (checked != value) {
            checked = value;
            refreshDrawableState();
        }
    }

    @Override
    public final boolean isChecked() {
        return checked;
    }

    @Override
    public final void toggle() {
        setChecked(!checked);
    }

    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so mergeDrawableStates has room for the checked state.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(final AccessibilityEvent event) {
        final boolean result = super.dispatchPopulateAccessibilityEvent(event);
        // The checked flag is written to the event only when super returns false.
        if (!result) {
            event.setChecked(checked);
        }
        return result;
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.checked = checked;
        return ss;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // A state not produced by this class goes to super unchanged, and checked keeps its
        // current value.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        setChecked(ss.checked);
        requestLayout();
    }

    public static class SavedState extends BaseSavedState {
        public boolean checked;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // Written as 1 or 0 after the superclass fields. The Parcel constructor reads it back
            // in the same order, so the two must stay in step.
            out.writeInt(checked ? 1 : 0);
        }

        @SuppressWarnings("unused")
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

        public SavedState(Parcel in) {
            super(in);
            // Any nonzero int reads as checked.
            checked = in.readInt() != 0;
        }
    }
}
