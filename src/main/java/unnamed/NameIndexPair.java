/*
 * Mutable holder pairing a name with an int index, without behavior.
 */
package unnamed;

public final class NameIndexPair {
    public String name;
    public int index;
}
