package unnamed;

/**
 * An HTTP response's status line as AppCrashHandler.parseStatusLine reads it: protocol, code and
 * message.
 */
public final class StatusLine {
    public final Protocol protocol;
    public final int code;
    public final String message;

    public StatusLine(Protocol protocol, int code, String message) {
        this.protocol = protocol;
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(protocol == Protocol.HTTP_1_0 ? "HTTP/1.0" : "HTTP/1.1");
        sb.append(' ').append(code).append(' ').append(message);
        return sb.toString();
    }
}
