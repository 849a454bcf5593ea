/*
 * Describes a structure with a name and a fixed number of positions. addParameter fills the
 * positions in order, and filling the last one builds the name-to-index map. Names, flags and
 * annotation slots are kept in parallel arrays of that fixed size. The parameters,
 * parameterDescriptors and hash values are created lazily in the constructor and are computed only
 * when first read. equals compares the name, the lazily computed descriptor arrays, the count, and
 * then each position's descriptor name and type ref. hashCode uses the lazy hash.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.collections.MapsKt;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NamedParamsDescriptor implements TypeDescriptor, ItemSetProvider {
    public final String name;
    public final ChildrenProvider container;
    public final int size;
    /**
     * The last filled position; -1 means nothing has been added yet.
     */
    public int index;
    public final String[] names;
    public final List[] annotations;
    public final boolean[] flags;
    /**
     * This map stays empty until every position is filled, so until then getItems returns no names
     * and indexOfName returns -3.
     */
    public Map indexByName;
    public final Lazy parameters;
    public final Lazy parameterDescriptors;
    public final Lazy hash;

    public NamedParamsDescriptor(String name, ChildrenProvider container, int size) {
        this.name = name;
        this.container = container;
        this.size = size;
        this.index = -1;
        String[] initialNames = new String[size];

        for (int i = 0; i < size; ++i) {
            // Each name slot holds this placeholder until addParameter sets it, and nameAt returns
            // the placeholder for any unfilled slot.
            initialNames[i] = "[UNINITIALIZED]";
        }

        this.names = initialNames;
        this.annotations = new List[this.size];
        this.flags = new boolean[this.size];
        this.indexByName = MapsKt.emptyMap();
        // Each initializer holds this descriptor, so the work is deferred until the first getValue
        // call.
        this.parameters = RootUtils.createContinuation(2, new DescriptorLazyInit(this, 0));
        this.parameterDescriptors = RootUtils.createContinuation(2, new LazyConfigProvider(1, this));
        this.hash = RootUtils.createContinuation(2, new DescriptorLazyInit(this, 1));
    }

    @Override
    public final int count() {
        return this.size;
    }

    @Override
    public final String describe() {
        return this.name;
    }

    @Override
    public final List getAnnotations() {
        return ContextDefaults.EMPTY;
    }

    @Override
    public final Set getItems() {
        Set keys = this.indexByName.keySet();
        return keys;
    }

    @Override
    public final List listOptions(int position) {
        List options = this.annotations[position];
        // addParameter stores null here, so a position without annotations returns
        // ContextDefaults.EMPTY.
        if (options == null) {
            options = ContextDefaults.EMPTY;
        }

        return options;
    }

    @Override
    public final TypeDescriptor copyWithFlags(int position) {
        // Reading the value forces the parameters lazy value, and a position outside 0 to size-1
        // throws ArrayIndexOutOfBoundsException.
        TypeDescriptor descriptor = ((Dispatcher2[])this.parameters.getValue())[position].getScope();
        return descriptor;
    }

    @Override
    public final int indexOfName(String key) {
        Integer position = (Integer)this.indexByName.get(key);
        if (position != null) {
            int value = position;
            return value;
        } else {
            // -3 is returned for any unknown name, and also for every name before the last
            // position is filled.
            return -3;
        }
    }

    @Override
    public boolean isInline() {
        return false;
    }

    public final void addParameter(String parameterName, boolean flag) {
        // Calling this more than size times writes past the arrays and throws
        // ArrayIndexOutOfBoundsException. For example, with size 2 and names "a" and "b", the
        // first call fills position 0 and the second fills position 1, which builds the map {a=0,
        // b=1}.
        int position = this.index + 1;
        this.index = position;
        String[] allNames = this.names;
        allNames[position] = parameterName;
        this.flags[position] = flag;
        this.annotations[position] = null;
        if (position == this.size - 1) {
            HashMap map = new HashMap();
            int length = allNames.length;
            for (int i = 0; i < length; ++i) {
                // For a duplicate name, the later index overwrites the earlier one, so ["a","a"]
                // maps "a" to 1.
                map.put(allNames[i], i);
            }

            this.indexByName = map;
        }

    }

    @Override
    public final AndroidUtils getTypeRef() {
        return TypeRefKinds.DEFAULT;
    }

    @Override
    public final boolean isNullable() {
        return false;
    }

    @Override
    public final String toString() {
        // Each position from 0 to size-1 is rendered by the LambdaDispatcher, and the results are
        // joined with ", " between the name followed by "(" and a closing ")".
        return Chunker.joinToString(ActivityProvider.range(0, this.size), ", ", this.name.concat("("), ")", 0, new LambdaDispatcher(21, this), 24);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof NamedParamsDescriptor) {
                TypeDescriptor otherDescriptor = (TypeDescriptor)other;
                if (this.name.equals(otherDescriptor.describe())) {
                    NamedParamsDescriptor otherParams = (NamedParamsDescriptor)other;
                    // Arrays.equals compares the two lazily computed arrays element by element,
                    // and both lazies are forced here.
                    if (!Arrays.equals((TypeDescriptor[])this.parameterDescriptors.getValue(), (TypeDescriptor[])otherParams.parameterDescriptors.getValue())) {
                        return false;
                    }
                    int otherCount = otherDescriptor.count();
                    int count = this.size;
                    if (count != otherCount) {
                        return false;
                    }
                    for (int i = 0; i < count; ++i) {
                        // Each position must match on both the descriptor name and the type ref,
                        // and the first mismatch returns false.
                        if (!ObjectUtils.equal(this.copyWithFlags(i).describe(), otherDescriptor.copyWithFlags(i).describe())) {
                            return false;
                        }
                        if (!ObjectUtils.equal(this.copyWithFlags(i).getTypeRef(), otherDescriptor.copyWithFlags(i).getTypeRef())) {
                            return false;
                        }
                    }
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is computed once by its lazy initializer and then reused.
        return ((Number)this.hash.getValue()).intValue();
    }

    @Override
    public final String nameAt(int position) {
        return this.names[position];
    }
}
