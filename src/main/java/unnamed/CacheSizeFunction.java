/*
 * Answers size queries for a package name from the entries of a KeyedValueIndex receiver, choosing
 * the query by kind. Kind 0 and kind 4 return code plus data plus cache, kind 1 returns code, kind
 * 2 data and kind 3 cache. Any other kind treats the argument as a Throwable, passes it to the
 * receiver's onCancelled and returns UnitValue.INSTANCE.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class CacheSizeFunction extends ele implements Function1 {
    public final int kind;

    public CacheSizeFunction(int i, Object obj, Class cls, String str, String str2, int i2, int i3) {
        super(i, obj, cls, str, str2, i2);
        this.kind = i3;
    }

    /**
     * A missing entry counts as 0, and each negative part is clamped to 0 before summing. Example:
     * code 100, data -1 and cache 20 give 100 + 0 + 20 = 120.
     */
    private final Long totalSize(String str) {
        AppSizeHistory appSizeHistory = (AppSizeHistory) ((KeyedValueIndex) this.receiver).valueMap.get(str);
        long jMax = Math.max(0L, appSizeHistory != null ? appSizeHistory.code : 0L);
        long jMax2 = Math.max(0L, appSizeHistory != null ? appSizeHistory.data : 0L) + jMax;
        return Long.valueOf(jMax2 + Math.max(0L, appSizeHistory != null ? appSizeHistory.cache : 0L));
    }

    private final Long appSizeOf(String str) {
        AppSizeHistory appSizeHistory = (AppSizeHistory) ((KeyedValueIndex) this.receiver).valueMap.get(str);
        return Long.valueOf(Math.max(0L, appSizeHistory != null ? appSizeHistory.code : 0L));
    }

    private final Long dataSizeOf(String str) {
        AppSizeHistory appSizeHistory = (AppSizeHistory) ((KeyedValueIndex) this.receiver).valueMap.get(str);
        return Long.valueOf(Math.max(0L, appSizeHistory != null ? appSizeHistory.data : 0L));
    }

    private final Long cacheSizeOf(String str) {
        AppSizeHistory appSizeHistory = (AppSizeHistory) ((KeyedValueIndex) this.receiver).valueMap.get(str);
        return Long.valueOf(Math.max(0L, appSizeHistory != null ? appSizeHistory.cache : 0L));
    }

    private final UnitValue onError(Throwable th) {
        ((AbstractJobHandle) this.receiver).onCancelled(th);
        return UnitValue.INSTANCE;
    }

    /**
     * Computes the same clamped sum as totalSize, so kinds 0 and 4 give the same result.
     */
    private final Long sumOfSizes(String str) {
        AppSizeHistory appSizeHistory = (AppSizeHistory) ((KeyedValueIndex) this.receiver).valueMap.get(str);
        long jMax = Math.max(0L, appSizeHistory != null ? appSizeHistory.code : 0L);
        long jMax2 = Math.max(0L, appSizeHistory != null ? appSizeHistory.data : 0L) + jMax;
        return Long.valueOf(jMax2 + Math.max(0L, appSizeHistory != null ? appSizeHistory.cache : 0L));
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return totalSize((String) obj);
            case 1:
                return appSizeOf((String) obj);
            case 2:
                return dataSizeOf((String) obj);
            case 3:
                return cacheSizeOf((String) obj);
            case 4:
                return sumOfSizes((String) obj);
            default:
                // For this branch the receiver must be an AbstractJobHandle rather than a
                // KeyedValueIndex.
                return onError((Throwable) obj);
        }
    }
}
