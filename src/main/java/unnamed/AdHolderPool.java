/*
 * Pairs a native ad load handler with its request; a shared pool keeps up to 10 spare holders.
 */
package unnamed;

import androidx.core.util.Pools;

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest;

public final class AdHolderPool {
   public static final Pools.SimplePool pool = new Pools.SimplePool(10);
   public NativeAdLoadHandler ad;
   public NativeAdRequest adRequest;
}
