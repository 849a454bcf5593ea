package unnamed;

import android.content.Context;
import android.content.res.Resources;

/**
 * Looks up a string resource by name in another package: first is the package, second its
 * Resources, third the activity class the resources came from (or null).
 */
public final class ResourceLookup {
    public Object first;
    public Object second;
    public Object third;

    public final boolean loadPackage(Context context, String pkg) {
        try {
            second = context.getPackageManager().getResourcesForApplication(pkg);
            first = pkg;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public final boolean loadSystem() {
        second = Resources.getSystem();
        first = "android";
        return true;
    }

    /**
     * null when the name is not a string resource of the loaded package.
     */
    public final String getString(String name) {
        final Resources res = (Resources) second;
        if (res == null) {
            return null;
        }
        final int id = res.getIdentifier(name, "string", (String) first);
        if (id == 0) {
            return null;
        }
        try {
            return res.getString(id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
