/*
 * An activity for browsing folders and choosing a writable one. setupContent maps each storage
 * root (primary external storage and, when it is distinct, the external SD path) to a start
 * folder. It also reads the "init_dir" and "new_dir_name" intent extras, wires the buttons and
 * list, and calls showDirectory. showDirectory fills the list with subfolder names, sets a new
 * DirObserver on the shown folder and enables OK only for a writable folder. The options menu adds
 * one checkable item per root when there are two or more roots, and it opens NewDirDialog for the
 * create action. The observer is stopped in onPause and restarted in onResumeFragments.
 */
package com.lorsaza.gphone.app2sd.IO;

import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.collection.MutableScatterMap;
import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;

import unnamed.AdController;
import unnamed.AppActivityHelper;
import unnamed.AppCrashHandler;
import unnamed.BaseWindowActivity;
import unnamed.ConcatHashUtils;
import unnamed.DirObserver;
import unnamed.DirSelectClickListener;
import unnamed.ItemClickDispatcher;
import unnamed.MiscUtils;
import unnamed.NewDirDialog;
import unnamed.StoragePaths;
import unnamed.ThemeAttributes;
import unnamed.ToggleListener;

public class MySelectDirWnd extends blBaseGgFrgWnd implements ToggleListener {
   public static final int DEFAULT_INDEX = 0;

   // Storage root path -> last visited directory below that root
   public final MutableScatterMap rootMap = new MutableScatterMap();
   /**
    * Checkable root items built in onCreateOptionsMenu, in rootMap key order; stays null when
    * fewer than two roots exist, which disables root switching in onOptionsItemSelected.
    */
   public ArrayList menuItems;

   public DirObserver dirObserver;

