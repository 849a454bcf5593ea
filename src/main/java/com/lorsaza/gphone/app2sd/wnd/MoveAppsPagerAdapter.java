package com.lorsaza.gphone.app2sd.wnd;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.app2sd.R;

import java.util.Random;

import unnamed.ActivityFragmentPagerAdapter;
import unnamed.AdBannerHelper;
import unnamed.AppMoveFragment;
import unnamed.AppStorageUtils;
import unnamed.BaseApplication2;
import unnamed.BaseNativeAdFragment;
import unnamed.SimpleWindowFragment;
import unnamed.TitledWindowFragment;

/**
 * Pages for MoveAppsWnd. titles and pageTypes are parallel arrays of equal length; index i of each
 * describes page i.
 */
public final class MoveAppsPagerAdapter extends ActivityFragmentPagerAdapter {
    /**
     * Shared by every instance. MIN_VALUE means not chosen yet. Once it becomes -1 because ads are
     * not allowed, it stays -1 even if ads are allowed later.
     */
    public static int variant = Integer.MIN_VALUE;

    public final int[] pageTypes;
    public final String[] titles;

    public MoveAppsPagerAdapter(MoveAppsWnd act, FragmentManager mgr) {
        super(act, mgr);
        if (variant == Integer.MIN_VALUE) {
            Random random = BaseApplication2.RANDOM;
            if (AdBannerHelper.canShowAds(act)) {
                // nextInt(3) gives 0 to 2, so variant is 1, 2 or 3. A value of 3 takes the default
                // branch.
                variant = 1 + random.nextInt(3);
            } else {
                variant = -1;
            }
        } else if (!AdBannerHelper.canShowAds(act)) {
            variant = -1;
        }

        String str_move = act.getString(R.string.move);
        String str_sd = AppStorageUtils.getSdCardPath(act, false);
        String str_recommend = act.getString(R.string.recommended);
        if (variant != -1) {
            String str_ad = act.getString(R.string.ads);
            // variant sets where the ad page sits: 1 puts it second, 2 third, 3 last. Without ads
            // there are three pages.
            switch (variant) {
                case 1: {
                    titles = new String[]{str_move, str_ad, str_sd, str_recommend};
                    pageTypes = new int[]{MOVE_APPS, NATIVE_AD, SD_CARD, RECOMMEND};
                    break;
                }
                case 2: {
                    titles = new String[]{str_move, str_sd, str_ad, str_recommend};
                    pageTypes = new int[]{MOVE_APPS, SD_CARD, NATIVE_AD, RECOMMEND};
                    break;
                }
                default: {
                    titles = new String[]{str_move, str_sd, str_recommend, str_ad};
                    pageTypes = new int[]{MOVE_APPS, SD_CARD, RECOMMEND, NATIVE_AD};
                    break;
                }
            }
        } else {
            titles = new String[]{str_move, str_sd, str_recommend};
            pageTypes = new int[]{MOVE_APPS, SD_CARD, RECOMMEND};
        }
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // position must be below titles.length; unlike getItem, nothing is checked here.
        return titles[position];
    }

    private static final int MOVE_APPS = 0;
    private static final int SD_CARD = 1;
    private static final int RECOMMEND = 2;
    private static final int NATIVE_AD = 3;

    @Override
    public final Fragment getItem(int position) {
        // An out-of-range position falls back to the move page.
        int pageType = (position >= 0 && position < pageTypes.length) ?
                pageTypes[position] : MOVE_APPS;
        switch (pageType) {
            case MOVE_APPS:
                return new AppMoveFragment();
            case SD_CARD:
                return new SimpleWindowFragment();
            case RECOMMEND:
                return new TitledWindowFragment();
            case NATIVE_AD: {
                BaseNativeAdFragment frag = null;
                try {
                    // If instantiation throws, frag stays null and this returns null.
                    frag = MoveAppsWnd.MoveAppsFragmentHost.class.newInstance();
                } catch (Exception e) {
                }
                return (MoveAppsWnd.MoveAppsFragmentHost) frag;
            }
            default:
                return null;
        }
    }

    @Override
    public final int getCount() {
        // The count follows titles, so the ad page counts only when variant is not -1.
        return titles.length;
    }
}
