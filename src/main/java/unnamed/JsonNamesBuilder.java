package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.collections.MapsKt;
import kotlinx.serialization.SerializationException;

/**
 * The names under which the elements of a descriptor are read besides their own: each
 * AlternativeNames name mapped to its element's index. Moved out of CompositeAction (kind 2),
 * where R8 had merged it, so that JsonNameLookup can come into the build without it.
 */
public final class JsonNamesBuilder implements ResultSupplier {
    public final TypeDescriptor descriptor;
    public final BindingContext binding;

    public JsonNamesBuilder(TypeDescriptor descriptor, BindingContext binding) {
        this.descriptor = descriptor;
        this.binding = binding;
    }

    @Override
    public final Object invoke() {
        TypeDescriptor typeDescriptor = this.descriptor;
        BindingContext bindingContext = this.binding;
        // Maps each alternative name to the index of the element that declares it, keeping
        // the elements' order.
        Map linkedHashMap = new LinkedHashMap();
        bindingContext.cache.getClass();
        JsonNameLookup.checkBinding(bindingContext, typeDescriptor);
        int count = typeDescriptor.count();
        for (int i = 0; i < count; i++) {
            Iterable listOptions = typeDescriptor.listOptions(i);
            ArrayList arrayList = new ArrayList();
            for (Object obj : listOptions) {
                if (obj instanceof AlternativeNames) {
                    arrayList.add(obj);
                }
            }
            // Only an element with exactly one AlternativeNames entry counts. Zero or
            // several give null, and the element is skipped.
            AlternativeNames alternativeNames = (AlternativeNames) (arrayList.size() == 1 ? arrayList.get(0) : null);
            if (alternativeNames != null) {
                String[] names = alternativeNames.names();
                if (names != null) {
                    for (String str : names) {
                        // The label affects only the error message: "enum value" when the
                        // type ref matches IO_DISPATCHER, else "property".
                        String str2 = ObjectUtils.isSameType(typeDescriptor.getTypeRef(), DefaultDispatchers.IO_DISPATCHER) ? "enum value" : "property";
                        // A name already taken, including by an earlier name on the same
                        // element, throws and names both elements.
                        if (linkedHashMap.containsKey(str)) {
                            throw new SerializationException("The suggested name '" + str + "' for " + str2 + " " + typeDescriptor.nameAt(i) + " is already one of the names for " + str2 + " " + typeDescriptor.nameAt(((Number) MapCapacity.requireValue(str, linkedHashMap)).intValue()) + " in " + typeDescriptor);
                        }
                        linkedHashMap.put(str, Integer.valueOf(i));
                    }
                }
            }
        }
        // An empty result returns Kotlin's shared empty map instead of the new map.
        return linkedHashMap.isEmpty() ? MapsKt.emptyMap() : linkedHashMap;
    }
}
