package com.lorsaza.gphone.base.preference.rt;

import android.content.Context;
import android.content.res.TypedArray;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.RingtonePreference;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.AbsSavedState;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.TypedArrayUtils;
import androidx.preference.DialogPreference;

import unnamed.BasePreferenceFragment;
import unnamed.RingtoneAttrs;
import unnamed.RingtonePreferenceDialog;
import unnamed.RingtoneSummaryProvider;

/**
 * A {@link DialogPreference} that stores a ringtone URI and shows the ringtone's title as its
 * summary.
 */
public class RingtonePreferenceCompat extends DialogPreference {
    // Registers the dialog fragment used to pick a ringtone for this preference.
    static {
        BasePreferenceFragment.dialogFragments.put(RingtonePreferenceCompat.class, RingtonePreferenceDialog.class);
    }

    public final int ringtoneType;
    public final boolean showDefault;
    public final boolean showSilent;
    public final CharSequence summaryFormat;
    public CharSequence summaryText;
    public Uri ringtoneUri;

    /**
     * Constructs a new {@code RingtonePreferenceCompat}.
     *
     * @param context The Context this is associated with
     */
    public RingtonePreferenceCompat(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Constructs a new {@code RingtonePreferenceCompat}.
     *
     * @param context The Context this is associated with
     * @param attrs   The AttributeSet attributes to apply to this Preference
     */
    public RingtonePreferenceCompat(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, TypedArrayUtils.getAttr(context, 2130969052, android.R.attr.dialogPreferenceStyle));
    }

