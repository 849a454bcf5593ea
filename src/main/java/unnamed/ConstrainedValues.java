/*
 * Protobuf lite message holding one repeated field, constrainedValues_, whose elements are
 * AbstractProtoMessage. The static block creates and registers the default instance, and
 * dynamicMethod answers the runtime by MethodToInvoke ordinal: memoized initialization state,
 * message info, new instances, builders, the default instance and a lazily created parser.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;

public final class ConstrainedValues extends GeneratedMessageLite {
    public static final ConstrainedValues DEFAULT_INSTANCE;
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    public final Internal.ProtobufList constrainedValues_ = GeneratedMessageLite.emptyProtobufList();

    static {
        ConstrainedValues defaultInstance = new ConstrainedValues();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ConstrainedValues.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        // Case 0 reports the message as initialized (1) and case 1 returns null; any other ordinal
        // beyond 6 goes to ThrowHelpers.throwUnsupported().
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The array gives the field name and the class of its elements for the schema.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"constrainedValues_", AbstractProtoMessage.class});
            case 3:
                return new ConstrainedValues();
            case 4:
                return new LiteMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile PARSER creates at most one parser, even
                // when several threads ask at once.
                GeneratedMessageLite.DefaultInstanceBasedParser defaultInstanceBasedParser = PARSER;
                if (defaultInstanceBasedParser == null) {
                    synchronized (ConstrainedValues.class) {
                        defaultInstanceBasedParser = PARSER;
                        if (defaultInstanceBasedParser == null) {
                            defaultInstanceBasedParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = defaultInstanceBasedParser;
                        }
                    }
                }
                return defaultInstanceBasedParser;
            default:
                ThrowHelpers.throwUnsupported();
                return null;
        }
    }
}
