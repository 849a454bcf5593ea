package unnamed;

/**
 * Shared DEFAULT constants for FirstOption and SecondOption.
 */
public abstract class DefaultValues {
    public static final FirstOption defaultFirst = FirstOption.DEFAULT;
    public static final SecondOption defaultSecond = SecondOption.DEFAULT;
}
