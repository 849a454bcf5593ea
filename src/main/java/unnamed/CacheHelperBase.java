package unnamed;

/**
 * The list-field schema of the protobuf copy; its list access is ListCacheHelper's static
 * getOrCreateList.
 */
public interface CacheHelperBase {
}
