/*
 * Wraps each observer given to observe in a OnceObserver and keeps the wrappers in
 * trackedObservers. setValue marks every tracked wrapper pending before dispatching, and postValue
 * calls setValue directly when on the main thread. removeObserver accepts either a wrapper or the
 * original observer, and drops the match from both the set and the MediatorLiveData.
 */
package unnamed;

import androidx.collection.ArraySet;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.Iterator;

public final class ObserverTrackingLiveData extends MediatorLiveData {
   public final ArraySet trackedObservers = new ArraySet<>(0);

   @Override
   public final void removeObserver(Observer observer) {
      ArraySet set = this.trackedObservers;
      if (!(observer instanceof OnceObserver)) {
         // A plain observer is removed through the wrapper that delegates to it
         Iterator iterator = set.iterator();

         while (iterator.hasNext()) {
            OnceObserver wrapper = (OnceObserver)iterator.next();
            if (wrapper.delegate == observer) {
               iterator.remove();
               super.removeObserver(wrapper);
               return;
            }
         }
      } else if (set.remove(observer)) {
         super.removeObserver(observer);
      }
   }

   @Override
   public final void observe(LifecycleOwner owner, Observer observer) {
      OnceObserver wrapper = new OnceObserver(observer);
      this.trackedObservers.add(wrapper);
      super.observe(owner, wrapper);
   }

   @Override
   public final void setValue(Object value) {
      Iterator iterator = this.trackedObservers.iterator();

      while (iterator.hasNext()) {
         ((OnceObserver)iterator.next()).pending.set(true);
      }

      super.setValue(value);
   }

   @Override
   public final void postValue(Object value) {
      // Set directly on the main thread, otherwise hand it over to the main thread
      if (ProcessUtil.isMainThread()) {
         this.setValue(value);
      } else {
         TaskQueue2.DEFAULT_INSTANCE.postDelayed(new BillingActionTask(3, this, value), 0L);
      }
   }
}
