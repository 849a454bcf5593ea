/*
 * IOException with three ways to build its message: position, limit and length formatted in the US
 * locale after a fixed text, the fixed text alone wrapping an IndexOutOfBoundsException, or a
 * message from the caller with no cause.
 */
package unnamed;

import java.io.IOException;
import java.util.Locale;

/**
 * Thrown when CodedOutputStream runs out of space when writing to a byte array.
 */
public final class OutputSpaceException extends IOException {

  /**
   * Locale.US keeps the numbers in ASCII digits whatever the device locale.
   */
  public OutputSpaceException(final long pos, final long limit,
      final int length, final IndexOutOfBoundsException cause) {
      super("CodedOutputStream was writing to a flat byte array and ran out of space.: " +
          String.format(Locale.US, "Pos: %d, limit: %d, len: %d", pos, limit, length),
        cause);
  }

  public OutputSpaceException(final IndexOutOfBoundsException cause) {
    super("CodedOutputStream was writing to a flat byte array and ran out of space.", cause);
  }

  public OutputSpaceException(final String message) {
    super(message);
  }
}
