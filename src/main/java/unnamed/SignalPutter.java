/*
 * Stores one signal entry under its ad-format key, replacing any earlier entry for that format.
 */
package unnamed;

import dramerex.o8;
import dramerex.y8;

import com.google.android.libraries.ads.mobile.sdk.internal.signals.AdapterVersionData;

import java.util.LinkedHashMap;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public final class SignalPutter {
   public static void putSignal(LinkedHashMap queryInfoMap, String adFormat, AdapterVersionData adapterVersion, y8 signalData, long startTimeMillis) {
      // startTimeMillis is converted to a Duration as it is, with nothing subtracted from the
      // current time.
      long duration = DurationKt.toDuration(startTimeMillis, DurationUnit.MILLISECONDS);
      queryInfoMap.put(adFormat, new o8(signalData, adapterVersion, duration));
   }
}
