/*
 * Serves three kinds of checkbox. Kind 0 is a check-all box on an InstallAppsWnd that fills or
 * empties its set of checked packages. Kind 1 is a per-row box in an InstallAppsAdapter that adds
 * or removes one package. Any other kind writes the checked state to a named WizardBase flag. The
 * first two keep the window's install button enabled only while the checked set is not empty.
 */
package unnamed;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import com.lorsaza.gphone.app2sd.IO.InstallAppsWnd;
import com.lorsaza.gphone.app2sd.IO.PseudoAppObj;

import java.util.ArrayList;
import java.util.HashSet;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object data;

    /**
     * The Context is not stored; this form always gives kind 2, so data is a flag name for
     * WizardBase.setFlag.
     */
    public CheckChangeListener(Context ctx, String str) {
        this.kind = 2;
        this.data = str;
    }

    public CheckChangeListener(int i, Object obj) {
        this.kind = i;
        this.data = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0: {
                InstallAppsWnd appsWnd = (InstallAppsWnd) this.data;
                // Before the window is initialized, or while the list has no adapter, nothing
                // changes, so early callbacks leave the set untouched.
                if (appsWnd.initialized && appsWnd.listView.getAdapter() != null) {
                    HashSet checked = appsWnd.checkedPkgs;
                    if (isChecked) {
                        // check every app that is not yet installed
                        checked.clear();
                        ArrayList apps = appsWnd.apps;
                        int size = apps.size();
                        int i = 0;
                        while (i < size) {
                            Object item = apps.get(i);
                            i++;
                            PseudoAppObj app = (PseudoAppObj) item;
                            // Apps already marked isSelected are left out of the checked set.
                            if (!app.isSelected) {
                                appsWnd.checkedPkgs.add(app.packageName);
                            }
                        }
                    } else {
                        checked.clear();
                    }
                    // For example, unchecking the master box empties the set, which disables
                    // install.
                    appsWnd.installButton.setEnabled(!appsWnd.checkedPkgs.isEmpty());
                    ((BaseAdapter) appsWnd.listView.getAdapter()).notifyDataSetChanged();
                }
                break;
            }
            case 1:
                // The row position comes from the button's tag, which must be an Integer set
                // before this fires.
                Integer position = (Integer) compoundButton.getTag();
                InstallAppsWnd appsWnd = ((InstallAppsAdapter) this.data).appsWnd;
                PseudoAppObj app = (PseudoAppObj) appsWnd.apps.get(position);
                // checkedPkgs is a set, so checking the same package twice keeps one entry.
                if (app != null) {
                    String pkg = app.packageName;
                    if (isChecked) {
                        appsWnd.checkedPkgs.add(pkg);
                    } else {
                        appsWnd.checkedPkgs.remove(pkg);
                    }
                    appsWnd.installButton.setEnabled(!appsWnd.checkedPkgs.isEmpty());
                    break;
                }
                break;
            default:
                boolean z = isChecked;
                String str = (String) this.data;
                WizardBase.setFlag(str, z);
                break;
        }
    }
}
