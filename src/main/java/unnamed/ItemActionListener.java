/*
 * Callbacks for selecting, dismissing and long-clicking an AppEntry; long-click returns a boolean.
 */
package unnamed;

import android.view.View;

public interface ItemActionListener {

    public void onItemSelected(AppEntry item);

    public void onItemDismissed(AppEntry item);

    public boolean onItemLongClick(AppEntry item, View view);
}
