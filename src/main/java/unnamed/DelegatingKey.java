/*
 * Wraps another Dispatcher2 to add null handling. Reads call the delegate only when the reader has
 * a value and otherwise return null. Writes emit null for a null object and hand anything else to
 * the delegate. The scope is the delegate's scope wrapped once in NullableTypeWrapper.
 */
package unnamed;

public final class DelegatingKey implements Dispatcher2 {
    public final NullableTypeWrapper descriptor;
    public final Dispatcher2 delegate;

    public DelegatingKey(Dispatcher2 dispatcher24Delegate) {
        this.delegate = dispatcher24Delegate;
        this.descriptor = new NullableTypeWrapper(dispatcher24Delegate.getScope());
    }

    @Override // unnamed.Dispatcher2
    public final TypeDescriptor getScope() {
        return this.descriptor;
    }

    @Override // unnamed.Dispatcher2
    public final Object dispatchRequest(JsonReader jsonReader) {
        // When hasValue is false, the delegate is not called.
        if (jsonReader.hasValue()) {
            return jsonReader.read(this.delegate);
        }
        return null;
    }

    @Override // unnamed.Dispatcher2
    public final void onResult(JsonValueWriter jsonValueWriter, Object obj) {
        if (obj == null) {
            jsonValueWriter.writeNull();
        } else {
            jsonValueWriter.encodeObject(this.delegate, obj);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !DelegatingKey.class.equals(obj.getClass())) {
            return false;
        }
        // Equality depends only on the wrapped delegate, matching hashCode below, so wrappers
        // around equal delegates are interchangeable as map keys.
        return ObjectUtils.areEqual(this.delegate, ((DelegatingKey) obj).delegate);
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }
}
