package unnamed;

/**
 * Every method does nothing, and the counter always reads 0.
 */
public final class NoOpTransport extends DeviceCompatUtils {
   @Override
   public final void dispatchEvent(long value, SyncSettings settings) {
   }

   @Override
   public final long getCounter() {
      return 0L;
   }

   @Override
   public final void onRegister(TransferState state) {
   }

   @Override
   public final void submitRequest(long value, RequestBody body, WidgetSize size) {
   }
}
