/*
 * An immutable HTTP request made of URL, method, headers, body and tags. newBuilder copies these
 * into a mutable RequestBuilder, and toString prints them in a compact form.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.Pair;

public final class Request {
    public CacheControl cacheControl;
    public final TaskHandler body;
    public final Headers headers;
    public final String method;
    public final Map tags;
    public final HttpUrl url;


    public Request(HttpUrl url, String str, Headers headers, TaskHandler taskHandler, Map map) {
        this.url = url;
        this.method = str;
        this.headers = headers;
        this.body = taskHandler;
        this.tags = map;
    }


    public final RequestBuilder newBuilder() {
        RequestBuilder builder = new RequestBuilder(0);
        builder.tags = new LinkedHashMap();
        builder.url = this.url;
        builder.method = this.method;
        builder.body = this.body;
        // Tags are copied into a new LinkedHashMap that keeps their order, so changing the
        // builder's tags leaves this request's map as it was.
        builder.tags = this.tags.isEmpty() ? new LinkedHashMap() : new LinkedHashMap(this.tags);
        // The headers get their own builder from Headers.newBuilder.
        builder.headers = this.headers.newBuilder();
        return builder;
    }


    @Override
    public final String toString() {
        int index;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Request{method=");
        stringBuilder.append(this.method);
        stringBuilder.append(", url=");
        stringBuilder.append(this.url);
        // When there are no headers, the whole headers section is left out of the output.
        if (this.headers.size() != 0) {
            stringBuilder.append(", headers=[");
            Iterator it = this.headers.iterator();
            index = 0;
            while (true) {
                if (!((WrappedIterator) it).hasNext()) {
                    break;
                }
                Object next = ((WrappedIterator) it).next();
                int index2 = index + 1;
                // The counter turning negative means it overflowed past Integer.MAX_VALUE headers,
                // and that is reported through throwIndexOverflow.
                if (index >= 0) {
                    Pair arg = (Pair) next;
                    String str = (String) arg.getFirst();
                    String str2 = (String) arg.getSecond();
                    // A separator goes before each header except the first. For example, headers
                    // A=1 and B=2 print as "headers=[A:1, B:2]".
                    if (index > 0) {
                        stringBuilder.append(", ");
                    }
                    stringBuilder.append(str);
                    stringBuilder.append(':');
                    stringBuilder.append(str2);
                    index = index2;
                } else {
                    SharedHelpers.throwIndexOverflow();
                    throw null;
                }
            }
            stringBuilder.append(']');
        }
        // Tags are printed with the map's own toString, and only when the map is not empty.
        if (!this.tags.isEmpty()) {
            stringBuilder.append(", tags=");
            stringBuilder.append(this.tags);
        }
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

}
