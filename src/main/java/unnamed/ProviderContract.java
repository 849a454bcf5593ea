/*
 * Adds no members; it only gives SdkValueVisitor a distinct subtype.
 */
package unnamed;

public interface ProviderContract extends SdkValueVisitor {
}
