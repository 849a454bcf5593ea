package unnamed;

import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * Opens a FileChannel on each call, and opening may fail with IOException.
 */
public interface FileChannelOpener {
    FileChannel openChannel() throws IOException;
}
