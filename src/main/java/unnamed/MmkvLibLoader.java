package unnamed;

import com.tencent.mmkv.MMKV;

/**
 * Loads MMKV's native libraries for MmkvInitializer and records the load in the registry that the
 * handler (kind 20) holds. A library that cannot be loaded clears soLoaded and ends the
 * initialisation with an ExceptionInInitializerError, which MmkvInitializer swallows.
 */
public final class MmkvLibLoader implements MMKV.LibLoader {
    public final TaggedHandler handler;

    public MmkvLibLoader(TaggedHandler handler) {
        this.handler = handler;
    }

    @Override
    public void loadLibrary(String libName) {
        try {
            System.loadLibrary(libName);
        } catch (UnsatisfiedLinkError e) {
            setLoaded(false);
            throw new ExceptionInInitializerError(e);
        }
        setLoaded(true);
    }

    private void setLoaded(boolean loaded) {
        ((MmkvRegistry) handler.target).soLoaded = loaded;
        synchronized (MmkvRegistry.class) {
            MmkvRegistry.initialized = loaded;
        }
    }
}
