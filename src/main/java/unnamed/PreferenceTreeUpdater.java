package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

/**
 * Called once per preference. Syncs the 鷛 flag, limits category children, and gives key-bearing
 * screens an intent that reopens this activity.
 */
public final class PreferenceTreeUpdater implements SuspendFunction3 {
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

        // ء() is called only when 鷛 actually changes.
        if (this.applyChecked) {
            boolean isActivity = preference.鷛;
            boolean wantedValue = this.checkedValue;
            if (isActivity != wantedValue) {
                preference.鷛 = wantedValue;
                preference.ء();
            }
        }

        if (preference instanceof PreferenceCategory) {
            if (!preference.髕()) {
                PreferenceCategory pCat = (PreferenceCategory) preference;
                // Categories for which 髕() is false get a generated key, e.g. maxDepth 2 and depth
                // 5 give "_pref_cat_2_5_".
                pCat.鐪 = "_pref_cat_" + maxDepthVal + "_" + depthVal + "_";

                if (pCat.鰳 && !pCat.髕()) {
                    if (TextUtils.isEmpty(pCat.鐪)) {
                        CoroutineErrors.report("Preference does not have a key assigned.");
                        return null;
                    }
                    pCat.鰳 = true;
                }
            }

            PreferenceGroup grp = (PreferenceGroup) preference;
            int childCount = grp.躗.size();
            int validCount = 0;
            // Counts only the children whose 贕 flag is set.
            for (int i = 0; i < childCount; i++) {
                if (grp.譸(i).贕) {
                    validCount++;
                }
            }

            int allowed = this.maxChildren;
            // The cap applies only when the counted children exceed maxChildren by two or more,
            // e.g. maxChildren 3 needs at least 5. Integer.MAX_VALUE skips 髕() but is still stored
            // in 纈.
            if (validCount - 1 > allowed) {
                PreferenceCategory pCat2 = (PreferenceCategory) preference;
                if (allowed != Integer.MAX_VALUE) pCat2.髕();
                pCat2.纈 = allowed;
            }
        }

        // Only when maxDepthVal is nonzero; an existing 鑸 intent is never replaced, and screens
        // with no key get none.
        if (maxDepthVal != 0) {
            if (preference instanceof PreferenceScreen) {
                PreferenceScreen screen = (PreferenceScreen) preference;
                if (screen.鑸 == null) {
                    String key = screen.鐪;
                    if (key != null && key.length() != 0) {
                        Intent intent = new Intent(this.activity, this.activity.getClass());
                        intent.putExtra(PreferenceTreeUtil.PREFERENCE_KEY, key);
                        screen.鑸 = intent;
                        return UnitValue.INSTANCE;
                    }
                }
            }
        }
        return UnitValue.INSTANCE;
    }
}
