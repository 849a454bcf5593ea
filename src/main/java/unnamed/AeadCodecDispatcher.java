/*
 * Serves as one multi-purpose callback whose int kind, fixed at construction, selects what each
 * interface method does. For Tink, kinds 15 and 16 write and read XAesGcm parameters as
 * KeyTemplate protos, 17 and 18 do the same for keys, and 14 builds an XAesGcm primitive; in each
 * of these methods any other kind takes the XChaCha20Poly1305 branch, so the serializer and parser
 * pairs round-trip through matching type URLs. The Firebase component factory picks a
 * TransportRegistrar factory by kind, while the WorkManager list mapper and the schedule callback
 * ignore kind. Static helpers throw formatted errors, and rethrowUnchecked lets checked exceptions
 * leave methods that declare none.
 */
package unnamed;

import android.app.NotificationChannel;
import android.content.res.Configuration;
import android.view.WindowInsets;

import androidx.arch.core.util.Function;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkSpec;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.AeadKey;
import com.google.crypto.tink.aead.XAesGcmKey;
import com.google.crypto.tink.aead.XAesGcmParameters;
import com.google.crypto.tink.aead.XChaCha20Poly1305Key;
import com.google.crypto.tink.aead.XChaCha20Poly1305KeyManager;
import com.google.crypto.tink.aead.XChaCha20Poly1305Parameters;
import com.google.crypto.tink.aead.internal.ChaCha20Poly1305Jce;
import com.google.crypto.tink.aead.internal.InsecureNonceXChaCha20Poly1305;
import com.google.crypto.tink.aead.internal.XAesGcm;
import com.google.crypto.tink.aead.internal.XAesGcmProtoSerialization;
import com.google.crypto.tink.aead.internal.XChaCha20Poly1305Jce;
import com.google.crypto.tink.aead.internal.XChaCha20Poly1305ProtoSerialization;
import com.google.crypto.tink.config.internal.TinkFipsUtil;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.prf.AesCmacPrfKey;
import com.google.crypto.tink.prf.AesCmacPrfParameters;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.proto.XAesGcmKeyFormat;
import com.google.crypto.tink.proto.XAesGcmParams;
import com.google.crypto.tink.proto.XChaCha20Poly1305KeyFormat;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.subtle.PrfAesCmac;
import com.google.crypto.tink.subtle.XChaCha20Poly1305;
import com.google.crypto.tink.util.Bytes;
import com.google.crypto.tink.util.SecretBytes;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.datatransport.TransportRegistrar;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import javax.crypto.Cipher;

/**
 * One instance serves one role: code that registers it for an interface must pass the kind that
 * interface's switch expects, because no method checks the pairing and a wrong kind silently takes
 * the default branch; for example, kind 15 handed to the key parser reads an XChaCha20Poly1305
 * key.
 */
public final class AeadCodecDispatcher implements TransportScheduleCallback, ComponentFactory, Function, PrimitiveConstructor.PrimitiveConstructionFunction, ParametersSerializer.ParametersSerializationFunction, ParametersParser.ParametersParsingFunction, KeySerializer.KeySerializationFunction, KeyParser.KeyParsingFunction {
    /**
     * Read by every switch below; the case labels in use are 2 and 3 for create and 14 to 18 for
     * the Tink functions, and apply and onSchedule never read it.
     */
    public final int kind;

    public AeadCodecDispatcher(int i) {
        this.kind = i;
    }

    /**
     * Joins the three parts with no separator, so ("size ", 7, " bytes") gives "size 7 bytes"; the
     * checked GeneralSecurityException is caught at once and passed to rethrowUnchecked, so it
     * reaches callers unchanged without a throws clause and the method never returns normally.
     */
    public static void throwSecurityError(String str, Object obj, Object obj2) {
        try {
            throw new GeneralSecurityException(new StringBuilder(str).append(obj).append(obj2).toString());
        } catch (Throwable ignored) {
            throw rethrowUnchecked(ignored);
        }
    }

