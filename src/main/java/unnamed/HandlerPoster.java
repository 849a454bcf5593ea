/*
 * Posts g63.j at once and g63.k 200 ms later through the handler in g63.i, and does nothing while
 * that handler is null.
 */
package unnamed;

import dramerex.g63;

import android.os.Handler;

public final class HandlerPoster implements Runnable {

  @Override
  public final void run() {
    Handler handler = g63.i;
    if (handler != null) {
      handler.post(g63.j);
      g63.i.postDelayed(g63.k, 200L);
    }
  }
}
