package unnamed;

import dramerex.o8;
import dramerex.y8;

import com.google.android.libraries.ads.mobile.sdk.internal.signals.AdapterVersionData;

import java.util.LinkedHashMap;

public final class SignalPutter {
   /**
    * Stores signal data keyed by ad format, and a later call for the same format replaces the
    * earlier entry. startTimeMillis is converted to a duration in milliseconds.
    */
   public static void putSignal(LinkedHashMap queryInfoMap, String adFormat, AdapterVersionData adapterVersion, y8 signalData, long startTimeMillis) {
      DurationCompanion companion = Durations.companion;
      long duration = DurationConversions.toDuration(startTimeMillis, DurationUnits.MILLISECONDS);
      queryInfoMap.put(adFormat, new o8(signalData, adapterVersion, duration));
   }
}
