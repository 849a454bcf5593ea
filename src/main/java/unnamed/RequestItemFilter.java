/*
 * Coroutine body that returns the selected packages belonging to one group. It collects the pkgId
 * of each AppPkgGroupKey in the view model's items whose groupId equals the key. It then keeps, in
 * selectedIds order, each AppPackage whose id is in that set. invoke builds a fresh instance bound
 * to the given continuation and runs it at once.
 */
package unnamed;

import androidx.collection.ArraySet;

import java.util.ArrayList;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class RequestItemFilter extends AbstractLambda implements SuspendInvoker {
    public final PackageGroupViewModel $container;
    public final long $key;

    public RequestItemFilter(PackageGroupViewModel packageGroupViewModel, long j, Continuation continuation2) {
        super(2, continuation2);
        this.$container = packageGroupViewModel;
        this.$key = j;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new RequestItemFilter(this.$container, this.$key, continuation2);
    }

    @Override // unnamed.SuspendInvoker
    public final Object invoke(Object obj, Object obj2) {
        return ((RequestItemFilter) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.unwrapFailure(obj);
        PackageGroupViewModel packageGroupViewModel = this.$container;
        ArrayList arrayList = packageGroupViewModel.items;
        long j = this.$key;
        ArrayList arrayList2 = new ArrayList();
        int size = arrayList.size();
        int i = 0;
        for (int i2 = 0; i2 < size; i2++) {
            Object obj2 = arrayList.get(i2);
            if (((AppPkgGroupKey) obj2).groupId == j) {
                arrayList2.add(obj2);
            }
        }
        // Duplicate pkgIds collapse here. Lookups below use boxed Long values, which match by
        // equals. Example: items for group 5 hold pkgIds 10 and 11, selectedIds hold ids 11 and
        // 12, and the result is the package with id 11.
        ArraySet arraySet = new ArraySet(0);
        int size2 = arrayList2.size();
        for (int i3 = 0; i3 < size2; i3++) {
            arraySet.add(new Long(((AppPkgGroupKey) arrayList2.get(i3)).pkgId));
        }
        ArrayList arrayList3 = packageGroupViewModel.selectedIds;
        ArrayList arrayList4 = new ArrayList();
        int size3 = arrayList3.size();
        // A selected package appearing twice in selectedIds appears twice in the result.
        while (i < size3) {
            Object obj3 = arrayList3.get(i);
            if (arraySet.contains(new Long(((AppPackage) obj3).id))) {
                arrayList4.add(obj3);
            }
            i++;
        }
        return arrayList4;
    }
}
