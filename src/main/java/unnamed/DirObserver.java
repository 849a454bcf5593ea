package unnamed;

import android.os.FileObserver;

import com.lorsaza.gphone.app2sd.IO.MySelectDirWnd;

/**
 * Watches the directory that MySelectDirWnd shows and lists it again, on the main thread, when a
 * subdirectory is created, deleted or moved.
 */
public final class DirObserver extends FileObserver {
    public final MySelectDirWnd dirWnd;

    public DirObserver(MySelectDirWnd dirWnd, String path) {
        super(path, CREATE | DELETE | MOVED_FROM | MOVED_TO | DELETE_SELF);
        this.dirWnd = dirWnd;
    }

    @Override
    public final void onEvent(int event, String name) {
        // DispatchRunnable3 kind 13 lists the window's current directory again.
        this.dirWnd.runOnUiThread(new DispatchRunnable3(13, this));
    }
}
