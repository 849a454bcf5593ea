package unnamed;

import android.content.Context;

/**
 * App labels by package name, kept in the "AppLabels" settings entry so that a label is read from
 * PackageManager only once. Reads and writes synchronize on the cache.
 */
public final class LabelCache {
    public static volatile LabelCache instance;
    public final PrefixedSettings store;
    public PreferenceEditor editor;

    public LabelCache(Context context) {
        this.store = CacheHolder.getCachedEntryFor(context, "AppLabels");
    }

    /**
     * Writes the labels put since the last save, without waiting for the disk.
     */
    public void save() {
        editor.commitAsync(false);
    }
}
