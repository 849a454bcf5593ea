package unnamed;

/**
 * The kind of a descriptor built from named parameters: a class-like structure.
 */
public final class TypeRefKinds extends AndroidUtils {
    public static final TypeRefKinds DEFAULT = new TypeRefKinds();
    /** The kind of a descriptor of a single object (a class with one instance). */
    public static final TypeRefKinds OBJECT = new TypeRefKinds();
}
