/*
 * An ItemFilter that also receives progress as a count against a maximum.
 */
package unnamed;

public interface CacheProgressListener extends ItemFilter {
    void onProgress(int progress, int max);
}