   public File currentDir;
   /**
    * Subfolders of the shown folder, rebuilt and sorted on each successful showDirectory call.
    */
   public File[] subDirs;
   /**
    * Backing list of listAdapter; it is cleared and refilled in place, so it must never be
    * replaced by another list.
    */
   public ArrayList dirNames;
   public ArrayAdapter listAdapter;
   public ListView listView;
   public TextView pathView;
   public Button okButton;
   public Button cancelButton;
   public ImageButton folderButton;
   /**
    * Suggested name from the "new_dir_name" extra, handed to NewDirDialog under key "n"; may be
    * null.
    */
   public String newDirName;

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      // Status bar setup runs before setupContent, which is where the base class onCreate is
      // called.
      BaseWindowActivity.applyStatusBar(this);
      setupContent(savedInstanceState);
   }

   @Override
   public final void onDestroy() {
      AppActivityHelper.getInstance().onWindowDestroyed(this);
      // releaseResources calls the base onDestroy, so the helper is notified before the base
      // teardown runs.
      releaseResources();
   }

   @Override
   public final void onPause() {
      super.onPause();

      if (null != dirObserver) {
         dirObserver.stopWatching();
      }
   }

   @Override
   public final void onResumeFragments() {
      super.onResumeFragments();

      if (null != dirObserver) {
         dirObserver.startWatching();
      }

      // Only the first resume triggers the delayed display, not later returns to the window.
      if (1 == GetResumeFragmentsCalledCount()) {
         AppActivityHelper.showDelayed(this);
      }
   }

   @Override
   public final void onCleared() {
   }

   @Override
   public final void onToggled(boolean on) {
   }

   @Override
   public final AdController CreateAdManager() {
      return null;
   }

   public final void releaseResources() {
      dirObserver = null;
      super.onDestroy();
   }

   public final void setupContent(Bundle savedInstanceState) {
      // The base onCreate runs here, so setContentView and the view lookups below come after it.
      super.onCreate(savedInstanceState);
      setContentView(IsMaterialDesign3Theme() ? R.layout.select_dir2 : R.layout.select_dir);
      ShowTransparentNavigationBar(requireView(R.id.linear_layout_root), requireView(R.id.root_list_view));

      final File apexRoot = StoragePaths.apexRoot;
      String externalStorage = null;
      {
         File sdRoot = null;
         try {
            // Any failure leaves sdRoot null, and then no primary root is added.
            sdRoot = Environment.getExternalStorageDirectory();
         } catch (Throwable t) {
         }
         if (null != sdRoot) {
            externalStorage = sdRoot.getAbsolutePath();
            // The primary root maps to itself, so the first jump to it opens the root folder.
            rootMap.set(externalStorage, externalStorage);
         }
      }
      {
         String externalSdPath = StoragePaths.getExternalSdPath(true);
         // The SD path is skipped when it equals the primary path, so one volume never gets two
         // menu items.
         if (null != externalSdPath && false == externalSdPath.equals(externalStorage)) {
            String key = externalSdPath;
            // Prefer the first storage directory located below the external SD path
            for (Object dirObj : StoragePaths.getExternalFilesRoots(this)) {
               File dir = (File) dirObj;
               if (dir.getAbsolutePath().startsWith(externalSdPath)) {
                  key = dir.getAbsolutePath();
                  break;
               }
            }
            rootMap.set(externalSdPath, key);
         }
      }

      SetSupportActionBar(R.id.toolbar);
      ActionBar actionBar = getSupportActionBar();
      if (null != actionBar) {
         actionBar.setDisplayHomeAsUpEnabled(true);
      }

      // Get intent extras.
      String initDirPath = getIntent().getStringExtra("init_dir");
      if (null != initDirPath) {
         currentDir = new File(initDirPath);
         // A missing or read-only start folder is dropped, so the default below is used instead.
         if (false == currentDir.exists() || false == currentDir.canWrite()) {
            /*
             * Initial directory is invalid.
             * Returning to default directory.
             */
            currentDir = null;
         }
      }

      newDirName = getIntent().getStringExtra("new_dir_name");

      okButton = (Button) getView(R.id.ok);
      cancelButton = (Button) getView(R.id.cancel);
      folderButton = (ImageButton) requireView(R.id.folder);
      // The isLightTheme attribute defaults to true, so the light icon is used when the theme does
      // not set it.
      folderButton.setImageResource(ThemeAttributes.getBoolean(R.attr.isLightTheme, this, true) ? R.drawable.new_folder : R.drawable.new_folder_dark);
      pathView = (TextView) getView(R.id.path);
      listView = (ListView) getView(R.id.list);

      View buttonsLayout = requireView(R.id.buttons);
      buttonsLayout.setVisibility(View.VISIBLE);

      okButton.setVisibility(View.VISIBLE);
      okButton.setText(android.R.string.ok);
      // The integer tells the shared listener class which action to run, with different values for
      // OK, cancel and new folder.
      okButton.setOnClickListener(new DirSelectClickListener(this, 0));

      cancelButton.setVisibility(View.VISIBLE);
      cancelButton.setText(android.R.string.cancel);
      cancelButton.setOnClickListener(new DirSelectClickListener(this, 1));

      listView.setOnItemClickListener(new ItemClickDispatcher(3, this));

      folderButton.setOnClickListener(new DirSelectClickListener(this, 2));

      dirNames = new ArrayList();

      // The adapter shows dirNames directly, so showDirectory only has to refill that list and
      // notify.
      listAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, dirNames);
      listView.setAdapter(listAdapter);

      if (null == currentDir) {
         File defDir = apexRoot;
         {
            File externalStorageDir = null;
            try {
               externalStorageDir = Environment.getExternalStorageDirectory();
            } catch (Throwable t) {
            }
            // The default is external storage when it is a readable and writable folder, otherwise
            // the file system root.
            if (isWritableDir(externalStorageDir)) {
               defDir = externalStorageDir;
            } else {
               // Fall back to the file system root
               defDir = new File("/");
            }
         }
         showDirectory(defDir);
      } else {
         showDirectory(currentDir);
      }
   }

   public final void showDirectory(File directory) {
      File array[] ;

      // A null or non-folder argument changes nothing, but the OK state below is still refreshed
      // from currentDir.
      if (null != directory && directory.isDirectory()) {
         try {
            array = directory.listFiles();
         } catch (Throwable t) {
            array = null;
         }

         // An unlistable folder keeps the previous listing and currentDir.
         if (null == array) {
            directory.getAbsolutePath();
         } else {
            // Counting first gives the exact size for subDirs before the second pass fills it.
            int subDirCount = 0;
            for (File item : array) {
               if (item.isDirectory()) {
                  ++subDirCount;
               }
            }

            subDirs = new File[subDirCount];
            dirNames.clear();
            int subIndex = 0;
            for (File item : array) {
               if (subIndex < subDirCount && item.isDirectory()) {
                  subDirs[subIndex] = item;
                  String dirName = item.getName();
                  // A readable but not writable folder "logs" is shown as "logs (-W)", and an
                  // unreadable one gets " (-R)" whatever its write state.
                  if (!item.canRead() || !item.canWrite()) {
                     if (item.canRead() && !item.canWrite()) {
                        dirName = ConcatHashUtils.concat2(dirName, " (-W)");
                     } else if (!item.canRead()) {
                        dirName = ConcatHashUtils.concat2(dirName, " (-R)");
                     }
                  }
                  dirNames.add(dirName);

                  ++subIndex;
               }
            }
            // Trims the array to the entries actually filled in the second pass.
            subDirs = Arrays.copyOf(subDirs, subIndex);
            Arrays.sort(subDirs);
            Collections.sort(dirNames);

            // currentDir changes only after a successful listing, so a failed navigation leaves
            // the window on the old folder.
            currentDir = directory;
            pathView.setText(directory.getAbsolutePath());

            listAdapter.notifyDataSetChanged();

            /*
             * Reactivate directory observer.
             */
            if (null != dirObserver) {
               // The old observer is stopped before it is replaced, so at most one folder is
               // watched.
               dirObserver.stopWatching();
            }

            String directoryPath = directory.getAbsolutePath();
            dirObserver = new DirObserver(this, directoryPath);
            dirObserver.startWatching();
            directory.getAbsolutePath();
         }
      }

      if (null != currentDir) {
         okButton.setEnabled(isWritableDir(currentDir));
         // The menu is rebuilt so that onPrepareOptionsMenu updates the create action and the
         // checked root for the new folder.
         supportInvalidateOptionsMenu();
      }
   }

   @Override
   public final boolean onCreateOptionsMenu(Menu menu) {
      super.onCreateOptionsMenu(menu);

      // Inflate the menu; this adds items to the action bar if it is present.
      getMenuInflater().inflate(R.menu.select_dir_wnd_actions, menu);

      MenuItem searchMenuItem = menu.findItem(R.id.action_create);
      if (null != searchMenuItem) {
         searchMenuItem.setIcon(AppCrashHandler.isLightTheme(this) ? R.drawable.baseline_create_new_folder_24 : R.drawable.com_new_folder_dark_24);
      }

      // Root items get ids from 100 and order 999, which places them after the inflated actions;
      // for two roots the ids are 100 and 101, and each title is the root path.
      if (rootMap.getSize() >= 2) {
         menuItems = new ArrayList(rootMap.getSize());
         int menuID = 100;
         Set rootSet = rootMap.asMap().keySet();
         for (Object keyObj : rootSet) {
            String key = (String) keyObj;
            MenuItem item = menu.add(0, menuID, 999, key);
            item.setCheckable(true);
            menuItems.add(item);
            ++menuID;
         }
      }

      return true;
   }

   @Override
   public final boolean onPrepareOptionsMenu(Menu menu) {
      super.onPrepareOptionsMenu(menu);

      MenuItem searchMenuItem = menu.findItem(R.id.action_create);
      if (null != searchMenuItem) {
         // New folders can be created only inside a readable and writable current folder.
         searchMenuItem.setVisible(isWritableDir(currentDir));
      }

      if (null != menuItems) {
         String rootPath = findRootForCurrentDir();
         if (null != rootPath) {
            for (Object itemObj : menuItems) {
               MenuItem item = (MenuItem) itemObj;
               // The root whose path is a prefix of the current folder is checked. When no root
               // matches, the checks stay as they were.
               item.setChecked(item.getTitle().toString().equals(rootPath));
            }
         }
      }

      return true;
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      String title;
      String newDirName2;
      final int itemId = item.getItemId();

      if (itemId == R.id.action_create) {
         // The create action falls through to the dialog code after the if chain.
         title = newDirName;
         newDirName2 = title;
      } else if (null == menuItems) {
         return super.onOptionsItemSelected(item);
      } else {
         for (Object obj : menuItems) {
            MenuItem menuItem = (MenuItem) obj;
            if (itemId == menuItem.getItemId()) {
               // The current folder is saved under its own root first. Example: at "/R1/a/b",
               // choosing R2 stores "/R1/a/b" for R1 and opens the folder stored for R2, so
               // switching back returns to "/R1/a/b".
               if (null == currentDir) {
               } else {
                  String rootPath = findRootForCurrentDir();
                  if (null != rootPath) {
                     rootMap.set(rootPath, currentDir.getAbsolutePath());
                  }
               }

               String itemPath = (String) rootMap.get(menuItem.getTitle().toString());
               if (null != itemPath) {
                  showDirectory(new File(itemPath));
                  return true;
               }
            }
         }
         return super.onOptionsItemSelected(item);
      }

      FragmentManager fragmentManager = getSupportFragmentManager();
      // An existing "aux" fragment or an invalid window blocks a second dialog; the click still
      // counts as handled.
      if (null != fragmentManager.findFragmentByTag("aux")
       || blBaseGgFrgWnd.IsWndInvalid(this)) {
         /*
          * Invalid application window
          * or duplicated dialog
          * found
          */
         return true;
      }

      NewDirDialog createDirDialog = new NewDirDialog();
      Bundle bundle = new Bundle();
      bundle.putString("n", newDirName2);
      createDirDialog.setArguments(bundle);

      MiscUtils.showDialogSafely(this, createDirDialog, fragmentManager, "aux");
      return true;
   }

   /**
    * Returns false for null, so callers can pass currentDir before it is set.
    */
   public static boolean isWritableDir(File directory) {
      return directory != null && directory.isDirectory() && directory.canRead() && directory.canWrite();
   }

   /**
    * Returns the first rootMap key, in map iteration order, that is a string prefix of
    * currentDir's absolute path, or null when currentDir is null or no key matches.
    */
   public final String findRootForCurrentDir() {
      String rootPath = null;
      if (null == currentDir) {
         // nothing to do
      } else {
         String currentDirPath = currentDir.getAbsolutePath();
         Set rootSet = rootMap.asMap().keySet();
         for (Object keyObj : rootSet) {
            String key = (String) keyObj;
            if (currentDirPath.startsWith(key)) {
               rootPath = key;
               break;
            }
         }
      }
      return rootPath;
   }
}
