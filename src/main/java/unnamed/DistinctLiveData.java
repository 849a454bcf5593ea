package unnamed;

import androidx.lifecycle.MutableLiveData;

// Once a value has been set, a new value equal to the last one is not dispatched again.
public final  class DistinctLiveData extends MutableLiveData {
   /**
    * NOT_SET is a sentinel meaning no value is recorded yet. It is also the lock in dispatchValue,
    * so every instance shares one monitor.
    */
   public static final Object NOT_SET;
   public volatile Object value;

   static {
      NOT_SET = new Object();
   }

   public DistinctLiveData(Object value) {
      super(value);
      this.value = NOT_SET;
      this.value = value;
   }

   /**
    * Before any value is recorded, this always dispatches. After that it dispatches only when the
    * new value is not equal to the last one; two nulls count as equal. "immediately" selects
    * setValue over postValue.
    */
   public final void dispatchValue(Object value, boolean immediately) {
      boolean valueChanged = false;
      boolean alreadyInitialized;
      Object lock = NOT_SET;
      synchronized(lock) {
         Object previous = this.value;
         if (previous != lock) {
            alreadyInitialized = true;
         } else {
            alreadyInitialized = false;
         }

         if (!alreadyInitialized || previous == null && value != null || previous != null && !previous.equals(value)) {
            valueChanged = true;
         }

         // The value is recorded under the lock, but the dispatch below runs outside it.
         this.value = value;
      }

      if (!alreadyInitialized) {
         if (immediately) {
            super.setValue(value);
         } else {
            super.postValue(value);
         }
      } else if (valueChanged) {
         if (immediately) {
            super.setValue(value);
         } else {
            super.postValue(value);
         }
      }

   }

   @Override
   public final void setValue(Object value) {
      this.dispatchValue(value, true);
   }

   @Override
   public final void postValue(Object value) {
      this.dispatchValue(value, false);
   }

   public DistinctLiveData() {
      this.value = NOT_SET;
   }

   /** The last recorded value, or null before any. */
   public final Object currentValue() {
      Object current = this.value;
      return current == NOT_SET ? null : current;
   }
}
