/*
 * Gson ObjectConstructor that makes an empty EnumMap for kind 0 or an empty EnumSet for any other
 * kind. The enum class comes from the first type argument of a ParameterizedType. If the type is
 * not parameterized, or that argument is not a Class, it calls TypeErrors.reportInvalid with the
 * type and a message, and construct returns null unless that call throws.
 */
package unnamed;

import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.EnumSet;

public final class EnumCollectionConstructor implements ObjectConstructor {

    public final int kind;
    public final Type type;

    public EnumCollectionConstructor(Type type, int i) {
        this.kind = i;
        this.type = type;
    }

    @Override
    public final Object construct() {
        int kind = this.kind;
        Type type = this.type;
        Object result = null;
        switch (kind) {
            case 0:
                if (type instanceof ParameterizedType) {
                    // Only the first type argument is read: for EnumMap<Color, String> that is
                    // Color, the key type.
                    Type type2 = ((ParameterizedType) type).getActualTypeArguments()[0];
                    if (type2 instanceof Class) {
                        result = new EnumMap((Class) type2);
                    } else {
                        TypeErrors.reportInvalid(type, "Invalid EnumMap type: ");
                    }
                } else {
                    TypeErrors.reportInvalid(type, "Invalid EnumMap type: ");
                }
                return result;
            default:
                if (type instanceof ParameterizedType) {
                    // For EnumSet<Color> the single type argument Color is the element class.
                    Type type3 = ((ParameterizedType) type).getActualTypeArguments()[0];
                    if (type3 instanceof Class) {
                        // noneOf returns a new, empty set for that enum class.
                        result = EnumSet.noneOf((Class) type3);
                    } else {
                        TypeErrors.reportInvalid(type, "Invalid EnumSet type: ");
                    }
                } else {
                    TypeErrors.reportInvalid(type, "Invalid EnumSet type: ");
                }
                return result;
        }
    }
}
