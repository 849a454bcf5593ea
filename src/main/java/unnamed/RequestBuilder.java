package unnamed;

import java.util.Map;

/**
 * The parts of an HTTP request while it is being put together.
 */
public final class RequestBuilder {
    public HttpUrl url;
    public String method;
    public HeadersBuilder headers;
    public TaskHandler body;
    public Map tags;

    public RequestBuilder(int unused) {
        this.method = "GET";
        this.headers = new HeadersBuilder();
    }
}
