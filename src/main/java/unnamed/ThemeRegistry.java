/*
 * Holds the shared ThemeStyleFunction instance, checked at class load to take three arguments.
 */
package unnamed;

public abstract class ThemeRegistry {
    public static final TriFunction themeStyle;

    static {
        ThemeStyleFunction style = ThemeStyleFunction.INSTANCE;
        TypeChecks.checkFunctionArity(3, style);
        themeStyle = style;
    }
}
