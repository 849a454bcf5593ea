/*
 * Shows a native ad layout in a container for the first list entry and hides it for any other
 * entry, holding the window only weakly. The constructor sets up the container, NativeAdViewHolder
 * and AdUnitManager only when ads may be shown for the window. Populate then inflates the frame,
 * picks one of two inner layouts from the item's state, binds the item through the holder and
 * slides the container in from above. Each call that gets past the window check records its item
 * in currentItem.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.app2sd.wnd.FreeAllCacheWnd;
import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;

import java.lang.ref.WeakReference;

public final class ExpandableListPopulator implements ListPopulator {
    public SettingsItem currentItem;
    public final WeakReference wndRef;
    public final LayoutInflater inflater;
    public ViewGroup container;
    public boolean animateEnabled;
    public NativeAdViewHolder contentAdapter;
    public AdUnitManager handler;
    
    public ExpandableListPopulator(FreeAllCacheWnd wnd, View container) {
        this.wndRef = new WeakReference<>(wnd);
        this.inflater = LayoutInflater.from(wnd);
		// When ads are not allowed, container, contentAdapter and handler stay null and
		// animateEnabled stays false.
		if (AdBannerHelper.canShowAds(wnd)) {
            this.container = (ViewGroup)container;
            this.animateEnabled = true;
            this.contentAdapter = new NativeAdViewHolder();
            this.handler = new AdUnitManager(wnd, 0, this, 1);
        }
	}
		
    @Override
    public final void Populate(int position, View convertView, SettingsItem item) {
        // If the window is gone, the item is destroyed and the method returns before currentItem
        // is updated.
        if (blBaseGgFrgWnd.IsWndInvalid((FragmentActivity)this.wndRef.get())) {
            if (item != null) {
                item.Destroy();
            }
            return;
        }
        boolean animate = this.animateEnabled;
        if (item != null && position == 0) {
            item.setSelected(false);
            boolean selectable = item.isSelectable();
            // The result equals selectable and checked: selectable but unchecked gives false,
            // selectable and checked gives true.
            boolean useAltLayout = selectable && !item.isChecked() ? false : selectable;
            ViewGroup parent = this.container;
            LayoutInflater inflater = this.inflater;
            inflater.inflate(2131492919, parent, true);
            ViewGroup adLayout = (ViewGroup)ViewUtils.findView(this.container, 2131296341);
            // The first layout is used only when useAltLayout is false and the item is disabled.
            inflater.inflate(!useAltLayout && !item.isEnabled() ? 2131492918 : 2131492914, adLayout, true);
            this.contentAdapter.attachTo(adLayout);
            this.container.setVisibility(0);
            this.contentAdapter.onAdEvent(0, item, null);
            if (animate && this.container != null) {
                // Uses relative-to-self offsets (type 1): the container starts one full height
                // above its place and slides down over 1500 ms.
                Animation animation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, -1.0F, 1, 0.0F);
                animation.setDuration(1500L);
                animation.setInterpolator(new DecelerateInterpolator());
                this.container.startAnimation(animation);
            }
        } else {
            if (animate) {
                View view = this.container;
                if (view != null) {
                    view.clearAnimation();
                }
            }
            this.contentAdapter.onAdDestroyed();
            // 8 is View.GONE, and 0 above is View.VISIBLE.
            this.container.setVisibility(8);
        }
		this.currentItem = item;
    }
		
}
