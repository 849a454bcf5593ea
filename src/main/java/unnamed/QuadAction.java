package unnamed;

public interface QuadAction extends ContentBase {
  /**
   * Takes four untyped arguments, and casting them is left to each implementation.
   */
  Object process(Object console, Object screen, Object viewSet, Object channel);
}
