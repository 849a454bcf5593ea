/*
 * Shows one native banner ad inside a FrameLayout. LoadAd stores the requested dp size and
 * listener, then creates a NativeBannerAdAdapter that gets this view as its ListPopulator.
 * Populate receives either an ad item or null for a failure. For an item it inflates one of four
 * layouts, sizes the body, shows or hides the tile and content areas from flags on the item, fills
 * text and icon, registers clickable views, applies optional theme colors and reports success. The
 * size, listener, loader and current item are shared between these calls, and Destroy releases
 * them; Populate reads the size stored by LoadAd, so LoadAd has to run first.
 */
package com.lorsaza.gphone.base.NativeAds.NativeBanner;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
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
import com.lorsaza.gphone.base.widget.blBoundedTileHorzImageView;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;
import com.google.android.material.resources.MaterialAttributes;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.ThemeConfig;
import unnamed.AdLoadListener3;
import unnamed.PermissionUtils;
import unnamed.ListPopulator;
import unnamed.NativeBannerAdAdapter;
import unnamed.SettingsItem;
import unnamed.ViewUtils;
import unnamed.BannerAdAdapter;

public final class blAdMobNativeBannerAdView extends FrameLayout implements BannerAdAdapter, ListPopulator {
    private NativeBannerAdAdapter m_oAdLoader;
    private AdLoadListener3 m_oListener;
    private int m_nAdWInDp, m_nAdHInDp;
    /**
     * Stays null unless the String-pair constructor got both strings; while null, Populate keeps
     * the layout's own colors.
     */
    private ThemeConfig m_cfg;
    /**
     * The item currently on screen; each successful Populate replaces it and Destroy releases it.
     */
    private SettingsItem m_oNativeAd;

    public blAdMobNativeBannerAdView(Context oCtx) {
        this(oCtx, null, null);
    }

    public blAdMobNativeBannerAdView(Context oCtx, String bg, String fg) {
        super(oCtx);
        if (bg != null && fg != null) {
            m_cfg = new ThemeConfig(bg, fg);
        }
    }

    public blAdMobNativeBannerAdView(Context oCtx, AttributeSet oAttrSet) {
        super(oCtx, oAttrSet);
    }

    public blAdMobNativeBannerAdView(Context oCtx, AttributeSet oAttrSet, int defStyle) {
        super(oCtx, oAttrSet, defStyle);
    }

    public blAdMobNativeBannerAdView(Context oCtx, AttributeSet oAttrSet, int defStyle, int extra) {
        super(oCtx, oAttrSet, defStyle, extra);
    }

    /**
     * Heights of 250dp or more pick the multimedia layouts: 250 counts as multimedia, while 249
     * and 50 do not.
     */
    private static boolean _IsMultimediaAdSize(int nAdH) {
        return nAdH >= 250;
    }

    @Override
    public void Destroy() {
        if (m_oListener != null) {
            m_oListener = null;
        }
        if (m_oAdLoader != null) {
            m_oAdLoader.destroy();
            m_oAdLoader = null;
        }
        if (m_oNativeAd != null) {
            m_oNativeAd.setSelected(true);
            m_oNativeAd.Destroy();
            m_oNativeAd = null;
        }
    }

    @Override
    public void LoadAd(Context oCtx, String sAdUnitId, int nAdWInDp, int nAdHInDp,
                       AdLoadListener3 oListener) {
        m_oListener = oListener;
        m_nAdWInDp = nAdWInDp;// -1 for MATCH_PARENT
        m_nAdHInDp = nAdHInDp;

        final boolean bFlush;
        // Flush only for a full-width, non-multimedia ad: -1 by 50 gives true, while 320 by 50 or
        // -1 by 300 give false.
        if (!_IsMultimediaAdSize(m_nAdHInDp) && m_nAdWInDp == -1) {
            bFlush = true;// Nothing to stretch.
        } else {
            bFlush = false;
        }
        ArrayList<Integer> xList = new ArrayList<>();
        final Integer nAdFormatVertVideo = 5;
        if (!xList.contains(nAdFormatVertVideo)) {
            xList.add(nAdFormatVertVideo);
        }
        // The loader receives the flush flag, the format list and this view as its ListPopulator.
        m_oAdLoader = new NativeBannerAdAdapter(oCtx, sAdUnitId, bFlush, xList, this);
    }

