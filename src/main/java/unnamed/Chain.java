package unnamed;

import java.io.IOException;

/**
 * The rest of the interceptor stack as one interceptor sees it: the request so far, and the
 * call that hands a request on to the next interceptor.
 */
public interface Chain {
    Request request();

    HttpResponse proceed(Request request) throws IOException;
}
