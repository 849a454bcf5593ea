/*
 * A suspend lambda for a DataStore edit that stores a JSON object under the session UUID's string
 * in the given MutablePreferences. The object holds configJson as "j" and the current time in
 * milliseconds as "u". create copies the lambda with the preferences bound, and invoke runs that
 * copy straight through and returns UnitValue.INSTANCE, because invokeSuspend has no suspension
 * point.
 */
package unnamed;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import java.util.UUID;

import kotlin.coroutines.Continuation;
import org.json.JSONObject;

public final class PreferencesJsonWriter extends AbstractLambda implements SuspendInvoker {
   public Object preferences;
   public final UUID sessionId;
   public final JSONObject configJson;

   public PreferencesJsonWriter(UUID sessionId, JSONObject configJson, Continuation completion) {
      // An arity of 2 matches the (preferences, continuation) pair that invoke receives.
      super(2, completion);
      this.sessionId = sessionId;
      this.configJson = configJson;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Each call gets a fresh instance, so the bound preferences belong to that call alone while
      // sessionId and configJson carry over.
      PreferencesJsonWriter writer = new PreferencesJsonWriter(sessionId, configJson, completion);
      writer.preferences = value;
      return writer;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      PreferencesJsonWriter writer = (PreferencesJsonWriter)this.create((MutablePreferences)value, (Continuation)completion);
      UnitValue unit = UnitValue.INSTANCE;
      // The body never suspends, so invoke ignores invokeSuspend's return value and hands back
      // UnitValue directly.
      writer.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
         MutablePreferences mutablePreferences = (MutablePreferences)this.preferences;
         ResultUtils.unwrapFailure(result);
         // One key per session UUID, so a second write with the same id replaces the earlier JSON
         // string.
         Preferences.Key<String> key = new Preferences.Key<>(sessionId.toString());
         // put declares JSONException, and sneakyThrow rethrows it unchanged without wrapping.
         JSONObject obj = (new JSONObject()).put("j", configJson).put("u", System.currentTimeMillis());
         mutablePreferences.set(key, obj.toString());
         return UnitValue.INSTANCE;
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
