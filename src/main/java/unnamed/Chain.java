package unnamed;

/**
 * The rest of the interceptor stack as one interceptor sees it.
 */
public interface Chain {
}
