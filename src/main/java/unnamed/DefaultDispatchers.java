/*
 * Holds two distinct shared instances, one named for the main dispatcher and one for IO.
 */
package unnamed;

public final class DefaultDispatchers extends AndroidUtils {
   public static final DefaultDispatchers MAIN_DISPATCHER = new DefaultDispatchers();
   public static final DefaultDispatchers IO_DISPATCHER = new DefaultDispatchers();
}
