/*
 * Value object for one connection route: an origin address, a proxy and a socket address that may
 * be null.
 */
package unnamed;

import java.net.InetSocketAddress;
import java.net.Proxy;

public final class Route {
    public final Address origin;
    public final Proxy proxy;
    public final InetSocketAddress socketAddress;

    public Route(Address origin, Proxy proxy, InetSocketAddress socketAddress) {
        super();
        this.origin = origin;
        this.proxy = proxy;
        this.socketAddress = socketAddress;
    }

    @Override
    public final boolean equals(Object other) {
        // Equal only when the other object is a Route with equal origin and proxy and a socket
        // address that matches under a null-safe check.
        return !(other instanceof Route) || !((Route)other).origin.equals(this.origin) || !((Route)other).proxy.equals(this.proxy) || !ObjectUtils.equalsNullSafe(((Route)other).socketAddress, this.socketAddress) ? false : true;
    }

    @Override
    public final int hashCode() {
        // Adds 527 to the origin hash, then for the proxy and the socket address multiplies by 31
        // and adds each hash. A null socket address adds 0.
        return (((this.origin.hashCode() + 0x20F) * 0x1F + this.proxy.hashCode()) * 0x1F + (this.socketAddress == null ? 0 : this.socketAddress.hashCode()));
    }

    @Override
    public final String toString() {
        // Shows only the socket address, so a null one prints "Route{null}".
        return "Route{" + this.socketAddress + "}";
    }
}
