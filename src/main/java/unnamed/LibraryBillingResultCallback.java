/*
 * A billing library lambda that R8 merged into MultiTaskHolder and that no app code creates:
 * ProxyBillingActivityV2's activity result callback. It reads the activity's private result receiver
 * of the served billing 8.3.0, so the build leaves this file out; the served billing library does
 * this work itself.
 */
package unnamed;

import android.content.Intent;
import android.os.ResultReceiver;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.internal.play_billing.zzc;

public final class LibraryBillingResultCallback implements ActivityResultCallback {
    public final int kind;
    public Object target;

    public LibraryBillingResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(Object target) {
        ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) this.target;
        ActivityResult result = (ActivityResult) target;
        Intent data = result.轝;
        int code = zzc.zzi(data, "ProxyBillingActivityV2").getResponseCode();
        ResultReceiver resultReceiver = activity.鷾;
        // The result code and any extras are forwarded when a receiver exists. The activity
        // finishes either way.
        if (resultReceiver != null) {
            resultReceiver.send(code, data == null ? null : data.getExtras());
        }
        // -1 is RESULT_OK, so this branch covers any non-OK result or a non-zero code.
        if (result.襩 != -1 || code != 0) {
            Log.isLoggable("ProxyBillingActivityV2", 5);
        }
        activity.finish();
    }
}
