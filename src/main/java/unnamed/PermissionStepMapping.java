package unnamed;

/**
 * The screen of SetupPermissionWnd for each SetupStep ordinal: 1 query all packages, 2 usage
 * access, 3 notifications, 4 done.
 */
public final class PermissionStepMapping {
    public static final int[] BY_STEP = {1, 2, 3, 4};
}
