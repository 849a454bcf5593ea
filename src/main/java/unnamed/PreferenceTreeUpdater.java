package unnamed;

import kotlin.jvm.functions.Function3;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

/**
 * Called once per preference. Syncs the icon-space flag, limits category children, and gives key-bearing
 * screens an intent that reopens this activity.
 */
public final class PreferenceTreeUpdater implements Function3 {
    public final boolean applyChecked;
    public final int maxChildren;
    public final FragmentActivity activity;
    public final boolean checkedValue;

    public PreferenceTreeUpdater(boolean checked, boolean allowed, int maxChildren, FragmentActivity activity) {
        this.applyChecked = checked;
        this.checkedValue = allowed;
        this.maxChildren = maxChildren;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1, Object depth, Object maxDepth) {
        Preference preference = (Preference) p1;
        int depthVal = ((Integer) depth).intValue();
        int maxDepthVal = ((Integer) maxDepth).intValue();

        // The preference is changed only when its icon-space flag differs.
        if (this.applyChecked) {
            boolean isActivity = preference.isIconSpaceReserved();
            boolean wantedValue = this.checkedValue;
            if (isActivity != wantedValue) {
                preference.setIconSpaceReserved(wantedValue);
            }
        }

        if (preference instanceof PreferenceCategory) {
            if (!preference.hasKey()) {
                PreferenceCategory pCat = (PreferenceCategory) preference;
                // Categories without a key get a generated key, e.g. maxDepth 2 and depth 5 give
                // "_pref_cat_2_5_".
                pCat.setKey("_pref_cat_" + maxDepthVal + "_" + depthVal + "_");
            }

            PreferenceGroup grp = (PreferenceGroup) preference;
            int childCount = grp.getPreferenceCount();
            int validCount = 0;
            // Counts only the visible children.
            for (int i = 0; i < childCount; i++) {
                if (grp.getPreference(i).isVisible()) {
                    validCount++;
                }
            }

            int allowed = this.maxChildren;
            // The cap applies only when the counted children exceed maxChildren by two or more,
            // e.g. maxChildren 3 needs at least 5.
            if (validCount - 1 > allowed) {
                PreferenceCategory pCat2 = (PreferenceCategory) preference;
                pCat2.setInitialExpandedChildrenCount(allowed);
            }
        }

        // Only when maxDepthVal is nonzero; an existing intent is never replaced, and screens
        // with no key get none.
        if (maxDepthVal != 0) {
            if (preference instanceof PreferenceScreen) {
                PreferenceScreen screen = (PreferenceScreen) preference;
                if (screen.getIntent() == null) {
                    String key = screen.getKey();
                    if (key != null && key.length() != 0) {
                        Intent intent = new Intent(this.activity, this.activity.getClass());
                        intent.putExtra(PreferenceTreeUtil.PREFERENCE_KEY, key);
                        screen.setIntent(intent);
                        return UnitValue.INSTANCE;
                    }
                }
            }
        }
        return UnitValue.INSTANCE;
    }
}
