/*
 * Weighs cached drawables by their bitmap memory in kilobytes, so the maxSize passed to the cache
 * is a size in kilobytes rather than an entry count. entryRemoved only casts its arguments and
 * takes no action.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class BitmapSizeWeigher extends ObservedLruCache {
    public BitmapSizeWeigher(int maxSize) {
        super(maxSize);
    }

    // Size of an entry in kilobytes, rounded.
    @Override
    public final int sizeOf(Object key, Object value) {
        String k = (String) key;
        Drawable drawable = (Drawable) value;

        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        }
        float rowBytes;
        float height;
        if (bitmap != null) {
            rowBytes = bitmap.getRowBytes();
            height = bitmap.getHeight();
        } else {
            // A drawable without a bitmap is counted as a square icon 48dp on each side, at 4
            // bytes per pixel.
            height = PermissionUtils.dpToPxRounded(48);
            rowBytes = 4.0F * height;
        }
        // Adding 0.5 before truncation rounds to the nearest kilobyte; for example, 384 row bytes
        // by 96 rows gives 36864 / 1024 = 36.
        return (int) (rowBytes * height / 1024.0F + 0.5F);
    }

    @Override
    public final void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        String k = (String) key;
        Drawable oldDrawable = (Drawable) oldValue;
        Drawable newDrawable = (Drawable) newValue;
    }
}
