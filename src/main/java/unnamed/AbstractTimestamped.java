/*
 * Abstract base that gives subclasses one public, mutable long timestamp.
 */
package unnamed;

public abstract class AbstractTimestamped {
  public long timestamp;
}
