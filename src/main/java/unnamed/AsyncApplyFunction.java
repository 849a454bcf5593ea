/*
 * Adapts an overloaded zz2.a call to Guava's AsyncFunction. Mode 0 casts the input to a List, and
 * any other mode casts it to Void. Both pass the stored sa2 argument and return the future that
 * zz2.a gives back.
 */
package unnamed;

import dramerex.sa2;
import dramerex.zz2;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public final class AsyncApplyFunction implements AsyncFunction {
   public final int mode;
   public final zz2 owner;
   public final sa2 argument;

   public AsyncApplyFunction(zz2 owner, sa2 argument, int mode) {
      this.mode = mode;
      this.owner = owner;
      this.argument = argument;
   }

   @Override
   public final ListenableFuture apply(Object input) {
      switch (this.mode) {
         case 0:
            return this.owner.a(this.argument, (List)input);
         default:
            return this.owner.a(this.argument, (Void)input);
      }
   }
}
