/*
 * Builds two JSON array strings of consent storage keys and returns the result of the inherited a
 * call for each, cast to String. Each call passes a config key name, the serialized array and the
 * field o. consentSignalsJson lists 19 entries built by consentEntry, and fullConsentCheckMap
 * lists two key and expected-value pairs.
 */
package unnamed;

import dramerex.dx;
import dramerex.hm;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class ConsentSignalBuilder extends hm {

  /**
   * Entries are serialized in the order they are added. If a returns anything other than a String,
   * the cast throws ClassCastException.
   */
  public final String consentSignalsJson() {

    JsonArray array = new JsonArray();

    array.add(consentEntry("IABTCF_AddtlConsent", dx.STRING));
    array.add(consentEntry("IABConsent_CMPPresent", dx.BOOLEAN));
    array.add(consentEntry("IABTCF_CmpSdkID", dx.NUMBER));
    array.add(consentEntry("IABConsent_ConsentString", dx.STRING));
    array.add(consentEntry("IABTCF_gdprApplies", dx.NUMBER));
    array.add(consentEntry("IABGPP_HDR_GppString", dx.STRING));
    array.add(consentEntry("IABGPP_GppSID", dx.STRING));
    array.add(consentEntry("gad_has_consent_for_cookies", dx.NUMBER));
    array.add(consentEntry("IABConsent_ParsedPurposeConsents", dx.STRING));
    array.add(consentEntry("personalized_ad_status", dx.STRING));
    array.add(consentEntry("IABTCF_PolicyVersion", dx.NUMBER));
    array.add(consentEntry("IABUSPrivacy_String", dx.STRING));
    array.add(consentEntry("IABTCF_PurposeConsents", dx.STRING));
    array.add(consentEntry("gad_rdp", dx.NUMBER));
    array.add(consentEntry("IABConsent_SubjectToGDPR", dx.STRING));
    array.add(consentEntry("IABTCF_TCString", dx.STRING));
    array.add(consentEntry("UPTC_UptcString", dx.STRING));
    array.add(consentEntry("IABConsent_ParsedVendorConsents", dx.STRING));
    array.add(consentEntry("UMP_eids", dx.STRING));

    return (String)
        a(
            "gads:sp:json_string",
            array.toString(),
            o);
  }

  /**
   * The match values are the strings "0" and "1", not numbers. Each entry passes 1 with the name
   * "consent_value_type" to 鰷.
   */
  public final String fullConsentCheckMap() {

    JsonArray jsonArray = new JsonArray();
    dx stringType = dx.STRING;

    JsonObject item1 = new JsonObject();
    item1.addProperty("consent_key", "gad_has_consent_for_cookies");
    item1.addProperty("consent_value_match", "0");
    item1.鰷(1, "consent_value_type");
    jsonArray.add(item1);

    JsonObject item2 = new JsonObject();
    item2.addProperty("consent_key", "IABTCF_gdprApplies");
    item2.addProperty("consent_value_match", "1");
    item2.鰷(1, "consent_value_type");
    jsonArray.add(item2);

    return (String)
        a(
            "gads:full_consent_check_map",
            jsonArray.toString(),
            o);
  }

  /**
   * The same key is stored under both "bk" and "sk". For example, consentEntry("gad_rdp",
   * dx.NUMBER) yields an object whose bk and sk are both "gad_rdp", and the field a of dx.NUMBER
   * is passed to 鰷 with "type".
   */
  public static JsonObject consentEntry(String key, dx type) {
    JsonObject entry = new JsonObject();
    entry.addProperty("bk", key);
    entry.addProperty("sk", key);
    entry.鰷(type.a, "type");
    return entry;
  }

  /**
   * The constants holder is handed straight to the hm constructor.
   */
  public ConsentSignalBuilder(AdConstantsHolder constants) {
    super(constants);
  }
}
