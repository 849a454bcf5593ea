/*
 * ArrayAdapter whose item id is the item's position and which reports stable ids.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Array adapter with stable id
 */
public final class StableArrayAdapter extends ArrayAdapter {

    /**
     * The id equals the position, so an item's id changes whenever items before it are added or
     * removed.
     */
    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    public StableArrayAdapter(Context context, int resource, int textViewResourceId,
                       Object[] objects) {
        super(context, resource, textViewResourceId, objects);
    }
}
