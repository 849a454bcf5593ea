/*
 * Runs a batch over the package names passed in KEY_PACKAGE_NAMES, on top of
 * BatchTaskListActivity's task list, in archive or restore mode as given by archiveModeFlag. The
 * mode sets the title, the fab icon and the task mode (6 or 7). It also decides which entries may
 * run (canRunTask) and how each is performed (isTaskReady). updateViews sums the selected
 * packages' sizes into sizeDelta, and onBatchFinished sets pendingSizeCheck. reportSizeIncrease
 * then compares that sum with the done packages' current sizes, shows the difference once and
 * clears both fields. The load-started flag, sizeDelta and pendingSizeCheck are saved and restored
 * across recreation.
 */
package com.lorsaza.gphone.app2sd.wnd;

import android.content.ComponentName;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.loader.app.LoaderManager;

import com.lorsaza.gphone.app2sd.dash.DashboardWnd;
import com.lorsaza.gphone.app2sd.group.ui.ShowAppsOfGroupsWnd;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import unnamed.MiscAppUtils;
import unnamed.AppCrashHandler;
import unnamed.Chunker;
import unnamed.PackageSizeCache;
import unnamed.PackageUninstaller;
import unnamed.BatchArchiveArgs;
import unnamed.AnalyticsManager;
import unnamed.DialogUtils;
import unnamed.BatchTaskListActivity;
import unnamed.LocaleManager2;
import unnamed.AppSizeCalc;
import unnamed.ArchiveAppsLoaderCallbacks;
import unnamed.SynchronizedLazy;
import unnamed.AppActivityHelper;
import unnamed.NetworkUtils;
import unnamed.AppEntry;
import unnamed.ToggleListener;
import unnamed.AppLogger;

public final class BatchArchiveAppsWnd extends BatchTaskListActivity implements ToggleListener {
   /**
    * Each key is the class name plus a short suffix, so it cannot clash with keys of other classes
    * in the same intent or bundle.
    */
   public static final String TAG = BatchArchiveAppsWnd.class.getName();
   public static final String KEY_PACKAGE_NAMES = BatchArchiveAppsWnd.class.getName()
         + ".pns";
   public static final String KEY_ARCHIVE = BatchArchiveAppsWnd.class.getName()
         + ".a";
   public static final String KEY_CALLER = BatchArchiveAppsWnd.class.getName()
         + ".cr";
   public static final String KEY_NAA = BatchArchiveAppsWnd.class.getName()
         + ".naa";
   public static final String KEY_SIZE_DELTA = BatchArchiveAppsWnd.class
         .getName() + ".tsbaa";
   public static final String KEY_SIZE_REPORT = BatchArchiveAppsWnd.class
         .getName() + ".sr";
   /**
    * These four values come from BatchArchiveArgs with selectors 0 to 3. The code reads them as a
    * Boolean, a ComponentName and two Strings.
    */
   public final SynchronizedLazy archiveModeFlag;
   public final SynchronizedLazy callerComponent;
   public final SynchronizedLazy archiveLabel;
   public final SynchronizedLazy restoreLabel;
   /**
    * Fixed at construction and passed to every getTotalSize call, so the selection sum and the
    * after-batch sum measure sizes the same way.
    */
   public final boolean showDetailedSize;
   public final ArchiveAppsLoaderCallbacks loaderCallbacks;
   /**
    * The selection total from the last updateViews, in the units getTotalSize returns; 0 means
    * there is nothing to compare.
    */
   public long sizeDelta;
   /**
    * Set by onBatchFinished and cleared by reportSizeIncrease, so each finished batch produces at
    * most one size message.
    */
   public boolean pendingSizeCheck;

   public BatchArchiveAppsWnd() {
      this.archiveModeFlag = new SynchronizedLazy(new BatchArchiveArgs(this, 0));
      this.callerComponent = new SynchronizedLazy(new BatchArchiveArgs(this, 1));
      this.archiveLabel = new SynchronizedLazy(new BatchArchiveArgs(this, 2));
      this.restoreLabel = new SynchronizedLazy(new BatchArchiveArgs(this, 3));
      this.showDetailedSize = PrefWnd.shouldCountExternalSize(NetworkUtils.getInstance());
      this.loaderCallbacks = new ArchiveAppsLoaderCallbacks(this);
   }

