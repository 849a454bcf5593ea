package unnamed;

/**
 * The Cache-Control directives of an HTTP message, as the header value that gave them.
 */
public final class CacheControl {
    public final String headerValue;

    public CacheControl(String headerValue) {
        this.headerValue = headerValue;
    }
}
