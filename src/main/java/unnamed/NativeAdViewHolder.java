/*
 * Binds one SettingsItem into a native-ad-style layout. attachTo must run first: it stores the
 * root view and looks up the child views. onAdEvent then fills the text, icon, media and rating
 * views. For several of them it takes the RequestOptions values when options are given and the
 * item's own values otherwise. It finally hands the root and the visible views to the item as
 * click targets. onAdDestroyed hides the root and drops it, after which onAdEvent returns at once.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

public class NativeAdViewHolder implements AdViewCallback {
    public TextView headlineView;
    public ImageView adChoicesIcon;
    public TextView storeView;
    public TextView bodyView;
    public View separatorView;
    public TextView badgeView;
    public TextView callToActionView;
    public ViewGroup nativeAdView;
    public TextView advertiserView;
    public ViewGroup mediaView;
    public ImageView mediaIconView;
    public ImageView iconView;
    public TextView priceView;
    public RatingBar ratingBar;

    public NativeAdViewHolder() {
    }

    @Override
    public void onAdReady(SettingsItem item) {
        item.setSelected(false);
    }

    @Override
    public void onAdEvent(int event, SettingsItem item, RequestOptions options) {
        // Returns early before attachTo has run and after onAdDestroyed.
        View view = nativeAdView;
        if (view == null) return;

        boolean showMediaIcon;
        boolean showMedia;
        ArrayList clickables;

        view.setVisibility(View.VISIBLE);
        // The badge and ad-choices views are hidden on every bind.
        badgeView.setVisibility(View.GONE);
        adChoicesIcon.setVisibility(View.GONE);

        String desc = item.getDescription(advertiserView.getContext());
        // TextUtils.isEmpty is true for both null and "", so either one hides the advertiser view.
        if (TextUtils.isEmpty(desc)) {
            advertiserView.setVisibility(View.GONE);
        } else {
            advertiserView.setText(desc);
            advertiserView.setVisibility(View.VISIBLE);
        }

        if (mediaIconView != null) {
            // Options, when given, override the item: options.enabled decides the media icon,
            // options.visible the media, and options.title the body text.
            if (options != null) {
                showMediaIcon = options.enabled;
            } else {
                showMediaIcon = item.isSelectable();
            }
            if (showMediaIcon) {
                mediaIconView.setVisibility(View.VISIBLE);
                mediaIconView.setAlpha(1.0f);
                item.clearIcon(mediaIconView);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space in the layout, and the
                // drawable is cleared.
                mediaIconView.setVisibility(View.INVISIBLE);
                mediaIconView.setImageDrawable(null);
            }
        }

        if (options != null) {
            showMedia = options.visible;
        } else {
            showMedia = item.isEnabled();
        }
        if (mediaView != null) {
            // Old media children are removed on every bind, so content does not stack up when the
            // layout is bound again.
            mediaView.removeAllViews();
            if (showMedia) {
                mediaView.setVisibility(View.VISIBLE);
                item.prepareContent(mediaView);
                // The icon stays faintly visible behind the media content.
                if (mediaIconView != null && mediaIconView.getVisibility() == View.VISIBLE) {
                    mediaIconView.setAlpha(0.2f);
                }
            } else {
                mediaView.setVisibility(View.GONE);
            }
        }

        String identifier = item.getSubtitle();
        // The subtitle fills the call-to-action view, upper-cased in the default locale, so
        // "install" becomes "INSTALL"; an empty subtitle hides both that view and the separator.
        if (TextUtils.isEmpty(identifier)) {
            if (separatorView != null) {
                separatorView.setVisibility(View.GONE);
            }
            callToActionView.setVisibility(View.GONE);
        } else {
            if (separatorView != null) {
                separatorView.setVisibility(View.VISIBLE);
            }
            callToActionView.setVisibility(View.VISIBLE);
            String upper = identifier.toUpperCase(Locale.getDefault());
            callToActionView.setText(upper);
        }

        item.loadIcon(iconView);
        headlineView.setText(item.getTitle());

        TextView bodyView2 = bodyView;
        if (bodyView2 != null) {
            String body;
            if (options != null) {
                body = options.title;
            } else {
                body = item.getIdentifier();
            }
            TextView.BufferType buffer;
            buffer = TextView.BufferType.SPANNABLE;
            bodyView2.setText(body, buffer);
        }

        TextView storeView2 = storeView;
        if (storeView2 != null) {
            String summary = item.getSummary();
            storeView2.setText(summary);
        }

        TextView priceView2 = priceView;
        if (priceView2 != null) {
            String footer = item.getFooter();
            priceView2.setText(footer);
        }

        RatingBar ratingBar2 = ratingBar;
        if (ratingBar2 != null) {
            Double weight = item.getWeight();
            // A null weight hides the rating bar; otherwise the weight, converted to a float,
            // becomes the rating, so 4.5 shows four and a half stars.
            if (weight != null) {
                ratingBar2.setVisibility(View.VISIBLE);
                float val = weight.floatValue();
                ratingBar.setRating(val);
            } else {
                ratingBar.setVisibility(View.GONE);
            }
        }

        // Each view is made non-clickable itself and added to the list that setClickListeners
        // receives.
        clickables = new ArrayList();
        nativeAdView.setClickable(false);
        iconView.setClickable(false);
        headlineView.setClickable(false);
        callToActionView.setClickable(false);
        badgeView.setClickable(false);
        adChoicesIcon.setClickable(false);
        advertiserView.setClickable(false);
        clickables.add(iconView);
        clickables.add(headlineView);
        clickables.add(callToActionView);

        if (bodyView != null) {
            clickables.add(bodyView);
        }

        // With media requested, a visible media view is the click target, otherwise a visible
        // media icon. Without media, only a visible media icon is added.
        if (showMedia & (mediaView != null)) {
            boolean hasMedia = mediaView.getVisibility() == View.VISIBLE;
            if (hasMedia) {
                mediaView.setClickable(false);
                clickables.add(mediaView);
            } else if (mediaIconView != null) {
                boolean hasIcon = mediaIconView.getVisibility() == View.VISIBLE;
                if (hasIcon) {
                    mediaIconView.setClickable(false);
                    clickables.add(mediaIconView);
                }
            }
        } else if (mediaIconView != null) {
            showMediaIcon = mediaIconView.getVisibility() == View.VISIBLE;
            if (showMediaIcon) {
                mediaIconView.setClickable(false);
                clickables.add(mediaIconView);
            }
        }

        // These views are made non-clickable again, and neither one joins the click list.
        badgeView.setClickable(false);
        adChoicesIcon.setClickable(false);
        clickables.add(advertiserView);

        if (storeView != null) {
            clickables.add(storeView);
        }

        if (priceView != null) {
            clickables.add(priceView);
        }

        if (ratingBar != null) {
            clickables.add(ratingBar);
        }
        item.setClickListeners(nativeAdView, clickables);
    }

    @Override
    public void onAdDestroyed() {
        View destroyedView = nativeAdView;
        // Nulling the root makes later onAdEvent calls return early; the child view fields keep
        // their references.
        if (destroyedView != null) {
            destroyedView.setVisibility(View.GONE);
            nativeAdView = null;
        }
    }

    @Override
    public boolean isDestroyed() {
        // True while a root view is attached, and false before attachTo and after onAdDestroyed.
        return nativeAdView != null;
    }

    /**
     * Views looked up with requireViewById are the required ones. Those found with findView may be
     * null and are checked before use.
     */
    @Override
    public void attachTo(ViewGroup parent) {
        nativeAdView = parent;
        ViewUtils.findView(nativeAdView, 2131296342);
        // Views looked up with requireViewById are used without null checks in onAdEvent.
        iconView = (ImageView) ViewUtils.requireViewById(nativeAdView, 2131297310);
        headlineView = (TextView) ViewUtils.requireViewById(nativeAdView, 2131297853);
        callToActionView = (TextView) ViewUtils.requireViewById(nativeAdView, 2131296312);
        badgeView = (TextView) ViewUtils.requireViewById(nativeAdView, 2131296586);
        adChoicesIcon = (ImageView) ViewUtils.requireViewById(nativeAdView, 2131296587);
        advertiserView = (TextView) ViewUtils.requireViewById(nativeAdView, 2131297760);
        separatorView = ViewUtils.findView(nativeAdView, 2131296332);
        bodyView = (TextView) ViewUtils.findView(nativeAdView, 2131296647);
        storeView = (TextView) ViewUtils.findView(nativeAdView, 2131297652);
        priceView = (TextView) ViewUtils.findView(nativeAdView, 2131297790);
        mediaIconView = (ImageView) ViewUtils.findView(nativeAdView, 2131296428);
        ratingBar = (RatingBar) ViewUtils.findView(nativeAdView, 2131297668);
        mediaView = (ViewGroup) ViewUtils.findView(nativeAdView, 2131297427);
    }
}
