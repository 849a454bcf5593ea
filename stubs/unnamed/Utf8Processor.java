/*
 * Stand-in for the UTF-8 codec of the shaded protobuf runtime in the release build's copy of the Ads
 * SDK internals, which the tree names Utf8Processor in package unnamed (the SDK is not served and the
 * type is not in the tree): decodes with the platform's UTF-8 charset.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

public class Utf8Processor {
    public String decodeUtf8(byte[] data, int pos, int length) {
        return new String(data, pos, length, StandardCharsets.UTF_8);
    }
}
