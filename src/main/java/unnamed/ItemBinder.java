/*
 * Two callbacks: binding an item with a tracker, and notifying with key paths.
 */
package unnamed;

import java.util.ArrayList;

public interface ItemBinder {

   void bindData(AppStatsTracker statsTracker, Object item);

   void notifyChanged(KeyPath target, int depth, ArrayList results, KeyPath current);
}
