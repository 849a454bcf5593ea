package unnamed;

/**
 * The HTTP protocols of the tree's HTTP client copy, each with the name it goes by in ALPN and in
 * status lines.
 */
public enum Protocol {
    HTTP_1_0("http/1.0"),
    HTTP_1_1("http/1.1"),
    HTTP_2("h2");

    public final String protocolName;

    Protocol(String protocol) {
        this.protocolName = protocol;
    }

    @Override
    public String toString() {
        return protocolName;
    }
}
