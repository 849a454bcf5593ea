/*
 * Contract for loading native ads on top of AdLoaderBase; every method returns Object, and the
 * four that end in a Continuation follow Kotlin's suspend-function calling form.
 */
package unnamed;

import dramerex.on0;
import dramerex.sc3;

import android.view.View;
import kotlin.coroutines.Continuation;

public interface NativeAdLoader extends AdLoaderBase {
    Object a(View view, on0 options, String name, Continuation continuation);

    Object a(View view, Continuation continuation);

    Object l(Continuation continuation);

    Object a(sc3 request);

    Object m(Continuation continuation);
}
