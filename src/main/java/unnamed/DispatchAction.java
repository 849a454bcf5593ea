/*
 * Wraps one of several small callbacks behind a single invoke method, with kind choosing the
 * branch and target supplying the object it acts on. Each branch casts target and the parameter to
 * the types it expects, so a mismatched pairing fails with ClassCastException. The AppEntry
 * branches return a Boolean, the branches for kinds 3, 4 and 5 and the default branch return null,
 * and kind 6 returns the unit value it resumes with.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.collection.MutableScatterSet;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;
import androidx.preference.TwoStatePreference;

import com.lorsaza.gphone.app2sd.widget.circle.WidgetCircleConfWnd;
import com.lorsaza.gphone.app2sd.wnd.BatchTaskPrefWnd;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.coroutines.Continuation;

/** Runs one of several small callbacks, chosen by {@link #kind}, against {@link #target}. */
public final class DispatchAction implements UnaryFunction {
   public final int kind;
   public final Object target;

   public DispatchAction(int kind, Object target) {
      super();
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke(Object param) {
      Object result;
      switch(this.kind) {
      case 0:
         ((ArrayList)this.target).add((AppEntry)param);
         result = false;
         break;
      // Collects the package name of each entry whose dataSize is negative, and returns false
      // whatever the size.
      case 1:
         if (((AppEntry)param).dataSize < 0L) {
            ((MutableScatterSet)this.target).add(((AppEntry)param).packageName);
         }

         result = false;
         break;
      // A negative dataSize such as -1 sets the flag and returns true. A size of 0 counts as
      // non-negative and returns false.
      case 2:
         if (((AppEntry)param).dataSize >= 0L) {
            result = false;
         } else {
            ((AtomicBoolean)this.target).set(true);
            result = true;
         }
         break;
      case 3:
         Boolean enabled = (Boolean)param;
         BatchTaskPrefWnd prefWnd = (BatchTaskPrefWnd)this.target;
         // Only when AppLogger.isEnabled reports false does this store false for
         // batch_task_done_noty and uncheck the matching preference. The lookup can return null,
         // which is why the check follows.
         if (!AppLogger.isEnabled(enabled)) {
            int marker = BatchTaskPrefWnd.CLEAR_CACHE_MODE_DEFAULT;
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(prefWnd);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("batch_task_done_noty", false).apply();
            TwoStatePreference twoStatePreference = (TwoStatePreference)prefWnd.presenter.getPrefFragment().getPreferenceManager().findPreference("batch_task_done_noty");
            if (twoStatePreference != null) {
               twoStatePreference.setChecked(false);
            }
         }
         result = null;
         break;
      case 4:
         ((Set)this.target).add((String)param);
         result = null;
         break;
      case 5:
         ((SettingsFragment)this.target).onPreferenceSelected((Preference)param);
         result = null;
         break;
      // The throwable is ignored, and the continuation is always resumed with the unit value, the
      // same value this branch returns.
      case 6:
         Throwable error = (Throwable)param;
         Continuation continuation = (Continuation)this.target;
         UnitValue unit = UnitValue.INSTANCE;
         continuation.resumeWith(unit);
         result = unit;
         break;
      // Used for every kind above 6: opens the circle widget configuration screen for the given
      // widget id, passed as the appWidgetId extra.
      default:
         Integer widgetIdValue = (Integer)param;
         Context context = (Context)this.target;
         int appWidgetId = widgetIdValue;
         int widgetMarker = WidgetCircleConfWnd.instanceMarker;
         Intent intent = new Intent(context, WidgetCircleConfWnd.class);
         intent.putExtra("appWidgetId", appWidgetId);
         intent.addFlags(268435456);
         context.startActivity(intent);
         result = null;
      }

      return result;
   }
}
