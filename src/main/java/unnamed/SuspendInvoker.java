package unnamed;

/**
 * WidgetRefreshJob implements this and always returns Unit from it.
 */
public interface SuspendInvoker extends Invokable {
  Object invoke(Object power,
                Object key);
}
