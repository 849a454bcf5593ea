package unnamed;

/**
 * One row of the per-app size history table (_app_size_his): when it was taken, its type, the app
 * it belongs to and its version, and the code, data and cache sizes in internal and external
 * storage.
 */
public final class AppSizeHistory {
    public final long updateTime;
    public final int type;
    public final long pid;
    public final long verCode;
    public final String verName;
    public final long code;
    public final long data;
    public final long cache;
    public final long extCode;
    public final long extData;
    public final long extCache;
    public final long id;

    public AppSizeHistory(long updateTime, int type, long pid, long verCode, String verName, long code, long data, long cache, long extCode, long extData, long extCache, long id) {
        this.updateTime = updateTime;
        this.type = type;
        this.pid = pid;
        this.verCode = verCode;
        this.verName = verName;
        this.code = code;
        this.data = data;
        this.cache = cache;
        this.extCode = extCode;
        this.extData = extData;
        this.extCache = extCache;
        this.id = id;
    }
}
