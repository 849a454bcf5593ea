/*
 * Keeps two constant attribute-id arrays: track and thumb, then four entry icon, label and state
 * attributes.
 */
package unnamed;

public abstract class AttrIds {
    public static final int[] TRACK_THUMB_ATTRS = new int[]{R.attr.track, R.attr.thumb};
    public static final int[] ENTRY_STATE_ATTRS = new int[]{R.attr.entryIcon, R.attr.entryLabel, R.attr.pausedIcon, R.attr.runningIcon};
}
