package unnamed;

import android.view.View;

/**
 * The spacer row between the header and the body rows of a HeaderItemAdapter.
 */
public final class SpacerViewHolder extends ViewBaseHolder {
    public SpacerViewHolder(View itemView) {
        super(itemView);
    }
}
