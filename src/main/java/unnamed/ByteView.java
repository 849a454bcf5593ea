/*
 * Declares a copyable reader that fetches one byte or a sub-range from an ag3 source.
 */
package unnamed;

import dramerex.ag3;

public interface ByteView {
   ByteView copy();

   byte readByte(ag3 source, int index);

   ag3 slice(ag3 source, int start, int end);
}
