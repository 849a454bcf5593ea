/*
 * Builds the page list for a view pager with an AllAppsListFrg page first and a TitledAppsFrg
 * page, plus a native-ad page when AdBannerHelper.canShowAds allows it. The constructor chooses a
 * variant and fills titleResIds and pageTypes in parallel by pager position; getPageTitle, getItem
 * and getCount all read these arrays. The variant is a static field, so one random choice is
 * shared by all later adapters, and it becomes -1 once ads are not allowed.
 */
package com.lorsaza.gphone.app2sd.wnd;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.app2sd.R;

import java.util.Random;

import unnamed.ActivityFragmentPagerAdapter;
import unnamed.AdBannerHelper;
import unnamed.AllAppsListFrg;
import unnamed.BaseApplication2;
import unnamed.BaseNativeAdFragment;
import unnamed.TitledAppsFrg;

public final class FreezeAppsPagerAdapter extends ActivityFragmentPagerAdapter {
    /**
     * Integer.MIN_VALUE marks an unchosen variant; 1 and 2 place the ad page, -1 means no ad page.
     */
    public static int variant = Integer.MIN_VALUE;

    public final int[] pageTypes;
    public final int[] titleResIds;

    public FreezeAppsPagerAdapter(FreezeAppsWnd act, FragmentManager mgr) {
        super(act, mgr);
        // First construction: nextInt(2) gives 0 or 1, so variant becomes 1 or 2. Afterwards the
        // value is kept, except that losing ad permission sets it to -1, and a -1 is never raised
        // again here.
        if (variant == Integer.MIN_VALUE) {
            Random random = BaseApplication2.RANDOM;
            if (AdBannerHelper.canShowAds(act)) {
                variant = 1 + random.nextInt(2);
            } else {
                variant = -1;
            }
        } else if (!AdBannerHelper.canShowAds(act)) {
            variant = -1;
        }

        if (variant != -1) {
            // Variant 1 puts the ad in the middle (positions 0, 1, 2 = recommend, ad, frozen
            // apps); any other value puts it last. Each title entry must line up with the page
            // type at the same index.
            switch (variant) {
                case 1: {
                    titleResIds = new int[]{
                            2131886942,
                            R.string.ads,
                            R.string.freeze_caption_frozen_apps
                    };
                    pageTypes = new int[]{
                            RECOMMEND,
                            NATIVE_AD,
                            FROZEN_APPS
                    };
                    break;
                }
                default: {
                    titleResIds = new int[]{
                            2131886942,
                            R.string.freeze_caption_frozen_apps,
                            R.string.ads
                    };
                    pageTypes = new int[]{
                            RECOMMEND,
                            FROZEN_APPS,
                            NATIVE_AD
                    };
                    break;
                }
            }
        } else {
            titleResIds = new int[] {
                    2131886942,
                    R.string.freeze_caption_frozen_apps
            };
            pageTypes = new int[] {
                    RECOMMEND,
                    FROZEN_APPS
            };
        }
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        Context ctx = getActivity();
        // Without an attached activity no resource can be resolved, so the title is null.
        if (ctx != null) {
            return ctx.getString(titleResIds[position]);
        }
        return null;
    }

    /**
     * Page-type codes used only inside this adapter, written into pageTypes and matched in
     * getItem.
     */
    private static final int RECOMMEND = 4;
    private static final int FROZEN_APPS = 5;
    private static final int NATIVE_AD = 9;

    @Override
    public final Fragment getItem(int position) {
        // An out-of-range position falls back to the first page type instead of throwing.
        int pageType = (position >= 0 && position < pageTypes.length) ?
                pageTypes[position] : RECOMMEND;
        switch (pageType) {
            case RECOMMEND:
                return new AllAppsListFrg();
            case FROZEN_APPS:
                return new TitledAppsFrg();
            case NATIVE_AD: {
                BaseNativeAdFragment frag = null;
                try {
                    // Reflective creation of the ad page; an exception leaves frag null, so null
                    // is returned for that position.
                    frag = FreezeAppsWnd.OwnerCallbacks.class.newInstance();
                } catch (Exception e) {
                }
                return (FreezeAppsWnd.OwnerCallbacks) frag;
            }
            default:
                return null;
        }
    }

    @Override
    public final int getCount() {
        return titleResIds.length;
    }
}
