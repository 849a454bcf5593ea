package unnamed;

/**
 * Every method does nothing, and the time always reads 0.
 */
public final class NoOpTransport extends DeviceCompatUtils {
   @Override
   public final void submit(long value, TimedItem settings) {
   }

   @Override
   public final long getTime() {
      return 0L;
   }

   @Override
   public final void setCallback(ItemCallback state) {
   }

   @Override
   public final void process(long value, ItemSource body, ItemSink size) {
   }
}
