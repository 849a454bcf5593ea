package unnamed;

/**
 * A piece of a shape that key paths can name: ItemBinder and Content with the piece's name.
 */
public interface CombinedContract extends ItemBinder, Content {
    String getName();
}
