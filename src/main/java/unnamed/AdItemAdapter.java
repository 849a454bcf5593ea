/*
 * Supplies the ad-inserting list adapter's pieces: the holder for each slot, a per-position ad
 * loader, the item layout and a per-slot request rule. createAdWrapper builds an AdUnitManager
 * from the stored context, the position and this adapter.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

public final class AdItemAdapter extends AdInsertingAdapter {
    /**
     * Assigned only after the super constructor returns, so it is still null during any call the
     * base constructor makes to these overrides.
     */
    public Context context;

    @Override
    public final ViewGroupFactory createHolder(ViewGroup parent) {
        return new InflatedViewHolder(parent);
    }

    @Override
    public final BaseAdLoader createAdWrapper(int position) {
        return new AdUnitManager(context, position, this, 1);
    }

    @Override
    public final void attachHolder(ViewGroupFactory holder) {
        if (holder instanceof NativeAdViewHolder) {
            NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) holder;
        }
    }

    @Override
    public final int getItemLayout() {
        return R.layout.item_controller_list_ad_item;
    }

    @Override
    public final void configureSlot(SettingsItem slot, RequestOptions policy) {
        // Only a slot that is selectable but unchecked turns the policy off; every other slot
        // leaves the policy as it was.
        if (slot.isSelectable() && !slot.isChecked()) {
            policy.enabled = false;
        }
    }

    public AdItemAdapter(Context context, int adInterval, int adStartIndex, PrefShortcutItem adapterData, BaseListAdapter dataAdapter) {
        super(context, adInterval, adStartIndex, adapterData, dataAdapter);
        this.context = context;
    }
}
