/*
 * IOException subtype with no fields and no constructors beyond the default one.
 */
package unnamed;

import java.io.IOException;

public final class TransferException extends IOException {
}
