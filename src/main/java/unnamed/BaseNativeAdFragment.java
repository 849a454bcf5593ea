/*
 * Fragment base that shows one native ad inside its view, or a fallback from createFallbackAd when
 * the loader delivers nothing. onCreateView inflates the frame and keeps adContainerView. While
 * ads are enabled and adShown is false, onStart puts that container into the root view and creates
 * a NamedConfig loader that receives this fragment as its ListPopulator. Populate passes the item
 * to showAd, which inflates the ad layout, binds it through adHelper and configures the icon view.
 * releaseAds runs from onStop and onDestroyView, and adShown is kept across recreation under the
 * bundle key "stsa".
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorsaza.gphone.base.NativeAds.NativeAdIconView;
import com.google.android.material.resources.MaterialAttributes;

import java.util.ArrayList;

public abstract class BaseNativeAdFragment extends BaseFragment implements ListPopulator {
    public View adContainerView;
    public SettingsItem currentAd;
    public NativeAdViewHolder adHelper;
    public int iconSize;
    public boolean compactLayout;
    public boolean adShown;
    public NamedConfig adLoader;
    public PrefShortcutItem fallbackAd;

    public abstract PrefShortcutItem createFallbackAd();

    public abstract void onAdDisplayed();

    /**
     * The loader is created only when adLoader is null, and releaseAds clears it, so each start
     * after a stop builds a new one.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (!adShown && AdsState.INSTANCE.enabled.get()) {
            final Context ctx = getContext();
            final Integer adType = 5;
            if (null == adLoader) {
                // Emptying the root before adding leaves adContainerView as its only child,
                // detached from wherever onCreateView's layout had placed it.
                ViewGroup clp = (ViewGroup) getView();
                if (null != clp) {
                    clp.removeAllViews();
                }
                if (null != clp) {
                    clp.addView(adContainerView);
                }

                adHelper = new NativeAdViewHolder();
                // The requested type list holds the single value 5.
                final ArrayList adTypes = new ArrayList<>();
                if (!adTypes.contains(adType)) {
                    adTypes.add(adType);
                }
                adLoader = new NamedConfig(ctx, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adTypes, this);
            }
        }
    }

    /**
     * A null item means no ad: the fallback is created once, cached in fallbackAd and shown,
     * without checking adShown or calling onAdDisplayed. A real item is shown and onAdDisplayed
     * called only while adShown is false.
     */
    @Override
    public final void Populate(int statusCode, View view, SettingsItem data) {
        if (null == data) {
            if (null == fallbackAd) {
                fallbackAd = createFallbackAd();
            }
            if (null != fallbackAd) {
                showAd(fallbackAd);
            }
            return;
        }
        if (!adShown) {
            showAd(data);
            onAdDisplayed();
        }
    }

    /**
     * Reads one theme boolean into compactLayout and one colour into iconSize, both later handed
     * to the ad icon view, then restores adShown when a saved bundle exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Context ctx = requireContext();
        compactLayout = ThemeAttributes.getBoolean(2130969378, ctx, true);
        iconSize = ThemeAttributes.getColor(ctx, 2130968738, 0);
        if (null != savedInstanceState) {
            final boolean bVal = savedInstanceState.getBoolean("stsa", false);
            adShown = bVal;
        }
    }

    @Override
    public final void onSaveInstanceState(final Bundle savedInstanceState) {
        // Same key that onCreate reads back.
        savedInstanceState.putBoolean("stsa", adShown);
    }

    /**
     * Because releaseAds nulls adLoader, the next onStart creates a fresh loader.
     */
    @Override
    public final void onStop() {
        releaseAds();
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Picks one of two frame layouts by a theme boolean and keeps its adContainerView child, which
     * onStart later moves back into the emptied frame.
     */
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final Context ctx = requireContext();
        int[] attrs = ThemeAttributes.attrValueHolder;
        final int layout = MaterialAttributes.resolveBoolean(ctx, 2130969380, false) ? 2131492900 : 2131492910;
        final ViewGroup v = (ViewGroup) inflater.inflate(layout, container, false);
        adContainerView = ViewUtils.findView(v, 2131297653);
        return v;
    }

    /**
     * Order: destroy the loader, then deselect and destroy the current ad, then drop adHelper and
     * empty the view. Each step checks for null, so the second of the onStop and onDestroyView
     * calls finds little left to do.
     */
    public final void releaseAds() {
        if (null != adLoader) {
            adLoader.destroy();
            adLoader = null;
        }
        if (null != currentAd) {
            currentAd.setSelected(true);
            // getClass() throws NullPointerException when adHelper is null, so a current ad
            // requires a live helper here.
            adHelper.getClass();
            {
                currentAd.setSelected(false);
            }
            currentAd.Destroy();
            currentAd = null;
        }
        adHelper = null;

        // getView() returns null once the view is gone; then there is nothing to empty.
        final ViewGroup clp = (ViewGroup) getView();
        if (null == clp) {
            return;
        }
        clp.removeAllViews();
    }

    @Override
    public final void onDestroyView() {
        releaseAds();
        super.onDestroyView();
    }

    /**
     * Replaces the container content with ad r. Requires adHelper to be non-null, which onStart() sets
     * and releaseAds clears. Nothing is attached when the container view is absent.
     */
    public final void showAd(SettingsItem r) {
        final ViewGroup clp = (ViewGroup) getView();
        if (null != clp) {
            clp.removeAllViews();
        }
        if (null != clp) {
            // The previous ad is deselected if there is one, otherwise the new ad r; then r
            // becomes currentAd.
            if (null != currentAd) {
                adHelper.getClass();
                {
                    currentAd.setSelected(false);
                }
            } else {
                adHelper.getClass();
                {
                    r.setSelected(false);
                }
            }

            currentAd = r;
            final LayoutInflater inflater = LayoutInflater.from(requireContext());
            inflater.inflate(2131492911, clp, true);
            final ViewGroup v = (ViewGroup) ViewUtils.findView(clp, 2131296341);
            // Without the inner container r is stored as currentAd but never bound or reported.
            if (null == v) {
                return;
            }
            final Context ctx = requireContext();
            int[] attrs = ThemeAttributes.attrValueHolder;
            final int layout = MaterialAttributes.resolveBoolean(ctx, 2130969380, false) ? 2131492899 : 2131492909;
            inflater.inflate(layout, v, true);
            final NativeAdViewHolder adHelper = this.adHelper;
            adHelper.attachTo(v);

            // The icon view gets the outer container, the iconSize colour and the compact flag,
            // then schedules its colour update.
            NativeAdIconView iconView = (NativeAdIconView) ViewUtils.findView(v, 2131297310);
            final int iconSize = this.iconSize;
            boolean compact = compactLayout;
            iconView.container = clp;
            iconView.defaultColor = iconSize;
            iconView.dark = compact;
            iconView.scheduleColorUpdate();

            // Reports event 0 for the ad just shown, with no extra data.
            adHelper.onAdEvent(0, this.currentAd, null);
        }

    }
}
