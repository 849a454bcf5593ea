/*
 * Guava Function that reports the incoming Throwable through the logger's if1 under an event id
 * chosen by variant, then returns a fallback value. The ids are 20307, 20309 and 20308 for
 * variants 0 to 2; 15307, 15308, 15309 and 15309 for variants 3 to 6; 15307 for variant 7; and
 * 15308 otherwise. Variants 0, 3 and 7 return sa2.q(), and the rest return an empty byte array.
 */
package unnamed;

import dramerex.i53;
import dramerex.if1;
import dramerex.sa2;
import dramerex.vh0;

import com.google.common.base.Function;

public final class ErrorLoggingFunction implements Function {
  public final int variant;
  public final i53 logger;

  public ErrorLoggingFunction(i53 logger, int variant) {
    this.variant = variant;
    this.logger = logger;
  }

  @Override
  public final Object apply(Object o) {
    switch (variant) {
      case 0: {
        // The input must be a Throwable; anything else throws ClassCastException before anything
        // is logged.
        var throwable0 = (Throwable) o;
        final int errorEventId0 = 20307;
        var eventId0 = vh0.EVENT_ID_UNSPECIFIED;
        ((if1) logger.a)
            .a(
                errorEventId0,
                -1L,
                throwable0,
                null);
        return sa2.q();
      }

      case 1: {
        var throwable1 = (Throwable) o;
        final int errorEventId1 = 20309;
        var eventId1 = vh0.EVENT_ID_UNSPECIFIED;
        ((if1) logger.a)
            .a(
                errorEventId1,
                -1L,
                throwable1,
                null);
        // Each call returns a new empty array.
        return new byte[0];
      }

      case 2: {
        var throwable2 = (Throwable) o;
        final int errorEventId2 = 20308;
        var eventId2 = vh0.EVENT_ID_UNSPECIFIED;
        ((if1) logger.a)
            .a(
                errorEventId2,
                -1L,
                throwable2,
                null);
        return new byte[0];
      }

      case 3: {
        var throwable3 = (Throwable) o;
        final int errorEventId3 = 15307;
        var eventId3 = vh0.EVENT_ID_UNSPECIFIED;
        ((if1) logger.a)
            .a(
                errorEventId3,
                -1L,
                throwable3,
                null);
        return sa2.q();
      }

      case 4: {
        var throwable4 = (Throwable) o;
        final int errorEventId4 = 15308;
        var eventId4 = vh0.EVENT_ID_UNSPECIFIED;
        ((if1) logger.a)
            .a(
                errorEventId4,
                -1L,
                throwable4,
                null);
        return new byte[0];
      }

      case 5: {
        var throwable5 = (Throwable) o;
        final int errorEventId5 = 15309;
        var eventId5 = vh0.EVENT_ID_UNSPECIFIED;
        ((if1) logger.a)
            .a(
                errorEventId5,
                -1L,
                throwable5,
                null);
        return new byte[0];
      }

      case 6: {
        var throwable6 = (Throwable) o;
        final int errorEventId6 = 15309;
        var eventId6 = vh0.EVENT_ID_UNSPECIFIED;
        ((if1) logger.a)
            .a(
                errorEventId6,
                -1L,
                throwable6,
                null);
        return new byte[0];
      }

      case 7: {
        var throwable7 = (Throwable) o;
        final int errorEventId7 = 15307;
        var eventId7 = vh0.EVENT_ID_UNSPECIFIED;
        ((if1) logger.a)
            .a(
                errorEventId7,
                -1L,
                throwable7,
                null);
        return sa2.q();
      }

      // Any variant above 7, or a negative one, logs as 15308 and returns empty bytes.
      default: {
        var throwable8 = (Throwable) o;
        final int errorEventId8 = 15308;
        var eventId8 = vh0.EVENT_ID_UNSPECIFIED;
        ((if1) logger.a)
            .a(
                errorEventId8,
                -1L,
                throwable8,
                null);
        return new byte[0];
      }
    }
  }
}
