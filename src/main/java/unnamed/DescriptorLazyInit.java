package unnamed;

import java.util.Arrays;

/**
 * The lazy parts of a NamedParamsDescriptor. Kind 0 gives the child dispatchers of its container
 * (none without a container); any other kind gives the descriptor's hash code.
 */
public final class DescriptorLazyInit implements ResultSupplier {
    public final NamedParamsDescriptor descriptor;
    public final int kind;

    public DescriptorLazyInit(NamedParamsDescriptor descriptor, int kind) {
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        NamedParamsDescriptor d = this.descriptor;
        if (this.kind == 0) {
            ChildrenProvider container = d.container;
            return container != null ? container.getChildren() : new Dispatcher2[0];
        }
        // The name, the parameter descriptors, then the parameter names and kinds, each folded
        // with 31 as in a data class.
        int result = d.name.hashCode();
        result = 31 * result + Arrays.hashCode((Object[]) d.parameterDescriptors.getValue());
        int namesHash = 1;
        int kindsHash = 1;
        for (int i = 0; i < d.size; i++) {
            TypeDescriptor element = d.copyWithFlags(i);
            String elementName = element.describe();
            AndroidUtils elementKind = element.getTypeRef();
            namesHash = 31 * namesHash + (elementName != null ? elementName.hashCode() : 0);
            kindsHash = 31 * kindsHash + (elementKind != null ? elementKind.hashCode() : 0);
        }
        result = 31 * result + namesHash;
        result = 31 * result + kindsHash;
        return result;
    }
}
