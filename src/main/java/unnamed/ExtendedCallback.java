package unnamed;

/**
 * Declares no members of its own; everything comes from ContentBase.
 */
public interface ExtendedCallback extends ContentBase {
}
