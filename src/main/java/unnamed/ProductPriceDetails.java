/*
 * Reads the price in micros, the currency code and the formatted price from a JSON object at
 * construction. A missing key yields an empty string or 0, because that is what optString and
 * optLong return.
 */
package unnamed;

import org.json.JSONObject;

/** Price details read from a billing JSON object. */
public final class ProductPriceDetails {
  public final long priceAmountMicros;
  public final String currencyCode;
  public final String formattedPrice;

  public ProductPriceDetails(JSONObject jsonObject) {
    jsonObject.optString("billingPeriod");
    currencyCode = jsonObject.optString("priceCurrencyCode");
    formattedPrice = jsonObject.optString("formattedPrice");
    priceAmountMicros = jsonObject.optLong("priceAmountMicros");
    jsonObject.optInt("recurrenceMode");
    jsonObject.optInt("billingCycleCount");
  }
}
