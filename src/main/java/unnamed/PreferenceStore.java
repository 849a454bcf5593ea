package unnamed;

/**
 * Both operations take a continuation. readLong also takes a default value.
 */
public interface PreferenceStore {
    Object readLong(long defaultValue, Continuation2 continuation);

    Object writeLong(long value, Continuation2 continuation);
}
