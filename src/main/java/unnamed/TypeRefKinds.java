package unnamed;

/**
 * The kind of a descriptor built from named parameters: a class-like structure.
 */
public final class TypeRefKinds extends AndroidUtils {
    public static final TypeRefKinds DEFAULT = new TypeRefKinds();
}