    /**
     * The int is cast to char before printing, so (65, 12L) yields "Failed writing A at index 12";
     * this overload takes a long index and, like the two below, always throws.
     */
    public static void throwWriteIndexErrorAt(int i, long j) throws ArrayIndexOutOfBoundsException {
        throw new ArrayIndexOutOfBoundsException("Failed writing ".concat(String.valueOf((char) i)).concat(" at index ").concat(String.valueOf(j)));
    }

    /**
     * Same message as the long-index overload; (48, 3) gives "Failed writing 0 at index 3".
     */
    public static void throwWriteIndexError(int i, int i2) throws ArrayIndexOutOfBoundsException {
        throw new ArrayIndexOutOfBoundsException("Failed writing ".concat(String.valueOf((char) i)).concat(" at index ").concat(String.valueOf(i2)));
    }

    public static void throwWriteError(int i, int i2) throws ArrayIndexOutOfBoundsException {
        throw new ArrayIndexOutOfBoundsException("Failed writing ".concat(String.valueOf((char) i)).concat(" at index ").concat(String.valueOf(i2)));
    }

    /**
     * Unchecked cast: a non-NotificationChannel argument throws ClassCastException, and null is
     * returned as null.
     */
    public static NotificationChannel asNotificationChannel(Object obj) {
        return (NotificationChannel) obj;
    }

    public static WindowInsets consumedWindowInsets() {
        return WindowInsets.CONSUMED;
    }

    /**
     * The exception is dropped: nothing here logs, rethrows or retries a failed transport
     * schedule.
     */
    @Override
    public final void onSchedule(Exception exc) {
    }

    /**
     * Key serializer: kind 17 writes an XAesGcm key and every other kind an XChaCha20Poly1305 key,
     * as a ProtoKeySerialization carrying the type URL, the built proto's bytes, the SYMMETRIC
     * material type, a value derived from the key parameters' case_ field and the key's 籩 field.
     * The incoming Key is cast without a check, so a mismatched key type throws
     * ClassCastException.
     */
    @Override
    public final ProtoKeySerialization 灚(Key key) {
        int i = this.kind;
        KeyData.KeyMaterialType keyMaterialType = KeyData.KeyMaterialType.SYMMETRIC;
        SecretKeyAccess secretKeyAccess = SecretKeyAccess.case_;
        switch (i) {
            case 17:
                XAesGcmKey xAesGcmKey = (XAesGcmKey) key;
                ParametersSerializer parametersSerializer = XAesGcmProtoSerialization.case_;
                GeneratedMessageLite.Builder builder = com.google.crypto.tink.proto.XAesGcmKey.覿();
                byte[] keyBytes = xAesGcmKey.虆.髍(secretKeyAccess);
                // The whole array, from offset 0 through its length, becomes the proto's key
                // field; a 32-byte key gives a 32-byte ByteString.
                ByteString keyByteString = ByteString.灚(keyBytes, 0, keyBytes.length);
                builder.鐹();
                com.google.crypto.tink.proto.XAesGcmKey.欒((com.google.crypto.tink.proto.XAesGcmKey) builder.轝, keyByteString);
                GeneratedMessageLite.Builder builder2 = XAesGcmParams.鰳();
                // This parameter value is the same one constructPrimitive accepts only from 8 to
                // 12 under its "invalid salt size" error; here it is stored in a nested
                // XAesGcmParams message.
                int i2 = xAesGcmKey.case_.虆;
                builder2.鐹();
                XAesGcmParams.ص((XAesGcmParams) builder2.轝, i2);
                XAesGcmParams xAesGcmParams = (XAesGcmParams) builder2.髍();
                builder.鐹();
                com.google.crypto.tink.proto.XAesGcmKey.ص((com.google.crypto.tink.proto.XAesGcmKey) builder.轝, xAesGcmParams);
                // The type URL must match, character for character, the string the kind 18 parser
                // compares against, or the key cannot be read back.
                return ProtoKeySerialization.case_("type.googleapis.com/google.crypto.tink.XAesGcmKey", ((com.google.crypto.tink.proto.XAesGcmKey) builder.髍()).鐹(), keyMaterialType, XAesGcmProtoSerialization.case_(xAesGcmKey.case_.case_), xAesGcmKey.籩);
            default:
                // Only the key-bytes field is written here; unlike the XAesGcm branch, no nested
                // params message is built.
                XChaCha20Poly1305Key xChaCha20Poly1305Key = (XChaCha20Poly1305Key) key;
                ParametersSerializer parametersSerializer2 = XChaCha20Poly1305ProtoSerialization.case_;
                GeneratedMessageLite.Builder builder3 = com.google.crypto.tink.proto.XChaCha20Poly1305Key.鰳();
                byte[] keyBytes2 = xChaCha20Poly1305Key.虆.髍(secretKeyAccess);
                ByteString keyByteString2 = ByteString.灚(keyBytes2, 0, keyBytes2.length);
                builder3.鐹();
                com.google.crypto.tink.proto.XChaCha20Poly1305Key.ص((com.google.crypto.tink.proto.XChaCha20Poly1305Key) builder3.轝, keyByteString2);
                return ProtoKeySerialization.case_("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key", ((com.google.crypto.tink.proto.XChaCha20Poly1305Key) builder3.髍()).鐹(), keyMaterialType, XChaCha20Poly1305ProtoSerialization.case_(xChaCha20Poly1305Key.case_.case_), xChaCha20Poly1305Key.籩);
        }
    }

