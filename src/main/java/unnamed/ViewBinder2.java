/*
 * Abstract hooks a subclass implements to attach a View, hide and show.
 */
package unnamed;

import android.view.View;

public abstract class ViewBinder2 {
  public abstract void attach(View view);
  public abstract void hide();
  public abstract void show();
}
