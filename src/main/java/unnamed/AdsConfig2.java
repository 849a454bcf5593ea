package unnamed;

import dramerex.hm;

public final class AdsConfig2 extends hm {

    public AdsConfig2(AdConstantsHolder constantsHolder) {
        super(constantsHolder);
    }

    /**
     * Passes 60 seconds as the default for the full JS engine load timeout.
     */
    public long getJsEngineTimeoutMillis() {
        ApiLevelHelper configField = AdsConfig.encoder;
        return ((AdsConfig)a(
                "gads:js_eng_full_load:timeout_millis",
                Base64Codec.durationOf(60, TimeUnits.SECONDS),
                hm.j
        )).rawValue;
    }

    /**
     * Passes an empty string as the default experiment id.
     */
    public String getExperimentId() {
        return (String)a(
                "gads:sdk_core_constants:experiment_id",
                "",
                o
        );
    }
}
