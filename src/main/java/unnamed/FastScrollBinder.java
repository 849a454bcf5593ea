/*
 * Uses reflection on AbsListView's fast-scroller object to run the list's own touch handlers for a
 * DOWN event while the scroller's track field is cleared. The first constructor call looks up the
 * scroller field once for every instance. Each onTouchDown method then resolves the current
 * scroller and its track field through refreshTrackField and clears the track through
 * readAndResetTrack. It then calls the list's TouchListener and puts the original track value
 * back. A true return means that path ran, and the handler's answer is in trackActive or
 * scrollHandled.
 */
package unnamed;

import android.view.MotionEvent;
import android.widget.AbsListView;

import java.lang.reflect.Field;

/**
 * Intercepts FastScroller-related {@code onTouchEvent} dispatches on ListView.
 */
public final class FastScrollBinder {
    /**
     * Shared by all instances; stays null when no scroller field could be found, and that turns
     * both onTouchDown methods into no-ops returning false.
     */
    public static Field scrollerField;
    /**
     * Set before the lookup, so a failed lookup is never retried by later constructors.
     */
    public static boolean initialized;
    /**
     * Scroller instance that trackField was resolved for, compared by identity so that the field
     * is only looked up again when the list swaps in a new scroller.
     */
    public Object cachedScroller;
    public boolean trackActive; // Result of onTouch for the last handled down event.
    public Field trackField;
    public boolean scrollHandled; // Result of onInterceptTouch for the last handled down event.
    public final AbsListView listView;

    public FastScrollBinder(AbsListView listView) {
        this.listView = listView;

        if (!initialized) {
            initialized = true;

            try {
                try {
                    // "mFastScroller" is tried first, and "mFastScroll" only when that name does
                    // not exist.
                    scrollerField = AbsListView.class.getDeclaredField("mFastScroller");
                    scrollerField.setAccessible(true);
                } catch (NoSuchFieldException e) {
                    try {
                        // On Android 10 and later the fallback field is only read after
                        // HiddenApiExemptor reports access is possible and exemptHiddenApis has
                        // run; otherwise fast-scroll handling stays disabled.
                        if (DeviceCompatUtils.isAndroid10OrLater()) {
                            if (HiddenApiExemptor.isHiddenApiAccessible()) {
                                HiddenApiExemptor.exemptHiddenApis();
                                scrollerField = AbsListView.class.getDeclaredField("mFastScroll");
                            } else {
                                scrollerField = null;
                            }
                        } else {
                            scrollerField = AbsListView.class.getDeclaredField("mFastScroll");
                        }
                        if (scrollerField != null) {
                            scrollerField.setAccessible(true);
                        }
                    } catch (NoSuchFieldException e1) {
                        scrollerField = null;
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    public final boolean onTouchDownPrimary(MotionEvent ev) {
        AbsListView list = listView;
        // Fast scroll must be on for this list and the field lookup must have succeeded; a null
        // event is ignored rather than dereferenced.
        if (!list.isFastScrollEnabled() || (scrollerField == null) || (ev == null)) {
            return false;
        }

        if (ev.getActionMasked() != MotionEvent.ACTION_DOWN) { // Only DOWN event handled.
            return false;
        }

        // Null here means the list currently has no scroller object, or reading the field failed.
        Object trackDrawable = refreshTrackField();
        if (trackDrawable == null) {
            return false;
        }

        // Null means there was nothing to clear (a false flag, a null drawable, no resolved track
        // field or a reflection failure), and then the list's handler is not called at all.
        Object originalTrack = readAndResetTrack(trackDrawable);
        if (originalTrack == null) {
            return false;
        }

        // The list given to the constructor must implement TouchListener, or this cast throws
        // ClassCastException.
        trackActive = ((TouchListener) list).onTouch(ev);
        Field f = trackField;
        if (f != null) {
            try {
                // Restores the drawable or the true flag saved above; a failure here is swallowed
                // and leaves the track cleared.
                f.set(trackDrawable, originalTrack);
            } catch (Exception ignored) {
            }
        }
        return true;
    }

    /**
     * Reads the track field of the scroller and clears it, returning the previous value,
     * or null if there was nothing to clear.
     */
    public final Object readAndResetTrack(Object trackDrawable) {
        Field f = trackField;
        if (f != null) {
            try {
                Object track = f.get(trackDrawable); // mTrackDrawable
                // Older scrollers keep a boolean flag instead of a drawable, so true becomes
                // false, and a false flag counts as nothing to clear.
                if (track instanceof Boolean) { // mHasTrackImage
                    if (((Boolean) track)) {
                        f.set(trackDrawable, Boolean.FALSE);
                        return track; // True.
                    }
                } else {
                    // A null drawable is written back as null and returned, so the caller treats
                    // it the same as a missing track.
                    f.set(trackDrawable, null);
                    return track; // A drawable.
                }
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    public final boolean onTouchDownSecondary(MotionEvent ev) {
        AbsListView list = listView;
        if (!list.isFastScrollEnabled() || (scrollerField == null) || (ev == null)) {
            return false;
        }

        if (ev.getActionMasked() != MotionEvent.ACTION_DOWN) { // Only DOWN event handled.
            return false;
        }

        Object trackDrawable = refreshTrackField();
        if (trackDrawable == null) {
            return false;
        }

        Object originalTrack = readAndResetTrack(trackDrawable);
        if (originalTrack == null) {
            return false;
        }

        // Same sequence as onTouchDownPrimary, except that the intercept handler is called and its
        // result is kept in scrollHandled.
        scrollHandled = ((TouchListener) list).onInterceptTouch(ev);
        Field f = trackField;
        if (f != null) {
            try {
                f.set(trackDrawable, originalTrack);
            } catch (Exception ignored) {
            }
        }
        return true;
    }

    /**
     * Resolves the track-drawable handle field on a (possibly replaced) FastScroller.
     * Cached until the scroller instance changes. Returns the scroller, or null.
     */
    public final Object refreshTrackField() {
        Object trackDrawable = null;
        try {
            // A failed read leaves null, which also resets the cached scroller and track field
            // below.
            trackDrawable = scrollerField.get(listView);
        } catch (Exception ignored) {
        }
        if (cachedScroller != trackDrawable) {
            cachedScroller = trackDrawable;
            Field f = null;
            if (trackDrawable != null) {
                try {
                    // getDeclaredField only searches the scroller's own class, not its
                    // superclasses; if neither name exists, trackField becomes null and
                    // readAndResetTrack returns null.
                    f = trackDrawable.getClass().getDeclaredField("mTrackDrawable");
                    f.setAccessible(true);
                } catch (NoSuchFieldException e) {
                    try {
                        f = trackDrawable.getClass().getDeclaredField("mHasTrackImage");
                        f.setAccessible(true);
                    } catch (NoSuchFieldException ignored) {
                    }
                }
            }
            trackField = f;
        }
        return trackDrawable;
    }
}
