package unnamed;

/**
 * A service whose work results in futures.
 */
public interface FutureService {
}
