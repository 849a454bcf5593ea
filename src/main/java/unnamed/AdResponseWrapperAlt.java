/*
 * Abstract continuation type that only forwards its completion to ContinuationBase.
 */
package unnamed;

import kotlin.coroutines.Continuation;


public abstract class AdResponseWrapperAlt extends ContinuationBase{

  public AdResponseWrapperAlt(Continuation source){
    super(source);
  }
}
