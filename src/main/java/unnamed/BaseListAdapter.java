/*
 * Abstract BaseAdapter with a public selected flag and an abstract refresh hook.
 */
package unnamed;

import android.widget.BaseAdapter;

public abstract class BaseListAdapter extends BaseAdapter {
  public boolean selected;

  public abstract void refresh();
}
