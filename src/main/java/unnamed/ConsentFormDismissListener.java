/*
 * Handles dismissal of a UMP consent form in one of two flows chosen by formType: 0 for the
 * privacy-options form with a BillingHelper callback, and any other value for the consent form
 * with a WidgetConfigAction callback. Both flows log any FormError, read the current consent
 * status, save it with a consented flag and a timestamp in the "_AdConset" preference entry, and
 * then notify the callback. They differ in the flag they pass on: the privacy flow passes true
 * when an error occurred, and the consent flow passes true when none did.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.internal.consent_sdk.zzj;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
   public final int formType;
   public final Activity activity;
   public final Object callback;

   public ConsentFormDismissListener(Activity activity, Object callback, int formType) {
      this.formType = formType;
      this.activity = activity;
      this.callback = callback;
   }

   @Override
   public final void onConsentFormDismissed(FormError formError) {
      Activity activity;
      boolean consented;
      BaseApplication app;
      AtomicBoolean initialized;
      ScopedEntry e;
      PreferenceEditor pe;
      boolean error;
      int st;
      switch (this.formType) {
         case 0:
            activity = this.activity;
            // The callback must be a BillingHelper when formType is 0 and a WidgetConfigAction
            // otherwise, or the cast throws ClassCastException.
            BillingHelper billingHelper = (BillingHelper)this.callback;
            initialized = ConsentHelper.initialized;
            if (formError != null) {
               AppLogger.log(activity, "show privacy options form err: ".concat(ConsentHelper.describeFormError(formError)));
            }

            st = ((zzj)ConsentHelper.getConsentInformation()).case_();
            // Status codes 0, 2 and 3 are stored as consented; any other code, for example 1, is
            // stored as not consented.
            consented = st == 2 || st == 3 || st == 0;
            app = BaseApplication.instance;
            ActivityProvider.ensureInstance();
            e = DefaultPool.pool.getOrCreateEntry("_AdConset");
            pe = new PreferenceEditor(e);
            pe.putBoolean("r", consented);
            // putInt and putLong take the value before the key, unlike putBoolean.
            pe.putInt(st, "s2");
            pe.putLong(System.currentTimeMillis(), "t");
            pe.commitAsync(false);
            error = false;
            if (formError != null) {
               error = true;
            }

            billingHelper.updatePreference(error);
            break;
         default:
            activity = this.activity;
            WidgetConfigAction consentCallback = (WidgetConfigAction)this.callback;
            initialized = ConsentHelper.initialized;
            if (formError != null) {
               AppLogger.log(activity, "show consent form err: ".concat(ConsentHelper.describeFormError(formError)));
            }

            st = ((zzj)ConsentHelper.getConsentInformation()).case_();
            consented = st == 2 || st == 3 || st == 0;
            app = BaseApplication.instance;
            ActivityProvider.ensureInstance();
            e = DefaultPool.pool.getOrCreateEntry("_AdConset");
            pe = new PreferenceEditor(e);
            pe.putBoolean("r", consented);
            pe.putInt(st, "s2");
            pe.putLong(System.currentTimeMillis(), "t");
            pe.commitAsync(false);
            error = false;
            // Inverted relative to case 0: here true means the form closed without an error.
            if (formError == null) {
               error = true;
            }

            consentCallback.invoke(error);
      }
   }
}
