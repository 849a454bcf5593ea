/*
 * A Firebase ComponentFactory that returns the stored value from every create call and ignores the
 * container; the tag is read but does not change the result.
 */
package unnamed;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class ConstantComponentFactory implements ComponentFactory {
    public final int tag;
    public final Object value;

    public ConstantComponentFactory(int i, Object obj) {
        this.tag = i;
        this.value = obj;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        int i = this.tag;
        return this.value;
    }
}
