/*
 * Records how a dispatched accessibility gesture ended in a shared AtomicInteger: 1 when it
 * completes, -1 when it is cancelled. Both mode branches write the same values, so mode does not
 * change the outcome.
 */
package unnamed;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.GestureDescription;

import java.util.concurrent.atomic.AtomicInteger;

public final class GestureStatusCallback extends AccessibilityService.GestureResultCallback {
   public final int mode;
   /**
    * Shared with the caller, who reads it to learn the result.
    */
   public final AtomicInteger status;

   public GestureStatusCallback(AtomicInteger status, int mode) {
      super();
      this.mode = mode;
      this.status = status;
   }

   @Override
   public final void onCompleted(GestureDescription gestureDescription) {
      switch(this.mode) {
      case 0:
         this.status.set(1);
         break;
      default:
         this.status.set(1);
      }

   }

   @Override
   public final void onCancelled(GestureDescription gestureDescription) {
      switch(this.mode) {
      case 0:
         this.status.set(-1);
         break;
      default:
         this.status.set(-1);
      }

   }
}
