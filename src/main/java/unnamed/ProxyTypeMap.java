/*
 * Maps each Proxy.Type ordinal to a switch case: DIRECT to 1, HTTP to 2, and every other type to
 * 0.
 */
package unnamed;

import java.net.Proxy;

public abstract class ProxyTypeMap {

    public static final int[] $SwitchMap$java$net$Proxy$Type;

    static {
        int[] iArr = new int[Proxy.Type.values().length];
        iArr[Proxy.Type.DIRECT.ordinal()] = 1;
        iArr[Proxy.Type.HTTP.ordinal()] = 2;
        $SwitchMap$java$net$Proxy$Type = iArr;
    }
}
