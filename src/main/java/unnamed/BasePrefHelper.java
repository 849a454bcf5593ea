/*
 * Base for helpers that either host a PreferenceHostFragment in a BaseWindowActivity or hide an ad
 * view when an ad fails to load. The two constructors fill the fields differently. The first
 * stores the activity itself in host and leaves fragmentRef null. The second wraps the activity
 * and an AdViewHolder in WeakReferences. getPrefFragment, and through it attachPrefFragment,
 * addPrefResource, removePreference and getActivity, cast host and fragmentRef for the first form.
 * hideAdView casts fragmentRef to a WeakReference, which only the second form provides.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceGroupAdapter;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

import java.lang.ref.WeakReference;
import java.util.Objects;

public abstract class BasePrefHelper {
	public final Object host;
	/**
	 * Holds a PreferenceHostFragment or a WeakReference to an AdViewHolder, depending on which
	 * constructor ran.
	 */
	public Object fragmentRef;

	public BasePrefHelper(BaseWindowActivity activity) {
		this.host = activity;
	}

	public BasePrefHelper(Activity activity, AdViewHolder holder) {
		host = new WeakReference(activity);
		this.fragmentRef = new WeakReference<AdViewHolder>(holder);
	}

	public abstract void setUp();

	public abstract void onBind();

	public abstract void onReset();

	public abstract void onTeardown();

	public void onAdFailedToLoad(LoadAdError adError) {
		hideAdView(adError);
	}

	public PreferenceHostFragment getPrefFragment() {
		// Resolved once and then cached. A PreferenceHostFragment already in R.id.root_frame is
		// reused; otherwise a new one is created but not attached here, which is left to
		// attachPrefFragment.
		if ((PreferenceHostFragment)fragmentRef == null) {
			final FragmentActivity activity = (BaseWindowActivity) host;
			final int containerId = PreferenceHostFragment.DEFAULT_MODE;
			final Fragment pf = activity.getSupportFragmentManager().findFragmentById(R.id.root_frame);
			if (pf instanceof PreferenceHostFragment) {
				fragmentRef = pf;
			} else {
				final PreferenceHostFragment frg = new PreferenceHostFragment();
				fragmentRef = frg;
			}
		}

		return (PreferenceHostFragment) fragmentRef;
	}

	public void onDestroy() {
	}

	public void onStart() {
	}

	public void removePreference(Preference pref) {
		if (pref != null) {
			final String extraKey = PreferenceTreeUtil.PREFERENCE_KEY;
			final PreferenceGroup group;
			// The parent group is used only when the fragment has a preference screen. Otherwise
			// removal does nothing.
			if (getPrefFragment().getPreferenceScreen() != null) {
				group = pref.getParent();
			} else {
				group = null;
			}
			if (group != null) {
				// detaches the preference from its parent group; the list refreshes itself
				group.removePreference(pref);
			}
		}
	}

	/**
	 * Returns quietly once the holder has been collected. Otherwise it sets the container to GONE,
	 * so it takes no layout space, and calls hide on the AdTarget only while it is shown.
	 */
	public void hideAdView(LoadAdError adError) {
		final AdViewHolder holder = ((WeakReference<AdViewHolder>)fragmentRef).get();

		if (holder == null) {
			return;
		}
		final View container = holder.container;
		if (container != null) {
			container.setVisibility(View.GONE);
		}
		final TaggedHandler contents = holder.contents;
		if (contents != null) {
			final AdTarget target = (AdTarget) contents.target;
			if (target.shown) {
				target.hide();
			}
		}
	}

	public FragmentActivity getActivity() {
		return getPrefFragment().getActivity();
	}

	/**
	 * Loads the XML resource into the fragment. A string extra under
	 * PreferenceTreeUtil.PREFERENCE_KEY in the launching intent is used first, with defPrefKey as
	 * the fallback. If that key names a PreferenceScreen, that screen becomes the fragment's root.
	 * A key naming another kind of preference, or nothing at all, leaves the tree as loaded. Any
	 * exception is logged and swallowed.
	 */
	public void addPrefResource(int prefResId, String defPrefKey) {
		final PreferenceHostFragment frg = getPrefFragment();
		try {
			frg.setPrefResId(prefResId);

			final Activity activity = frg.getActivity();
			if (activity != null) {
				final String extraKey = PreferenceTreeUtil.PREFERENCE_KEY;
				final Intent intent = activity.getIntent();
				BaseBundle extras;
				String prefKey;
				if (intent != null && (extras = intent.getExtras()) != null) {
					prefKey = extras.getString(PreferenceTreeUtil.PREFERENCE_KEY);
				} else {
					prefKey = null;
				}
				if (prefKey == null && defPrefKey != null) {
					prefKey = defPrefKey;
				}
				if (prefKey != null) {
					final PreferenceManager manager = frg.getPreferenceManager();
					final Preference pref;
					if (manager == null) {
						pref = null;
					} else {
						pref = manager.findPreference(prefKey);
					}
					if (pref instanceof PreferenceScreen) {
						// The chosen key is kept in extraValue before the root screen is swapped.
						frg.extraValue = prefKey;

						final PreferenceScreen group = (PreferenceScreen)pref;
						// The screen leaves its parent before it becomes the fragment's root, and the
						// activity title then takes the screen's title.
						final PreferenceGroup parent = group.getParent();
						if (parent != null) {
							parent.removePreference(group);
						}
						frg.setPreferenceScreen(group);

						activity.setTitle(group.getTitle());
					}
				}
			}
		} catch (Exception e) {
			final AppLogger logger = AppLogger.INSTANCE;
			ErrorReporter.logError("failed to add pref resource", e);
		}
	}

	public void attachPrefFragment() {
		final PreferenceHostFragment frg = getPrefFragment();
		final FragmentActivity activity = (BaseWindowActivity) host;
		final FragmentManager fragmentManager = activity.getSupportFragmentManager();
		// The fragment is added only while root_frame is empty, so repeated calls or a fragment
		// restored by the framework don't stack copies.
		if (fragmentManager.findFragmentById(R.id.root_frame) == null) {
			final FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.root_frame, frg, null);
			AppUtils.commitSafely(activity, transaction);
		}
	}

	public FragmentActivity requireActivity() {
		final FragmentActivity activity = getActivity();
		// Throws NullPointerException while the fragment has no activity.
		Objects.requireNonNull(activity);
		return activity;
	}
}
