/*
 * One callback interface whose overloads each take one kind of value, an ad request or a flag, and
 * return an Object; applyFlag is a flag entry separate from process(boolean).
 */
package unnamed;

import dramerex.bg2;
import dramerex.d11;
import dramerex.ha1;
import dramerex.hf2;
import dramerex.ij2;
import dramerex.j6;

import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;

public interface AdLoaderCallbacks {
   Object process(bg2 value);

   Object process(d11 value);

   Object process(ha1 value);

   Object process(hf2 value);

   Object process(ij2 value);

   Object process(j6 value);

   Object process(AdRequest request);

   Object process(boolean flag);

   Object applyFlag(boolean flag);
}
