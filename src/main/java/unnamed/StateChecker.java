package unnamed;

import android.content.Context;

/**
 * The integrity states that keep super fast auto access on after the tenth use, one per check:
 * the app's signature, its installer, and no failed signature check (as MoveNotifier marks it).
 * Each is 1 when it holds and 0 otherwise.
 */
public final class StateChecker {
    public static int[] getStates(Context context) {
        final int[] states = new int[3];
        final String signature = Base64Codec.encode(PackageUtils.getSignatureBytes(context));
        states[0] = signature != null && signature.hashCode() == -1935103107 ? 1 : 0;
        String installer;
        try {
            installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        } catch (Exception e) {
            installer = null;
        }
        states[1] = Base64Codec.asText(installer).hashCode() == -1935103107 ? 1 : 0;
        // The state MoveNotifier marks as failed: a release build whose signature does not match.
        states[2] = PackageUtils.isBuildTagCached() && (signature == null || signature.hashCode() != -1935103107) ? 0 : 1;
        return states;
    }
}
