package unnamed;

import com.google.android.gms.internal.play_billing.zzaz;
import com.google.android.gms.internal.play_billing.zzp;

public final class BillingOverrideCallbackStub extends zzaz {
  public final zzp callback;

  public BillingOverrideCallbackStub(zzp callback) {
    // Ties this object to the callback descriptor, so Binder lookups for that descriptor return it
    // locally.
    attachInterface(this, "com.google.android.apps.play.billingtestcompanion.aidl.IBillingOverrideServiceCallback");
    this.callback = callback;
  }

  /** Hands the response code of the override service to the waiting callback. */
  @Override
  public void zza(int responseCode) {
    callback.zzb(Integer.valueOf(responseCode));
  }
}
