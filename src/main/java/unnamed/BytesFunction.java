/*
 * Guava Function that hands a byte array to codec: b when kind is 0, a for any other kind. Input
 * that is not a byte[] throws ClassCastException.
 */
package unnamed;

import dramerex.qs2;

import com.google.common.base.Function;

public final class BytesFunction implements Function {
   public final int kind;
   public final qs2 codec;

   public BytesFunction(qs2 codec, int kind) {
      super();
      this.kind = kind;
      this.codec = codec;
   }

   public final Object apply(Object input) {
      switch(this.kind) {
         case 0:
            return this.codec.b((byte[])input);
         default:
            return this.codec.a((byte[])input);
      }
   }
}
