package unnamed;

/**
 * The HTTP client's default cookie jar: it keeps no cookies, so no request carries one.
 */
public final class NoCookieJar {
}
