/*
 * Holds a continuation's result together with an optional cancel handler, onCancellation callback,
 * idempotent-resume token and cancel cause. equals, hashCode and toString cover all five fields.
 * copy$default builds a copy in which only the handler and the cause can change.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class CompletedContinuation {
   public final Object result;
   public final ErrorCallback cancelHandler;
   public final TriFunction onCancellation;
   public final Object idempotentResume;
   public final Throwable cancelCause;

   // bits of mask mark arguments that fall back to null
   public CompletedContinuation(Object result, ErrorCallback cancelHandler, TriFunction onCancellation, Throwable cancelCause, int mask) {
      // idempotentResume is always null here; for example, mask 6 nulls the handler and callback
      // and keeps result and cancelCause.
      this(result, (mask & 2) != 0 ? null : cancelHandler, (mask & 4) != 0 ? null : onCancellation, null, (mask & 16) != 0 ? null : cancelCause);
   }

   public CompletedContinuation(Object result, ErrorCallback cancelHandler, TriFunction onCancellation, Object idempotentResume, Throwable cancelCause) {
      this.result = result;
      this.cancelHandler = cancelHandler;
      this.onCancellation = onCancellation;
      this.idempotentResume = idempotentResume;
      this.cancelCause = cancelCause;
   }

   // bits of mask mark arguments that are taken from the original
   public static CompletedContinuation copy$default(CompletedContinuation original, ErrorCallback cancelHandler, Throwable cancelCause, int mask) {
      Object result = original.result;
      // Mask 2 keeps the original handler and takes the new cause; mask 18 keeps both, which gives
      // an object equal to the original.
      ErrorCallback handler = (mask & 2) != 0 ? original.cancelHandler : cancelHandler;
      // result, onCancellation and idempotentResume always carry over unchanged.
      TriFunction onCancellation = original.onCancellation;
      Object idempotentResume = original.idempotentResume;
      Throwable cause = (mask & 16) != 0 ? original.cancelCause : cancelCause;
      return new CompletedContinuation(result, handler, onCancellation, idempotentResume, cause);
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CompletedContinuation)) {
         return false;
      } else {
         CompletedContinuation that = (CompletedContinuation)other;
         // Fields are compared null-safely with Intrinsics.areEqual, so two nulls match.
         if (!Intrinsics.areEqual(this.result, that.result)) {
            return false;
         } else if (!Intrinsics.areEqual(this.cancelHandler, that.cancelHandler)) {
            return false;
         } else if (!Intrinsics.areEqual(this.onCancellation, that.onCancellation)) {
            return false;
         } else if (!Intrinsics.areEqual(this.idempotentResume, that.idempotentResume)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.cancelCause, that.cancelCause);
         }
      }
   }

   public int hashCode() {
      Object result = this.result;
      int resultHash;
      if (result == null) {
         resultHash = 0;
      } else {
         resultHash = result.hashCode();
      }

      ErrorCallback cancelHandler = this.cancelHandler;
      int handlerHash;
      if (cancelHandler == null) {
         handlerHash = 0;
      } else {
         handlerHash = cancelHandler.hashCode();
      }

      TriFunction onCancellation = this.onCancellation;
      int cancellationHash;
      if (onCancellation == null) {
         cancellationHash = 0;
      } else {
         cancellationHash = onCancellation.hashCode();
      }

      Object idempotentResume = this.idempotentResume;
      int resumeHash;
      if (idempotentResume == null) {
         resumeHash = 0;
      } else {
         resumeHash = idempotentResume.hashCode();
      }

      Throwable cancelCause = this.cancelCause;
      // Folds the fields with multiplier 31 in the order result, handler, callback, token, cause,
      // with null counted as 0. For example, all null except a result hashing to 1 gives 31^4 =
      // 923521.
      return (resumeHash + (((resultHash * 31 + handlerHash) * 31 + cancellationHash) * 31)) * 31 + (cancelCause != null ? cancelCause.hashCode() : 0);
   }

   public String toString() {
      return "CompletedContinuation(result=" + this.result + ", cancelHandler=" + this.cancelHandler + ", onCancellation=" + this.onCancellation + ", idempotentResume=" + this.idempotentResume + ", cancelCause=" + this.cancelCause + ')';
   }
}
