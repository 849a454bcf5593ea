package unnamed;

import android.view.MenuItem;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function2;

/**
 * A menu shown as rows of a RecyclerView, after one leading row; a click on a row (ClickDispatcher
 * kind 4) hands its index and menu item to callback.
 */
public abstract class ItemMenuSource<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public RecyclerView recyclerView;
    public Function2 callback;

    public abstract MenuItem getMenuItem(int position);
}
