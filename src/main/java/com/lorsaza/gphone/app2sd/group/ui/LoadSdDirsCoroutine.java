/*
 * Suspend block that finds the backup folders in the configured export location and posts them to
 * the import view model's groups live data. create and invoke each build a fresh instance bound to
 * the same view model, and invokeSuspend does the work. It clears the log, looks up the export
 * directory, keeps the children that pass a BackupFolderFilter for "app_group.csv", sorts them
 * when there are two or more, and posts the array. When there is no export directory it logs an
 * error naming SD and posts null.
 */
package com.lorsaza.gphone.app2sd.group.ui;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import java.util.Arrays;

import kotlin.coroutines.Continuation;
import unnamed.AbstractLambda;
import unnamed.AppUtils3;
import unnamed.BackupFolderFilter;
import unnamed.DocumentNode;
import unnamed.NetworkUtils;
import unnamed.ProtoUtil;
import unnamed.SortComparator;
import unnamed.SuspendInvoker;
import unnamed.UnitValue;
import unnamed.ResultUtils;

public final class LoadSdDirsCoroutine extends AbstractLambda implements SuspendInvoker {
    public final AppGroupsImportWnd.ImportViewModel holder;

    public LoadSdDirsCoroutine(AppGroupsImportWnd.ImportViewModel holder, Continuation completion) {
        super(2, completion);
        this.holder = holder;
    }
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LoadSdDirsCoroutine(this.holder, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return (new LoadSdDirsCoroutine(this.holder, (Continuation)completion)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result$iv) {
        ResultUtils.unwrapFailure(result$iv);
        MutableLiveData g_liveGroups$iv = this.holder.groupsLiveData;
        Context context = NetworkUtils.getInstance();
        AppUtils3.clearLog();
        DocumentNode ddd = PrefWnd.getExportDocumentFile(context);
        DocumentNode[] ret = null;
        if (null == ddd) {
            AppUtils3.appendLog(context.getResources().getString(R.string.e_open_sd, "SD"));
        } else {
            ret = ddd.filterChildren(new BackupFolderFilter("app_group.csv"));
            if (ret.length > 1) {
                var sortComparator = new SortComparator(1);
                if (ret.length > 1) {
                    Arrays.sort(ret, sortComparator);
                }
            }
        }
        // postValue hands the result to the live data from whatever thread this runs on, so
        // observers receive null when no export location was found and the filtered, possibly
        // sorted, array otherwise.
        g_liveGroups$iv.postValue(ret);
        return UnitValue.INSTANCE;
    }
}
