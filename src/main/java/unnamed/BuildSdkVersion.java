package unnamed;

/**
 * Provides convenient access to the SDK_INT version of the current Build at runtime on the device.
 */
public abstract class BuildSdkVersion
{
    // Read through reflection; stays null when the field is missing or not positive
    static { Integer v = null; try { Class<?> c = Class.forName("android.os.Build$VERSION"); Object o = c.getField("SDK_INT").get(null);
    // Any Throwable, including class lookup failure off Android, leaves the value null instead of
    // failing class initialisation.
    v = o instanceof Integer ? (Integer) o : null; } catch (Throwable t) { v = null; } sdkInt = v != null && v > 0 ? v : null; }
    public static final Integer sdkInt;
}
