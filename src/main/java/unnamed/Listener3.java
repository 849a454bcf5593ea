package unnamed;

/**
 * The remote interface of an ads-SDK service, as its binder proxy RemoteServiceProxy offers it.
 * No caller in the app invokes a method through it, so it declares none.
 */
public interface Listener3 {
}
