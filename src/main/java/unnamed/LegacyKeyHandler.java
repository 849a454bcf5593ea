/*
 * Serves several Tink callback roles from one class: it parses and serializes KmsEnvelopeAeadKey
 * parameters and keys, and it builds Mac, signing and verifying primitives from legacy proto keys.
 * The kind field picks the branch in key serialization and in primitive construction. Parameter
 * parsing, parameter serialization and key parsing ignore kind and only handle the
 * KmsEnvelopeAeadKey type URL. The static helpers build an exception message by plain
 * concatenation and throw it. Checked failures inside methods that declare none are rethrown
 * unchecked through throwAsUnchecked.
 */
package unnamed;

import androidx.documentfile.provider.DocumentFile;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.KeyManager;
import com.google.crypto.tink.KmsClients;
import com.google.crypto.tink.Mac;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.PublicKeySign;
import com.google.crypto.tink.PublicKeyVerify;
import com.google.crypto.tink.aead.KmsAeadKeyManager;
import com.google.crypto.tink.aead.KmsEnvelopeAeadKeyManager;
import com.google.crypto.tink.aead.LegacyKmsAeadKey;
import com.google.crypto.tink.aead.LegacyKmsEnvelopeAeadKey;
import com.google.crypto.tink.aead.LegacyKmsEnvelopeAeadParameters;
import com.google.crypto.tink.aead.LegacyKmsEnvelopeAeadProtoSerialization;
import com.google.crypto.tink.internal.KeyManagerRegistry;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.LegacyKeyManagerImpl;
import com.google.crypto.tink.internal.LegacyProtoKey;
import com.google.crypto.tink.internal.OutputPrefixUtil;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.mac.internal.LegacyFullMac;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.proto.KmsEnvelopeAeadKey;
import com.google.crypto.tink.proto.KmsEnvelopeAeadKeyFormat;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.signature.internal.LegacyFullSign;
import com.google.crypto.tink.signature.internal.LegacyFullVerify;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.security.GeneralSecurityException;

