/*
 * Keeps a preference's summary in step with its new ringtone value. The value is parsed as a URI,
 * RingtoneManager looks up the ringtone, and its title becomes the summary; an empty title is used
 * when any step yields nothing or fails. Returning true lets the preference keep the new value.
 */
package unnamed;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

public final class RingtonePrefChangeListener implements Preference.OnPreferenceChangeListener {
   public final SettingsFragment fragment;

   public RingtonePrefChangeListener(SettingsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final boolean onPreferenceChange(Preference preference, Object newValue) {
      String value = (String)newValue;
      Uri uri = null;
      // A null or empty value skips parsing, so the URI stays null and the summary is cleared.
      if(!TextUtils.isEmpty(value)) {
         try {
            uri = Uri.parse(value);
         } catch (Exception e) {
            uri = null;
         }
      }

      FragmentActivity activity = this.fragment.getActivity();
      String componentExtra = PrefWnd.componentExtra;
      String title = "";
      if(uri != null) {
         try {
            Ringtone ringtone = RingtoneManager.getRingtone(activity, uri);
            if(ringtone != null) {
               title = ringtone.getTitle(activity);
            }
         } catch (Throwable e) {
            title = "";
         }
      }

      preference.setSummary(title);
      return true;
   }
}
