package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class PackageSetProvider {
    private PackageSetProvider() {
    }

    /** The names of the packages installed for this user, as the package manager lists them. */
    public static Set<String> packagesOf(Context context) {
        HashSet<String> names = new HashSet<>();
        List<PackageInfo> installed = context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo info : installed) {
            names.add(info.packageName);
        }
        return names;
    }
}
