/*
 * Value object for a permission: its description, the SDK range it applies to and whether it is
 * optional. equals compares all five fields and hashCode mixes the same five, so equal items hash
 * alike. A null permission or description makes both methods throw.
 */
package unnamed;

public final class PermissionItem {

    public final String Permission;
    public final String Description;
    public final int MinSdk;
    public final int MaxSdk;
    public final boolean IsOptional;

    /**
     * The argument order (permission, minSdk, maxSdk, description, isOptional) differs from the
     * field order, so callers must follow this signature.
     */
    public PermissionItem(String permission, int minSdk, int maxSdk, String description, boolean isOptional) {
        Permission = permission;
        Description = description;
        MinSdk = minSdk;
        MaxSdk = maxSdk;
        IsOptional = isOptional;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof PermissionItem
                && Permission.equals(((PermissionItem)o).Permission)
                && Description.equals(((PermissionItem)o).Description)
                && MinSdk == ((PermissionItem)o).MinSdk
                && MaxSdk == ((PermissionItem)o).MaxSdk
                && IsOptional == ((PermissionItem)o).IsOptional
                ;
    }

    @Override
    public int hashCode() {
        // This hashes the permission and description, folds in MinSdk and then MaxSdk through
        // combineHashes3 with 31, and adds the boolean's hash.
        return Boolean.hashCode(IsOptional)
                + ConcatHashUtils.combineHashes3(MaxSdk,
                ConcatHashUtils.combineHashes3(MinSdk,
                        ((Permission.hashCode() * 31) + Description.hashCode()) * 31, 31), 31);
    }

    @Override
    public String toString() {
        return "PermissionItem(Permission=" + Permission + ", Description=" + Description + ", MinSdk=" + MinSdk + ", MaxSdk=" + MaxSdk + ", IsOptional=" + IsOptional + ')';
    }
}
