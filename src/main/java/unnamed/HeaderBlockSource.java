package unnamed;

import okio.Source;

/**
 * The bytes of one HTTP/2 header block, read across its HEADERS and CONTINUATION frames.
 */
public interface HeaderBlockSource extends Source {
}
