package unnamed;

import com.google.android.ump.FormError;

/**
 * Hears how a consent information update ended: formError is null on success.
 */
public interface ConsentInfoUpdateListener {
    void onResult(FormError formError);
}
