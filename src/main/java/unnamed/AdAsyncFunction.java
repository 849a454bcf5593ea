/*
 * Adapts a Guava AsyncFunction step into one of two asynchronous calls on the held ad object,
 * picked by the type code fixed at construction. apply takes the previous stage's Void result and
 * passes it on with the stored context, ad unit id, root view and activity. It returns the chosen
 * call's future as is.
 */
package unnamed;

import dramerex.l5;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public final class AdAsyncFunction implements AsyncFunction {

  public final l5 ad;

  public final Context context;

  public final String adUnitId;

  public final View rootView;

  public final Activity activity;

  public final int type;

  public AdAsyncFunction(l5 ad, Context context, String adUnitId, View rootView,
      Activity activity, int type) {
    this.ad = ad;
    this.context = context;
    this.adUnitId = adUnitId;
    this.rootView = rootView;
    this.activity = activity;
    this.type = type;
  }

  @Override
  public final ListenableFuture apply(Object input) {
    Void value = (Void) input;
    ListenableFuture future;
    // Type 0 selects b; any nonzero type selects a.
    if (this.type != 0) {
      future = this.ad.a(this.context, this.adUnitId, this.rootView, this.activity,
          value);
    } else {
      future = this.ad.b(this.context, this.adUnitId, this.rootView, this.activity, value);
    }

    return future;
  }
}
