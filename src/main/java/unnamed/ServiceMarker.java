/*
 * Marker interface that extends ValueSupplier without adding any methods.
 */
package unnamed;

public interface ServiceMarker extends ValueSupplier {
}
