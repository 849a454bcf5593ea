package unnamed;

/**
 * Marks an ad-inserting adapter whose slot rows show the shared default item while their ad
 * loads, and keep a renderer's view once it is bound.
 */
public interface AdSlotAware {
}
