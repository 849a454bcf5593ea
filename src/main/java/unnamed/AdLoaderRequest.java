/*
 * Final subclass of jm whose only member is a constructor that forwards its eleven arguments, in
 * the same order, to jm's constructor.
 */
package unnamed;

import dramerex.e2;
import dramerex.h1;
import dramerex.jm;
import dramerex.le0;
import dramerex.p42;
import dramerex.qn2;
import dramerex.s42;
import dramerex.z43;

import java.util.Optional;

public final class AdLoaderRequest extends jm {
   /**
    * Nothing is checked or stored here, so each argument, null or not, reaches jm exactly as
    * passed.
    */
   public AdLoaderRequest(String adUnitId, h1 requestData, dramerex.ft adContext, z43 requestState, Optional optionalCustomTargeting, e2 adAuctionData, le0 loadRequestLog, ContextFlagsListener contextFlagsListener, p42 signalsFetcher, qn2 responseHandler, s42 adFormat) {
      super(adUnitId, requestData, adContext, requestState, optionalCustomTargeting, adAuctionData, loadRequestLog, contextFlagsListener, signalsFetcher, responseHandler, adFormat);
   }
}
