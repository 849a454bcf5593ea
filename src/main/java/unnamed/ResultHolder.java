/*
 * A mutable pair of slots: a ViewGroupFactory config and a BaseAdLoader request.
 */
package unnamed;

public final class ResultHolder {

  public ViewGroupFactory config;

  public BaseAdLoader request;
}
