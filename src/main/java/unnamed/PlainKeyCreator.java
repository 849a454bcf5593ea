package unnamed;

import com.google.crypto.tink.internal.MutableKeyDerivationRegistry;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.SecretKeyAccess;

import java.io.InputStream;
import java.security.GeneralSecurityException;

/**
 * Creates a key from randomness through the key creator that Tink's global registry holds for the
 * parameters' class.
 */
public final class PlainKeyCreator implements MutableKeyDerivationRegistry.InsecureKeyCreator {
    @Override
    public final Key createKeyFromRandomness(Parameters parameters, InputStream stream, Integer idRequirement, SecretKeyAccess access) throws GeneralSecurityException {
        return MutableKeyDerivationRegistry.globalInstance().createKeyFromRandomness(parameters, stream, idRequirement, access);
    }
}
