package unnamed;

import dramerex.pp0;
import dramerex.rp0;

/**
 * Passes the source straight to the base class.
 */
public final class AdResponseWrapperAlt extends pp0{

  public AdResponseWrapperAlt(rp0 source){
    super(source);
  }
}
