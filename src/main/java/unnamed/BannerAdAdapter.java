/*
 * Contract a banner ad adapter implements: loading a sized ad unit, plus pause, resume and destroy
 * hooks.
 */
package unnamed;

import android.content.Context;

public interface BannerAdAdapter {
  void Destroy();

  void LoadAd(Context context, String unitId, int width, int height, AdLoadListener3 listener);

  void Pause();

  void Resume();
}