public final class LegacyKeyHandler implements PrimitiveConstructor.PrimitiveConstructionFunction,
        ParametersSerializer.ParametersSerializationFunction, ParametersParser.ParametersParsingFunction,
        KeySerializer.KeySerializationFunction, KeyParser.KeyParsingFunction, Deferred.DeferredHandler {
    /**
     * Fixed at construction. Kind 12 selects envelope key serialization, and kinds 14 and 24
     * select Mac and signer construction. Other values take the default branches, which serialize
     * a LegacyProtoKey as is or build a verifier.
     */
    public final int kind;

    public LegacyKeyHandler(int i) {
        this.kind = i;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException throwAsUnchecked(Throwable th) throws T {
        // The cast is erased at run time, so th leaves unchanged. The RuntimeException return type
        // exists only so callers can write throw throwAsUnchecked(th); the method never returns
        // normally.
        throw (T) th;
    }

    /**
     * Builds the message from prefix followed by a, so prefix "bad size: " with a = 7 gives "bad
     * size: 7".
     */
    public static void throwGeneralSecurityWithPrefix(Object a, String prefix) {
        try {
            throw new GeneralSecurityException(new StringBuilder(prefix).append(a).toString());
        } catch (Throwable th) {
            // Catching the exception just thrown and passing it to throwAsUnchecked lets a checked
            // GeneralSecurityException escape a method with no throws clause.
            throw throwAsUnchecked(th);
        }
    }

    /**
     * Only a closing double quote is appended, so any opening quote must end prefix: prefix name "
     * with a = x gives name "x".
     */
    public static void throwIllegalArgumentQuoted(Object a, String prefix) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(a).append('\"').toString());
    }

    /**
     * The float sits between prefix and a with no separator, so "scale ", 1.5 and "f" give "scale
     * 1.5f".
     */
    public static void throwIllegalArgumentWithValue(String prefix, float value, Object a) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(value).append(a).toString());
    }

    /**
     * Joins a, b and c with no separators and keeps th as the cause, so its stack trace stays
     * attached.
     */
    public static void throwIllegalStateWithCause(Object a, Object b, Object c, Throwable th) {
        throw new IllegalStateException(new StringBuilder().append(a).append(b).append(c).toString(), th);
    }

    public static void throwIllegalStateWithMessage(Object a, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(a).toString());
    }

    /**
     * Gives the same message shape as throwIllegalStateWithMessage: prefix followed by a, where a
     * null a prints as null.
     */
    public static void throwIllegalStateWithPrefix(Object a, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(a).toString());
    }

    public static void throwIllegalStateWithSource(int i, Object source) {
        // With i = 2 and source x, the message reads Source subfield 2 is present but null: x.
        throw new IllegalStateException(new StringBuilder("Source subfield ").append(i).append(" is present but null: ").append(source).toString());
    }

    /**
     * This helper and the next two concatenate their arguments in order with no separators, so any
     * spacing must be inside the arguments.
     */
    public static void throwIllegalStateWithFour(String a, Object b, Object c, Object d, Object e) {
        throw new IllegalStateException(new StringBuilder(a).append(b).append(c).append(d).append(e).toString());
    }

    public static void throwIllegalStateWithThree(String a, Object b, Object c, Object d) {
        throw new IllegalStateException(new StringBuilder(a).append(b).append(c).append(d).toString());
    }

    public static void throwIllegalStateWithTwo(String a, Object b, Object c) {
        throw new IllegalStateException(new StringBuilder(a).append(b).append(c).toString());
    }

    /**
     * Appends i to the caller's StringBuilder, so that builder is changed even though the method
     * only throws.
     */
    public static void throwIndexOutOfBounds(int i, StringBuilder prefix) {
        throw new IndexOutOfBoundsException(prefix.append(i).toString());
    }

    /**
     * The message becomes th's toString, and th is kept as the cause.
     */
    public static void throwRuntime(Throwable th) {
        throw new RuntimeException(th);
    }

    public static void throwTinkBug(Throwable th) {
        throw new TinkBugException(th);
    }

    public static void throwCbyAtPath(String a, Object b, Object c) {
        // With a = "Unexpected ", b = x and c = $.y, the message is Unexpected x at path $.y, and
        // the code passed to CodedException is 0.
        throw new CodedException(new StringBuilder(a).append(b).append(" at path ").append(c).toString(), 0);
    }

    /**
     * Turns a KeyTemplate into parameters. The template's type URL must match the
     * KmsEnvelopeAeadKey one, and another template field is parsed as KmsEnvelopeAeadKeyFormat.
     */
    @Override
    public Parameters 虆(ProtoParametersSerialization protoParametersSerialization) throws GeneralSecurityException {
        KmsEnvelopeAeadKeyFormat kmsEnvelopeAeadKeyFormatForParsing;
        ParametersSerializer parametersSerializer = LegacyKmsEnvelopeAeadProtoSerialization.case_;
        KeyTemplate keyTemplate = protoParametersSerialization.虆;
        if (keyTemplate.覿().equals("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")) {
            try {
                // keeps the catch clause valid when the parser declares no checked exception
                if (false) {
                    throw (InvalidProtocolBufferException) null;
                }
                kmsEnvelopeAeadKeyFormatForParsing = KmsEnvelopeAeadKeyFormat.釂(keyTemplate.釂(), ExtensionRegistryLite.case_());
            } catch (InvalidProtocolBufferException e) {
                // Malformed bytes surface as a GeneralSecurityException that keeps the protobuf
                // error as its cause.
                throw new GeneralSecurityException("Parsing KmsEnvelopeAeadKeyFormat failed: ", e);
            }
        } else {
            // Any other URL goes to ThrowHelpers.failWithValue with the offending URL; null is
            // returned only if that call comes back.
            ThrowHelpers.failWithValue(keyTemplate.覿(), "Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseParameters: ");
            return null;
        }
        // The parsed format is combined with a further template value through
        // LegacyKmsEnvelopeAeadProtoSerialization to build the result.
        return LegacyKmsEnvelopeAeadProtoSerialization.case_(kmsEnvelopeAeadKeyFormatForParsing, keyTemplate.鰝());
    }

    /**
     * Writes the KmsEnvelopeAeadKey type URL, the serialized key format derived from the
     * parameters, and a value derived from their case_ field into a new KeyTemplate. Parameters of
     * another class fail the cast with ClassCastException.
     */
    @Override
    public ProtoParametersSerialization 鐹(Parameters parameters) throws GeneralSecurityException {
        LegacyKmsEnvelopeAeadParameters legacyKmsEnvelopeAeadParameters = (LegacyKmsEnvelopeAeadParameters) parameters;
        ParametersSerializer parametersSerializer = LegacyKmsEnvelopeAeadProtoSerialization.case_;
        KeyTemplate.Builder newBuilder = KeyTemplate.讌();
        newBuilder.襹("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey");
        newBuilder.灚(LegacyKmsEnvelopeAeadProtoSerialization.虆(legacyKmsEnvelopeAeadParameters).鐹());
        newBuilder.讂(LegacyKmsEnvelopeAeadProtoSerialization.髍(legacyKmsEnvelopeAeadParameters.case_));
        return ProtoParametersSerialization.case_((KeyTemplate) newBuilder.髍());
    }

    @Override
    public ProtoKeySerialization 灚(Key key) throws GeneralSecurityException {
        // Kind 12 serializes a LegacyKmsEnvelopeAeadKey itself. Every other kind expects a
        // LegacyProtoKey and returns the serialization it already holds.
        switch (this.kind) {
            case 12:
                LegacyKmsEnvelopeAeadKey legacyKmsEnvelopeAeadKey = (LegacyKmsEnvelopeAeadKey) key;
                ParametersSerializer parametersSerializer = LegacyKmsEnvelopeAeadProtoSerialization.case_;
                GeneratedMessageLite.Builder builder = KmsEnvelopeAeadKey.鰳();
                // The key proto receives the key format derived from the key's parameters and is
                // then serialized to the byte string placed in the result.
                KmsEnvelopeAeadKeyFormat format = LegacyKmsEnvelopeAeadProtoSerialization.虆(legacyKmsEnvelopeAeadKey.case_);
                builder.鐹();
                KmsEnvelopeAeadKey.ص((KmsEnvelopeAeadKey) builder.轝, format);
                ByteString byteString = ((KmsEnvelopeAeadKey) builder.髍()).鐹();
                Integer num = legacyKmsEnvelopeAeadKey.髍;
                // The result marks the key material as REMOTE and carries the key's Integer num
                // unchanged.
                return ProtoKeySerialization.case_("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey", byteString, KeyData.KeyMaterialType.REMOTE, LegacyKmsEnvelopeAeadProtoSerialization.髍(legacyKmsEnvelopeAeadKey.case_.case_), num);
            default:
                ProtoKeySerialization protoKeySerialization = ((LegacyProtoKey) key).case_;
                LegacyProtoKey.籩(protoKeySerialization);
                return protoKeySerialization;
        }
    }

    /**
     * Parses a KmsEnvelopeAeadKey serialization into a LegacyKmsEnvelopeAeadKey. This method
     * declares no checked exceptions, so the outer catch rethrows every failure,
     * GeneralSecurityException included, through throwAsUnchecked.
     */
    @Override
    public Key 籩(Serialization protoKeySerialization) {
        try {
            ProtoKeySerialization protoKeySerialization2 = (ProtoKeySerialization) protoKeySerialization;
            ParametersSerializer parametersSerializer = LegacyKmsEnvelopeAeadProtoSerialization.case_;
            if (protoKeySerialization2.case_.equals("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")) {
                try {
                    // keeps the catch clause valid when the parser declares no checked exception
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    KmsEnvelopeAeadKey kmsEnvelopeAeadKey = KmsEnvelopeAeadKey.鰝(protoKeySerialization2.髍, ExtensionRegistryLite.case_());
                    // Only version 0 passes. Any other version, such as 1, fails with a message
                    // that appends the whole parsed key.
                    if (kmsEnvelopeAeadKey.碁() != 0) {
                        throw new GeneralSecurityException("KmsEnvelopeAeadKeys are only accepted with version 0, got "
                                + kmsEnvelopeAeadKey);
                    }
                    // Parameters are rebuilt from the parsed format and the serialization's output
                    // prefix type, and the key also takes the serialization's Integer num.
                    return LegacyKmsEnvelopeAeadKey.籩(LegacyKmsEnvelopeAeadProtoSerialization.case_(kmsEnvelopeAeadKey.欒(), protoKeySerialization2.驂), protoKeySerialization2.鐹);
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing KmsEnvelopeAeadKey failed: ", e);
                }
            }
            // A wrong type URL goes to ErrorHelpers.fail, and null is returned only if that call
            // comes back.
            ErrorHelpers.fail("Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseKey");
            return null;
        } catch (Throwable th) {
            throw throwAsUnchecked(th);
        }
    }

    @Override
    public Object 髍(Key key) {
        // Kind 14 builds a Mac, kind 24 a signer and the default a verifier. Each starts from a
        // LegacyProtoKey's stored serialization and uses the key manager registered for its
        // primitive class and type URL.
        switch (this.kind) {
            case 8:
                LegacyKmsAeadKey legacyKmsAeadKey = (LegacyKmsAeadKey) key;
                PrimitiveConstructor primitiveConstructor = KmsAeadKeyManager.case_;
                KmsClients.case_(legacyKmsAeadKey.case_.case_);
                throw null;
            case 9:
                LegacyKmsEnvelopeAeadKey legacyKmsEnvelopeAeadKey = (LegacyKmsEnvelopeAeadKey) key;
                LegacyKeyManagerImpl legacyKeyManagerImpl = KmsEnvelopeAeadKeyManager.case_;
                KmsClients.case_(legacyKmsEnvelopeAeadKey.case_.虆);
                throw null;
            case 14:
                ProtoKeySerialization protoKeySerialization = ((LegacyProtoKey) key).case_;
                LegacyProtoKey.籩(protoKeySerialization);
                Integer num = protoKeySerialization.鐹;
                KeyManager keyManager = KeyManagerRegistry.籩.case_(Mac.class, protoKeySerialization.case_);
                ByteString byteString = protoKeySerialization.髍;
                Mac mac = (Mac) ((LegacyKeyManagerImpl) keyManager).虆(byteString);
                // The output prefix type's ordinal picks the prefix: 1, 2 and 4 derive it from
                // num, and 3 uses a fixed one. Any other ordinal goes to ThrowHelpers.fail and, if
                // that call returns, leaves the switch and reaches return null.
                int ordinal = protoKeySerialization.驂.ordinal();
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            if (ordinal != 4) {
                                ThrowHelpers.fail("unknown output prefix type");
                                break;
                            } else {
                                OutputPrefixUtil.case_(num).虆();
                            }
                        } else {
                            OutputPrefixUtil.case_.虆();
                        }
                    } else {
                        OutputPrefixUtil.case_(num).虆();
                    }
                } else {
                    OutputPrefixUtil.虆(num).虆();
                }
                return new LegacyFullMac();
            case 24:
                ProtoKeySerialization protoKeySerialization3 = ((LegacyProtoKey) key).case_;
                LegacyProtoKey.籩(protoKeySerialization3);
                // Does the same registry lookup as the Mac branch, but for PublicKeySign.
                KeyManager keyManager3 = KeyManagerRegistry.籩.case_(PublicKeySign.class, protoKeySerialization3.case_);
                ByteString byteString3 = protoKeySerialization3.髍;
                PublicKeySign publicKeySign = (PublicKeySign) ((LegacyKeyManagerImpl) keyManager3).虆(byteString3);
                LegacyFullVerify.虆(protoKeySerialization3);
                protoKeySerialization3.驂.equals(OutputPrefixType.LEGACY);
                return new LegacyFullSign();
            default:
                ProtoKeySerialization protoKeySerialization2 = ((LegacyProtoKey) key).case_;
                LegacyProtoKey.籩(protoKeySerialization2);
                KeyManager keyManager2 = KeyManagerRegistry.籩.case_(PublicKeyVerify.class, protoKeySerialization2.case_);
                ByteString byteString2 = protoKeySerialization2.髍;
                PublicKeyVerify publicKeyVerify = (PublicKeyVerify) ((LegacyKeyManagerImpl) keyManager2).虆(byteString2);
                // The verifier also gets the value LegacyFullVerify derives from the
                // serialization, plus the byte array {0} when the prefix type is LEGACY and an
                // empty array otherwise.
                return new LegacyFullVerify(publicKeyVerify, LegacyFullVerify.虆(protoKeySerialization2),
                        protoKeySerialization2.驂.equals(OutputPrefixType.LEGACY) ? new byte[]{0} : new byte[0]);
        }
        return null;
    }

    /**
     * Does nothing when the deferred provider becomes available.
     */
    @Override
    public void 襹(Provider container) {
    }
}
