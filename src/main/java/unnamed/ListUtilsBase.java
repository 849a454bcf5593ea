package unnamed;

/**
 * Base of the list helper classes.
 */
public abstract class ListUtilsBase {
}
