package unnamed;

import kotlin.coroutines.Continuation;


/**
 * Passes the source straight to the base class.
 */
public final class AdResponseWrapperAlt extends ContinuationBase{

  public AdResponseWrapperAlt(Continuation source){
    super(source);
  }
}