    /**
     * Constructs a new {@code RingtonePreferenceCompat}.
     *
     * @param context      The Context this is associated with
     * @param attrs        The AttributeSet attributes to apply to this Preference
     * @param defStyleAttr The default style attribute to apply to this Preference
     */
    public RingtonePreferenceCompat(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Constructs a new {@code RingtonePreferenceCompat}.
     *
     * @param context      The Context this is associated with
     * @param attrs        The AttributeSet attributes to apply to this Preference
     * @param defStyleAttr The default style attribute to apply to this Preference
     * @param defStyleRes  The default style resource to apply to this Preference
     */
    public RingtonePreferenceCompat(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // This calls super.getSummary() because the override below reads fields that are not set
        // yet. The value captured here is the fallback summary.
        summaryText = super.getSummary();
        // The framework preference is built from the same attributes only to read its ringtone
        // type, show-default and show-silent values.
        var a = new RingtonePreference(context, attrs, defStyleAttr, defStyleRes);
        ringtoneType = a.getRingtoneType();
        showDefault = a.getShowDefault();
        showSilent = a.getShowSilent();
        // Index 0 is the summary format. Index 1 is a flag, defaulting to false, that installs one
        // shared provider, created on first use and reused by every instance.
        var arr = context.obtainStyledAttributes(attrs, RingtoneAttrs.ATTRS, defStyleAttr, 0);
        summaryFormat = arr.getText(0);
        if (arr.getBoolean(1, false)) {
            if (RingtoneSummaryProvider.INSTANCE == null) {
                RingtoneSummaryProvider.INSTANCE = new RingtoneSummaryProvider();
            }
            setSummaryProvider(RingtoneSummaryProvider.INSTANCE);
        }

        // The array must not be read after it is recycled.
        arr.recycle();
    }

    /**
     * Sets the summary for this Preference and remembers it as the text shown when no ringtone
     * title is available.
     *
     * @param summary The summary for the preference.
     */
    @Override
    public final void setSummary(CharSequence summary) {
        super.setSummary(summary);
        // A null summary clears the fallback text. A different non-null summary is stored as a
        // String copy.
        if (summary == null && summaryText != null) {
            summaryText = null;
        } else if (summary != null && !summary.equals(summaryText)) {
            summaryText = summary.toString();
        }
    }

    /**
     * Returns the summary of this {@code RingtonePreferenceCompat}. If a summary provider is set,
     * its text is returned. Otherwise the current ringtone's title is returned, formatted with the
     * summary format when one is set; if there is no ringtone or its title cannot be found, the
     * plain summary is returned.
     */
    @Override
    @Nullable
    public final CharSequence getSummary() {
        var provider = getSummaryProvider();
        // A summary provider takes priority over both the ringtone title and the fallback text.
        if (provider != null) {
            return provider.provideSummary(this);
        }
        if (ringtoneUri == null) {
            return summaryText;
        }
        var title = getRingtoneTitle();
        // The title is the only format argument. For example, the format "Sound: %s" with the
        // title "Chime" gives "Sound: Chime".
        if (summaryFormat != null && title != null) {
            return String.format(summaryFormat.toString(), title);
        } else if (title != null) {
            return title;
        } else {
            return summaryText;
        }
    }

    /**
     * Returns the persisted ringtone Uri of this {@code RingtonePreferenceCompat}.
     *
     * @return The Uri for this ringtone or {@code null} if none is stored
     */
    @Nullable
    public final Uri getRingtoneUri() {
        // The persisted string wins, and the in-memory URI is used only when nothing is persisted.
        // An empty string maps to null, matching the "" that setRingtoneUri stores for no
        // ringtone.
        var path = ringtoneUri == null ? null : ringtoneUri.toString();
        var uri = getPersistedString(path);
        return TextUtils.isEmpty(uri) ? null : Uri.parse(uri);
    }

    /**
     * Returns the title of the current ringtone. Default ringtone URIs get a label for the
     * matching default sound; other URIs are looked up through the content resolver.
     *
     * @return The title for this ringtone, or {@code null} if there is no ringtone or its title
     * cannot be found
     */
    @Nullable
    public final String getRingtoneTitle() {
        var context = getContext();
        var contentResolver = context.getContentResolver();
        String[] cursorColumns = {MediaStore.Audio.Media.TITLE};
        String title = null;
        if (ringtoneUri != null) {
            // getDefaultType returns -1 for a URI that is not one of the default sounds, which
            // sends it to the content resolver lookup. TYPE_ALL shares the ringtone label.
            int type = RingtoneManager.getDefaultType(ringtoneUri);
            switch (type) {
                case RingtoneManager.TYPE_RINGTONE:
                case RingtoneManager.TYPE_ALL:
                    title = context.getString(2131886191);
                    break;
                case RingtoneManager.TYPE_NOTIFICATION:
                    title = context.getString(2131886190);
                    break;
                case RingtoneManager.TYPE_ALARM:
                    title = context.getString(2131886189);
                    break;
                default:
                    try {
                        // A null cursor, an empty result or any exception leaves the title null.
                        var cursor = contentResolver.query(ringtoneUri, cursorColumns, null, null, null);
                        if (cursor == null) {
                            break;
                        }
                        if (cursor.moveToFirst()) {
                            title = cursor.getString(0);
                        }
                        cursor.close();
                    } catch (Exception e) {
                        // we don't care
                    }
                    break;
            }
        }
        return title;
    }

    /**
     * Sets and persists the ringtone of this {@code RingtonePreferenceCompat}.
     *
     * @param uri   the new ringtone, or {@code null} for none
     * @param force whether to persist the value even if it is unchanged
     */
    public final void setRingtoneUri(Uri uri, boolean force) {
        var prev = getRingtoneUri();
        // Comparing in both directions treats null versus non-null as a change. Two nulls or two
        // equal URIs are skipped unless force is set.
        if ((prev != null && !prev.equals(uri)) || (uri != null && !uri.equals(prev)) || force) {
            // shouldDisableDependents reads the persisted value, so it is sampled before and after
            // persisting. Dependents are notified only when that result flips.
            final boolean wasDisabled = shouldDisableDependents();
            ringtoneUri = uri;
            persistString(ringtoneUri != null ? ringtoneUri.toString() : "");
            final boolean isDisabled = shouldDisableDependents();
            notifyChanged();
            if (isDisabled != wasDisabled) {
                notifyDependencyChange(isDisabled);
            }
        }
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // Only this exact class is unpacked; any other state is handed to the superclass.
        if (!state.getClass().equals(SavedState.class)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState myState = (SavedState) state;
        super.onRestoreInstanceState(myState.getSuperState());
        // force is false, so an unchanged URI is neither persisted again nor notified.
        setRingtoneUri(myState.savedRingtoneUri, false);
    }

    @Override
    public final boolean shouldDisableDependents() {
        boolean shouldDisable = super.shouldDisableDependents();

        // Disable dependents if there is no ringtone set
        return shouldDisable || getRingtoneUri() == null;
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        // A persistent preference gets its value back from storage. Only a non-persistent one
        // keeps the URI in a SavedState.
        if (isPersistent()) {
            return superState;
        }

        final SavedState myState = new SavedState();
        myState.savedRingtoneUri = getRingtoneUri();
        return myState;
    }

    @Override
    public final void onSetInitialValue(Object newValue) {
        // newValue is the XML default string, and a persisted value takes precedence over it.
        // force is true, so the initial value is always persisted and listeners are notified.
        String s = getPersistedString((String) newValue);
        setRingtoneUri(TextUtils.isEmpty(s) ? null : Uri.parse(s), true);
    }

    @Override
    public final Object onGetDefaultValue(TypedArray a, int index) {
        return a.getString(index);
    }

    public static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

        public Uri savedRingtoneUri;

        public SavedState(Parcel source) {
            super(source);
            // Reads must follow writeToParcel's order: the parent state first, then the URI.
            savedRingtoneUri = source.readParcelable(Uri.class.getClassLoader());
        }

        @Override
        public final void writeToParcel(@NonNull Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeParcelable(savedRingtoneUri, flags);
        }

        public SavedState() {
            super(AbsSavedState.EMPTY_STATE);
        }
    }
}
