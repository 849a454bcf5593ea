/*
 * Empty abstract subclass of BaseWindowActivity that adds no members or behavior.
 */
package unnamed;

public abstract class BaseAbstractHolder extends BaseWindowActivity {
}
