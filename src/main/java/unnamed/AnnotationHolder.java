/*
 * Interface exposing a holder's annotations as a raw, untyped List.
 */
package unnamed;

import java.util.List;

public interface AnnotationHolder
{
  public abstract List getAnnotations();
}
