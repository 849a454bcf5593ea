/*
 * Receives ad and host lifecycle events. Every hook except onDestroy and onAttachActivity has an
 * empty default, so implementers override only the events they need.
 */
package unnamed;

import android.content.res.Configuration;

import androidx.activity.ComponentActivity;

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;
import kotlin.coroutines.Continuation;

public interface AdCallback {

	default void onAdClicked() {}

	default void onAdDismissed() {}

	default void onAdImpression() {}

	/**
	 * Suspend-style hook that takes a Continuation. The default finishes at once by returning the
	 * unit value.
	 */
	default Object onAdError(FullScreenContentError fullScreenContentError, Continuation continuation) { return UnitValue.INSTANCE; }

	default void onAdLoaded() {}

	default void onAdShown() {}

	default void onConfigurationChanged(Configuration configuration) {}

	default void onPause() {}

	void onDestroy();

	void onAttachActivity(ComponentActivity componentActivity);

	default void onResume() {}
}
