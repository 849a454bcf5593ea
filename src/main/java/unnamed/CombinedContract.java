package unnamed;

/**
 * Only joins ItemBinder and Content; it adds no members.
 */
public interface CombinedContract extends ItemBinder, Content {
}
