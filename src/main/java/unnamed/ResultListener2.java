/*
 * Interface that extends SdkValueVisitor and declares no extra methods.
 */
package unnamed;

public interface ResultListener2 extends SdkValueVisitor {
}
