/*
 * Marker interface: an SdkValueVisitor that adds no members.
 */
package unnamed;

public interface ExtendedConfig extends SdkValueVisitor {}