    @Override
    public void Pause() {
    }

    @Override
    public void Populate(int pos, View o, SettingsItem oNativeAd) {
        // The failure is forwarded only when the listener, the loader and its loadError are all
        // present; otherwise it is dropped.
        if (oNativeAd == null) {// Load error
            if (m_oListener != null && m_oAdLoader != null
                    && m_oAdLoader.loadError != null) {
                m_oListener.onAdFailedToLoad2(m_oAdLoader.loadError);
            }
            return;
        }
        final Context oCtx = getContext();
        m_oNativeAd = oNativeAd;
        m_oNativeAd.setSelected(false);
        // Clears any earlier ad so that repeated Populate calls replace the view instead of
        // stacking new ones.
        removeAllViews();
        final NativeAdView vAdView = new NativeAdView(oCtx);

        final boolean bMultimedia = _IsMultimediaAdSize(m_nAdHInDp);
        final int nLayoutResId;
        // The theme boolean and the multimedia flag together select one of four layouts.
        if (MaterialAttributes.resolveBoolean(oCtx, 2130969380, false)) {
            nLayoutResId = bMultimedia ? 2131492897 : 2131492896;
        } else {
            nLayoutResId = bMultimedia ? 2131492902 : 2131492901;
        }
        LayoutInflater.from(oCtx).inflate(nLayoutResId, vAdView, true);

        final ViewGroup vBody = ViewUtils.<ViewGroup>requireViewById(vAdView, 2131296342);
        final ViewGroup.LayoutParams oLyParam = vBody.getLayoutParams();
        // With -1 the body keeps the width from its layout. Otherwise the width becomes the
        // converted dp value, and only the horizontal gravity is set to center so the vertical
        // bits survive.
        if (m_nAdWInDp != -1) {
            oLyParam.width = PermissionUtils.dpToPxRounded(m_nAdWInDp);
            if (oLyParam instanceof FrameLayout.LayoutParams) {
                final FrameLayout.LayoutParams oFrameParam = (FrameLayout.LayoutParams)oLyParam;
                oFrameParam.gravity = Gravity.CENTER_HORIZONTAL | (oFrameParam.gravity & Gravity.VERTICAL_GRAVITY_MASK);
            }
        }
        // Height is always forced to the requested dp, so a height of 0 from an unloaded view
        // collapses the body.
        oLyParam.height = PermissionUtils.dpToPxRounded(m_nAdHInDp);
        vBody.setLayoutParams(oLyParam);
        // findView results can be null because not every layout holds these views; requireViewById
        // results are used without checks.
        final TextView vTitle = ViewUtils.<TextView>findView(vAdView, 2131297853);
        final TextView vDesc = ViewUtils.<TextView>findView(vAdView, 2131296647);
        final Button vCta = ViewUtils.<Button>requireViewById(vAdView, 2131296312);
        final NativeAdIconView vIcon = ViewUtils.<NativeAdIconView>requireViewById(vAdView, 2131297310);
        final TextView vStore__ = ViewUtils.<TextView>findView(vAdView, 2131297760);
        final TextView vLabelAd = ViewUtils.<TextView>requireViewById(vAdView, 2131296586);
        final ImageView vLabelChoices = ViewUtils.<ImageView>requireViewById(vAdView, 2131296587);
        final ImageView vTile = ViewUtils.<ImageView>findView(vAdView, 2131296428);
        final ViewGroup vContent = ViewUtils.<ViewGroup>findView(vAdView, 2131297427);
        if (vTile != null) {
            if (m_oNativeAd.isSelectable() && m_oNativeAd.isChecked()) {
                //Tile only show if checked
                if (vTile instanceof blBoundedTileHorzImageView) {
                    final int nSafeH = 15;
                    final int nLblH = 8;
                    // Space left for the tile after the safety margin, icon and label; e.g. 300dp
                    // with a 48dp icon gives 300-15-48-8 = 229dp.
                    final int nTileAddonH = m_nAdHInDp - nSafeH - PermissionUtils.pxToDpRounded(vIcon.getLayoutParams().height) - nLblH;
                    final blBoundedTileHorzImageView v = (blBoundedTileHorzImageView)vTile;
                    v.maxHeight = PermissionUtils.dpToPxRounded(nTileAddonH);
                    v.requestLayout();
                }
                m_oNativeAd.clearIcon(vTile);
                vTile.setVisibility(View.VISIBLE);
                vTile.setAlpha(1f);
            } else {
                // Dropping the drawable and using GONE keeps a hidden tile from holding an image
                // or taking space.
                vTile.setImageDrawable(null);
                vTile.setVisibility(View.GONE);
            }
        }
        if (vContent != null) {
            if (m_oNativeAd.isEnabled()) {
                vContent.setVisibility(View.VISIBLE);
                m_oNativeAd.prepareContent(vContent);
                // Runs after the tile step, so the tile is only dimmed when it was made visible
                // above.
                if (vTile != null && vTile.getVisibility() == View.VISIBLE) {
                    vTile.setAlpha(0.2f);//A semi-opaque value, so we can see tile, but also see content behind it
                }
            } else {
                vContent.setVisibility(View.GONE);
            }
        }
        // Both labels are always hidden, whatever the theme.
        vLabelAd.setVisibility(View.GONE);
        vLabelChoices.setVisibility(View.GONE);
        m_oNativeAd.loadIcon(vIcon);
        if (vTitle != null) {
            vTitle.setText(m_oNativeAd.getTitle());
        }
        if (vDesc != null) {
            vDesc.setText(m_oNativeAd.getIdentifier());
        }
        final String sActon = m_oNativeAd.getSubtitle();
        // A null subtitle leaves the button empty; otherwise it is uppercased with the device
        // locale.
        vCta.setText(sActon == null ? null : sActon.toUpperCase(Locale.getDefault()));
        // Clickable views are the icon, title and description when present, the CTA and store
        // view, then the content area if visible, or else the tile if visible.
        ArrayList<View> xList = new ArrayList<>(16);
        xList.add(vIcon);
        if (vTitle != null) {
            xList.add(vTitle);
        }
        if (vDesc != null) {
            xList.add(vDesc);
        }
        xList.add(vCta);
        xList.add(vStore__);
        if (vContent != null && vContent.getVisibility() == View.VISIBLE) {
            xList.add(vContent);
        } else if (vTile != null && vTile.getVisibility() == View.VISIBLE) {
            xList.add(vTile);
        }
        // The ad label and the choices icon are not clickable
        vLabelAd.setClickable(false);
        vLabelChoices.setClickable(false);
        m_oNativeAd.setClickListeners(vAdView, xList);
        if (m_cfg != null) {
            // Light themes get one label background and dark themes the other; the same drawable
            // id goes to both title and description.
            final int nLabelBg = m_cfg.isLight ? 2131230797 : 2131230796;
            vBody.setBackgroundColor(m_cfg.bgColor);
            if (vTitle != null) {
                vTitle.setTextColor(m_cfg.titleColor);
                vTitle.setBackground(AppCompatResources.getDrawable(oCtx, nLabelBg));
            }
            if (vDesc != null) {
                vDesc.setTextColor(m_cfg.descColor);
                vDesc.setBackground(AppCompatResources.getDrawable(oCtx, nLabelBg));
            }
            // With autoBg the icon gets the body, default color and dark flag before its color
            // update is scheduled.
            if (m_cfg.autoBg) {
                vIcon.container = vBody;
                vIcon.defaultColor = m_cfg.bgColor;
                vIcon.dark = m_cfg.isLight;
                vIcon.scheduleColorUpdate();
            }
            vLabelAd.setTextColor(m_cfg.choiceColor);
            if (vStore__ != null) {
                vStore__.setTextColor(m_cfg.adColor);
            }
            vCta.setTextColor(m_cfg.ctaTextColor);
            // Background tint is only applied to AppCompatButton instances; other buttons keep
            // their background.
            if (vCta instanceof AppCompatButton) {
                ColorStateList tint = ColorStateList.valueOf(m_cfg.ctaBgColor);
                vCta.setBackgroundTintList(tint);
            }
        }
        // Ad fills the width, wraps its height and is vertically centered in this frame.
        addView(vAdView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        // Success is reported only after the view is attached.
        if (m_oListener != null) {
            m_oListener.onAdLoaded2();
        }
    }

    @Override
    public void Resume() {
    }
}
