/*
 * Extends TaskHandle with a value accessor and a resolve step that takes a ContinuationBase.
 */
package unnamed;

public interface ValueProvider2 extends TaskHandle {

    Object value();

    Object resolve2(ContinuationBase continuation);
}
