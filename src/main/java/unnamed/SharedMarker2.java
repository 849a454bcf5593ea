/*
 * Interface that adds nothing to MethodReflection.
 */
package unnamed;

public interface SharedMarker2 extends MethodReflection {
}
