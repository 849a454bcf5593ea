/*
 * A suspend-lambda body that ImportViewModel launches on the IO context to load the folders for
 * importing. invoke makes a fresh copy through create and runs invokeSuspend. That method finds
 * the export document folder, keeps the children accepted by MoveAppsIgnoredDirFilter, sorts them
 * with SortComparator(12) when there is more than one, and posts the array to owner.importedDirs.
 */
package com.lorsaza.gphone.app2sd.MoveApps;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import java.util.Arrays;
import java.util.Random;

import kotlin.coroutines.Continuation;
import unnamed.AbstractLambda;
import unnamed.AppUtils3;
import unnamed.BaseApplication2;
import unnamed.DocumentNode;
import kotlinx.coroutines.CoroutineScope;
import unnamed.MoveAppsIgnoredDirFilter;
import unnamed.NetworkUtils;
import unnamed.ProtoUtil;
import unnamed.SortComparator;
import unnamed.SuspendInvoker;
import unnamed.UnitValue;
import unnamed.ResultUtils;

// Loads the exported directories into the view model's live data
public final class DirLoaderTask extends AbstractLambda implements SuspendInvoker {
  public final MoveAppsIgnoredImportWnd.ImportViewModel owner;

  public DirLoaderTask(MoveAppsIgnoredImportWnd.ImportViewModel owner, Continuation completion) {
    super(2, completion);
    this.owner = owner;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
     return new DirLoaderTask(owner, completion);
  }

  @Override
  public final Object invoke(Object val1, Object val2) {
     DirLoaderTask task = (DirLoaderTask) create((CoroutineScope) val1, (Continuation) val2);
     UnitValue unit = UnitValue.INSTANCE;
     task.invokeSuspend(unit);
     return unit;
  }

  @Override
  public final Object invokeSuspend(Object value) {
     ResultUtils.unwrapFailure(value);
     MutableLiveData dirsData = owner.importedDirs;
     Random random = BaseApplication2.random;

     Context context = NetworkUtils.getInstance();

     // The log is cleared first, so only this run's failure message remains in it.
     AppUtils3.clearLog();
     DocumentNode exportFile = PrefWnd.getExportDocumentFile(context);
     DocumentNode[] dirs;
     if (null == exportFile) {
       // With no export folder, a failure message naming "SD" is logged.
       String str = context.getResources().getString(R.string.main_activity_failure_2, "SD");
       AppUtils3.appendLog(str);
       // null is posted here, which is distinct from the empty array importedDirs starts with.
       dirs = null;
     } else {
       DocumentNode[] filteredChildren = exportFile.filterChildren(new MoveAppsIgnoredDirFilter());
       dirs = filteredChildren;
       if (filteredChildren.length > 1) {
         SortComparator comparator = new SortComparator(12);
         if (filteredChildren.length > 1) {
           Arrays.sort(filteredChildren, comparator);
         }
       }
     }
     // postValue works off the main thread; observers receive the value on the main thread.
     dirsData.postValue(dirs);
     return UnitValue.INSTANCE;
  }
}
