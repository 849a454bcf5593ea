/*
 * Stand-in for Cronet's platform telemetry logger (the StatsLog-based transport that
 * ViewBinder.getEngine tries on Android 11 and later). The platform's logging is not available to
 * the app here, so construction fails and ViewBinder keeps the NoOpTransport, as it does on a
 * device without telemetry.
 */
package unnamed;

public final class TelemetryTransport extends DeviceCompatUtils {
    public TelemetryTransport() {
        throw new UnsupportedOperationException("Cronet platform telemetry is not available");
    }

    @Override
    public void submit(long time, TimedItem item) {
    }

    @Override
    public long getTime() {
        return 0L;
    }

    @Override
    public void setCallback(ItemCallback callback) {
    }

    @Override
    public void process(long time, ItemSource source, ItemSink sink) {
    }
}
