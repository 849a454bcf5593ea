package unnamed;

/**
 * The URL an HTTP request goes to.
 */
public final class HttpUrl {
    public final String uri;

    public HttpUrl(String uri) {
        this.uri = uri;
    }

    @Override
    public final String toString() {
        return this.uri;
    }
}
