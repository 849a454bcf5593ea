/*
 * Describes an ad that can be identified, fed input events, prepared with or without a Context,
 * and shown plainly or as rewarded, with the asynchronous steps reporting back through a
 * ListenableFuture.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.InputEvent;
import android.view.View;

import com.google.common.util.concurrent.ListenableFuture;

public interface AdInteractor {

	String getId();

	void onInput(InputEvent event);

 	ListenableFuture prepare();

	ListenableFuture prepareWith(Context context);

	ListenableFuture show(Context context, String callback, View view, Activity activity);

	ListenableFuture showRewarded(Context context, String callback, View view, Activity activity);
}
