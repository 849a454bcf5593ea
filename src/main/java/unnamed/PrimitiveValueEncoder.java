/*
 * Firebase ValueEncoder for two value kinds: kind 0 adds the value as a String, and any other kind
 * unboxes it as a Boolean and adds that. A value of the wrong type throws ClassCastException.
 */
package unnamed;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

public final class PrimitiveValueEncoder implements ValueEncoder {

    public final int kind;

    public PrimitiveValueEncoder(int i) {
        this.kind = i;
    }

    @Override
    public final void encode(Object value, Object encoderContext) throws IOException {
        switch (kind) {
            case 0:
                ((ValueEncoderContext) encoderContext).add((String) value);
                break;

            default:
                ((ValueEncoderContext) encoderContext).add(((Boolean) value).booleanValue());
                break;
        }
    }
}