    /**
     * Key parser: kind 18 reads an XAesGcm key and every other kind an XChaCha20Poly1305 key, from
     * a ProtoKeySerialization whose type URL must match exactly. The outer catch hands every
     * Throwable to rethrowUnchecked, so GeneralSecurityException and ClassCastException propagate
     * as they are, unwrapped.
     */
    @Override
    public final Key 籩(Serialization serialization) {
        try {
            int i = this.kind;
            SecretKeyAccess secretKeyAccess = SecretKeyAccess.case_;
            // A Serialization that is not a ProtoKeySerialization throws ClassCastException here,
            // before any branch is taken.
            ProtoKeySerialization protoKeySerialization = (ProtoKeySerialization) serialization;
            switch (i) {
                case 18:
                    ParametersSerializer parametersSerializer = XAesGcmProtoSerialization.case_;
                    AeadKey parsedKey = null;
                    if (protoKeySerialization.case_.equals("type.googleapis.com/google.crypto.tink.XAesGcmKey")) {
                        try {
                            com.google.crypto.tink.proto.XAesGcmKey protoKey = com.google.crypto.tink.proto.XAesGcmKey.釂(protoKeySerialization.髍, ExtensionRegistryLite.case_());
                            // Only version 0 is accepted; any other version stops parsing before
                            // the key size is looked at.
                            if (protoKey.鰝() != 0) {
                                throw new GeneralSecurityException("Only version 0 keys are accepted");
                            }
                            // The key must be exactly 32 bytes, so a 16-byte key is rejected even
                            // if its proto parsed cleanly.
                            if (protoKey.碁().size() != 32) {
                                throw new GeneralSecurityException("Only 32 byte key size is accepted");
                            }
                            // Parameters combine the value converted from the serialization's 驂
                            // field with the salt-size value from the nested params message, and
                            // the serialization's 鐹 field passes straight into the key.
                            parsedKey = XAesGcmKey.籩(XAesGcmParameters.虆(XAesGcmProtoSerialization.虆(protoKeySerialization.驂), protoKey.鰳().碁()), SecretBytes.case_(protoKey.碁().欙(), secretKeyAccess), protoKeySerialization.鐹);
                        } catch (InvalidProtocolBufferException e2) {
                            ThrowHelpers.throwGeneralSecurity("Parsing XAesGcmKey failed");
                        }
                    } else {
                        ArgumentChecker.throwInvalid("Wrong type URL in call to XAesGcmProtoSerialization.parseKey");
                    }
                    return parsedKey;
                default:
                    ParametersSerializer parametersSerializer2 = XChaCha20Poly1305ProtoSerialization.case_;
                    XChaCha20Poly1305Key parsedChaChaKey = null;
                    if (protoKeySerialization.case_.equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
                        try {
                            com.google.crypto.tink.proto.XChaCha20Poly1305Key protoKey = com.google.crypto.tink.proto.XChaCha20Poly1305Key.鰝(protoKeySerialization.髍, ExtensionRegistryLite.case_());
                            // Version must be 0; key length is checked later, in
                            // constructPrimitive's JCE path, which demands 32 bytes.
                            if (protoKey.碁() != 0) {
                                throw new GeneralSecurityException("Only version 0 keys are accepted");
                            }
                            // Parameters come from converting the serialization's 驂 field; the
                            // proto contributes only the key bytes.
                            parsedChaChaKey = XChaCha20Poly1305Key.籩(XChaCha20Poly1305ProtoSerialization.虆(protoKeySerialization.驂), SecretBytes.case_(protoKey.欒().欙(), secretKeyAccess), protoKeySerialization.鐹);
                        } catch (InvalidProtocolBufferException e3) {
                            ThrowHelpers.throwGeneralSecurity("Parsing XChaCha20Poly1305Key failed");
                        }
                    } else {
                        ArgumentChecker.throwInvalid("Wrong type URL in call to XChaCha20Poly1305ProtoSerialization.parseKey");
                    }
                    return parsedChaChaKey;
            }
        } catch (Throwable ignored) {
            throw rethrowUnchecked(ignored);
        }
    }

