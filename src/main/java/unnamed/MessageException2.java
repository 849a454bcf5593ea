package unnamed;

/**
 * A FieldIndexException that carries only a message.
 */
public final class MessageException2 extends FieldIndexException {
    public MessageException2(String message) {
        super(message);
    }
}
