package unnamed;

/**
 * Sticky event while a root batch move runs; Base64Codec.reportResult replaces it with the
 * BatchFinishedEvent result.
 */
public final class EventType {
    public int code;
    public String message;
}
