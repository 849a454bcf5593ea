/*
 * Interface that adds no members of its own to AnnotationHolder.
 */
package unnamed;

public interface MarkerType extends AnnotationHolder {
}
