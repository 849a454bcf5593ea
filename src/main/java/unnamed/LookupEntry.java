package unnamed;

/**
 * What a KeyLookup finds for a key. Its users only pass it on, so it declares no members.
 */
public interface LookupEntry {
}
