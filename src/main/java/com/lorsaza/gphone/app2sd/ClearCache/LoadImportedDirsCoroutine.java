/*
 * Coroutine body that loads the directories under the configured export location into the view
 * model's importedDirs LiveData. It never suspends: invoke builds a fresh copy through create and
 * runs invokeSuspend directly. That call clears the log, filters and sorts the export location's
 * children, and posts them. When no export location exists, a message is appended to the log and
 * null is posted in place of an array.
 */
package com.lorsaza.gphone.app2sd.ClearCache;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import java.util.Arrays;
import java.util.Random;

import kotlin.coroutines.Continuation;
import unnamed.AbstractLambda;
import unnamed.AppUtils3;
import unnamed.DocumentNode;
import unnamed.NetworkUtils;
import unnamed.ProtoUtil;
import unnamed.SortComparator;
import unnamed.SuspendInvoker;
import unnamed.ClearCacheIgnoredDirFilter;
import unnamed.UnitValue;
import unnamed.BaseApplication2;
import unnamed.ResultUtils;
import kotlinx.coroutines.CoroutineScope;

public final class LoadImportedDirsCoroutine extends AbstractLambda implements SuspendInvoker {
    public final ClearCacheIgnoredImportWnd.ImportViewModel viewModel;

    public LoadImportedDirsCoroutine(ClearCacheIgnoredImportWnd.ImportViewModel importViewModel, Continuation continuation) {
        super(2, continuation);
        viewModel = importViewModel;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        return new LoadImportedDirsCoroutine(viewModel, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        LoadImportedDirsCoroutine loadImportedDirsCoroutine = (LoadImportedDirsCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        UnitValue unitValue = UnitValue.INSTANCE;
        loadImportedDirsCoroutine.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultUtils.unwrapFailure(result);
        MutableLiveData importedDirs = viewModel.importedDirs;
        Random random = BaseApplication2.random;
        Context instance = NetworkUtils.getInstance();
        AppUtils3.clearLog();
        DocumentNode documentFile = PrefWnd.getExportDocumentFile(instance);
        DocumentNode[] values = null;
        if (documentFile == null) {
            // The string resource is formatted with "SD" as its argument; values stays null, so
            // observers receive null rather than an empty array.
            AppUtils3.appendLog(instance.getResources().getString(2131886110, "SD"));
        } else {
            DocumentNode[] filterChildren = documentFile.filterChildren(new ClearCacheIgnoredDirFilter());
            // Sorting is skipped for zero or one child, since order cannot change; three children,
            // for example, are reordered with SortComparator(9).
            if (filterChildren.length > 1) {
                SortComparator comparator = new SortComparator(9);
                if (filterChildren.length > 1) {
                    Arrays.sort(filterChildren, comparator);
                }
            }
            values = filterChildren;
        }
        // postValue hands the array to the main thread because this body runs on the IO
        // dispatcher; if several posts arrive before delivery, observers see only the last.
        importedDirs.postValue(values);
        return UnitValue.INSTANCE;
    }
}
