/*
 * Packs several unrelated callback roles into one class, and its kind field picks the behavior
 * where that matters. construct returns an empty collection for Gson and invoke applies a color
 * transfer curve, each switching on kind; the other overrides ignore kind. The ChaCha20Poly1305
 * overrides share one type URL: 鐹 writes parameters into a KeyTemplate under it and 虆 accepts only
 * templates with it, 灚 writes a key into a ProtoKeySerialization and 籩 accepts only serializations
 * with it, and 髍 builds a primitive from a key. The static helpers only build a message and throw.
 */
package unnamed;

import androidx.compose.runtime.CancellationHandle;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.documentfile.provider.DocumentFile;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.ChaCha20Poly1305Key;
import com.google.crypto.tink.aead.ChaCha20Poly1305KeyManager;
import com.google.crypto.tink.aead.ChaCha20Poly1305Parameters;
import com.google.crypto.tink.aead.internal.ChaCha20Poly1305Jce;
import com.google.crypto.tink.aead.internal.ChaCha20Poly1305ProtoSerialization;
import com.google.crypto.tink.aead.internal.InsecureNonceChaCha20Poly1305;
import com.google.crypto.tink.config.internal.TinkFipsUtil;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.proto.ChaCha20Poly1305KeyFormat;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.subtle.ChaCha20Poly1305;
import com.google.crypto.tink.util.SecretBytes;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.gson.JsonIOException;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class TinkComponentFactory implements CancellationHandle, PrimitiveConstructor.PrimitiveConstructionFunction, ParametersSerializer.ParametersSerializationFunction, ParametersParser.ParametersParsingFunction, KeySerializer.KeySerializationFunction, KeyParser.KeyParsingFunction, DoubleFunction, ComponentRegistrarProcessor, ObjectConstructor {
    // Selects which transfer function or collection the shared implementations produce.
    public final int kind;

    public TinkComponentFactory(int kind) {
        this.kind = kind;
    }

    /**
     * value.toString() is called directly, so a null value fails with NullPointerException, not
     * JsonIOException.
     */
    public static void throwJsonIo(Object value, String message) {
        throw new JsonIOException(new StringBuilder(message).append(value.toString()).toString());
    }

    /**
     * The caller's StringBuilder is modified in place before the exception is built; for example,
     * "bad: " plus 5 gives "bad: 5".
     */
    public static void throwIllegalArgument(Object value, StringBuilder message) {
        message.append(value);
        String text = message.toString();
        throw new IllegalArgumentException(text);
    }

    /**
     * Builds a two-line message: for a result of -2, the first line ends with "returned invalid
     * result: -2" and the second line blames the InputStream implementation.
     */
    public static void throwInvalidReadResult(int result, Object stream) {
        String text = stream + "#read(byte[]) returned invalid result: " + result + "\nThe InputStream implementation is buggy.";
        throw new IllegalStateException(text);
    }

    /**
     * lastChar is cast to char, so it appears as a character rather than a number: prefix "x("
     * with 1, 2, 3 and ')' yields "x(123)".
     */
    public static void throwIllegalArgumentJoined(String prefix, Object first, Object second, Object third, int lastChar) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(first).append(second).append(third).append((char) lastChar)
                .toString());
    }

    /**
     * The number is appended in decimal after the message; "size: " with 42 gives "size: 42".
     */
    public static void throwIllegalArgumentWithNumber(long number, String message) {
        String text = new StringBuilder(message).append(number).toString();
        throw new IllegalArgumentException(text.toString());
    }

    @Override // com.google.crypto.tink.internal.PrimitiveConstructor.PrimitiveConstructionFunction
    public Object 髍(Key key) {
        try {
            ChaCha20Poly1305Key chaChaKey = (ChaCha20Poly1305Key) key;
            PrimitiveConstructor primitiveConstructor = ChaCha20Poly1305KeyManager.case_;
            SecretKeyAccess secretAccess = SecretKeyAccess.case_;
            try {
                // This first call only probes for a JCE cipher. A GeneralSecurityException
                // switches to the fallback, and any other exception propagates.
                ChaCha20Poly1305Jce.case_();
            } catch (GeneralSecurityException e) {
                // No JCE cipher available: use the pure Java implementation
                byte[] keyBytes = chaChaKey.虆.髍(secretAccess);
                chaChaKey.髍.虆();
                ChaCha20Poly1305 fallback = new ChaCha20Poly1305();
                new InsecureNonceChaCha20Poly1305(keyBytes);
                return fallback;
            }
            Cipher cipher = ChaCha20Poly1305Jce.case_();
            byte[] keyBytes = chaChaKey.虆.髍(secretAccess);
            chaChaKey.髍.虆();
            cipher.getProvider();
            ChaCha20Poly1305Jce jce = new ChaCha20Poly1305Jce();
            // The JCE result is returned only when ALGORITHM_NOT_FIPS.case_() is true and the key
            // is exactly 32 bytes; a 16-byte key, for example, throws InvalidKeyException.
            if (TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS.case_()) {
                if (keyBytes.length != 32) {
                    throw new InvalidKeyException("The key length in bytes must be 32.");
                }
                new SecretKeySpec(keyBytes, "ChaCha20");
                return jce;
            }
            ErrorHelper.raise("Can not use ChaCha20Poly1305 in FIPS-mode.");
            return null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Does nothing, for every kind.
     */
    @Override
    public void cancel() {
    }

    @Override // com.google.firebase.components.ComponentRegistrarProcessor
    public List processRegistrar(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public Object construct() {
        switch (this.kind) {
            case 20:
                return new LinkedTreeMap(true);
            case 21:
                return new LinkedHashMap();
            case 22:
                return new TreeMap();
            case 23:
                return new ConcurrentHashMap();
            case 24:
                return new ConcurrentSkipListMap();
            case 25:
                return new ArrayList();
            case 26:
                return new LinkedHashSet();
            case 27:
                return new TreeSet();
            default:
                return new ArrayDeque();
        }
    }

    @Override // com.google.crypto.tink.internal.ParametersSerializer.ParametersSerializationFunction
    public ProtoParametersSerialization 鐹(Parameters parameters) {
        ChaCha20Poly1305Parameters chaCha20Poly1305Parameters = (ChaCha20Poly1305Parameters) parameters;
        ParametersSerializer parametersSerializer = ChaCha20Poly1305ProtoSerialization.case_;
        KeyTemplate.Builder builder = KeyTemplate.讌();
        builder.襹("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key");
        builder.灚(ChaCha20Poly1305KeyFormat.ص().鐹());
        builder.讂(ChaCha20Poly1305ProtoSerialization.case_(chaCha20Poly1305Parameters.case_));
        return ProtoParametersSerialization.case_((KeyTemplate) builder.髍());
    }

    @Override // com.google.crypto.tink.internal.KeyParser.KeyParsingFunction
    public Key 籩(Serialization serialization) {
        try {
            SecretKeyAccess secretKeyAccess = SecretKeyAccess.case_;
            ProtoKeySerialization protoKeySerialization = (ProtoKeySerialization) serialization;
            ParametersSerializer parametersSerializer = ChaCha20Poly1305ProtoSerialization.case_;
            if (protoKeySerialization.case_.equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
                try {
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    // A malformed buffer ends up in the InvalidProtocolBufferException handler
                    // below.
                    com.google.crypto.tink.proto.ChaCha20Poly1305Key protoKey = com.google.crypto.tink.proto.ChaCha20Poly1305Key.鰝(protoKeySerialization.髍, ExtensionRegistryLite.case_());
                    // Only version 0 is accepted; a key stored with version 1, for example, throws
                    // GeneralSecurityException here.
                    if (protoKey.碁() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    // The new key combines three things: a variant mapped from the serialization's
                    // 驂 field, bytes from the parsed proto wrapped as SecretBytes under
                    // SecretKeyAccess.case_, and the serialization's 鐹 field.
                    return ChaCha20Poly1305Key.籩(ChaCha20Poly1305ProtoSerialization.虆(protoKeySerialization.驂), SecretBytes.case_(protoKey.欒().欙(), secretKeyAccess), protoKeySerialization.鐹);
                } catch (InvalidProtocolBufferException e) {
                    ErrorHelper.raise("Parsing ChaCha20Poly1305Key failed");
                    return null;
                }
            }
            FailureHelper.raise("Wrong type URL in call to ChaCha20Poly1305ProtoSerialization.parseKey");
            return null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override // com.google.crypto.tink.internal.ParametersParser.ParametersParsingFunction
    public Parameters 虆(ProtoParametersSerialization protoParametersSerialization) throws GeneralSecurityException {
        ParametersSerializer parametersSerializer = ChaCha20Poly1305ProtoSerialization.case_;
        KeyTemplate keyTemplate = protoParametersSerialization.虆;
        if (keyTemplate.覿().equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
            try {
                if (false) {
                    throw (InvalidProtocolBufferException) null;
                }
                // The template's value is parsed only to validate it, and the result is discarded.
                // A parse failure becomes a GeneralSecurityException with the original as its
                // cause.
                ChaCha20Poly1305KeyFormat.欒(keyTemplate.釂(), ExtensionRegistryLite.case_());
            } catch (InvalidProtocolBufferException e) {
                throw new GeneralSecurityException("Parsing ChaCha20Poly1305Parameters failed: ", e);
            }
            // Only the variant, mapped from the template's 鰝 field, goes into the returned
            // parameters.
            ChaCha20Poly1305Parameters.Variant variant = ChaCha20Poly1305ProtoSerialization.虆(keyTemplate.鰝());
            return new ChaCha20Poly1305Parameters(variant);
        }
        ErrorHelper.raiseWithValue(keyTemplate.覿(), "Wrong type URL in call to ChaCha20Poly1305ProtoSerialization.parseParameters: ");
        return null;
    }

    @Override // com.google.crypto.tink.internal.KeySerializer.KeySerializationFunction
    public ProtoKeySerialization 灚(Key key) {
        ChaCha20Poly1305Key chaChaKey = (ChaCha20Poly1305Key) key;
        ParametersSerializer parametersSerializer = ChaCha20Poly1305ProtoSerialization.case_;
        GeneratedMessageLite.Builder newBuilder = com.google.crypto.tink.proto.ChaCha20Poly1305Key.鰳();
        byte[] copy = chaChaKey.虆.髍(SecretKeyAccess.case_);
        ByteString copyFrom = ByteString.灚(copy, 0, copy.length);
        newBuilder.鐹();
        com.google.crypto.tink.proto.ChaCha20Poly1305Key.ص((com.google.crypto.tink.proto.ChaCha20Poly1305Key) newBuilder.轝, copyFrom);
        ByteString serializedKey = ((com.google.crypto.tink.proto.ChaCha20Poly1305Key) newBuilder.髍()).鐹();
        // The output prefix type is mapped from chaChaKey.case_.case_, and the key's 籩 value is
        // passed through unchanged as the id requirement.
        OutputPrefixType prefixType = ChaCha20Poly1305ProtoSerialization.case_(chaChaKey.case_.case_);
        Integer idRequirement = chaChaKey.籩;
        return ProtoKeySerialization.case_("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key", serializedKey,
                KeyData.KeyMaterialType.SYMMETRIC, prefixType, idRequirement);
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public double invoke(double d) {
        switch (this.kind) {
            case 12: {
                float[] params = ColorSpaces.case_;
                // The curve is applied to the magnitude and copySign restores the input's sign, so
                // f(-x) equals -f(x).
                double abs = d < 0.0d ? -d : d;
                // This curve inverts case 13. Its threshold 0.0031308 is case 13's threshold
                // 0.04045 times 0.0773994, so both switch between the linear and power segments at
                // matching points. Example: 0.001548 falls below the threshold and gives 0.001548
                // / 0.0773994 ≈ 0.02.
                return Math.copySign(abs >= 0.0031308049535603718d ? (Math.pow(abs, 0.4166666666666667d) - 0.05213270142180095d) / 0.9478672985781991d : abs / 0.07739938080495357d, d);
            }
            case 13: {
                float[] params = ColorSpaces.case_;
                double abs = d < 0.0d ? -d : d;
                // Example: 0.02 is below 0.04045, so the linear segment gives 0.02 × 0.0773994 ≈
                // 0.001548. 0.5 uses the power segment: (0.9478673 × 0.5 + 0.0521327)^2.4 =
                // 0.526^2.4 ≈ 0.214.
                return Math.copySign(abs >= 0.04045d ? Math.pow(0.9478672985781991d * abs + 0.05213270142180095d, 2.4d) : abs * 0.07739938080495357d, d);
            }
            case 14: {
                float[] params = ColorSpaces.case_;
                return ColorSpaces.虆(ColorSpaces.髍, d);
            }
            case 15: {
                float[] params = ColorSpaces.case_;
                return ColorSpaces.case_(ColorSpaces.髍, d);
            }
            case 16: {
                float[] params = ColorSpaces.case_;
                return ColorSpaces.籩(ColorSpaces.籩, d);
            }
            default: {
                float[] params = ColorSpaces.case_;
                return ColorSpaces.髍(ColorSpaces.籩, d);
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
