/*
 * Plain holder of per-package sizes, install times, SDK levels and flags; every field is public
 * and stays zero until set.
 */
package unnamed;

public final class AppStats {
    public long cacheSize;
    public long codeSize;
    public long dataSize;
    public long externalCacheSize;
    public int flags;
    public long firstInstalled;
    public long lastUpdated;
    public int targetSdk;
    public int minSdk;
    public int versionCode;
    public long maxSize;
    public int installLocation;
    public int uid;
}
