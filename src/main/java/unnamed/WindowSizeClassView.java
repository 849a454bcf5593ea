/*
 * View tied to a blBaseGgFrgWnd that, after the normal configuration-change handling runs, calls
 * that window's static window-size-class callback.
 */
package unnamed;

import android.content.res.Configuration;
import android.view.View;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;

public final class WindowSizeClassView extends View {
  public final blBaseGgFrgWnd wnd;

  public WindowSizeClassView(blBaseGgFrgWnd blbaseggfrgwnd) {
    super(blbaseggfrgwnd);
    this.wnd = blbaseggfrgwnd;
  }

  @Override
  public final void onConfigurationChanged(Configuration configuration) {
    super.onConfigurationChanged(configuration);
    blBaseGgFrgWnd._SetupWindowSizeClassChangedListener$_CallWindowSizeClassChangedListener(this.wnd);
  }
}
