/*
 * Wraps one of two synchronous calls on the held ad object as a Callable so an executor can run
 * it. The type code fixed at construction picks the call, which gets the stored context, ad unit
 * id, root view and activity; its result and its exceptions pass through unchanged.
 */
package unnamed;

import dramerex.qs2;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.concurrent.Callable;

public final class AdCallable implements Callable {

  public final qs2 ad;

  public final Context context;

  public final String adUnitId;

  public final View rootView;

  public final Activity activity;

  public final int type;

  public AdCallable(qs2 ad, Context context, String adUnitId, View rootView,
      Activity activity, int type) {
    this.ad = ad;
    this.context = context;
    this.adUnitId = adUnitId;
    this.rootView = rootView;
    this.activity = activity;
    this.type = type;
  }

  @Override
  public final Object call() throws BuildTagException, AdLoadException {
    Object result;
    // Type 0 selects e; any nonzero type selects f.
    if (this.type != 0) {
      result = this.ad.f(this.context, this.adUnitId, this.rootView, this.activity);
    } else {
      result = this.ad.e(this.context, this.adUnitId, this.rootView, this.activity);
    }

    return result;
  }
}
