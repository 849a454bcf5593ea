package unnamed;

/**
 * What a class reference tells about the class it stands for: its names and whether an object is
 * one of its instances.
 */
public interface KotlinClassInfo {
    String simpleName();

    String qualifiedName();

    boolean isInstance(Object obj);
}
