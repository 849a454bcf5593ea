/*
 * Source of bytes that feeds a chosen range into message digests and reports its length.
 */
package unnamed;

import java.io.IOException;
import java.security.MessageDigest;

public interface DigestSource {

    abstract void updateDigests(MessageDigest[] digests, long offset, int size) throws IOException;

    abstract long size();

}
