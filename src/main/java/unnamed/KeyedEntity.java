package unnamed;

public interface KeyedEntity extends CoroutineContext {
  /**
   * Each entity exposes the key it is looked up by.
   */
  ContextKey getKey();
}
