package unnamed;

/**
 * Stateless class that exposes one shared instance through INSTANCE.
 */
public final class DefaultInstance {
  public static final DefaultInstance INSTANCE = new DefaultInstance();
}
