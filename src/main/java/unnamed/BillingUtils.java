/*
 * Builds Play Billing logging messages: a short text for an exception, an event that wraps a
 * BillingResult with optional details, description and cross-reference, and a status message with
 * a code. Each method catches its own failures, logs under the "BillingLogger" tag with an empty
 * message and returns null. Callers must therefore accept null from any of them.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzfq;
import com.google.android.gms.internal.play_billing.zziu;
import com.google.android.gms.internal.play_billing.zziw;
import com.google.android.gms.internal.play_billing.zziy;
import com.google.android.gms.internal.play_billing.zzja;
import com.google.android.gms.internal.play_billing.zzjb;
import com.google.android.gms.internal.play_billing.zzjd;
import com.google.android.gms.internal.play_billing.zzjf;
import com.google.android.gms.internal.play_billing.zzjk;

/**
 * Utility functions for building protocol buffers for Google Play Billing logging.
 */
public abstract class BillingUtils {
    public static final int VERSION;
    private static final int MAX_DESCRIPTION_LENGTH = 40;

    static {
        VERSION = 0;
        int defaultLevel = BillingDefaults.DEFAULT_LEVEL;
    }

    /**
     * Converts an Exception into "SimpleName:message", cut to 40 characters.
     *
     * @return the description, or null if the exception is null or describing it fails
     */
    public static String describeException(Exception exception) {
        if (exception == null) {
            return null;
        }
        try {
            String exceptionType = exception.getClass().getSimpleName();
            final String message = exception.getMessage();
            // A null message becomes an empty string, so the text never contains the word null.
            // For example, a NullPointerException with no message gives "NullPointerException:",
            // which is 21 characters and is kept whole.
            String exceptionMessage = message == null ? "" : message;
            String errorDescription = exceptionType + ":" + exceptionMessage;
            int logLevel = zzc.zza;
            // Only the first 40 characters are kept. A long class name plus its message is cut
            // mid-word, with no marker added.
            if (errorDescription.length() > MAX_DESCRIPTION_LENGTH) {
                errorDescription = errorDescription.substring(0, MAX_DESCRIPTION_LENGTH);
            }
            return errorDescription;
        } catch(Throwable t) {
            zzc.zzo("BillingLogger", "");
        }
        return null;
    }

    /**
     * Builds an event message from the response code and debug message, plus optional fields, and
     * wraps it with flowBeginId. The response and result must be non-null: a null value throws
     * inside the try, and the method then returns null.
     */
    public static zziw buildEvent(
            zzjd details,
            int flowBeginId,
            BillingResult response,
            String description,
            zzjk result
    ) {
        try {
            zzjb eventBuilder = zzjf.zza();
            int responseCode = response.getResponseCode();
            eventBuilder.zzp(responseCode);
            final String debugMessage = response.getDebugMessage();
            eventBuilder.zzb(debugMessage);

            int flags = response.getOnPurchasesUpdatedSubResponseCode();
            // A zero sub-response code is left out of the event rather than written as 0.
            if(flags != 0){
                eventBuilder.zzd(flags);
            }

            // Null details and a null description are simply skipped, so both are optional.
            if (details != null) {
                eventBuilder.zze(details);
            }
            if (description != null) {
                eventBuilder.zza(description);
            }

            zziu eventWrapperBuilder = zziw.zza();
            eventWrapperBuilder.zzb(eventBuilder);
            eventWrapperBuilder.zzp(flowBeginId);
            // The result is attached only when it differs from the zzjk.zza constant; an equal
            // value leaves the field unset.
            if (!result.equals(zzjk.zza)) {
                eventWrapperBuilder.zza(result);
            }
            return (zziw) eventWrapperBuilder.zzi();
        } catch(Throwable t) {
            zzc.zzo("BillingLogger", "");
        }
        return null;
    }

    /**
     * Builds a status message with statusCode and, unless it equals zzjk.zza, the cross-reference.
     * A null crossRefId throws a NullPointerException, which is caught, so the method returns
     * null.
     */
    public static zzja buildStatus(int statusCode, zzjk crossRefId) {
        try {
            zziy statusBuilder = zzja.zza();
            statusBuilder.zze(statusCode);
            if (!crossRefId.equals(zzjk.zza)) {
                statusBuilder.zza(crossRefId);
            }

            return (zzja) statusBuilder.zzi();
        } catch (Exception e){
            zzc.zzo("BillingLogger", "");
        }
        return null;
    }
}
