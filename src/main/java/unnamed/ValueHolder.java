/*
 * A MarkerDelegate that also exposes a current value through getValue.
 */
package unnamed;

public interface ValueHolder extends MarkerDelegate {
   Object getValue();
}
