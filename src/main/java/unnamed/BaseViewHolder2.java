/*
 * Abstract ViewBaseHolder subclass that only forwards the item view to its superclass constructor.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder2 extends ViewBaseHolder {
    public BaseViewHolder2(View view) {
        super(view);
    }
}
