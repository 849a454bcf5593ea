/*
 * Thin m01 subclass that only forwards its ValueSupplier to the superclass constructor.
 */
package unnamed;

import dramerex.m01;

public final class ClientWrapper extends m01 {

    public ClientWrapper(ValueSupplier context) {
        super(context);
    }
}
