/*
 * Runs one request on the bound billing binder as a Callable, passing the API version, the
 * context's package name, type, params and extras, and returns the bundle the binder gives back.
 * When no binder is bound, or the call throws, it instead returns a bundle built by zzc.zzd from
 * BillingResults.unavailableResult or failedResult, adding the exception description when one
 * exists.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.os.DeadObjectException;

import com.google.android.gms.internal.play_billing.zzan;
import com.google.android.gms.internal.play_billing.zzap;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzjd;

import java.util.concurrent.Callable;

public final class BillingServiceCall implements Callable {
	public final BillingClientImpl service;
	public final int apiVersion;
	public final String type;
	public final String params;
	public final Bundle extras;

	public BillingServiceCall(BillingClientImpl service, int apiVersion, String type, String params, PreferenceEditor editor, Bundle extras) {
		this.service = service;
		this.apiVersion = apiVersion;
		this.type = type;
		this.params = params;
		this.extras = extras;
	}

	@Override
	public Object call() {
		BillingClientImpl service = this.service;
		int apiVersion = this.apiVersion;
		String type = this.type;
		String params = this.params;
		Bundle extras = this.extras;
		BaseBundle result;
		try {
			zzap serviceBinder;
			// Only reading the binder is guarded by service.lock; the remote call below runs
			// outside the lock.
			synchronized (service.lock) {
				serviceBinder = service.service;
			}
			if (serviceBinder == null) {
				return zzc.zzd(BillingResults.unavailableResult, zzjd.zzbc);
			}

			String packageName = service.context.getPackageName();
			return ((zzan) serviceBinder).zzi(apiVersion, packageName, type, params, extras);
		} catch (DeadObjectException useAidl) {
			String details = BillingUtils.describeException(useAidl);
			result = zzc.zzd(BillingResults.unavailableResult, zzjd.zze);
			if (details != null) {
				result.putString("ADDITIONAL_LOG_DETAILS", details);
			}
		} catch (Exception e) {
			String details = BillingUtils.describeException(e);
			result = zzc.zzd(BillingResults.failedResult, zzjd.zze);
			if (details != null) {
				result.putString("ADDITIONAL_LOG_DETAILS", details);
			}
		}
		return result;
	}
}
