/*
 * Implements Tink's KeyCreator by generating a fresh key for one key family, chosen by the int
 * type given at construction. createKey switches on that type and casts the Parameters to that
 * family's class. It then draws random bytes or a key pair and builds the key through the family's
 * builder or create factory, passing on the caller's idRequirement. Types 0 to 14 each select a
 * branch, and every other value falls to the XChaCha20Poly1305 default. Type 11 creates a RAW key
 * through the global registries and then re-applies the template's own output prefix.
 */
package unnamed;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.KeyManager;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.AesCtrHmacAeadKey;
import com.google.crypto.tink.aead.AesCtrHmacAeadKeyManager;
import com.google.crypto.tink.aead.AesCtrHmacAeadParameters;
import com.google.crypto.tink.aead.AesEaxKey;
import com.google.crypto.tink.aead.AesEaxKeyManager;
import com.google.crypto.tink.aead.AesEaxParameters;
import com.google.crypto.tink.aead.AesGcmKey;
import com.google.crypto.tink.aead.AesGcmKeyManager;
import com.google.crypto.tink.aead.AesGcmParameters;
import com.google.crypto.tink.aead.AesGcmSivKey;
import com.google.crypto.tink.aead.AesGcmSivKeyManager;
import com.google.crypto.tink.aead.AesGcmSivParameters;
import com.google.crypto.tink.aead.ChaCha20Poly1305Key;
import com.google.crypto.tink.aead.ChaCha20Poly1305KeyManager;
import com.google.crypto.tink.aead.ChaCha20Poly1305Parameters;
import com.google.crypto.tink.aead.KmsAeadKeyManager;
import com.google.crypto.tink.aead.KmsEnvelopeAeadKeyManager;
import com.google.crypto.tink.aead.LegacyKmsAeadKey;
import com.google.crypto.tink.aead.LegacyKmsAeadParameters;
import com.google.crypto.tink.aead.LegacyKmsEnvelopeAeadKey;
import com.google.crypto.tink.aead.LegacyKmsEnvelopeAeadParameters;
import com.google.crypto.tink.aead.XAesGcmKey;
import com.google.crypto.tink.aead.XAesGcmKeyManager;
import com.google.crypto.tink.aead.XAesGcmParameters;
import com.google.crypto.tink.aead.XChaCha20Poly1305Key;
import com.google.crypto.tink.aead.XChaCha20Poly1305KeyManager;
import com.google.crypto.tink.aead.XChaCha20Poly1305Parameters;
import com.google.crypto.tink.internal.Ed25519;
import com.google.crypto.tink.internal.KeyCreator;
import com.google.crypto.tink.internal.KeyManagerRegistry;
import com.google.crypto.tink.internal.LegacyKeyManagerImpl;
import com.google.crypto.tink.internal.LegacyProtoKey;
import com.google.crypto.tink.internal.LegacyProtoParameters;
import com.google.crypto.tink.internal.MutableKeyCreationRegistry;
import com.google.crypto.tink.internal.MutableSerializationRegistry;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Random;
import com.google.crypto.tink.internal.Util;
import com.google.crypto.tink.mac.AesCmacKey;
import com.google.crypto.tink.mac.AesCmacKeyManager;
import com.google.crypto.tink.mac.AesCmacParameters;
import com.google.crypto.tink.mac.HmacKey;
import com.google.crypto.tink.mac.HmacKeyManager;
import com.google.crypto.tink.mac.HmacParameters;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.signature.EcdsaParameters;
import com.google.crypto.tink.signature.EcdsaPrivateKey;
import com.google.crypto.tink.signature.EcdsaPublicKey;
import com.google.crypto.tink.signature.EcdsaSignKeyManager;
import com.google.crypto.tink.signature.Ed25519Parameters;
import com.google.crypto.tink.signature.Ed25519PrivateKey;
import com.google.crypto.tink.signature.Ed25519PrivateKeyManager;
import com.google.crypto.tink.signature.Ed25519PublicKey;
import com.google.crypto.tink.signature.RsaSsaPkcs1Parameters;
import com.google.crypto.tink.signature.RsaSsaPkcs1PrivateKey;
import com.google.crypto.tink.signature.RsaSsaPkcs1PublicKey;
import com.google.crypto.tink.signature.RsaSsaPkcs1SignKeyManager;
import com.google.crypto.tink.signature.RsaSsaPssParameters;
import com.google.crypto.tink.signature.RsaSsaPssPrivateKey;
import com.google.crypto.tink.signature.RsaSsaPssPublicKey;
import com.google.crypto.tink.signature.RsaSsaPssSignKeyManager;
import com.google.crypto.tink.subtle.EllipticCurves;
import com.google.crypto.tink.subtle.EngineFactory;
import com.google.crypto.tink.util.Bytes;
import com.google.crypto.tink.util.SecretBigInteger;
import com.google.crypto.tink.util.SecretBytes;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAKey;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.Arrays;

