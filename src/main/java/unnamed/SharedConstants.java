package unnamed;

public abstract class SharedConstants {
    /**
     * Created once, when the class loads, and shared by every user of this class.
     */
    public static final SharedHolder shared = new SharedHolder(5);
}
