/*
 * Reads android.os.Build.VERSION.SDK_INT by reflection once, when the class loads, so the code
 * still runs where that class is absent. A failure, a non-Integer value or a level of 0 or less
 * leaves SDK_INT null.
 */
package unnamed;

import java.lang.reflect.Field;

public abstract class SdkVersion {
    /**
     * android.os.Build.VERSION.SDK_INT, but do not depend on 'android.os.Build'
     */
    public static final Integer SDK_INT;

    static {
        Integer temp_;
        try {
            Class<?> build = Class.forName("android.os.Build$VERSION");
            Field field = build.getField("SDK_INT");
            Object s = field.get(null);
            if (s instanceof Integer) {
                //noinspection UnnecessaryUnboxing
                temp_ = Integer.valueOf(((Integer) s).intValue());
            } else {
                temp_ = null;
            }
        } catch (Throwable e) {
            temp_ = null;
        }
        SDK_INT = (null == temp_ || temp_ <= 0) ? null : temp_;
    }
}
