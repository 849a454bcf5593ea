/*
 * Wraps one native ad so it can be shown as a settings item. The text getters read ad assets:
 * store, body, call to action, price, headline and star rating, with HTML stripped from body and
 * headline. setClickListeners registers the row's asset views with a NativeAdView by view id and
 * binds the ad. setSelected releases those views, and Destroy releases them and then destroys the
 * ad. The shared state is nativeAd, the isBound flag and weak references to the bound views, so
 * binding must come before unbinding, and Destroy ends the ad's life.
 */
package unnamed;

import dramerex.ap1;
import dramerex.ym1;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.libraries.ads.mobile.sdk.common.Ad;
import com.google.android.libraries.ads.mobile.sdk.common.Image;
import com.google.android.libraries.ads.mobile.sdk.internal.nativead.InternalNativeAd;
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaContent;
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Adapts one native ad to SettingsItem. Most getters return null or false while nativeAd is unset or
 * after Destroy.
 */
public final class NativeAdPresenter implements SettingsItem, View.OnClickListener {
    /**
     * Set by setClickListeners whenever an ad exists and cleared by setSelected. Destroy reads it
     * to unbind the views before destroying the ad.
     */
    public boolean isBound;
    public ym1 nativeAd;
    /**
     * Weak references, so the presenter does not keep the bound views from being garbage
     * collected. setSelected nulls both.
     */
    public WeakReference nativeAdViewRef;
    public WeakReference mediaViewRef;

    /**
     * Strips HTML markup and decodes entities, e.g. "<b>Fast</b> &amp; free" becomes "Fast &
     * free". Null input gives null.
     */
    private static String fromHtml(CharSequence charSequence) {
        if (charSequence != null) {
            return Html.fromHtml(charSequence.toString()).toString();
        }
        return null;
    }

    /**
     * Unbinds first when views are attached, so they are torn down before the ad goes away.
     * Exceptions from destroy are swallowed. nativeAd is nulled, so later getters return null and
     * a second call does nothing.
     */
    @Override
    public final void Destroy() {
        if (this.isBound) {
            setSelected(true);
        }
        Ad ad = this.nativeAd;
        if (ad != null) {
            try {
                ad.destroy();
            } catch (Throwable th) {
            }
            this.nativeAd = null;
        }
    }

    /**
     * Fixed text from a string resource, the same for any ad.
     */
    @Override
    public final String getDescription(Context context) {
        return context.getString(2131886194);
    }

    /**
     * The ad's store name, or null when there is no ad.
     */
    @Override
    public final String getFooter() {
        NativeAd nativeAd = this.nativeAd;
        if (nativeAd != null) {
            return nativeAd.getStore();
        }
        return null;
    }

    /**
     * The ad's body text with HTML stripped, or null when there is no ad.
     */
    @Override
    public final String getIdentifier() {
        NativeAd nativeAd = this.nativeAd;
        return fromHtml(nativeAd != null ? nativeAd.getBody() : null);
    }

    /**
     * The ad's call-to-action text, or null when there is no ad.
     */
    @Override
    public final String getSubtitle() {
        NativeAd nativeAd = this.nativeAd;
        if (nativeAd != null) {
            return nativeAd.getCallToAction();
        }
        return null;
    }

    /**
     * The ad's price, or null when there is no ad.
     */
    @Override
    public final String getSummary() {
        NativeAd nativeAd = this.nativeAd;
        if (nativeAd != null) {
            return nativeAd.getPrice();
        }
        return null;
    }

    /**
     * The ad's headline with HTML stripped, or null when there is no ad.
     */
    @Override
    public final String getTitle() {
        NativeAd nativeAd = this.nativeAd;
        return fromHtml(nativeAd != null ? nativeAd.getHeadline() : null);
    }

    /**
     * The ad's star rating, which may itself be null, or null when there is no ad.
     */
    @Override
    public final Double getWeight() {
        NativeAd nativeAd = this.nativeAd;
        if (nativeAd != null) {
            return nativeAd.getStarRating();
        }
        return null;
    }

