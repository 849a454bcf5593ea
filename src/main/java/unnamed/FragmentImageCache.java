/*
 * ImageLoader tied to a lifecycle owner. The fragment constructor shares one static
 * BitmapSizeWeigher across instances and loads a resource bitmap for the error and placeholder
 * images.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

public final class FragmentImageCache extends ImageLoader {

    public static final BitmapSizeWeigher bitmapCache;
    static {
        // Capacity is 20% of the max heap in kilobytes. For example, a 256 MB heap gives 262144
        // KB, so the capacity is 52428.
        bitmapCache = new BitmapSizeWeigher((int) (((float)
                (int)(Runtime.getRuntime().maxMemory() / 1024)) * 0.2f));
    }

    public FragmentImageCache(LifecycleOwner lifecycleOwner,
                                 BitmapSizeWeigher bitmapCache) {
        super(lifecycleOwner, bitmapCache);
    }

    public FragmentImageCache(Fragment fragment) {
        this(fragment, bitmapCache);
        Context c = fragment.requireContext();
        Bitmap def = BitmapFactory.decodeResource(c.getResources(), 2131231172);
        Bitmap errBitmap = BitmapFactory.decodeResource(c.getResources(), 2131231172);
        this.errorBitmap = errBitmap;
        // The placeholder falls back to the error bitmap when decoding returns null.
        this.placeholderBitmap = (def != null) ? def : errBitmap;
    }
}
