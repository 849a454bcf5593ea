/*
 * Stand-in for dramerex.hi, a class of the release build's copy of the Ads SDK internals (its
 * shaded protocol buffers), which is not served and not in the tree: the registers that the wire
 * decoders hand their results through. No ad is ever loaded.
 */
package dramerex;

public class hi {
    /** The last int read. */
    public int a;
    /** The last long read. */
    public long b;
    /** The last object read. */
    public Object c;
    /** How deep the nested messages go. */
    public int d;
}