    /**
     * Parameters parser: kind 16 reads XAesGcm parameters and every other kind XChaCha20Poly1305
     * parameters, from the KeyTemplate held by the serialization. It is the inverse of
     * serializeParameters with kind 15 or with its default branch.
     */
    @Override
    public final Parameters parseParameters(ProtoParametersSerialization protoParametersSerialization) throws GeneralSecurityException {
        int i = this.kind;
        switch (i) {
            case 16:
                ParametersSerializer parametersSerializer = XAesGcmProtoSerialization.case_;
                KeyTemplate keyTemplate = protoParametersSerialization.虆;
                XAesGcmParameters xAesGcmParameters = null;
                // Exact match against the URL that serializeParameters writes; on a mismatch the
                // offending URL is passed to the error helper.
                if (keyTemplate.覿().equals("type.googleapis.com/google.crypto.tink.XAesGcmKey")) {
                    XAesGcmKeyFormat xAesGcmKeyFormat;
                    try {
                        xAesGcmKeyFormat = XAesGcmKeyFormat.鰝(keyTemplate.釂(), ExtensionRegistryLite.case_());
                    } catch (InvalidProtocolBufferException ipbe) {
                        // Unlike the key parser, this branch wraps the protobuf exception as the
                        // cause.
                        throw new GeneralSecurityException("Parsing XAesGcmParameters failed: ", ipbe);
                    }
                    // Version must be 0. serializeParameters never sets this field, so the
                    // templates it writes pass this check.
                    if (xAesGcmKeyFormat.碁() == 0) {
                        // Combines the template's converted 鰝 field with the salt-size value of
                        // the nested params message.
                        xAesGcmParameters = XAesGcmParameters.虆(XAesGcmProtoSerialization.虆(keyTemplate.鰝()), xAesGcmKeyFormat.欒().碁());
                    } else {
                        ThrowHelpers.throwGeneralSecurity("Only version 0 parameters are accepted");
                    }
                } else {
                    ThrowHelpers.throwWithValue(keyTemplate.覿(), "Wrong type URL in call to XAesGcmProtoSerialization.parseParameters: ");
                }
                return xAesGcmParameters;
            default:
                ParametersSerializer parametersSerializer2 = XChaCha20Poly1305ProtoSerialization.case_;
                KeyTemplate keyTemplate2 = protoParametersSerialization.虆;
                XChaCha20Poly1305Parameters chaCha20Poly1305Parameters = null;
                if (keyTemplate2.覿().equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
                    XChaCha20Poly1305KeyFormat xChaCha20Poly1305KeyFormat;
                    try {
                        xChaCha20Poly1305KeyFormat = XChaCha20Poly1305KeyFormat.碁(keyTemplate2.釂(), ExtensionRegistryLite.case_());
                    } catch (InvalidProtocolBufferException e2) {
                        throw new GeneralSecurityException("Parsing XChaCha20Poly1305Parameters failed: ", e2);
                    }
                    if (xChaCha20Poly1305KeyFormat.欒() == 0) {
                        chaCha20Poly1305Parameters = new XChaCha20Poly1305Parameters(XChaCha20Poly1305ProtoSerialization.虆(keyTemplate2.鰝()));
                    } else {
                        ThrowHelpers.throwGeneralSecurity("Only version 0 parameters are accepted");
                    }
                } else {
                    ThrowHelpers.throwWithValue(keyTemplate2.覿(), "Wrong type URL in call to XChaCha20Poly1305ProtoSerialization.parseParameters: ");
                }
                return chaCha20Poly1305Parameters;
        }
    }

