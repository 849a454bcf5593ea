package unnamed;

/**
 * SQL of the device size history table that CacheCleanupCoroutine prunes: rows older than the
 * given time are removed.
 */
public final class WebLogDao {
    public static final String SQL_DELETE = "DELETE FROM _device_size_his WHERE upt_time <= ?";
}
