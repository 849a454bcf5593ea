/*
 * An IntPair subtype with no extra state; its constructor forwards both ints.
 */
package unnamed;

public final class PairKey2 extends IntPair {
  public PairKey2(int first, int second) {
    super(first, second);
  }
}
