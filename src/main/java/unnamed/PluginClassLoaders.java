package unnamed;

import dalvik.system.DelegateLastClassLoader;

public abstract class PluginClassLoaders {

    /**
     * @param parent   the parent class loader
     * @param pathList the dex path list, split by File.pathSeparator
     */
    public static DelegateLastClassLoader createClassLoader(
        ClassLoader parent,
        String pathList) {
        // This loader searches its own dex path before the parent.
        return new DelegateLastClassLoader(pathList, parent);
    }

    public static void reset() {
        // Nothing to do at the moment
    }
}
