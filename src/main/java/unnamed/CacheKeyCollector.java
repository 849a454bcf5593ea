/*
 * Coroutine body that collects the keys of the fragment's cache-size map into a list and returns
 * it sorted. invoke builds a fresh instance through create and runs invokeSuspend at once with
 * UnitValue.INSTANCE. invokeSuspend reads the ObjectLongMap's keys and metadata arrays directly to
 * find the occupied slots, then sorts the keys with a comparator built over the same map.
 */
package unnamed;

import androidx.collection.ObjectLongMap;

import java.util.ArrayList;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class CacheKeyCollector extends AbstractLambda implements SuspendInvoker {

    public final ClearCacheFragment cache;

    public CacheKeyCollector(ClearCacheFragment cache, Continuation continuation) {
        super(2, continuation);
        this.cache = cache;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CacheKeyCollector(this.cache, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CacheKeyCollector collector = (CacheKeyCollector) create((CoroutineScope) obj, (Continuation) obj2);
        return collector.invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.unwrapFailure(obj);
        String lockHelper = ClearCacheFragment.TAG;
        ObjectLongMap<String> map = this.cache.getCacheViewModel().getCacheSizes();
        int i = 0;
        ArrayList entryList = new ArrayList();

        Object[] objArr = map.keys;
        long[] jArr = map.metadata;
        // Groups 0 to length are visited, so the final metadata word is never scanned as a group.
        int length = jArr.length - 2;
        if (length >= 0) {
            while (true) {
                long j = jArr[i];
                if ((((~j) << 7) & j & -9187201950435737472L) != -9187201950435737472L) {
                    // i3 is 8 for every group before the last and 7 for the last: when i < length,
                    // ~(i - length) is non-negative and shifts to 0; when i == length it is -1 and
                    // shifts to 1. With length 3, groups 0 to 2 scan 8 bytes and group 3 scans 7.
                    int i3 = 8 - ((~(i - length)) >>> 31);
                    for (int i4 = 0; i4 < i3; i4++) {
                        // A slot byte below 128 marks a live entry, whose key sits at index i * 8
                        // + i4 in keys; the word is then shifted to bring the next slot byte down.
                        if ((j & 255) < 128) {
                            entryList.add((String) objArr[(i << 3) + i4]);
                        }
                        j >>= 8;
                    }
                    // Only the last group has fewer than 8 bytes, so a short group ends the scan.
                    if (i3 != 8) {
                        break;
                    }
                }
                if (i == length) {
                    break;
                }
                i++;
            }
        }

        // The list holds keys only; the sort order comes from PairFunction tag 2 applied over the
        // map.
        PairFunction comparatorSpecial = new PairFunction(2, map);
        SortUtils.sortList(entryList, new FunctionComparator(comparatorSpecial, 1));
        return entryList;
    }
}
