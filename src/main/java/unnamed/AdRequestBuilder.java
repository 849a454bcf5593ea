/*
 * Declares a chained builder contract: each setter and with-method returns an AdRequestBuilder so
 * calls can be strung together, and build yields the assembled AdRequestData.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.BaseRequest;
import com.google.android.libraries.ads.mobile.sdk.signal.SignalRequest;

public interface AdRequestBuilder {
   AdRequestData build();

   AdRequestBuilder setBaseRequest(BaseRequest request);

   AdRequestBuilder setSignalRequest(SignalRequest request);

   AdRequestBuilder withLogging();

   AdRequestBuilder withOptions();
}
