/*
 * Gives generated lite protobuf messages a shared abstract base type and adds nothing to it.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public abstract class AbstractProtoMessage extends GeneratedMessageLite {
}
