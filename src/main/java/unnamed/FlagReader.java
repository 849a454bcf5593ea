/*
 * Returns the cache's loading flag boxed as a Boolean. The field is read at each invoke, so the
 * result follows the current value. The kind does not change the result, because both branches
 * read the same field.
 */
package unnamed;

public final class FlagReader implements ResultSupplier {
    public final int kind;
    public final PackageSizeCache target;

    public FlagReader(PackageSizeCache packageSizeCache, int i) {
        this.kind = i;
        this.target = packageSizeCache;
    }

    @Override // unnamed.ResultSupplier
    public final Object invoke() {
        int i = this.kind;
        PackageSizeCache packageSizeCache = this.target;
        switch (i) {
            case 0:
                return Boolean.valueOf(packageSizeCache.loading);
            default:
                return Boolean.valueOf(packageSizeCache.loading);
        }
    }
}
