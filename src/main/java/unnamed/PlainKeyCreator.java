package unnamed;

import com.google.crypto.tink.internal.MutableKeyDerivationRegistry;

/**
 * Declares no members of its own beyond the interface it names.
 */
public final class PlainKeyCreator implements MutableKeyDerivationRegistry.InsecureKeyCreator {}
