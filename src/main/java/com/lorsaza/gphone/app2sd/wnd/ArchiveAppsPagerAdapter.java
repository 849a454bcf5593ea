/*
 * Builds the page list for a view pager with an ArchiveOverviewFragment page and a
 * GridAppsFragment page, plus a native-ad page when AdBannerHelper.canShowAds allows it. The
 * constructor picks a layout variant and fills two parallel arrays indexed by pager position:
 * getPageTitle reads titleResIds, getItem reads pageTypes, and getCount returns the shared length.
 * The variant lives in a static field, so the first adapter's random choice is reused by later
 * adapters in the process, except that it drops to -1 whenever ads cannot be shown.
 */
package com.lorsaza.gphone.app2sd.wnd;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.app2sd.R;

import java.util.Random;

import unnamed.ActivityFragmentPagerAdapter;
import unnamed.AdBannerHelper;
import unnamed.ArchiveOverviewFragment;
import unnamed.BaseApplication2;
import unnamed.BaseNativeAdFragment;
import unnamed.GridAppsFragment;

public final class ArchiveAppsPagerAdapter extends ActivityFragmentPagerAdapter {
    /**
     * Integer.MIN_VALUE means no variant has been chosen yet, 1 and 2 decide where the ad page
     * sits, and -1 means no ad page; being static, the value is shared by every instance.
     */
    public static int variant = Integer.MIN_VALUE;

    public final int[] pageTypes;
    public final int[] titleResIds;

    public ArchiveAppsPagerAdapter(ArchiveAppsWnd act, FragmentManager mgr) {
        super(act, mgr);
        // On first construction nextInt(2) yields 0 or 1, giving variant 1 or 2. Later
        // constructions keep that value but fall back to -1 when ads are not allowed, and nothing
        // here raises a -1 back to an ad variant.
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
            // Variant 1 gives positions 0, 1, 2 = overview, ad, archived apps; any other value,
            // here 2, puts the ad last. Both arrays must keep the same order and length, because
            // getItem and getPageTitle index them with the same position.
            switch (variant) {
                case 1: {
                    titleResIds = new int[]{
                            R.string.archive_overview,
                            R.string.ads,
                            R.string.archived_apps
                    };
                    pageTypes = new int[]{
                            OVERVIEW,
                            NATIVE_AD,
                            ARCHIVED_APPS
                    };
                    break;
                }
                default: {
                    titleResIds = new int[]{
                            R.string.archive_overview,
                            R.string.archived_apps,
                            R.string.ads
                    };
                    pageTypes = new int[]{
                            OVERVIEW,
                            ARCHIVED_APPS,
                            NATIVE_AD
                    };
                    break;
                }
            }
        } else {
            titleResIds = new int[] {
                    R.string.archive_overview,
                    R.string.archived_apps
            };
            pageTypes = new int[] {
                    OVERVIEW,
                    ARCHIVED_APPS
            };
        }
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        Context ctx = getActivity();
        // A title string can only be resolved while an activity is attached; otherwise the title
        // is null.
        if (ctx != null) {
            return ctx.getString(titleResIds[position]);
        }
        return null;
    }

    /**
     * Page-type codes stored in pageTypes and switched on in getItem; they only need to be
     * distinct from each other.
     */
    private static final int OVERVIEW = 6;
    private static final int ARCHIVED_APPS = 7;
    private static final int NATIVE_AD = 9;

    @Override
    public final Fragment getItem(int position) {
        // A position outside the array falls back to the overview page instead of throwing.
        int pageType = (position >= 0 && position < pageTypes.length) ?
                pageTypes[position] : OVERVIEW;
        switch (pageType) {
            case OVERVIEW:
                return new ArchiveOverviewFragment();
            case ARCHIVED_APPS:
                return new GridAppsFragment();
            case NATIVE_AD: {
                BaseNativeAdFragment frag = null;
                try {
                    // The ad page is instantiated reflectively; if that throws, frag stays null
                    // and null is returned for this position.
                    frag = ArchiveAppsWnd.ArchiveAppsFragment.class.newInstance();
                } catch (Exception e) {
                }
                return (ArchiveAppsWnd.ArchiveAppsFragment) frag;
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