   @Override
   public void onCreate(Bundle state) {
      super.onCreate(state);
      ArrayList<String> packages = this.getIntent().getStringArrayListExtra(KEY_PACKAGE_NAMES);
      // An absent or empty list finishes the activity at once, before any task loading,
      // registration or analytics.
      if (packages != null && !packages.isEmpty()) {
         this.loadTasks(packages, true, false, true, state);
         ComponentName caller = (ComponentName) this.callerComponent.getValue();
         // Registers as a child only when started from one of these three screens; onDestroy
         // unregisters.
         if (AppActivityHelper.isClassAssignable(caller, ShowAppsOfGroupsWnd.class) || AppActivityHelper.isClassAssignable(caller, ArchiveAppsWnd.class) || AppActivityHelper.isClassAssignable(caller, DashboardWnd.class)) {
            AppActivityHelper.getInstance().registerChild(this);
         }

         LoaderManager loaderManager = this.getSupportLoaderManager();
         if (loaderManager.getLoader(0) != null) {
            loaderManager.initLoader(0, null, this.loaderCallbacks);
         }

         // After recreation, pending work resumes only if a load had started before the state was
         // saved, and the size fields are restored so a report can still happen.
         if (state != null) {
            if (state.getBoolean(KEY_NAA, false)) {
               this.resumePendingWork();
            }

            this.sizeDelta = state.getLong(KEY_SIZE_DELTA, 0L);
            this.pendingSizeCheck = state.getBoolean(KEY_SIZE_REPORT, false);
         }

         AnalyticsManager.logEvent(this, "/BatchArchiveApps");
      } else {
         this.finish();
      }

   }

   @Override
   public void onDestroy() {
      AppActivityHelper.getInstance().unregister(this);
      super.onDestroy();
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      if (item.getItemId() == 2131297460) {
         AboutWnd.startForResult(this, 8, -1);
         return true;
      } else {
         return super.onOptionsItemSelected(item);
      }
   }

   @Override
   public void onResumeFragments() {
      super.onResumeFragments();
      // Ads and the delayed helper display run only on the resume for which the base counter reads
      // 1.
      if (this.GetResumeFragmentsCalledCount() == 1) {
         this.showAd("/Ad/BatchArchiveApps");
         AppActivityHelper.showDelayed(this);
      }

   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      // Restored in onCreate as KEY_NAA to decide whether to call resumePendingWork.
      boolean val = this.adapter.loadStarted;
      outState.putBoolean(KEY_NAA, val);
      outState.putLong(KEY_SIZE_DELTA, this.sizeDelta);
      outState.putBoolean(KEY_SIZE_REPORT, this.pendingSizeCheck);
   }

   @Override
   public void onToggled(boolean enabled) {
   }

   @Override
   public void updateFabState() {
      super.updateFabState();
      // The subtitle is shown only in archive mode. The count includes every selected package, but
      // one missing from taskMap adds 0 bytes. For example, a at 10 MB, b at 5 MB and an unknown c
      // give the formatted 15 MB total with "(3)".
      if (((Boolean)this.archiveModeFlag.getValue()).booleanValue()) {
         ActionBar bar = this.getSupportActionBar();
         if (bar != null) {
            int count = this.selectedPkgs.size();
            long totalSize = 0L;
            Iterator entries = this.selectedPkgs.iterator();

            while(entries.hasNext()) {
               String pkgName = (String)entries.next();
               AppEntry entry = (AppEntry)this.taskMap.getOrDefault(pkgName, null);
               if (entry != null) {
                  totalSize += entry.getTotalSize(this.showDetailedSize);
               }
            }

            Locale lc = LocaleManager2.getAppLocale();
            Object[] args = {MiscAppUtils.formatFileSize(totalSize, 2, false), count};
            String text = String.format(lc, "%s (%d)", args);
            bar.setSubtitle(text);
         }
      }

   }

   @Override
   public void initViews() {
      // The mode is read once per use: the title, a task mode of 6 (archive) or 7 (restore), and
      // the fab icon all follow it.
      String msg = this.getString((Boolean)this.archiveModeFlag.getValue() ? 2131886154 : 2131886884);
      this.progressTitle = msg;
      this.accessRequestCode = 1;
      this.taskMode = ((Boolean)this.archiveModeFlag.getValue()) ? 6 : 7;
      this.setTitle(this.progressTitle);
      this.setFabIcon(((Boolean)this.archiveModeFlag.getValue()) ? 2130969318 : 2130969323);
      // In restore mode a message dialog is shown with the same title as soon as the views are set
      // up.
      if (this.taskMode == 7) {
         String documentTitle = this.progressTitle;
         String errMsg = this.getString(2131886882);
         DialogUtils.showMessage(this, documentTitle, errMsg);
      }
   }

