/*
 * Describes a callable member in Kotlin reflection terms: its name, visibility, abstract, final
 * and open flags, return type, type parameters and parameters. It can be called with positional
 * arguments through call or with a map through callBy.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import kotlin.reflect.KVisibility;

public interface MethodReflection extends AnnotationHolder {

	KVisibility getVisibility();

	boolean isAbstract();

	boolean isFinal();

	boolean isOpen();

	MarkerType getReturnType();

	List getTypeParameters();

	Object call(Object... args);

	Object callBy(Map args);

	String getName();

	List getParameters();

}
