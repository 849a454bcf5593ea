/*
 * A frame that loads and shows one native ad. LoadAd stores the listener and creates a NamedConfig
 * from the ad unit, a type list and this container as populator. Populate either reports the
 * loader's error when the data is null, or inflates a light or dark layout, binds the ad's content
 * and click views, applies the optional theme colours, adds the view and reports success. Destroy
 * releases the listener, loader and ad in that order. Pause and Resume do nothing.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;

import com.lorsaza.gphone.base.NativeAds.NativeAdIconView;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;
import com.google.android.material.resources.MaterialAttributes;

import java.util.ArrayList;
import java.util.Locale;

public final class NativeAdContainer extends FrameLayout implements BannerAdAdapter, ListPopulator {
    public SettingsItem nativeAd;
    public AdLoadListener3 mLoadListener;
    public NamedConfig mAdLoader;
    public ThemeConfig mTheme;

    public NativeAdContainer(Context context) {
        super(context);
    }

    @Override
    public final void Destroy() {
        // The listener is dropped first, so a later Populate finds it null and reports nothing.
        if (mLoadListener != null) {
            mLoadListener = null;
        }
        if (mAdLoader != null) {
            mAdLoader.destroy();
            mAdLoader = null;
        }
        if (nativeAd != null) {
            // Reverses the setSelected(false) made in Populate before the ad is destroyed.
            nativeAd.setSelected(true);
            nativeAd.Destroy();
            nativeAd = null;
        }
    }

    @Override
    public final void LoadAd(Context context, String adUnit, int viewWidth, int viewHeight, AdLoadListener3 listener) {
        mLoadListener = listener;
        var adTypeList = new ArrayList<Integer>();
        // The list was just created and is empty, so 5 is always added exactly once.
        if (!adTypeList.contains(5)) {
            adTypeList.add(5);
        }
        mAdLoader = new NamedConfig(context, adUnit, adTypeList, this);
    }

    @Override
    public final void Pause() {
    }

    @Override
    public final void Populate(int id, View recycle, SettingsItem data) {
        var theme = mTheme;
        // On the null path, loadError is passed on only when the listener, the loader and its
        // error all exist; otherwise the call returns quietly.
        if (data == null) {
            if (mLoadListener != null && mAdLoader != null && mAdLoader.loadError != null) {
                mLoadListener.onAdFailedToLoad2(mAdLoader.loadError);
            }
            return;
        }
        var context = getContext();
        nativeAd = data;
        data.setSelected(false);
        // Clearing the old views keeps a repeated Populate from stacking several ad views in the
        // frame.
        removeAllViews();

        var adView = new NativeAdView(context);
        // resolveBoolean defaults to false, so a theme that lacks isLightTheme gets the dark
        // layout.
        boolean isNotice = !MaterialAttributes.resolveBoolean(context, R.attr.isLightTheme, false);
        LayoutInflater.from(context).inflate(isNotice ? R.layout.native_ad_compact_dark :
                R.layout.native_compact_light, adView, true);

        // findView results may be null and are checked before use, while requireView results are
        // used without checks.
        var nativeAdLayout = (ViewGroup) ViewLookup.requireView(adView, R.id.nativeAdLayout);
        var headlineView = (TextView) ViewLookup.findView(adView, R.id.headline);
        var bellowHeadline = ViewLookup.findView(adView, R.id.bellowHeadline);
        var callToActionView = (Button) ViewLookup.requireView(adView, R.id.ctaBtn);
        var iconView = (NativeAdIconView) ViewLookup.requireView(adView, R.id.iconView);
        var adMediaView = (ViewGroup) ViewLookup.findView(adView, R.id.adMediaView);
        var bodyView = (TextView) ViewLookup.findView(adView, R.id.bodyTxt);
        var advertiserView = (TextView) ViewLookup.requireView(adView, R.id.advertiserTxt);
        var adBadge = (ImageView) ViewLookup.requireView(adView, R.id.adBadge);
        var adChoicesView = (ImageView) ViewLookup.requireView(adView, R.id.adChoiceView);

        // For selectable, checked data the ad-choices icon is cleared and made fully opaque; the
        // media branch below may dim it again to 0.2.
        boolean isInstglassData = data.isSelectable() && data.isChecked();
        if (isInstglassData) {
            data.clearIcon(adChoicesView);
            adChoicesView.setAlpha(1f);
        }

        if (adMediaView != null) {
            if (data.isEnabled()) {
                adMediaView.setVisibility(VISIBLE);
                data.prepareContent(adMediaView);
                adChoicesView.setAlpha(0.2f);
            } else {
                adMediaView.setVisibility(GONE);
            }
        }

        advertiserView.setVisibility(GONE);
        adBadge.setVisibility(GONE);

        data.loadIcon(iconView);

        if (headlineView != null) {
            headlineView.setText(data.getTitle());
        }
        var subtitle = data.getSubtitle();
        // The call-to-action text is the subtitle upper-cased in the default locale, and a null
        // subtitle leaves the button text null.
        callToActionView.setText(subtitle == null ? null : subtitle.toUpperCase(Locale.getDefault()));

        // These views are handed to setClickListeners. A visible media view takes precedence, and
        // the ad-choices icon is added only when no visible media view exists.
        var nav = new ArrayList<View>();
        nav.add(iconView);
        if (headlineView != null) {
            nav.add(headlineView);
        }
        nav.add(callToActionView);
        nav.add(bodyView);
        if (adMediaView != null && adMediaView.getVisibility() == VISIBLE) {
            nav.add(adMediaView);
        } else if (isInstglassData && adChoicesView.getVisibility() == VISIBLE) {
            nav.add(adChoicesView);
        }


        advertiserView.setClickable(false);
        adBadge.setClickable(false);

        data.setClickListeners(adView, nav);

        // Without a theme the inflated layout keeps its own colours and backgrounds.
        if (theme != null) {
            int choiceIcon;
            if (theme.isLight) {
                choiceIcon = R.drawable.ic_ad_choice_light_24dp;
            } else {
                choiceIcon = R.drawable.ic_ad_choice_dark_24dp;
            }
            nativeAdLayout.setBackgroundColor(theme.bgColor);
            if (bellowHeadline != null) {
                // The colour literals carry alpha 0xC0, giving a translucent white or black band
                // to match the theme.
                bellowHeadline.setBackgroundColor(theme.isLight ? 0xc0ffffff : 0xc0000000);
            }
            if (headlineView != null) {
                headlineView.setTextColor(theme.titleColor);
                headlineView.setBackground(AppCompatResources.getDrawable(context, choiceIcon));
            }
            advertiserView.setTextColor(theme.choiceColor);
            if (bodyView != null) {
                bodyView.setTextColor(theme.adColor);
            }
            callToActionView.setTextColor(theme.ctaTextColor);
            // The background tint is changed only for AppCompatButton; any other button keeps its
            // background.
            if (callToActionView instanceof AppCompatButton) {
                callToActionView.setBackgroundTintList(ColorStateList.valueOf(theme.ctaBgColor));
            }
        }

        // Full width, height wrapping the content, centred vertically in the frame.
        var params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_VERTICAL
        );
        addView(adView, params);
        // Success is reported only after the view is attached, and only if a listener is still
        // set.
        if (mLoadListener != null) {
            mLoadListener.onAdLoaded2();
        }
    }

    @Override
    public final void Resume() {
    }
}