public final class KeyCreatorByType implements KeyCreator {
    /**
     * Selects the branch in createKey and is fixed at construction, e.g. 3 for AES-GCM and 12 for
     * RSA-SSA-PKCS1. Values below 0 or above 14 reach the default branch.
     */
    public final int type;

    /**
     * The parameters must be of the class the type expects, or the cast throws ClassCastException.
     * idRequirement may be null; each branch passes it to the key it builds, except the inner RAW
     * creation in branch 11, which uses null.
     */
    @Override // com.google.crypto.tink.internal.KeyCreator
    public final Key createKey(Parameters parameters, Integer idRequirement) throws GeneralSecurityException {
        Key key = null;
        switch (this.type) {
            case 0: {
                AesCmacParameters parameters2 = (AesCmacParameters) parameters;
                KeyCreatorByType keyCreatorByType = AesCmacKeyManager.case_;
                int keySize = parameters2.case_;
                // AES-CMAC accepts only 32-byte keys; for example, parameters with case_ 16 go to
                // ThrowHelpers.fail with the size message.
                if (keySize == 32) {
                    AesCmacKey.Builder builder = new AesCmacKey.Builder();
                    // The builder fields are cleared first. Then the parameters, keySize random
                    // secret bytes in 虆 and the id requirement in 髍 are set before build().
                    builder.虆 = null;
                    builder.髍 = null;
                    builder.case_ = parameters2;
                    builder.虆 = SecretBytes.randomBytes(keySize);
                    builder.髍 = idRequirement;
                    key = builder.build();
                } else {
                    ThrowHelpers.fail("AesCmacKey size wrong, must be 32 bytes");
                }
                return key;
            }
            case 1: {
                AesCtrHmacAeadParameters aesCtrHmacAeadParameters = (AesCtrHmacAeadParameters) parameters;
                PrimitiveConstructor primitiveConstructor = AesCtrHmacAeadKeyManager.case_;
                int aesKeySize = aesCtrHmacAeadParameters.case_;
                // Only the AES part is checked here (16 or 32 bytes, so 24 is refused); the HMAC
                // key length from the parameters' 虆 is used as given.
                if (aesKeySize != 16 && aesKeySize != 32) {
                    ThrowHelpers.fail("AES key size must be 16 or 32 bytes");
                } else {
                    AesCtrHmacAeadKey.Builder builder = new AesCtrHmacAeadKey.Builder();
                    builder.虆 = null;
                    builder.髍 = null;
                    builder.case_ = aesCtrHmacAeadParameters;
                    builder.籩 = idRequirement;
                    // Two separate random secrets are drawn: 虆 gets case_ bytes for AES and 髍 gets
                    // the parameters' 虆 bytes for HMAC. For example, 16 and 32 draw 16 and 32
                    // bytes.
                    builder.虆 = SecretBytes.randomBytes(aesKeySize);
                    builder.髍 = SecretBytes.randomBytes(aesCtrHmacAeadParameters.虆);
                    key = builder.build();
                }
                return key;
            }
            case 2: {
                AesEaxParameters aesEaxParameters = (AesEaxParameters) parameters;
                PrimitiveConstructor primitiveConstructor2 = AesEaxKeyManager.case_;
                int keySize = aesEaxParameters.case_;
                // Any size except 24 bytes is built here, so 16 and 32 pass while 24 goes to the
                // fail helper.
                if (keySize != 24) {
                    AesEaxKey.Builder builder = new AesEaxKey.Builder();
                    builder.虆 = null;
                    builder.case_ = aesEaxParameters;
                    builder.髍 = idRequirement;
                    builder.虆 = SecretBytes.randomBytes(keySize);
                    key = builder.build();
                } else {
                    ThrowHelpers.fail("192 bit AES GCM Parameters are not valid");
                }
                return key;
            }
            case 3: {
                AesGcmParameters aesGcmParameters = (AesGcmParameters) parameters;
                PrimitiveConstructor primitiveConstructor3 = AesGcmKeyManager.case_;
                int keySize = aesGcmParameters.case_;
                // Same rule as the EAX branch: only a 24-byte size is refused before random bytes
                // of keySize are drawn.
                if (keySize != 24) {
                    AesGcmKey.Builder builder = new AesGcmKey.Builder();
                    builder.虆 = null;
                    builder.case_ = aesGcmParameters;
                    builder.髍 = idRequirement;
                    builder.虆 = SecretBytes.randomBytes(keySize);
                    key = builder.build();
                } else {
                    ThrowHelpers.fail("192 bit AES GCM Parameters are not valid");
                }
                return key;
            }
            case 4: {
                AesGcmSivParameters aesGcmSivParameters = (AesGcmSivParameters) parameters;
                PrimitiveConstructor primitiveConstructor4 = AesGcmSivKeyManager.case_;
                // No size check in this branch; the random key length is taken directly from the
                // parameters' case_.
                AesGcmSivKey.Builder builder = new AesGcmSivKey.Builder();
                builder.虆 = null;
                builder.case_ = aesGcmSivParameters;
                builder.髍 = idRequirement;
                builder.虆 = SecretBytes.randomBytes(aesGcmSivParameters.case_);
                return builder.build();
            }
            case 5: {
                ChaCha20Poly1305Parameters chaCha20Poly1305Parameters = (ChaCha20Poly1305Parameters) parameters;
                PrimitiveConstructor primitiveConstructor5 = ChaCha20Poly1305KeyManager.case_;
                // This branch always draws a 32-byte key; from the parameters only case_ is passed
                // to create.
                return ChaCha20Poly1305Key.create(chaCha20Poly1305Parameters.case_, SecretBytes.randomBytes(32), idRequirement);
            }
            case 6: {
                EcdsaParameters ecdsaParameters = (EcdsaParameters) parameters;
                PrimitiveConstructor primitiveConstructor6 = EcdsaSignKeyManager.case_;
                // A new EC key pair is generated on the curve given by ecdsaParameters.虆.虆. Its
                // public point W and private scalar S are then split into Tink's public and
                // private key objects.
                KeyPair generateKeyPair2 = EllipticCurves.generateKeyPair(ecdsaParameters.虆.虆);
                ECPublicKey eCPublicKey = (ECPublicKey) generateKeyPair2.getPublic();
                ECPrivateKey eCPrivateKey = (ECPrivateKey) generateKeyPair2.getPrivate();
                EcdsaPublicKey.Builder publicBuilder = new EcdsaPublicKey.Builder();
                publicBuilder.虆 = null;
                publicBuilder.case_ = ecdsaParameters;
                publicBuilder.髍 = idRequirement;
                publicBuilder.虆 = eCPublicKey.getW();
                EcdsaPublicKey ecdsaPublicKey = publicBuilder.build();
                // The private key wraps the public key built above, so the id requirement reaches
                // it only through that object. The scalar is held as SecretBigInteger.
                EcdsaPrivateKey.Builder privateValue = new EcdsaPrivateKey.Builder();
                privateValue.虆 = null;
                privateValue.case_ = ecdsaPublicKey;
                privateValue.虆 = new SecretBigInteger(eCPrivateKey.getS());
                return privateValue.build();
            }
            case 7: {
                Ed25519Parameters ed25519Parameters = (Ed25519Parameters) parameters;
                PrimitiveConstructor primitiveConstructor7 = Ed25519PrivateKeyManager.case_;
                // Starts from a 32-byte random seed. The public key bytes are the result of
                // Ed25519.灚 applied to Ed25519.驂 of the seed, and both values are copied to
                // exactly 32 bytes before wrapping.
                byte[] randBytes = Random.randBytes(32);
                if (randBytes.length == 32) {
                    byte[] computePublicKey = Ed25519.灚(Ed25519.驂(randBytes));
                    // The public key takes the parameters' case_ and idRequirement. The private
                    // key pairs it with a copy of the seed as SecretBytes, accessed with
                    // SecretKeyAccess.case_.
                    key = Ed25519PrivateKey.create(Ed25519PublicKey.create(ed25519Parameters.case_, Bytes.copyFrom(Arrays.copyOf(computePublicKey, 32)), idRequirement), SecretBytes.copyFrom(Arrays.copyOf(randBytes, randBytes.length), SecretKeyAccess.case_));
                } else {
                    ArgumentErrors.fail("Given secret seed length is not 32");
                }
                return key;
            }
            case 8: {
                HmacParameters hmacParameters = (HmacParameters) parameters;
                PrimitiveConstructor primitiveConstructor8 = HmacKeyManager.case_;
                HmacKey.Builder builder = new HmacKey.Builder();
                builder.虆 = null;
                builder.髍 = null;
                builder.case_ = hmacParameters;
                // The key length comes from the parameters' case_, e.g. 32 random bytes for case_
                // 32; no length check happens here.
                builder.虆 = SecretBytes.randomBytes(hmacParameters.case_);
                builder.髍 = idRequirement;
                return builder.build();
            }
            case 9: {
                LegacyKmsAeadParameters legacyKmsAeadParameters = (LegacyKmsAeadParameters) parameters;
                PrimitiveConstructor primitiveConstructor9 = KmsAeadKeyManager.case_;
                // No random material is drawn in this branch; the key is made from the parameters
                // and idRequirement alone.
                return LegacyKmsAeadKey.create(legacyKmsAeadParameters, idRequirement);
            }
            case 10: {
                LegacyKmsEnvelopeAeadParameters legacyKmsEnvelopeAeadParameters = (LegacyKmsEnvelopeAeadParameters) parameters;
                LegacyKeyManagerImpl legacyKeyManagerImpl = KmsEnvelopeAeadKeyManager.case_;
                // Like branch 9, the envelope key is made from the parameters and idRequirement
                // alone, without random bytes.
                return LegacyKmsEnvelopeAeadKey.create(legacyKmsEnvelopeAeadParameters, idRequirement);
            }
            case 11: {
                LegacyProtoParameters legacyProtoParameters = (LegacyProtoParameters) parameters;
                MutableKeyCreationRegistry mutableKeyCreationRegistry = MutableKeyCreationRegistry.虆;
                // The legacy parameters carry a KeyTemplate. Its type URL picks the KeyManager
                // from KeyManagerRegistry.籩, and that registry's 虆 map holds the Boolean per URL
                // that gates creation below.
                KeyTemplate keyTemplate = legacyProtoParameters.case_.虆;
                KeyManagerRegistry keyManagerRegistry = KeyManagerRegistry.籩;
                KeyManager keyManager = keyManagerRegistry.虆(keyTemplate.getTypeUrl());
                String typeUrl = keyTemplate.getTypeUrl();
                if ((Boolean) keyManagerRegistry.虆.get(typeUrl)) {
                    ByteString templateValue = keyTemplate.釂();
                    // The manager is cast to LegacyKeyManagerImpl, whose case_ supplies the type
                    // URL of the rebuilt template.
                    LegacyKeyManagerImpl legacyKeyManagerImpl2 = (LegacyKeyManagerImpl) keyManager;
                    // Re-create the template without an output prefix to generate the raw key material
                    KeyTemplate.Builder templateBuilder = KeyTemplate.newBuilder();
                    templateBuilder.setTypeUrl(legacyKeyManagerImpl2.case_);
                    templateBuilder.灚(templateValue);
                    templateBuilder.setOutputPrefixType(OutputPrefixType.RAW);
                    KeyTemplate build = (KeyTemplate) templateBuilder.髍();
                    // The template and Util.case_ of its type URL form the serialization. The
                    // registry's 髍 then turns it into Parameters that the global creation registry
                    // accepts.
                    ProtoParametersSerialization parametersSerialization = new ProtoParametersSerialization(build,
                            Util.case_(build.getTypeUrl()));
                    MutableSerializationRegistry serializationRegistry = MutableSerializationRegistry.虆;
                    Parameters rawParameters = serializationRegistry.髍(parametersSerialization);
                    // A null id requirement goes with the RAW prefix. The created key is
                    // serialized back through 灚; its case_, 髍 and 籩 give the type URL, value and
                    // material type.
                    ProtoKeySerialization rawSerialization = (ProtoKeySerialization) serializationRegistry.灚(MutableKeyCreationRegistry.虆.createKey(rawParameters,
                            null));
                    // Each of the three static setters is preceded by 鐹() on the builder and
                    // writes into its 轝 message; keep that pairing if more fields are copied.
                    GeneratedMessageLite.Builder keyDataBuilder = KeyData.newBuilder();
                    String keyTypeUrl = rawSerialization.case_;
                    keyDataBuilder.鐹();
                    KeyData.ص((KeyData) keyDataBuilder.轝, keyTypeUrl);
                    ByteString keyValue = rawSerialization.髍;
                    keyDataBuilder.鐹();
                    KeyData.欒((KeyData) keyDataBuilder.轝, keyValue);
                    KeyData.KeyMaterialType keyMaterialType = rawSerialization.籩;
                    keyDataBuilder.鐹();
                    KeyData.碁((KeyData) keyDataBuilder.轝, keyMaterialType);
                    KeyData keyData = (KeyData) keyDataBuilder.髍();
                    // Re-apply the original template's output prefix type and id requirement
                    ProtoKeySerialization keySerialization = ProtoKeySerialization.create(keyData.getTypeUrl(), keyData.釂(),
                            keyData.getKeyMaterialType(), keyTemplate.getOutputPrefixType(), idRequirement);
                    // The returned key carries the original template's output prefix type together
                    // with the caller's idRequirement.
                    key = new LegacyProtoKey(keySerialization);
                } else {
                    // Reached when the registry's flag for the template's type URL is false.
                    ThrowHelpers.fail("Creating new keys is not allowed.");
                }
                return key;
            }
            case 12: {
                RsaSsaPkcs1Parameters rsaSsaPkcs1Parameters = (RsaSsaPkcs1Parameters) parameters;
                PrimitiveConstructor primitiveConstructor10 = RsaSsaPkcs1SignKeyManager.case_;
                // RSA pairs come from the EngineFactory KeyPairGenerator for "RSA", with the
                // parameters' case_ as the key size in bits.
                KeyPairGenerator keyPairGenerator = (KeyPairGenerator) EngineFactory.KEY_PAIR_GENERATOR.getInstance("RSA");
                // The bytes of 虆 are read as an unsigned big-endian number (signum 1). For
                // example, bytes 01 00 01 give exponent 65537, and a first byte of 0x80 or more
                // still gives a positive value.
                keyPairGenerator.initialize(new RSAKeyGenParameterSpec(rsaSsaPkcs1Parameters.case_, new BigInteger(1, rsaSsaPkcs1Parameters.虆.toByteArray())));
                KeyPair generateKeyPair3 = keyPairGenerator.generateKeyPair();
                RSAKey rSAKey = (RSAPublicKey) generateKeyPair3.getPublic();
                // Every CRT component is read below, so the generated private key must be an
                // RSAPrivateCrtKey for this cast to succeed.
                RSAPrivateCrtKey rSAPrivateCrtKey = (RSAPrivateCrtKey) generateKeyPair3.getPrivate();
                // The public key is built first, from the generated modulus and idRequirement,
                // because the private builder below takes it as its case_.
                RsaSsaPkcs1PublicKey.Builder publicBuilder = new RsaSsaPkcs1PublicKey.Builder();
                publicBuilder.虆 = null;
                publicBuilder.髍 = null;
                publicBuilder.case_ = rsaSsaPkcs1Parameters;
                publicBuilder.虆 = rSAKey.getModulus();
                publicBuilder.髍 = idRequirement;
                RsaSsaPkcs1PublicKey build2 = publicBuilder.build();
                // All six fields are cleared and then filled. 髍 and 籩 get primes P and Q, 虆 the
                // private exponent, 驂 and 鐹 the prime exponents, and 讂 the CRT coefficient, each
                // as SecretBigInteger.
                RsaSsaPkcs1PrivateKey.Builder privateBuilder = new RsaSsaPkcs1PrivateKey.Builder();
                privateBuilder.虆 = null;
                privateBuilder.髍 = null;
                privateBuilder.籩 = null;
                privateBuilder.驂 = null;
                privateBuilder.鐹 = null;
                privateBuilder.讂 = null;
                privateBuilder.case_ = build2;
                SecretBigInteger primeP = new SecretBigInteger(rSAPrivateCrtKey.getPrimeP());
                SecretBigInteger primeQ = new SecretBigInteger(rSAPrivateCrtKey.getPrimeQ());
                privateBuilder.髍 = primeP;
                privateBuilder.籩 = primeQ;
                privateBuilder.虆 = new SecretBigInteger(rSAPrivateCrtKey.getPrivateExponent());
                SecretBigInteger primeExponentP = new SecretBigInteger(rSAPrivateCrtKey.getPrimeExponentP());
                SecretBigInteger primeExponentQ = new SecretBigInteger(rSAPrivateCrtKey.getPrimeExponentQ());
                privateBuilder.驂 = primeExponentP;
                privateBuilder.鐹 = primeExponentQ;
                privateBuilder.讂 = new SecretBigInteger(rSAPrivateCrtKey.getCrtCoefficient());
                return privateBuilder.build();
            }
            case 13: {
                RsaSsaPssParameters rsaSsaPssParameters = (RsaSsaPssParameters) parameters;
                PrimitiveConstructor primitiveConstructor11 = RsaSsaPssSignKeyManager.case_;
                // Same generation steps as the PKCS1 branch; only the parameter and key classes
                // differ, so a change to one branch applies to both.
                KeyPairGenerator keyPairGenerator2 = (KeyPairGenerator) EngineFactory.KEY_PAIR_GENERATOR.getInstance("RSA");
                keyPairGenerator2.initialize(new RSAKeyGenParameterSpec(rsaSsaPssParameters.case_, new BigInteger(1, rsaSsaPssParameters.虆.toByteArray())));
                KeyPair generateKeyPair4 = keyPairGenerator2.generateKeyPair();
                RSAKey rSAKey2 = (RSAPublicKey) generateKeyPair4.getPublic();
                RSAPrivateCrtKey rSAPrivateCrtKey2 = (RSAPrivateCrtKey) generateKeyPair4.getPrivate();
                RsaSsaPssPublicKey.Builder publicBuilder = new RsaSsaPssPublicKey.Builder();
                publicBuilder.虆 = null;
                publicBuilder.髍 = null;
                publicBuilder.case_ = rsaSsaPssParameters;
                publicBuilder.虆 = rSAKey2.getModulus();
                publicBuilder.髍 = idRequirement;
                RsaSsaPssPublicKey build3 = publicBuilder.build();
                RsaSsaPssPrivateKey.Builder privateBuilder = new RsaSsaPssPrivateKey.Builder();
                privateBuilder.虆 = null;
                privateBuilder.髍 = null;
                privateBuilder.籩 = null;
                privateBuilder.驂 = null;
                privateBuilder.鐹 = null;
                privateBuilder.讂 = null;
                privateBuilder.case_ = build3;
                SecretBigInteger primeP = new SecretBigInteger(rSAPrivateCrtKey2.getPrimeP());
                SecretBigInteger primeQ = new SecretBigInteger(rSAPrivateCrtKey2.getPrimeQ());
                privateBuilder.髍 = primeP;
                privateBuilder.籩 = primeQ;
                privateBuilder.虆 = new SecretBigInteger(rSAPrivateCrtKey2.getPrivateExponent());
                SecretBigInteger primeExponentP = new SecretBigInteger(rSAPrivateCrtKey2.getPrimeExponentP());
                SecretBigInteger primeExponentQ = new SecretBigInteger(rSAPrivateCrtKey2.getPrimeExponentQ());
                privateBuilder.驂 = primeExponentP;
                privateBuilder.鐹 = primeExponentQ;
                privateBuilder.讂 = new SecretBigInteger(rSAPrivateCrtKey2.getCrtCoefficient());
                return privateBuilder.build();
            }
            case 14: {
                XAesGcmParameters xAesGcmParameters = (XAesGcmParameters) parameters;
                KeyCreatorByType keyCreatorByType2 = XAesGcmKeyManager.case_;
                // The whole parameters object is passed with a fixed 32-byte random key.
                return XAesGcmKey.create(xAesGcmParameters, SecretBytes.randomBytes(32), idRequirement);
            }
            default: {
                // Reached by every type outside 0 to 14; parameters of another class then fail
                // this cast.
                XChaCha20Poly1305Parameters xChaCha20Poly1305Parameters = (XChaCha20Poly1305Parameters) parameters;
                PrimitiveConstructor primitiveConstructor12 = XChaCha20Poly1305KeyManager.case_;
                return XChaCha20Poly1305Key.create(xChaCha20Poly1305Parameters.case_, SecretBytes.randomBytes(32), idRequirement);
            }
        }
    }

    /**
     * No range check on i; an unlisted value selects the default branch of createKey.
     */
    public KeyCreatorByType(int i) {
        this.type = i;
    }
}
