package unnamed;

import kotlinx.serialization.SerializationException;

/**
 * A SerializationException that carries only a message.
 */
public final class MessageException2 extends SerializationException {
    public MessageException2(String message) {
        super(message);
    }
}
