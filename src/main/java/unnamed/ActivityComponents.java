/*
 * Bundles a fragment activity with three collaborators; the helper is built last and receives this
 * object, so its activity, navigator and settings fields are already set when it does.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

public final class ActivityComponents {
   public final FragmentActivity activity;
   public final InterstitialAdLoader navigator;
   public final AccessibilityDelegate settings;
   public final BackCallbackUpdater helper;

   public ActivityComponents(FragmentActivity activity, InterstitialAdLoader navigator, AccessibilityDelegate settings) {
      this.activity = activity;
      this.navigator = navigator;
      this.settings = settings;
      this.helper = new BackCallbackUpdater(activity, this);
   }
}
