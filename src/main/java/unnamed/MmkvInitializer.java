/*
 * Initializes MMKV once, when the class first loads, while holding the MmkvRegistry.instanceCache
 * lock. The registry starts with soLoaded false and is handed to both the library loader and the
 * error handler passed to MMKV.initialize. If soLoaded is still false afterwards and the
 * application has been created, a Crashlytics message is logged, and the registry is kept as
 * loadState.
 */
package unnamed;

import com.lorsaza.gphone.app2sd.free.MainApp;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;

public abstract class MmkvInitializer {

    public static final MmkvRegistry loadState;

    static {
        MmkvRegistry registry = new MmkvRegistry();
        BaseApplication app = BaseApplication.instance;
        BaseApplication appContext = ActivityProvider.getContext();
        synchronized (MmkvRegistry.instanceCache) {
            // soLoaded is reset before initialization so the check below reflects only this
            // attempt.
            registry.soLoaded = false;
            MultiTaskHolder loadHandler = new MultiTaskHolder(18, registry);
            TaggedHandler mmkvHandler = new TaggedHandler(20, registry);
            try {
                // An ExceptionInInitializerError is swallowed so that this class still loads; the
                // failure shows up through the soLoaded check instead.
                MMKV.initialize(appContext, MmkvRegistry.getRootDir(appContext), new MmkvLibLoader(mmkvHandler), MMKVLogLevel.LevelInfo, new MmkvErrorHandler(loadHandler));
            } catch (ExceptionInInitializerError e) {
                // ignored
            }
            // The message is only logged once the application is created.
            if (!registry.soLoaded && BaseApplication.isCreated()) {
                ((MainApp) ActivityProvider.getContext()).getClass();
                AppStorageUtils.logCrashlyticsMessage("failed to load libmmkv.so");
            }
        }
        loadState = registry;
    }
}
