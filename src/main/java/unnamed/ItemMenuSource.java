package unnamed;

import android.view.MenuItem;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function2;

/**
 * A menu shown as rows of a RecyclerView; a click on a row hands its index and menu item to
 * callback.
 */
public abstract class ItemMenuSource {
    public RecyclerView recyclerView;
    public Function2 callback;

    public abstract MenuItem getMenuItem(int position);
}
