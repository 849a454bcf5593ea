/*
 * ObjectEncoder from the Firebase encoders library that never encodes: both kinds throw an
 * EncodingException naming the value's canonical class name.
 */
package unnamed;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

public final class FallbackEncoder implements ObjectEncoder {
    public final int kind;

    public FallbackEncoder(int i) {
        this.kind = i;
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The value read here is unused; kind 0 then throws exactly as any other kind
                // does.
                FallbackEncoder fallbackEncoder = JsonDataEncoderBuilder.驂;
                throw new EncodingException("Couldn't find encoder for type "+obj.getClass().getCanonicalName());
            default:
                throw new EncodingException("Couldn't find encoder for type "+obj.getClass().getCanonicalName());
        }
    }
}
