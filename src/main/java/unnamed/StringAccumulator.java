package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Fold step of a context's toString: joins the elements' texts with ", ".
 */
public final class StringAccumulator implements Function2 {
    public final int kind;

    public StringAccumulator(int kind, byte unused) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object accumulated, Object element) {
        String text = (String) accumulated;
        return text.length() == 0 ? element.toString() : text + ", " + element;
    }
}
