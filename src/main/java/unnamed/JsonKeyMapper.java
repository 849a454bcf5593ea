/*
 * Lets resolveAdapterClassName be used as a UnaryOperator. source.value is read on every call, so
 * later changes to the holder are seen. A key that is not a String, or a value that is not a
 * JsonObject, throws ClassCastException.
 */
package unnamed;

import dramerex.h1;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.function.UnaryOperator;

/**
 * Maps a key string to AdResponseUtils.resolveAdapterClassName on the JsonObject held in source.
 */
public final class JsonKeyMapper implements UnaryOperator {
    public final ValueHolder2 source;

    public JsonKeyMapper(final ValueHolder2 source) {
        super();
        this.source = source;
    }

    @Override
    public final Object apply(final Object it) {
        final String key = (String) it;
        final List list = h1.B0;
        return AdResponseUtils.resolveAdapterClassName((JsonObject) source.value, key);
    }
}
