/*
 * Continuation for AppIconLoader.loadIcon whose fields hold the url, view, bitmap and activity
 * across a suspension. invokeSuspend stores the resumed result, sets the top bit of state, and
 * calls loadIcon again with null arguments and itself.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

public final class ImageLoadContinuation extends ContinuationBase {

    public final AppIconLoader loader;
    public int state;
    public int label;
    public String url;
    public ImageView imageView;
    public Bitmap bitmap;
    public Object result;
    public Activity activity;

    public ImageLoadContinuation(AppIconLoader loader, ContinuationBase completion) {
        super(completion);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= 0x80000000;
        return loader.loadIcon(null, null, null, this);
    }

}
