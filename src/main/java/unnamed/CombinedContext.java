/*
 * Linked chain of coroutine context elements: each node holds one element and points to an older
 * parent, and the innermost parent is a lone element rather than a node. Lookups run from the
 * newest element toward the oldest, while fold visits them oldest first. minusKey rebuilds only
 * the part of the chain above the removed element and reuses the rest; plus hands combining to
 * CoroutineLauncher.combineContexts.
 */
package unnamed;

import java.io.Serializable;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class CombinedContext implements CoroutineContext, Serializable {
    public final CoroutineContext parent;
    public final KeyedEntity element;

    public CombinedContext(CoroutineContext parent, KeyedEntity element) {
        this.parent = parent;
        this.element = element;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CombinedContext)) return false;
        CombinedContext ctx = (CombinedContext) other;
        int size1 = 2;
        CombinedContext outer = ctx;
        while (true) {
            CoroutineContext p = outer.parent;
            outer = (p instanceof CombinedContext) ? (CombinedContext) p : null;
            if (outer == null) break;
            size1++;
        }
        int size2 = 2;
        {
            CombinedContext outer2 = this;
            while (true) {
                CoroutineContext p = outer2.parent;
                outer2 = (p instanceof CombinedContext) ? (CombinedContext) p : null;
                if (outer2 == null) break;
                size2++;
            }
        }
        if (size2 != size1) return false;
        CombinedContext cur = this;
        boolean equal;
        while (true) {
            KeyedEntity el = cur.element;
            if (!ObjectUtils.areEqual(ctx.get(el.getKey()), el)) {
                equal = false;
                break;
            }
            CoroutineContext p = cur.parent;
            if (p instanceof CombinedContext) {
                cur = (CombinedContext) p;
            } else {
                // The chain's last parent is treated as a single element and checked like the
                // nodes above it.
                KeyedEntity el2 = (KeyedEntity) p;
                equal = ObjectUtils.areEqual(ctx.get(el2.getKey()), el2);
                break;
            }
        }
        return equal;
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        // Folds the parent first and this element last, so for node(node(A,B),C) the operation
        // sees A, then B, then C.
        return operation.invoke(parent.fold(initial, operation), element);
    }

    @Override
    public final KeyedEntity get(CoroutineContext.Key key) {
        CombinedContext cur = this;
        while (true) {
            // When keys repeat, the newest element wins; the tail parent is asked last through its
            // own get.
            KeyedEntity e = (KeyedEntity) cur.element.get(key);
            if (e != null) return e;
            CoroutineContext p = cur.parent;
            if (p instanceof CombinedContext) {
                cur = (CombinedContext) p;
            } else {
                return (KeyedEntity) p.get(key);
            }
        }
    }

    @Override
    public final int hashCode() {
        return parent.hashCode() + element.hashCode();
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        // Removing this node's own element exposes the parent. An unchanged parent keeps this node
        // without allocating. A parent reduced to EmptyContext leaves the element alone, and any
        // other result gets a new node.
        if (element.get(key) != null) {
            return parent;
        }
        CoroutineContext removed = parent.minusKey(key);
        if (removed == parent) {
            return this;
        }
        if (removed == EmptyContext.INSTANCE) {
            return (CoroutineContext) element;
        }
        return new CombinedContext(removed, element);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext other) {
        return CoroutineLauncher.combineContexts(this, other);
    }

    @Override
    public final String toString() {
        // The bracketed text comes from folding every element into an empty starting string with
        // StringAccumulator.
        return "[" + ((String) fold("", new StringAccumulator(5, (byte) 0))) + "]";
    }
}