   @Override
   public boolean isTaskReady(AppEntry task) {
      // In archive mode the package is handed to PackageUninstaller.archive and false is returned.
      // Restore mode returns true.
      if (((Boolean)this.archiveModeFlag.getValue())) {
         PackageUninstaller.archive(10000, this, task.packageName);
         return false;
      } else {
         return true;
      }
   }

   public boolean isArchiveMode() {
      return (Boolean)this.archiveModeFlag.getValue();
   }

   public static void reportSizeIncrease(BatchArchiveAppsWnd act) {
      // Calls the base reloadTasks, not this class's override, then refreshes the adapter before
      // checking the report condition.
      act.superReloadTasks();
      act.updateAdapter();
      if (!act.pendingSizeCheck || act.sizeDelta <= 0L) {
         return;
      }

      // Sums the current sizes of the done packages. For example, sizeDelta 300 MB against 100 MB
      // remaining logs 200 MB and shows it. A result of 0 or less clears the message instead.
      long remainingSize = 0L;
      Iterator pkgs = act.donePkgs.iterator();

      while(pkgs.hasNext()) {
         String pkgName = (String)pkgs.next();
         AppEntry task = (AppEntry)act.taskMap.getOrDefault(pkgName, null);
         remainingSize += task != null ? task.getTotalSize(act.showDetailedSize) : 0L;
      }

      long increased = act.sizeDelta - remainingSize;
      AppLogger.log(act, MiscAppUtils.formatFileSize(increased, 2, false) + " increased after app archived");
      act.setMessage(increased > 0L ? act.getString(2131886155, MiscAppUtils.formatFileSize(increased, 2, false)) : null);
      act.sizeDelta = 0L;
      act.pendingSizeCheck = false;
   }

   @Override
   public void reloadTasks() {
      // Marks every package dirty, then asks the shared size cache to recompute sizes through the
      // loader, with results going to loaderCallbacks.
      AppSizeCalc.updateDirtyPackages(this, Chunker.toSet(this.allPkgs));
      PackageSizeCache cache = NetworkUtils.getInstance().packageSizeCache;
      cache.refreshSizes(this, this.getSupportLoaderManager(), true, this.allPkgs, this.loaderCallbacks);
   }

   @Override
   public boolean supportsAutoAccess() {
      return false;
   }

   @Override
   public void setAutoAccess(boolean autoAccess) {
   }

   @Override
   public void updateViews() {
      // Clears any earlier size message and rebuilds sizeDelta from scratch as the sum over the
      // current selection, counting 0 for packages not in taskMap.
      this.setMessage(null);
      this.sizeDelta = 0L;
      Iterator pkgs = this.selectedPkgs.iterator();

      while(pkgs.hasNext()) {
         String pkgName = (String)pkgs.next();
         long currentDelta = this.sizeDelta;
         AppEntry task = (AppEntry)this.taskMap.getOrDefault(pkgName, null);
         long taskSize = task != null ? task.getTotalSize(this.showDetailedSize) : 0L;
         this.sizeDelta = currentDelta + taskSize;
      }

   }

   @Override
   public void onBatchFinished() {
      // Set before resumePendingWork, so the next size report knows a batch has completed.
      this.pendingSizeCheck = true;
      this.resumePendingWork();
   }

   @Override
   public boolean canRunTask(AppEntry task) {
      // Archive mode runs only entries that are not movable, and restore mode only movable ones.
      return ((Boolean)this.archiveModeFlag.getValue()).booleanValue() ? !task.movable : task.movable;
   }

   @Override
   public String getTaskTitle(AppEntry task) {
      // The label follows task.movable. In archive mode it is placed below a line with the
      // package's formatted total size.
      String suffix = task.movable ? (String)this.archiveLabel.getValue() : (String)this.restoreLabel.getValue();
      if (((Boolean)this.archiveModeFlag.getValue())) {
         String sizeText = MiscAppUtils.formatFileSize(task.getTotalSize(this.showDetailedSize), 2, false);
         return sizeText + "\n" + suffix;
      } else {
         return suffix;
      }
   }

   // Gives the static size report access to the base implementation.
   private void superReloadTasks() {
      super.reloadTasks();
   }
}
