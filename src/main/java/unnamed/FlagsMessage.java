/*
 * A protobuf-lite message with one map field that starts empty. The runtime drives it through
 * dynamicMethod, which switches on the ordinal of the requested operation. The static block
 * creates and registers a shared default instance, which backs builders, default-instance lookups
 * and the lazily built parser.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MapFieldLite;

public final class FlagsMessage extends GeneratedMessageLite {

  public final MapFieldLite flagsMap;

  public FlagsMessage() {
    this.flagsMap = MapFieldLite.emptyMapField();
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 0: {
        // Returns 1, which reports the message as initialized; case 1 has nothing to store, so it
        // returns null.
        return Byte.valueOf((byte) 1);
      }
      case 1: {
        return null;
      }
      case 2: {
        // Pairs the field name with its map-entry descriptor so the runtime can build the message
        // schema.
        Object[] args = new Object[]{"flags_", StringMessageEntries.stringMessageEntry};
        return newMessageInfo(defaultInstance, "", args);
      }
      case 3: {
        return new FlagsMessage();
      }
      case 4: {
        return new LiteMessageBuilder(defaultInstance);
      }
      case 5: {
        return defaultInstance;
      }
      case 6: {
        DefaultInstanceBasedParser parser = FlagsMessage.parser;
        // Double-checked lazy init. The volatile field lets the fast path skip the lock, and the
        // recheck under the lock stops two threads from each creating a parser.
        if (parser == null) {
          synchronized (FlagsMessage.class) {
            parser = FlagsMessage.parser;
            if (parser == null) {
              parser = new DefaultInstanceBasedParser(defaultInstance);
              FlagsMessage.parser = parser;
            }
          }
        }
        return parser;
      }
      default:
        ThrowHelpers.throwUnsupported();
        return null;
    }
  }
  public static final FlagsMessage defaultInstance;
  public static volatile DefaultInstanceBasedParser parser;

  static {
    FlagsMessage instance = new FlagsMessage();
    defaultInstance = instance;
    GeneratedMessageLite.registerDefaultInstance(FlagsMessage.class, defaultInstance);
  }
}
