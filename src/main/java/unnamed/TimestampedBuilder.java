/*
 * A protobuf builder that sets one long field, marked by a presence bit, on a dramerex.qb message.
 */
package unnamed;

import kotlin.coroutines.Continuation;


public final class TimestampedBuilder extends ProtoMessageBuilder {
   public final void setTimestamp(long timestamp) {
      // b() runs before field b is read, so the cast and both writes act on whatever message b()
      // leaves there; the mask 524288 is bit 19 (1 << 19).
      this.b();
      dramerex.qb message = (dramerex.qb)this.b;
      // set the field's presence bit, then its value
      dramerex.qb.驖(message, dramerex.qb.case_(message) | 524288);
      dramerex.qb.鷛(message, timestamp);
   }

   public TimestampedBuilder(Continuation prototype) {
      super(prototype);
   }
}
