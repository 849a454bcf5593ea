/*
 * NoSuchElementException carrying only a message, so handlers for NoSuchElementException also
 * catch it.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class NoSuchAppException extends NoSuchElementException {

   public NoSuchAppException(String s) {
      super(s);
   }
}
