/*
 * An abstract subclass of ObjectUtils that has no state and adds only a public no-argument
 * constructor.
 */
package unnamed;

public abstract class AbstractFieldSet extends ObjectUtils {
   public AbstractFieldSet() {
   }
}
