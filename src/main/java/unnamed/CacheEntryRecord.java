/*
 * Holds one cache entry's error text, count, size and fetch time, read from and written to a
 * JSONObject under one-letter keys, together with the key it belongs to, which is not serialized.
 */
package unnamed;

import org.json.JSONObject;

public final class CacheEntryRecord {
   public String error;
   public final long count;
   public long size;
   public long fetchedAt;
   public final String cacheKey;

   public CacheEntryRecord(JSONObject json, String cacheKey) {
      this.cacheKey = cacheKey;
      this.error = "";
      // optString returns an empty string when "e" is missing, so the assignment above is
      // overwritten in every case; missing numeric keys default to 0.
      this.error = json.optString("e");
      this.count = json.optLong("c", 0L);
      this.size = json.optLong("s", 0L);
      this.fetchedAt = json.optLong("f", 0L);
   }

   public final JSONObject toJson() {
      try {
         // put declares JSONException, and sneakyThrow passes it to the caller unwrapped.
         return (new JSONObject()).put("e", this.error).put("c", this.count).put("s", this.size).put("f", this.fetchedAt);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // rethrows checked exceptions without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
