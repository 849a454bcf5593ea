package unnamed;

import com.google.android.gms.internal.consent_sdk.zzj;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;

/**
 * Step 6 of the start sequence: once the app set id query has finished, the consent information
 * is brought up to date. Whether that succeeds or fails, the sequence goes on through the handler.
 */
public final class ConsentCallback implements OnCompleteListener, ConsentInfoUpdateListener {
    public final AppHostActivity host;
    public final TaggedHandler handler;

    public ConsentCallback(AppHostActivity host, TaggedHandler handler) {
        this.host = host;
        this.handler = handler;
    }

    @Override
    public void onComplete(Task task) {
        try {
            ConsentRequestParameters params = new ConsentRequestParameters(new ConsentRequestParameters.Builder());
            ((zzj) ConsentHelper.getConsentInformation()).髍(host, params, this, this);
        } catch (Throwable err) {
            AppLogger.logError(host, "update consent info err", err, false);
            handler.scheduleRetry(false);
        }
    }

    /**
     * The consent service answered: formError is null on success.
     */
    @Override
    public void onResult(FormError formError) {
        if (formError != null) {
            AppLogger.log(host, "update consent info err: ".concat(ConsentHelper.describeFormError(formError)));
        }
        handler.scheduleRetry(false);
    }
}
