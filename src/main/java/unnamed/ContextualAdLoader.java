/*
 * Concrete loader that only forwards its context, request config and measurement SDK to the base
 * constructor.
 */
package unnamed;

import dramerex.cn0;
import dramerex.um;

import android.content.Context;

public final class ContextualAdLoader extends um {
  public ContextualAdLoader(
      Context context,
      AdRequestConfig adRequestConfig,
      cn0 appMeasurementSdk
  ) {
    super(context, adRequestConfig, appMeasurementSdk);
  }
}
