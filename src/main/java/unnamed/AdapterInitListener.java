/*
 * Listener for mobile ads adapter initialization completion, built around and holding a single
 * AdOwner reference.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.initialization.OnAdapterInitializationCompleteListener;

public final class AdapterInitListener implements OnAdapterInitializationCompleteListener {
  public final AdOwner owner;

  public AdapterInitListener(AdOwner owner) {
    this.owner = owner;
  }
}
