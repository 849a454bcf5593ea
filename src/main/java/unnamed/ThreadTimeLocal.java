/*
 * Gives each thread a w43 record, created on first access and stamped with that thread's CPU time.
 * The record is registered in the weak map x43.a under the thread while holding the map's lock.
 */
package unnamed;

import dramerex.w43;
import dramerex.x43;

import android.os.SystemClock;

import java.util.WeakHashMap;

public final class ThreadTimeLocal extends ThreadLocal {
   @Override
   public Object initialValue() {
      WeakHashMap records = x43.a;
      w43 record = new w43(null, SystemClock.currentThreadTimeMillis(), null);
      Thread thread = Thread.currentThread();
      synchronized(x43.a) {
         WeakHashMap map = x43.a;
         map.put(thread, record);
      }

      return record;
   }
}
