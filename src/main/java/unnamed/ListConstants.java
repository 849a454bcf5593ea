/*
 * Builds an ImmutableList named formats once, at class load, holding ia2.r, ia2.n and ia2.p in
 * that order.
 */
package unnamed;

import dramerex.ia2;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ObjectArrays;
import com.google.common.collect.UnmodifiableListIterator;

public abstract class ListConstants {

  public static final ImmutableList formats;

  static {
    Object[] elements = {ia2.r, ia2.n, ia2.p};
    UnmodifiableListIterator iterator = ImmutableList.轝;
    ObjectArrays.case_(3, elements);
    formats = ImmutableList.鑈(3, elements);
  }
}
