package unnamed;

import java.net.Proxy;

/**
 * Where a connection goes: the host and port of the URL and the proxy asked for (null for the
 * proxy selector's choice). Two addresses are equal when all three are.
 */
public final class Address {
    public final String host;
    public final int port;
    public final Proxy proxy;

    public Address(String host, int port, Proxy proxy) {
        this.host = host;
        this.port = port;
        this.proxy = proxy;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof Address)) {
            return false;
        }
        Address that = (Address) other;
        return this.host.equals(that.host) && this.port == that.port && ObjectUtils.equalsNullSafe(this.proxy, that.proxy);
    }

    @Override
    public final int hashCode() {
        return (this.host.hashCode() * 31 + this.port) * 31 + (this.proxy == null ? 0 : this.proxy.hashCode());
    }

    @Override
    public final String toString() {
        return "Address{" + this.host + ':' + this.port + (this.proxy != null ? ", proxy=" + this.proxy : "") + '}';
    }
}