    /**
     * Always true, whatever the ad's state.
     */
    @Override
    public final boolean isChecked() {
        return true;
    }

    /**
     * True when isSelectable finds an image, or failing that when the media content has video.
     * With no ad both checks fail and the result is false.
     */
    @Override
    public final boolean isEnabled() {
        if (!isSelectable()) {
            NativeAd nativeAd = this.nativeAd;
            MediaContent mediaContent = nativeAd != null ? nativeAd.getMediaContent() : null;
            if (mediaContent == null || !mediaContent.getHasVideoContent()) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the main image has either its 虆 value or its case_ drawable. An image with only
     * one of them still counts, and no ad or no image gives false.
     */
    @Override
    public final boolean isSelectable() {
        NativeAd nativeAd = this.nativeAd;
        Drawable drawable = null;
        Image image;
        if (nativeAd != null) {
            image = nativeAd.getImage();
        } else {
            image = null;
        }
        if ((image != null ? image.虆 : null) == null) {
            NativeAd nativeAd2 = this.nativeAd;
            Image image2;
            if (nativeAd2 != null) {
                image2 = nativeAd2.getImage();
            } else {
                image2 = null;
            }
            if ((image2 != null ? image2.case_ : drawable) == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Handles only the privacy-link view; clicks from any other view are ignored. The new-task
     * flag lets startActivity work when the view's context is not an activity, and a failure such
     * as no app to open the link is swallowed.
     */
    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.gad_privacy_link) {
            try {
                Uri parse = Uri.parse("http://www.google.com/ads/preferences/html/mobile-about.html");
                Intent intent = new Intent("android.intent.action.VIEW", parse);
                intent.addFlags(268435456);
                view.getContext().startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Only a MediaView gets the hierarchy listener; other groups are left as they are.
     */
    @Override
    public final void prepareContent(ViewGroup viewGroup) {
        if (viewGroup instanceof MediaView) {
            viewGroup.setOnHierarchyChangeListener(new MediaHierarchyListener());
        }
    }

    /**
     * Marks the presenter bound whenever an ad exists, even when nothing is registered below
     * because the list is empty or the view is not a NativeAdView. A later setSelected then only
     * resets the flag.
     */
    @Override
    public final void setClickListeners(View view, ArrayList arrayList) {
        if (this.nativeAd != null) {
            this.isBound = true;
            if (!arrayList.isEmpty() && (view instanceof NativeAdView) && this.nativeAd != null) {
                NativeAdView nativeAdView = (NativeAdView) view;
                this.nativeAdViewRef = new WeakReference(nativeAdView);
                MediaView mediaView = null;
                // Each recognised id places the view in the matching asset slot of the
                // NativeAdView, and views with other ids are skipped. If several views carry the
                // media id, the last MediaView wins.
                for (Object item : arrayList) {
                    View view2 = (View) item;
                    int id = view2.getId();
                    if (id != R.id.ad_app_icon) {
                        if (id != R.id.ad_headline) {
                            if (id != R.id.ad_text_body) {
                                if (id != R.id.ad_store) {
                                    if (id != R.id.ad_price) {
                                        if (id != R.id.ad_stars) {
                                            if (id != R.id.gad_privacy_link) {
                                                if (id == R.id.ad_media) {
                                                    if (view2 instanceof MediaView) {
                                                        mediaView = (MediaView) view2;
                                                        this.mediaViewRef = new WeakReference(mediaView);
                                                    } else {
                                                        // A media-id view that is not a MediaView is hidden.
                                                        // Unless another view supplies a MediaView, null is
                                                        // passed as the media view.
                                                        view2.setVisibility(8);
                                                    }
                                                }
                                            } else {
                                                view2.setOnClickListener(this);
                                            }
                                        } else {
                                            nativeAdView.setStarRatingView(view2);
                                        }
                                    } else {
                                        nativeAdView.setPriceView(view2);
                                    }
                                } else {
                                    nativeAdView.setCallToActionView(view2);
                                }
                            } else {
                                nativeAdView.setBodyView(view2);
                            }
                        } else {
                            nativeAdView.setHeadlineView(view2);
                        }
                    } else {
                        nativeAdView.setIconView(view2);
                    }
                }
                try {
                    // Binds the ad with the collected media view, which may be null. Any Throwable
                    // is swallowed, so a failed bind still leaves isBound true and the references
                    // set.
                    nativeAdView.虆(this.nativeAd, mediaView);
                } catch (Throwable th) {
                }
            }
        }
    }

    /**
     * z decides whether views are cleared. With false it only drops the weak references. With true
     * it also tears down the ad view's tracker and empties both the ad view and the media view.
     * isBound is reset in every case.
     */
    @Override
    public final void setSelected(boolean z) {
        Reference reference2 = this.nativeAdViewRef;
        if (reference2 != null) {
            NativeAdView nativeAdView2 = (NativeAdView) reference2.get();
            if (nativeAdView2 != null && z) {
                ap1 assetTracker = nativeAdView2.襩;
                // Runs under the tracker's lock, and the tracker's own state decides whether its
                // cleanup runs. The ad view is emptied afterwards either way.
                synchronized (assetTracker) {
                    if (!assetTracker.d.get()) {
                        InternalNativeAd internalNativeAd = assetTracker.i;
                        if (internalNativeAd != null) {
                            assetTracker.c(internalNativeAd);
                        }
                        assetTracker.i = null;
                        ViewGroup viewGroup = assetTracker.b;
                        if (viewGroup != null) {
                            viewGroup.setOnClickListener(null);
                        }
                        ViewGroup viewGroup2 = assetTracker.b;
                        if (viewGroup2 != null) {
                            viewGroup2.setOnTouchListener(null);
                        }
                        assetTracker.h.clear();
                        ViewGroup viewGroup3 = assetTracker.b;
                        if (viewGroup3 != null) {
                            viewGroup3.removeAllViews();
                        }
                        ViewGroup viewGroup4 = assetTracker.c;
                        if (viewGroup4 != null) {
                            viewGroup4.removeAllViews();
                        }
                        assetTracker.e = null;
                        assetTracker.b = null;
                        assetTracker.c = null;
                        assetTracker.d.set(true);
                        assetTracker.g = null;
                    }
                }
                nativeAdView2.removeAllViews();
            }
            // The references are cleared and nulled even when the view was already collected or z
            // is false.
            this.nativeAdViewRef.clear();
            this.nativeAdViewRef = null;
        }
        Reference reference3 = this.mediaViewRef;
        if (reference3 != null) {
            MediaView mediaView2 = (MediaView) reference3.get();
            if (mediaView2 != null && z) {
                mediaView2.removeAllViews();
            }
            this.mediaViewRef.clear();
            this.mediaViewRef = null;
        }
        this.isBound = false;
    }

    @Override
    public final void clearIcon(ImageView imageView) {
        Image image;
        imageView.setVisibility(0);
        NativeAd nativeAd = this.nativeAd;
        Drawable drawable = null;
        if (nativeAd != null) {
            image = nativeAd.getImage();
        } else {
            image = null;
        }
        if (image != null) {
            drawable = image.case_;
        }
        imageView.setImageDrawable(drawable);
    }

    @Override
    public final void loadIcon(ImageView imageView) {
        Image image;
        NativeAd nativeAd = this.nativeAd;
        Drawable drawable = null;
        if (nativeAd != null) {
            image = nativeAd.getIcon();
        } else {
            image = null;
        }
        if (image != null) {
            drawable = image.case_;
        }
        if (drawable == null) {
            NativeAd nativeAd2 = this.nativeAd;
            if (nativeAd2 != null) {
                image = nativeAd2.getImage();
            } else {
                image = null;
            }
            if (image != null) {
                drawable = image.case_;
            }
        }
        imageView.setImageDrawable(drawable);
    }
}
