package unnamed;

import java.util.ArrayList;

/**
 * The product list that PurchaseManager.getProducts hands out while the app is not premium. It starts
 * empty and is cleared when billing is set up again.
 */
public final class SharedProducts extends SharedConstants {
    public final int kind;
    public final ArrayList products = new ArrayList();

    public SharedProducts(int kind) {
        this.kind = kind;
    }

    public final ArrayList getSharedProducts() {
        synchronized (products) {
            return new ArrayList(products);
        }
    }

    @Override
    public final void clear() {
        synchronized (products) {
            products.clear();
        }
    }
}
