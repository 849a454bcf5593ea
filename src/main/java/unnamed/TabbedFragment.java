/*
 * Fragment that forwards lifecycle events to up to two banner helpers: onResume and onPause resume
 * and pause each helper's native holder, and onDestroy destroys both helpers. On the first resume
 * where ads are allowed, it reads a view id and a tb value from its arguments and, if the activity
 * has that view, constructs a LifecycleObserverImpl with an AdVisibilityCommand. When ads are not
 * allowed, it hides its own root view.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class TabbedFragment extends BaseFragment {
    public static final String OVI_KEY;
    public static final String TB_KEY;
    public static final String NAME;
    public AdBannerHelper firstPlayer;
    /**
     * Set on the first resume where ads are allowed, before any lookup, so placement is tried at
     * most once per instance even if no view is found.
     */
    public boolean adsPlaced;
    public AdBannerHelper secondPlayer;

    static {
        // Keys are the class name plus a suffix, for example "unnamed.TabbedFragment.tb" and
        // "unnamed.TabbedFragment.ovi".
        final String name = TabbedFragment.class.getName();
        TB_KEY = name.concat(".tb");
        OVI_KEY = name.concat(".ovi");
        NAME = name;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Every link in the chain is null-checked, and a Throwable from Resume is swallowed so
        // that one failing ad does not stop the second from resuming.
        final AdController firstPlayer = this.firstPlayer;
        if (firstPlayer != null) {
            final BannerAdLoader adContainer = firstPlayer.adContainer;
            if (adContainer != null) {
                final BannerAdAdapter nativeHolder = adContainer.nativeHolder;
                if (nativeHolder != null) {
                    try {
                        nativeHolder.Resume();
                    }
                    catch (final Throwable t) {}
                }
            }
        }
        final AdController secondPlayer = this.secondPlayer;
        if (secondPlayer != null) {
            final BannerAdLoader adContainer2 = secondPlayer.adContainer;
            if (adContainer2 != null) {
                final BannerAdAdapter nativeHolder2 = adContainer2.nativeHolder;
                if (nativeHolder2 != null) {
                    try {
                        nativeHolder2.Resume();
                    }
                    catch (final Throwable t2) {}
                }
            }
        }
        checkAds: {
            // When ads are not allowed, the fragment's view is hidden: 0 is VISIBLE and 8 is GONE.
            if (!AdBannerHelper.canShowAds(this.requireContext())) {
                final View rootView = getView();
                // Nothing here sets the view visible again, so once hidden it stays gone even if
                // ads are allowed on a later resume.
                if (rootView.getVisibility() == 0) {
                    rootView.setVisibility(8);
                }
            }
            else if (!this.adsPlaced) {
                this.adsPlaced = true;
                final Bundle arguments = this.getArguments();
                int viewId;
                if (arguments != null) {
                    // No arguments or no key gives 0, which skips placement entirely.
                    viewId = arguments.getInt(TabbedFragment.OVI_KEY, 0);
                }
                else {
                    viewId = 0;
                }
                if (viewId != 0) {
                    int tbId;
                    final Bundle arguments2 = this.getArguments();
                    if (arguments2 != null) {
                        tbId = arguments2.getInt(TabbedFragment.TB_KEY, 0);
                    }
                    else {
                        tbId = 0;
                    }
                    // Looked up in the activity rather than in this fragment, so OVI_KEY must hold
                    // an id from the host's layout.
                    final View viewById = this.requireActivity().findViewById(viewId);
                    if (viewById == null) {
                        // Leaves the labelled block; because adsPlaced is already true, later
                        // resumes do not try again.
                        break checkAds;
                    }
                    final AdVisibilityCommand adVisibilityCommand = new AdVisibilityCommand(tbId, this);
                    new LifecycleObserverImpl(this, viewById, adVisibilityCommand);
                }
            }
        }
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        final View rootView = getView();
        final ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        // The 16dp bottom margin is applied only when the parent supplied margin layout params.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams)layoutParams).bottomMargin = PermissionUtils.dpToPxRounded(16);
        }
    }

    @Override
    public final void onPause() {
        // Ads are paused before super.onPause, the reverse of onResume, which resumes them after
        // super.onResume.
        final AdController firstPlayer = this.firstPlayer;
        if (firstPlayer != null) {
            final BannerAdLoader adContainer = firstPlayer.adContainer;
            if (adContainer != null) {
                final BannerAdAdapter nativeHolder = adContainer.nativeHolder;
                if (nativeHolder != null) {
                    try {
                        nativeHolder.Pause();
                    }
                    catch (final Throwable t) {}
                }
            }
        }
        final AdController secondPlayer = this.secondPlayer;
        if (secondPlayer != null) {
            final BannerAdLoader adContainer2 = secondPlayer.adContainer;
            if (adContainer2 != null) {
                final BannerAdAdapter nativeHolder2 = adContainer2.nativeHolder;
                if (nativeHolder2 != null) {
                    try {
                        nativeHolder2.Pause();
                    }
                    catch (final Throwable t2) {}
                }
            }
        }
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // Both helpers are destroyed before super.onDestroy; the fields are not cleared
        // afterwards.
        final AdController firstPlayer = this.firstPlayer;
        if (firstPlayer != null) {
            firstPlayer.destroy();
        }
        final AdController secondPlayer = this.secondPlayer;
        if (secondPlayer != null) {
            secondPlayer.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        return layoutInflater.inflate(2131492894, viewGroup, false);
    }
}
