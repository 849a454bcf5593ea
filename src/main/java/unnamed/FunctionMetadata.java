package unnamed;

/**
 * Adds function modifier flags to MethodReflection and ContentBase.
 */
public interface FunctionMetadata extends MethodReflection, ContentBase {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    boolean isSuspend();
}
