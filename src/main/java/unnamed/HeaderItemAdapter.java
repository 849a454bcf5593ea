/*
 * Drives a sectioned RecyclerView list whose header is a native ad, plus one spacer content item
 * and a footer section filled by subclass body items. initAds starts an AdUnitManager once.
 * Populate, the ListPopulator callback, stores the ad, refreshes header position 0 and hands the
 * item to bindHeader. createHeaderViewHolder inflates the ad layout only if nativeAd is already
 * set, and bindHeaderViewHolder binds it and slides it in once per holder. releaseResources
 * destroys the ad and the loader and clears both fields.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Space;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class HeaderItemAdapter extends SectionedAdapter implements ListPopulator {
    public final boolean hasHeader;
    /**
     * Keeps initAds from starting a second load; it is never reset, even by releaseResources.
     */
    public boolean loadStarted;
    public AdUnitManager adLoader;
    /**
     * Decides getHeaderCount, which is 1 when this is set, and whether new header holders get the
     * ad layout.
     */
    public SettingsItem nativeAd;

    @Override
    public final int getContentCount() {
        return this.hasHeader ? 1 : 0;
    }

    public abstract ViewBaseHolder createContentHolder(ViewGroup parent);

    public abstract void bindContent(ViewBaseHolder holder, int position);

    public abstract int getBodyItemCount();

    public abstract void bindHeader(SettingsItem host);

    public final void initAds(BaseWindowActivity activity) {
        if (this.loadStarted || !AdBannerHelper.canShowAds(activity)) {
            return;
        }
        this.loadStarted = true;
        ArrayList<Integer> adTypes = new ArrayList<>();
        Integer adType = 5;
        if (!adTypes.contains(adType)) {
            adTypes.add(adType);
        }

        // The adapter itself is handed to the manager, and the loader field is set only after
        // start returns.
        AdUnitManager loadManager = new AdUnitManager(activity, false, 0, this);
        loadManager.start(adTypes);
        this.adLoader = loadManager;

    }

    @Override
    public final void Populate(int position, View itemView, SettingsItem nativeAdItem) {
        // Callbacks that arrive before initAds or after releaseResources find adLoader null and
        // are ignored.
        if (this.adLoader == null) {
            return;
        }
        if (this.nativeAd == null) {
            // On the first populate a null item is replaced by a new PrefShortcutItem(1), which is
            // stored and bound. Later calls leave nativeAd as it is and pass their own item to
            // bindHeader, even when that item is null.
            SettingsItem toPopulate;
            if (nativeAdItem == null) {
                SettingsItem settingsItem = new PrefShortcutItem(1);
                toPopulate = settingsItem;
                nativeAdItem = toPopulate;
            } else {
                toPopulate = nativeAdItem;
            }

            this.nativeAd = toPopulate;

            if (this.getHeaderCount() > 0) {
                int headerCount = this.getHeaderCount();
                if (headerCount <= 0) {
                    new IndexOutOfBoundsException("HII: The given position 0 is not within the position bounds for header items [0 - "
                            + (headerCount - 1) + "].");
                }
                // The header count has just become 1, so position 0 is refreshed to rebuild the
                // header with the ad.
                notifyItemChanged(0);
            }
        }
        SettingsItem adItem = nativeAdItem;

        bindHeader(adItem);
    }

    @Override
    public final ViewBaseHolder createFooterViewHolder(ViewGroup parent, int viewType) {
        return this.createContentHolder(parent);
    }

    @Override
    public final void bindFooterViewHolder(ViewBaseHolder holder, int position) {
        this.bindContent((ViewBaseHolder) holder, position);
    }

    @Override
    public final int getFooterCount() {
        return this.getBodyItemCount();
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        this.recycleHolder((ViewBaseHolder) holder);
    }

    @Override
    public final void recycleHolder(ViewBaseHolder holder) {
        // Clearing the animation stops a running slide-in on a recycled header view.
        if (holder instanceof ViewHolder2) {
            View itemView = ((ViewHolder2) holder).itemView;
            if (itemView != null) {
                itemView.clearAnimation();
            }
        }

    }

    @Override
    public final void bindHeaderViewHolder(ViewBaseHolder holder) {
        SettingsItem nativeAd = this.nativeAd;
        if (nativeAd != null) {
            ViewHolder2 headerHolder = (ViewHolder2) holder;
            NativeAdViewHolder adViewHolder = headerHolder.itemModel;
            if (adViewHolder != null) {
                // The ad is marked unselected before the holder receives it with event code 0.
                nativeAd.setSelected(false);
                adViewHolder.onAdEvent(0, nativeAd, null);
                // The holder's selected flag limits the slide-in to the first bind of that holder.
                if (!headerHolder.selected) {
                    headerHolder.selected = true;
                    // Type 1 values are relative to the view itself: Y moves from -1.0 to 0, so
                    // the panel drops from one full height above its place into position over 1500
                    // ms.
                    Animation animation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, -1.0F, 1, 0.0F);
                    animation.setDuration(1500L);
                    animation.setInterpolator(new DecelerateInterpolator());
                    headerHolder.itemView.startAnimation(animation);
                }

            }
        }
    }

    @Override
    public final ViewBaseHolder createHeaderViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup panel = (ViewGroup) inflater.inflate(2131492912, parent, false);
        int bottomPadding = PermissionUtils.dpToPxRounded(32);
        panel.setPaddingRelative(0, 0, 0, bottomPadding);

        SettingsItem ad = this.nativeAd;
        ViewHolder2 headerHolder = new ViewHolder2(panel);

        // A holder created before the ad arrives gets no itemModel, so bindHeaderViewHolder leaves
        // it empty.
        if (ad != null) {
            inflater.inflate(2131492919, panel, true);
            ViewGroup adLayout = (ViewGroup) ViewUtils.findView(panel, 2131296341);
            adLayout.setVisibility(View.VISIBLE);
            int layoutRes = (!ad.isSelectable() && !ad.isEnabled()) ? 2131492918 : 2131492914;
            inflater.inflate(layoutRes, adLayout, true);
            NativeAdViewHolder nativeAdViewHolder = new NativeAdViewHolder();
            headerHolder.itemModel = nativeAdViewHolder;
            nativeAdViewHolder.attachTo(adLayout);
        }

        return headerHolder;
    }

    @Override
    public final ViewBaseHolder createContentViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        View spacer = new Space(context);
        float dimension = spacer.getResources().getDimension(2131165286);
        // Adding 0.5 before truncation rounds to the nearest pixel, e.g. 15.6 becomes 16.
        spacer.setMinimumHeight((int) (dimension + 0.5F));
        return new ViewHolder4(spacer);
    }

    @Override
    public final int getHeaderCount() {
        return this.nativeAd != null ? 1 : 0;
    }

    public HeaderItemAdapter(OnItemActionListener itemClickListener) {
        // hasHeader is always true, so getContentCount returns 1.
        this.hasHeader = true;

        // The listener is kept only when it is non-null and the inherited viewHoldersCreated flag
        // is still false.
        if (itemClickListener != null && !this.viewHoldersCreated) {
            this.itemClickListener = itemClickListener;
        }
    }

    public final void releaseResources() {
        SettingsItem ad = this.nativeAd;
        if (ad != null) {
            // Clearing nativeAd drops getHeaderCount to 0; no change notification is sent here.
            ad.Destroy();
            this.nativeAd = null;
        }

        BaseAdLoader loader = this.adLoader;
        if (loader != null) {
            loader.destroy();
            this.adLoader = null;
        }

    }
}
