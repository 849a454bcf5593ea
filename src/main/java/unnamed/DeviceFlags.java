/*
 * Reads DeviceCompatUtils.isAndroid14OrLater() once at class load and keeps the result as a
 * constant.
 */
package unnamed;

public abstract class DeviceFlags {
    public static final boolean ANDROID_14_OR_LATER;
    
    static {
        ANDROID_14_OR_LATER = DeviceCompatUtils.isAndroid14OrLater();
    }
}
