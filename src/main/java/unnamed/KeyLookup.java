/*
 * Looks up a LookupEntry by a string key.
 */
package unnamed;

public interface KeyLookup {
    LookupEntry lookup(String str);
}
