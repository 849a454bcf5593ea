/*
 * Builds a y8 from an initialization state and a string: bit 1 of defaultsMask replaces the state
 * with NOT_STARTED, bit 2 replaces the string with "", and 0 goes in as the third argument.
 */
package unnamed;

import dramerex.y8;

import com.google.android.libraries.ads.mobile.sdk.initialization.AdapterStatus;

public abstract class AdapterStatusFactory {

  public static y8 create(
      AdapterStatus.InitializationState initializationState,
      String str,
      int defaultsMask) {
    if ((defaultsMask & 1) != 0) {
      initializationState = AdapterStatus.InitializationState.NOT_STARTED;
    }
    if ((defaultsMask & 2) != 0) {
      str = "";
    }
    return new y8(initializationState, str, 0);
  }
}
