/*
 * Declares the calls a network client must offer, five of which take a Continuation as their last
 * argument. It also has two static helpers that fill in defaulted arguments from a bit mask and
 * then delegate to loadUrl or loadWithHeaders.
 */
package unnamed;

import dramerex.j4;
import dramerex.k81;
import dramerex.nv1;
import dramerex.sj0;
import dramerex.vw0;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import kotlin.coroutines.Continuation;

public interface AdNetworkClient {
   void register(dramerex.gq var1);

   void unregister(aqm var1);

   Object load(vw0 var1, AdsConfig var2, nv1 var3);

   Object fetchTimed(int timeoutMs, long minDurationMs, j4 continuation);

   Object fetchString(String var1, Map var2, Continuation var3);

   Object fetchUrlSimple(URL var1, Continuation var2);

   Object loadWithHeaders(vw0 var1, AdsConfig var2, Map var3, boolean var4, Continuation var5);

   Object fetchConfig(k81 request);

   Object fetchUrlWithParams(URL baseUrl, sj0 params, Continuation continuation) throws MalformedURLException;

   Object loadUrl(URL url, AdsConfig paramsJson, Map headers, boolean gzip, Continuation continuation);

   static Object fetchUrlDefaults$default(AdNetworkClient client, URL url, Map headers, ContinuationBase continuation, int mask) {
      // Always passes null params and false for gzip; bit 4 of mask replaces headers with null, so
      // mask 4 sends no headers while mask 0 keeps them.
      return client.loadUrl(url, null, (mask & 4) != 0 ? null : headers, false, continuation);
   }

   static Object loadWithHeaders$default(AdNetworkClient client, vw0 handler, AdsConfig paramsJson, Map headers, Continuation continuation, int mask) {
      // Bit 2 nulls paramsJson, bit 4 nulls headers, and the boolean is true only while bit 8 is
      // clear; e.g. mask 6 gives null params, null headers and true.
      return client.loadWithHeaders(handler, (mask & 2) != 0 ? null : paramsJson, (mask & 4) != 0 ? null : headers, (mask & 8) == 0, continuation);
   }
}
