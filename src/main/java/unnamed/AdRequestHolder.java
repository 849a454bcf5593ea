/*
 * Final subclass of wd1 that forwards its five constructor arguments unchanged to the wd1
 * constructor.
 */
package unnamed;

import dramerex.bm2;
import dramerex.cn0;
import dramerex.es0;
import dramerex.wd1;
import dramerex.z43;

import kotlinx.coroutines.CoroutineScope;

public final class AdRequestHolder extends wd1 {
  public AdRequestHolder(bm2 bm, z43 z, es0 es, CoroutineScope scope, cn0 cn) {
    super(bm, z, es, scope, cn);
  }
}
