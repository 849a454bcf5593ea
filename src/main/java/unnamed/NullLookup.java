/*
 * A KeyLookup that finds nothing: every key yields null.
 */
package unnamed;

public final class NullLookup implements KeyLookup {

  @Override
  public final LookupEntry lookup(String str) {
    return null;
  }
}
