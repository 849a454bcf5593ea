/*
 * Single-method contract whose getContent returns a UnitValue.
 */
package unnamed;

public interface ContentSupplier {
    UnitValue getContent();
}
