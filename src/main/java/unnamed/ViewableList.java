/*
 * Random-access List type that adds viewAt, which returns another ViewableList for an int
 * argument.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface ViewableList<E> extends List<E>, RandomAccess {
  ViewableList<E> viewAt(int e) ;
}
