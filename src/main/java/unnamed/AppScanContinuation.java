/*
 * Holds the suspended state of AppDbOpsKt.storeSizesToDb; the database, size map, app list,
 * iterator and current package name are kept in its fields across suspension.
 */
package unnamed;

import androidx.collection.MutableObjectLongMap;

import com.lorsaza.gphone.app2sd.group.MyAppsDb;

import java.util.Iterator;
import java.util.List;

public final class AppScanContinuation extends ContinuationBase {
    public int label;
    public Object result;
    public final AppDbOpsKt this$0;
    public MyAppsDb db;
    public MutableObjectLongMap sizeMap;
    public List apps;
    public Iterator iterator;
    public String packageName;

    public AppScanContinuation(AppDbOpsKt appDbOpsKt, ContinuationBase continuation) {
        super(continuation);
        this.this$0 = appDbOpsKt;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while keeping its lower bits, then re-enters storeSizesToDb
        // with this object and a null first argument.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.storeSizesToDb(null, this);
    }
}
