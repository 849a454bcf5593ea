/*
 * Interface that adds Kotlin function modifier queries, such as suspend or inline, to
 * MethodReflection.
 */
package unnamed;

import kotlin.Function;

public interface FunctionMetadata extends MethodReflection, Function {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    boolean isSuspend();
}
