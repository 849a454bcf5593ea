/*
 * Turns the slice of input starting at offset and spanning length bytes into a byte array.
 */
package unnamed;

public interface ByteTransform {
   byte[] transform(byte[] input, int offset, int length);
}