    /**
     * WorkManager list mapper, independent of kind: it turns each WorkSpec.WorkInfoPojo into a
     * WorkInfo, keeps the list order, and returns null for a null list. Output data is the first
     * entry of 欙, or Data.虆 when that list is empty; periodicity exists only for a nonzero 驂, and
     * a next-schedule time is computed only for ENQUEUED work.
     */
    @Override
    public Object apply(Object obj) {
        WorkInfo.State state;
        Data data2;
        WorkInfo.PeriodicityInfo periodicityInfo;
        long jCompute;
        AeadCodecDispatcher dispatcher = WorkSpec.鰷;
        List<WorkSpec.WorkInfoPojo> list = (List) obj;
        if (list == null) {
            return null;
        }
        List<WorkSpec.WorkInfoPojo> workInfoPojoList = (List<WorkSpec.WorkInfoPojo>) list;
        ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(workInfoPojoList, 10));
        for (WorkSpec.WorkInfoPojo workInfoPojo : workInfoPojoList) {
            List list2 = workInfoPojo.欙;
            if (!list2.isEmpty()) {
                data2 = (Data) workInfoPojo.欙.get(0);
            } else {
                data2 = Data.虆;
            }
            // UUID.fromString throws IllegalArgumentException for a malformed id, which aborts the
            // conversion of the whole list.
            UUID uuidFromString = UUID.fromString(workInfoPojo.case_);
            WorkInfo.State state2 = workInfoPojo.虆;
            // A new HashSet copies the pojo's 驖 collection, so the WorkInfo gets a set of its own
            // and duplicates collapse.
            HashSet hashSet = new HashSet(workInfoPojo.驖);
            Data data3 = workInfoPojo.髍;
            int i = workInfoPojo.襹;
            int i2 = workInfoPojo.襩;
            Constraints constraints = workInfoPojo.讂;
            long j = workInfoPojo.籩;
            long j2 = workInfoPojo.驂;
            // A 驂 of 0 gives no PeriodicityInfo; a nonzero value such as 900000 yields
            // PeriodicityInfo(900000, 鐹).
            if (j2 != 0) {
                periodicityInfo = new WorkInfo.PeriodicityInfo(j2, workInfoPojo.鐹);
            } else {
                periodicityInfo = null;
            }
            // Every state other than ENQUEUED skips the computation and reports Long.MAX_VALUE as
            // its next-schedule time.
            if (workInfoPojo.虆 == WorkInfo.State.ENQUEUED) {
                AeadCodecDispatcher dispatcher2 = WorkSpec.鰷;
                WorkInfo.State state3 = workInfoPojo.虆;
                WorkInfo.State state4 = WorkInfo.State.ENQUEUED;
                // The first flag reduces to 襹 > 0 because the state is ENQUEUED here, and the
                // seventh is the same nonzero-驂 test that chose periodicity above.
                jCompute = WorkSpec.Companion.case_(state3 == state4 && workInfoPojo.襹 > 0, workInfoPojo.襹, workInfoPojo.灚, workInfoPojo.髕, workInfoPojo.鷩, workInfoPojo.ء, workInfoPojo.驂 != 0, workInfoPojo.籩, workInfoPojo.鐹, workInfoPojo.驂, workInfoPojo.轝);
                state = state4;
            } else {
                state = state2;
                jCompute = Long.MAX_VALUE;
            }
            arrayList.add(new WorkInfo(uuidFromString, state, hashSet, data3, data2, i, i2, constraints, j, periodicityInfo, jCompute, workInfoPojo.籜));
        }
        return arrayList;
    }

    /**
     * Parameters serializer: kind 15 writes XAesGcm parameters and every other kind
     * XChaCha20Poly1305 parameters, into a KeyTemplate holding the type URL, the serialized key
     * format and a field converted from the parameters' case_ value.
     */
    @Override
    public final ProtoParametersSerialization serializeParameters(Parameters parameters) {
        switch (this.kind) {
            case 15:
                XAesGcmParameters xAesGcmParameters = (XAesGcmParameters) parameters;
                ParametersSerializer parametersSerializer = XAesGcmProtoSerialization.case_;
                KeyTemplate.Builder builder = KeyTemplate.讌();
                builder.襹("type.googleapis.com/google.crypto.tink.XAesGcmKey");
                GeneratedMessageLite.Builder builder2 = XAesGcmKeyFormat.鰳();
                GeneratedMessageLite.Builder builder3 = XAesGcmParams.鰳();
                // This value is what parseParameters and the key parser later feed back into
                // XAesGcmParameters.虆.
                int i = xAesGcmParameters.虆;
                builder3.鐹();
                XAesGcmParams.ص((XAesGcmParams) builder3.轝, i);
                XAesGcmParams xAesGcmParams = (XAesGcmParams) builder3.髍();
                builder2.鐹();
                XAesGcmKeyFormat.ص((XAesGcmKeyFormat) builder2.轝, xAesGcmParams);
                // The key format's version is never set, so it keeps the protobuf default 0 that
                // parseParameters demands.
                XAesGcmKeyFormat xAesGcmKeyFormat = (XAesGcmKeyFormat) builder2.髍();
                builder.灚(xAesGcmKeyFormat.鐹());
                builder.讂(XAesGcmProtoSerialization.case_(xAesGcmParameters.case_));
                return ProtoParametersSerialization.case_((KeyTemplate) builder.髍());
            default:
                XChaCha20Poly1305Parameters xChaCha20Poly1305Parameters = (XChaCha20Poly1305Parameters) parameters;
                ParametersSerializer parametersSerializer2 = XChaCha20Poly1305ProtoSerialization.case_;
                KeyTemplate.Builder builder4 = KeyTemplate.讌();
                builder4.襹("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key");
                builder4.灚(XChaCha20Poly1305KeyFormat.ص().鐹());
                builder4.讂(XChaCha20Poly1305ProtoSerialization.case_(xChaCha20Poly1305Parameters.case_));
                return ProtoParametersSerialization.case_((KeyTemplate) builder4.髍());
        }
    }

    /**
     * Firebase component factory: kind 2 and kind 3 each call their own TransportRegistrar
     * factory, and every other kind, including 0, falls through to the third.
     */
    @Override
    public final Object create(ComponentContainer componentContainer) {
        switch (this.kind) {
            case 2:
                return TransportRegistrar.髍(componentContainer);
            case 3:
                return TransportRegistrar.虆(componentContainer);
            default:
                return TransportRegistrar.case_(componentContainer);
        }
    }

    /**
     * Primitive constructor: kind 14 handles XAesGcm keys and every other kind XChaCha20Poly1305
     * keys; all throwables leave through rethrowUnchecked without wrapping.
     */
    @Override
    public final Object constructPrimitive(Key key) {
        try {
            int i = this.kind;
            Object primitive = null;
            SecretKeyAccess secretKeyAccess = SecretKeyAccess.case_;
            switch (i) {
                case 14:
                    XAesGcmKey xAesGcmKey = (XAesGcmKey) key;
                    int i2 = xAesGcmKey.case_.虆;
                    // Both bounds of the salt-size check are inclusive: 8 and 12 pass, while 7 or
                    // 13 reaches the "invalid salt size" error.
                    if (i2 >= 8 && i2 <= 12) {
                        byte[] keyBytes = xAesGcmKey.虆.髍(secretKeyAccess);
                        Bytes bytes = xAesGcmKey.髍;
                        primitive = new XAesGcm();
                        PrfAesCmac.case_(AesCmacPrfKey.髍(AesCmacPrfParameters.虆(keyBytes.length), SecretBytes.case_(keyBytes, secretKeyAccess)));
                        bytes.虆();
                    } else {
                        ThrowHelpers.throwGeneralSecurity("invalid salt size");
                    }
                    return primitive;
                default:
                    XChaCha20Poly1305Key xChaCha20Poly1305Key = (XChaCha20Poly1305Key) key;
                    PrimitiveConstructor primitiveConstructor = XChaCha20Poly1305KeyManager.case_;
                    // The probe call decides the path: a GeneralSecurityException leads into the
                    // catch block, and otherwise the cipher is fetched a second time below for the
                    // JCE path.
                    try {
                        ChaCha20Poly1305Jce.case_();
                    } catch (GeneralSecurityException generalSecurityException) {
                        // No JCE cipher available: fall back to the pure-Java implementation
                        byte[] fallbackKeyBytes = xChaCha20Poly1305Key.虆.髍(secretKeyAccess);
                        xChaCha20Poly1305Key.髍.虆();
                        primitive = new XChaCha20Poly1305();
                        new InsecureNonceXChaCha20Poly1305(fallbackKeyBytes);
                        return primitive;
                    }
                    Cipher cipher = ChaCha20Poly1305Jce.case_();
                    byte[] jceKeyBytes = xChaCha20Poly1305Key.虆.髍(secretKeyAccess);
                    xChaCha20Poly1305Key.髍.虆();
                    cipher.getProvider();
                    XChaCha20Poly1305Jce xChaCha20Poly1305Jce = new XChaCha20Poly1305Jce();
                    // The JCE primitive is returned only if the ALGORITHM_NOT_FIPS compatibility
                    // check passes; in that case a key of any length other than 32 bytes, such as
                    // 24, throws InvalidKeyException.
                    if (TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS.case_()) {
                        if (jceKeyBytes.length != 32) {
                            throw new InvalidKeyException("The key length in bytes must be 32.");
                        }
                        primitive = xChaCha20Poly1305Jce;
                    } else {
                        ThrowHelpers.throwGeneralSecurity("Can not use ChaCha20Poly1305 in FIPS-mode.");
                    }
                    return primitive;
            }
        } catch (Throwable ignored) {
            throw rethrowUnchecked(ignored);
        }
    }

    /**
     * Generic sneaky throw: T is inferred as RuntimeException at each call site and the cast is
     * erased, so any Throwable, checked or not, escapes unchanged. The method never returns; its
     * RuntimeException return type only lets callers write throw rethrowUnchecked(e), so the
     * compiler treats that path as ended.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
