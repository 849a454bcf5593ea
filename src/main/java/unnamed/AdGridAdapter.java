package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * The app grid's ad wrapper: one ad slot at slotPosition among the apps. filterEnabled turns the
 * slot on.
 */
public final class AdGridAdapter extends AdInsertingAdapter {
    public final Context context;

    public AdGridAdapter(Context context, int slotPosition, BaseListAdapter dataAdapter) {
        super(context, slotPosition, Integer.MAX_VALUE, new PrefShortcutItem(1), dataAdapter);
        this.context = context;
    }

    /** The grid starts a row at the bottom of the row's last cell: the slot, empty until an ad shows, keeps an app cell's height beside other cells. */
    @Override
    public View getView(int position, View reuseView, ViewGroup container) {
        View view = super.getView(position, reuseView, container);
        if (getItem(position) == null && container instanceof GridView && ((GridView) container).getNumColumns() > 1 && container.getChildCount() > 0) {
            view.setMinimumHeight(container.getChildAt(container.getChildCount() - 1).getHeight());
        }
        return view;
    }

    @Override
    public final ViewGroupFactory createHolder(ViewGroup parent) {
        return new GridAdSlotHolder(parent);
    }

    @Override
    public final BaseAdLoader createAdWrapper(int position) {
        return new AdUnitManager(context, position, this, 1);
    }

    @Override
    public final void attachHolder(ViewGroupFactory holder) {
    }

    @Override
    public final int getItemLayout() {
        return R.layout.item_controller_list_ad_item;
    }

    @Override
    public final void configureSlot(SettingsItem slot, RequestOptions policy) {
        if (slot.isSelectable() && !slot.isChecked()) {
            policy.enabled = false;
        }
    }
}
