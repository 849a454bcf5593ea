/*
 * Declares an asynchronous contract: preparing and showing return ListenableFuture results, while
 * getStatus and handleInputEvent complete synchronously. show and showAsync take the same four
 * arguments.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.InputEvent;
import android.view.View;

import com.google.common.util.concurrent.ListenableFuture;

public interface PrefetchController {
    ListenableFuture<?> prepare();

    ListenableFuture<?> prepareFor(Context context);

    ListenableFuture<?> show(Context context, String url, View view, Activity activity);

    ListenableFuture<?> showAsync(Context context, String url, View view, Activity activity);

    String getStatus();

    void handleInputEvent(InputEvent event);
}
