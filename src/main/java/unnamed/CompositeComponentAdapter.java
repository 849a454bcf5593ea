/*
 * Gathers many library callbacks into one class, with the int variant fixed at construction
 * choosing the branch in create, extract, then, 籩 and constructPrimitive. The other callbacks, 灚,
 * parseParameters, serializeParameters and onFailure, never read variant. The Tink methods turn
 * HMAC keys and parameters into their protobuf serializations and back, and 籩 also parses Ed25519
 * private keys. serializeParameters writes the same template shape that parseParameters reads. The
 * static helpers build a message by appending values to a prefix and then always throw.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.config.internal.TinkFipsUtil;
import com.google.crypto.tink.internal.EnumTypeProtoConverter;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.mac.HmacKey;
import com.google.crypto.tink.mac.HmacParameters;
import com.google.crypto.tink.mac.internal.ChunkedHmacImpl;
import com.google.crypto.tink.mac.internal.HmacProtoSerialization;
import com.google.crypto.tink.proto.Ed25519PrivateKey;
import com.google.crypto.tink.proto.Ed25519PublicKey;
import com.google.crypto.tink.proto.HashType;
import com.google.crypto.tink.proto.HmacKeyFormat;
import com.google.crypto.tink.proto.HmacParams;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.signature.Ed25519Parameters;
import com.google.crypto.tink.signature.internal.Ed25519ProtoSerialization;
import com.google.crypto.tink.subtle.PrfHmacJce;
import com.google.crypto.tink.subtle.PrfMac;
import com.google.crypto.tink.util.Bytes;
import com.google.crypto.tink.util.SecretBytes;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Lazy;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.concurrent.UiExecutor;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.concurrent.ScheduledExecutorService;

import javax.crypto.spec.SecretKeySpec;

/**
 * Shared implementation of several library callbacks; {@link #variant} selects which behaviour
 * each callback runs.
 */
