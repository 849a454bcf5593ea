/*
 * Abstract ContinuationBase subclass that only passes the source continuation to the base
 * constructor.
 */
package unnamed;

import kotlin.coroutines.Continuation;


public abstract class ConfigurableWrapper extends ContinuationBase {
   public ConfigurableWrapper(Continuation source) {
      super(source);
   }
}
