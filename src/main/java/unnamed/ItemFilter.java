package unnamed;

/**
 * Single-method predicate that decides whether a BaseFragment item is accepted.
 */
public interface ItemFilter {
   boolean accept(BaseFragment item);
}
