/*
 * Cronet header block that keeps the response headers as a list of entries and builds a map view
 * of them on demand.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.chromium.net.UrlResponseInfo;

public final class ResponseHeaders extends UrlResponseInfo.HeaderBlock {

   public final List headers;
   public Map headersMap;

   public ResponseHeaders(List headers) {
      this.headers = headers;
   }

   @Override
   public final List getAsList() {
      return this.headers;
   }

   @Override
   public final Map getAsMap() {
      // The map is built on the first call and cached, so later changes to the headers list don't
      // show in it.
      Map cached = this.headersMap;
      if (cached != null) {
         return cached;
      } else {
         // Case-insensitive keys merge names like Content-Type and content-type into one list, in
         // list order. For example, two Set-Cookie entries give a two-element list.
         Map map = (Map)(new TreeMap(String.CASE_INSENSITIVE_ORDER));
         Iterator iterator = this.headers.iterator();

         while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            // The existing values are copied into a fresh list because the stored lists are
            // unmodifiable.
            List list = (List)(new ArrayList());
            if (map.containsKey(entry.getKey())) {
               list.addAll((Collection)map.get(entry.getKey()));
            }

            list.add((String)entry.getValue());
            map.put((String)entry.getKey(), Collections.unmodifiableList(list));
         }

         this.headersMap = Collections.unmodifiableMap(map);
         return this.headersMap;
      }
   }
}
