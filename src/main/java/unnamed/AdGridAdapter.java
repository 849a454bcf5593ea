package unnamed;

import android.content.Context;
import android.view.ViewGroup;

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
