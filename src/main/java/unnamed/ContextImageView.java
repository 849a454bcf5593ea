/*
 * Image view that only forwards a context to the AppCompat base.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

public final class ContextImageView extends AppCompatImageView {

    public ContextImageView(Context context) {
        super(context);
    }
}
