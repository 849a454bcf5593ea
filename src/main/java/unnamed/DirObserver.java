package unnamed;

import android.os.FileObserver;

import com.lorsaza.gphone.app2sd.IO.MySelectDirWnd;

import java.io.File;

/**
 * Watches the directory that MySelectDirWnd shows and lists it again, on the main thread, when a
 * subdirectory is created, deleted or moved.
 */
public final class DirObserver extends FileObserver {
    public final MySelectDirWnd dirWnd;
    public final String path;

    public DirObserver(MySelectDirWnd dirWnd, String path) {
        super(path, CREATE | DELETE | MOVED_FROM | MOVED_TO | DELETE_SELF);
        this.dirWnd = dirWnd;
        this.path = path;
    }

    @Override
    public final void onEvent(int event, String name) {
        this.dirWnd.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MySelectDirWnd wnd = dirWnd;
                // Only the directory still shown is listed again.
                if (wnd.dirObserver == DirObserver.this && !wnd.isFinishing()) {
                    wnd.showDirectory(new File(path));
                }
            }
        });
    }
}
