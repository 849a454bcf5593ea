/*
 * Handles button clicks in a directory-picker window, and action picks the behavior: 0 confirms, 1
 * cancels, and any other value moves up one level. Confirm finishes with result 1 and puts the
 * current directory's absolute path in the selected_dir extra. Cancel finishes with result 0, and
 * moving up shows the parent of the current directory.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.lorsaza.gphone.app2sd.IO.MySelectDirWnd;

import java.io.File;

public final class DirSelectClickListener implements View.OnClickListener {
   public final MySelectDirWnd dirWnd;
   public final int action;
   public DirSelectClickListener(MySelectDirWnd dirWnd, int action) {
       this.action = action;
       this.dirWnd = dirWnd;
   }

   @Override
   public final void onClick(View v) {
       if(action == 1){
           dirWnd.setResult(0);
           dirWnd.finish();
       }else if(action != 0){
           File parentFile = dirWnd.currentDir;
           // At the filesystem root getParentFile returns null, so the click does nothing.
           if (parentFile != null) {
               parentFile = parentFile.getParentFile();
               if (parentFile != null) {
                   dirWnd.showDirectory(parentFile);
               }
           }
       }else{
           // A current directory that is not writable makes confirm do nothing, and the window
           // stays open.
           if (MySelectDirWnd.isWritableDir(dirWnd.currentDir)) {
               if (dirWnd.currentDir != null) {
                   dirWnd.currentDir.getAbsolutePath();
               }
               Intent intent = new Intent();
               if (dirWnd.currentDir != null) {
                   intent.putExtra("selected_dir", dirWnd.currentDir.getAbsolutePath());
               }
               dirWnd.setResult(1, intent);
               dirWnd.finish();
           }
       }
   }
}
