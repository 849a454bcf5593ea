/*
 * Preference click handler that opens LicWnd through startIfEnabled, using the fragment's
 * activity.
 */
package unnamed;

import androidx.preference.Preference;

import com.lorsaza.gphone.app2sd.wnd.LicWnd;

public final class LicenseClickListener implements Preference.OnPreferenceClickListener {
   public final SettingsFragment fragment;

   public LicenseClickListener(SettingsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final boolean onPreferenceClick(Preference it) {
      LicWnd.startIfEnabled(this.fragment.requireActivity());
      // Returning true marks the click as handled.
      return true;
   }
}