public final class CompositeComponentAdapter implements KeyParser.KeyParsingFunction, ComponentFactory,
        LibraryVersionComponent.VersionExtractor, OnFailureListener, SuccessContinuation,
        PrimitiveConstructor.PrimitiveConstructionFunction, ParametersSerializer.ParametersSerializationFunction,
        ParametersParser.ParametersParsingFunction, KeySerializer.KeySerializationFunction {
   /**
    * Read by the switching callbacks, so one instance keeps the same branch for its whole life.
    */
   public final int variant;

   public CompositeComponentAdapter(int variant) {
      super();
      this.variant = variant;
   }

   /**
    * Never returns normally: the prefix is followed directly by the value, so prefix "bad: " and
    * value 7 give "bad: 7".
    */
   public static void throwIllegalArgumentFor(Object value, String prefix) {
      throw new IllegalArgumentException(new StringBuilder(prefix).append(value).toString());
   }

   /**
    * The three values are appended in order with no separators, so "x" with 1, 2 and 3 gives
    * "x123".
    */
   public static void throwErrorJoined(String prefix, Object first, Object second, Object third) {
      throw new Error(new StringBuilder(prefix).append(first).append(second).append(third).toString());
   }

   public static void throwIllegalArgumentForNumber(int value, String prefix) {
      String message = new StringBuilder(prefix).append(value).toString();
      throw new IllegalArgumentException(message);
   }

   /**
    * The IOException is caught right away and rethrown through sneakyThrow, so callers need not
    * declare IOException.
    */
   public static void throwIOExceptionFor(Object value, String prefix) {
      try {
         throw new IOException(new StringBuilder(prefix).append(value).toString());
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public static void throwIllegalStateFor(Object value, String prefix) {
      String message = new StringBuilder(prefix).append(value).toString();
      throw new IllegalStateException(message);
   }

   @Override
   public Object create(ComponentContainer container) {
      // Variants 5, 6 and 7 return executors from three different ExecutorsRegistrar lazies, and
      // variant 8 returns the UI executor singleton. Variants 15, 18 and every other value hand
      // the container to a registrar method.
      switch(this.variant) {
      case 5:
         return (ScheduledExecutorService) ExecutorsRegistrar.case_.get();
      case 6:
         return (ScheduledExecutorService) ExecutorsRegistrar.髍.get();
      case 7:
         return (ScheduledExecutorService) ExecutorsRegistrar.虆.get();
      case 8:
         Lazy executorLazy = ExecutorsRegistrar.case_;
         return UiExecutor.INSTANCE;
      case 15:
         return FirebaseInstallationsRegistrar.case_(container);
      case 18:
         return FirebaseSessionsRegistrar.虆(container);
      default:
         return FirebaseSessionsRegistrar.case_(container);
      }
   }

   /** Returns the version string selected by {@link #variant}, or an empty string. */
   @Override
   public String extract(Context c) {
      String result;
      switch(this.variant) {
      case 10:
         ApplicationInfo targetInfo = c.getApplicationInfo();
         if (targetInfo != null) {
            result = String.valueOf(targetInfo.targetSdkVersion);
         } else {
            result = "";
         }

         return result;
      case 11:
         ApplicationInfo minInfo = c.getApplicationInfo();
         // ApplicationInfo.minSdkVersion is only read on API 24 and later; on older devices, or
         // when the info is null, the result is empty.
         if (minInfo != null && Build.VERSION.SDK_INT >= 24) {
            result = String.valueOf(minInfo.minSdkVersion);
         } else {
            result = "";
         }

         return result;
      case 12:
         PackageManager packageManager = c.getPackageManager();
         // The checks run in a fixed order, so a device that reports both the television and watch
         // features yields "tv". Embedded is only tested on API 26 and up, and if no feature
         // matches the result is empty.
         return packageManager.hasSystemFeature("android.hardware.type.television") ? "tv" : (packageManager.hasSystemFeature("android.hardware.type.watch") ? "watch" : (packageManager.hasSystemFeature("android.hardware.type.automotive") ? "auto" : (Build.VERSION.SDK_INT >= 26 && packageManager.hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "")));
      default:
         // Used by every variant other than 10, 11 and 12: the installer package name of this app
         // goes through FirebaseCommonRegistrar.case_, and a null installer gives an empty string.
         String installerPackageName = c.getPackageManager().getInstallerPackageName(c.getPackageName());
         if (installerPackageName != null) {
            return FirebaseCommonRegistrar.case_(installerPackageName);
         } else {
            return "";
         }
      }
   }

   @Override
   public Task then(Object value) {
      // Both branches ignore the value apart from its cast and return an already completed task
      // with a null result. A value of the wrong type fails the cast with ClassCastException.
      switch(this.variant) {
      case 16: {
         ConfigContainer container = (ConfigContainer) value;
         return Tasks.forResult(null);
      }
      default: {
         ConfigFetchHandler.FetchResponse response = (ConfigFetchHandler.FetchResponse) value;
         return Tasks.forResult(null);
      }
      }
   }

   @Override
   public ProtoKeySerialization 灚(Key key) {
      // Builds the nested protobufs from the inside out: first the params message, then the key
      // message that holds those params and the raw key bytes. The serialized key is then tagged
      // with the HmacKey type URL, SYMMETRIC material, the converted output prefix and the key's
      // id requirement.
      HmacKey hmacKey = (HmacKey) key;
      EnumTypeProtoConverter prefixConverter = HmacProtoSerialization.case_;
      GeneratedMessageLite.Builder keyBuilder = com.google.crypto.tink.proto.HmacKey.釂();
      HmacParameters parameters = hmacKey.case_;
      GeneratedMessageLite.Builder paramsBuilder = HmacParams.覿();
      int tagSize = parameters.虆;
      // 鐹 is called before each static setter writes into the builder's 轝, and the same pairing
      // repeats for every field set below.
      paramsBuilder.鐹();
      HmacParams.欒((HmacParams) paramsBuilder.轝, tagSize);
      HashType hashType = (HashType) HmacProtoSerialization.虆.髍(parameters.籩);
      paramsBuilder.鐹();
      HmacParams.ص((HmacParams) paramsBuilder.轝, hashType);
      HmacParams params = (HmacParams) paramsBuilder.髍();
      keyBuilder.鐹();
      com.google.crypto.tink.proto.HmacKey.ص((com.google.crypto.tink.proto.HmacKey) keyBuilder.轝, params);
      // The secret bytes are read with SecretKeyAccess.case_ and copied into a ByteString over
      // their full range, from 0 to the array length.
      byte[] keyBytes = hmacKey.虆.髍(SecretKeyAccess.case_);
      ByteString keyValue = ByteString.灚(keyBytes, 0, keyBytes.length);
      keyBuilder.鐹();
      com.google.crypto.tink.proto.HmacKey.欒((com.google.crypto.tink.proto.HmacKey) keyBuilder.轝, keyValue);
      ByteString serializedKey = ((com.google.crypto.tink.proto.HmacKey) keyBuilder.髍()).鐹();
      OutputPrefixType outputPrefixType = (OutputPrefixType) HmacProtoSerialization.case_.髍(hmacKey.case_.髍);
      Integer idRequirement = hmacKey.籩;
      // This type URL must match the one checked in 籩, or a serialized key cannot be parsed back.
      return ProtoKeySerialization.case_("type.googleapis.com/google.crypto.tink.HmacKey", serializedKey,
              KeyData.KeyMaterialType.SYMMETRIC, outputPrefixType, idRequirement);
   }

   @Override
   public Key 籩(Serialization serialization) {
      // The whole body sits in a try block so that a checked GeneralSecurityException can leave
      // through sneakyThrow even though this method declares none.
      try {
         SecretKeyAccess access = SecretKeyAccess.case_;
         Key key = null;
         ProtoKeySerialization protoSerialization = (ProtoKeySerialization) serialization;
         // Variant 0 parses an Ed25519 private key; any other variant parses an HMAC key.
         switch(this.variant) {
         case 0: {
            ParametersSerializer ed25519Serializer = Ed25519ProtoSerialization.case_;
            // The type URL must match exactly. On a mismatch, ThrowHelpers is given the actual URL
            // so the message shows it.
            if (protoSerialization.case_.equals("type.googleapis.com/google.crypto.tink.Ed25519PrivateKey")) {
               try {
                  if (false) {
                     throw (InvalidProtocolBufferException) null;
                  }
                  Ed25519PrivateKey privateKeyProto = Ed25519PrivateKey.釂(protoSerialization.髍,
                          ExtensionRegistryLite.case_());
                  // Both the private key proto and its nested public key proto must report version
                  // 0; any other version is rejected.
                  if (privateKeyProto.鰝() != 0) {
                     throw new GeneralSecurityException("Only version 0 keys are accepted");
                  }
                  Ed25519PublicKey publicKeyProto = privateKeyProto.鰳();
                  if (publicKeyProto.鰳() != 0) {
                     throw new GeneralSecurityException("Only version 0 keys are accepted");
                  }
                  // The public key is built from the variant converted from the output prefix, the
                  // public key bytes and the serialization's 鐹. The private key then wraps that
                  // public key together with the private bytes, read under the access token.
                  key = com.google.crypto.tink.signature.Ed25519PrivateKey.驂(
                          com.google.crypto.tink.signature.Ed25519PublicKey.籩(
                                  (Ed25519Parameters.Variant) Ed25519ProtoSerialization.讂.虆(protoSerialization.驂),
                                  Bytes.case_(publicKeyProto.碁().欙()), protoSerialization.鐹),
                          SecretBytes.case_(privateKeyProto.碁().欙(), access));
               } catch (InvalidProtocolBufferException e) {
                  // A malformed proto is reported with a fixed message, and the protobuf exception
                  // is not passed on as the cause.
                  ThrowHelpers.throwGeneralSecurity("Parsing Ed25519PrivateKey failed");
               }
            } else {
               ThrowHelpers.throwIllegalArgumentWithValue(protoSerialization.case_,
                       "Wrong type URL in call to Ed25519ProtoSerialization.parsePrivateKey: ");
            }
            return key;
         }
         default: {
            EnumTypeProtoConverter prefixConverter = HmacProtoSerialization.case_;
            if (protoSerialization.case_.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
               try {
                  if (false) {
                     throw (InvalidProtocolBufferException) null;
                  }
                  com.google.crypto.tink.proto.HmacKey keyProto = com.google.crypto.tink.proto.HmacKey.讌(
                          protoSerialization.髍, ExtensionRegistryLite.case_());
                  if (keyProto.覿() != 0) {
                     throw new GeneralSecurityException("Only version 0 keys are accepted");
                  }
                  HmacParameters.Builder parametersBuilder = HmacParameters.虆();
                  // The key size is taken from the actual byte count of the stored key, so a
                  // 32-byte key gives 32. parseParameters instead takes it from the declared
                  // format.
                  parametersBuilder.case_ = keyProto.鰳().size();
                  parametersBuilder.虆 = keyProto.鰝().鰝();
                  parametersBuilder.髍 = (HmacParameters.HashType) HmacProtoSerialization.虆.虆(keyProto.鰝().鰳());
                  parametersBuilder.籩 = (HmacParameters.Variant) HmacProtoSerialization.case_.虆(protoSerialization.驂);
                  HmacParameters parameters = parametersBuilder.case_();
                  HmacKey.Builder keyBuilder = new HmacKey.Builder();
                  keyBuilder.虆 = null;
                  keyBuilder.髍 = null;
                  keyBuilder.case_ = parameters;
                  keyBuilder.虆 = SecretBytes.case_(keyProto.鰳().欙(), access);
                  keyBuilder.髍 = protoSerialization.鐹;
                  key = keyBuilder.case_();
               } catch (InvalidProtocolBufferException | IllegalArgumentException e) {
                  ThrowHelpers.throwGeneralSecurity("Parsing HmacKey failed");
               }
            } else {
               ErrorHelper.raise("Wrong type URL in call to HmacProtoSerialization.parseKey");
            }
            return key;
         }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public Parameters parseParameters(ProtoParametersSerialization serialization) throws GeneralSecurityException {
      EnumTypeProtoConverter prefixConverter = HmacProtoSerialization.case_;
      KeyTemplate template = serialization.虆;
      // Follows the HMAC branch of 籩, but it reads a KeyTemplate's format, so it yields parameters
      // only, without key bytes or an id requirement.
      if (template.覿().equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
         HmacKeyFormat format;
         try {
            if (false) {
               throw (InvalidProtocolBufferException) null;
            }
            format = HmacKeyFormat.讌(template.釂(), ExtensionRegistryLite.case_());
         } catch (InvalidProtocolBufferException e) {
            throw new GeneralSecurityException("Parsing HmacParameters failed: ", e);
         }
         if (format.覿() != 0) {
            // The message includes the rejected number; a format of version 1 gives "unknown
            // Version 1".
            throw new GeneralSecurityException("Parsing HmacParameters failed: unknown Version " + format.覿());
         }
         HmacParameters.Builder builder = HmacParameters.虆();
         builder.case_ = format.鰳();
         builder.虆 = format.鰝().鰝();
         builder.髍 = (HmacParameters.HashType) HmacProtoSerialization.虆.虆(format.鰝().鰳());
         builder.籩 = (HmacParameters.Variant) HmacProtoSerialization.case_.虆(template.鰝());
         return builder.case_();
      }
      ThrowHelpers.throwIllegalArgumentWithValue(template.覿(), "Wrong type URL in call to HmacProtoSerialization.parseParameters: ");
      return null;
   }

   @Override
   public void onFailure(Exception exception) {
      // Passes every failure to FirebaseCrashlytics.case_, whatever the variant.
      FirebaseCrashlytics.case_(exception);
   }

   @Override
   public ProtoParametersSerialization serializeParameters(Parameters parameters) {
      // Writes a KeyTemplate with the HmacKey type URL. Its value is the serialized HmacKeyFormat,
      // which holds the params (tag size and hash type) and the key size, and its output prefix
      // comes from the parameters' variant, which is the shape parseParameters reads back.
      HmacParameters hmacParameters = (HmacParameters) parameters;
      EnumTypeProtoConverter prefixConverter = HmacProtoSerialization.case_;
      KeyTemplate.Builder templateBuilder = KeyTemplate.讌();
      templateBuilder.襹("type.googleapis.com/google.crypto.tink.HmacKey");
      GeneratedMessageLite.Builder formatBuilder = HmacKeyFormat.釂();
      GeneratedMessageLite.Builder paramsBuilder = HmacParams.覿();
      int tagSize = hmacParameters.虆;
      paramsBuilder.鐹();
      HmacParams.欒((HmacParams) paramsBuilder.轝, tagSize);
      HashType hashType = (HashType) HmacProtoSerialization.虆.髍(hmacParameters.籩);
      paramsBuilder.鐹();
      HmacParams.ص((HmacParams) paramsBuilder.轝, hashType);
      HmacParams params = (HmacParams) paramsBuilder.髍();
      formatBuilder.鐹();
      HmacKeyFormat.ص((HmacKeyFormat) formatBuilder.轝, params);
      int keySize = hmacParameters.case_;
      formatBuilder.鐹();
      HmacKeyFormat.欒((HmacKeyFormat) formatBuilder.轝, keySize);
      templateBuilder.灚(((HmacKeyFormat) formatBuilder.髍()).鐹());
      templateBuilder.讂((OutputPrefixType) HmacProtoSerialization.case_.髍(hmacParameters.髍));
      return ProtoParametersSerialization.case_((KeyTemplate) templateBuilder.髍());
   }

   @Override
   public Object constructPrimitive(Key key) {
      switch(this.variant) {
      // Returns the chunked HMAC only when the FIPS compatibility check passes. Otherwise the
      // failure goes to ThrowHelpers and the result is null.
      case 24: {
         HmacKey hmacKey = (HmacKey) key;
         ChunkedHmacImpl chunkedHmac = new ChunkedHmacImpl();
         if (!TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_REQUIRES_BORINGCRYPTO.case_()) {
            ThrowHelpers.throwGeneralSecurity("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.");
            chunkedHmac = null;
         }
         return chunkedHmac;
      }
      default: {
         HmacKey hmacKey = (HmacKey) key;
         PrfMac mac = new PrfMac();
         // The algorithm name is "HMAC" followed by the string form of the key's hash type.
         String algorithm = "HMAC" + hmacKey.case_.籩;
         byte[] keyBytes = hmacKey.虆.髍(SecretKeyAccess.case_);
         SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "HMAC");
         new PrfHmacJce(algorithm, keySpec);
         HmacParameters parameters = hmacKey.case_;
         hmacKey.髍.虆();
         if (parameters.髍.equals(HmacParameters.Variant.籩)) {
            Arrays.copyOf(PrfMac.case_, 1);
         }
         return mac;
      }
      }
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Generic casts are erased, so this cast is never checked at runtime and the original
      // throwable propagates unchanged. The RuntimeException return type lets callers write "throw
      // sneakyThrow(t)".
      throw (T) thrown;
   }
}
