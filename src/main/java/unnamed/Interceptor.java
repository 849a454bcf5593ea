/*
 * Takes a Chain and produces the HttpResponse for it.
 */
package unnamed;

public interface Interceptor {
    HttpResponse intercept(Chain chain);
}
