/*
 * Shows a cached app list whose rows can be checked, and opens a MultiAppPickerDialog to edit the
 * group membership of either the checked apps or a single tapped app. Clicks and action-mode taps
 * toggle package names in selectedKeys, and the extra menu item appears only while that set is
 * non-empty. showAppPicker turns the chosen packages into parallel name and id arrays plus the
 * group ids they all share. bindItem renders each row as a summary line and a capped list of group
 * names.
 */
package unnamed;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import kotlin.Pair;

public final class AppSelectionFragment extends AppCacheListFrg implements ActionModeListener {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public final int getSelectionMode() {
        return 2131623939;
    }

    @Override
    public final void onExtraMenuItemSelected(MenuItem menuItem) {
        // A null package tells showAppPicker to use every selected key rather than one app.
        if (menuItem.getItemId() == R.id.edit_group_membership && this.selectedKeys.size() > 0) {
            showAppPicker(null);
        }
    }

    @Override
    public final boolean onCreateExtraMenu(Menu menu) {
        MenuItem findItem = menu.findItem(R.id.edit_group_membership);
        if (findItem == null) {
            return true;
        }
        // Keeps the group-edit action hidden until at least one app is checked;
        // onExtraMenuItemSelected repeats the same check.
        findItem.setVisible(this.selectedKeys.size() > 0);
        return true;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        MenuItem findItem = menu.findItem(R.id.action_recent);
        // Passing 0 to setShowAsAction keeps both items in the overflow menu instead of the action
        // bar; the second item is also forced visible.
        findItem.setShowAsAction(0);
        MenuItem findItem2 = menu.findItem(2131297467);
        findItem2.setVisible(true);
        findItem2.setShowAsAction(0);
    }

    @Override
    public final void onItemAction(AppPackage appPackage, View view) {
        FragmentActivity activity = getActivity();
        // Outside a blBaseGgFrgWnd activity, action mode counts as not started, so a tap opens the
        // picker for that app alone.
        boolean z = false;
        if (activity instanceof blBaseGgFrgWnd) {
            z = ((blBaseGgFrgWnd) activity).IsActionModeStarted();
        }
        String str = appPackage.pkgName;
        if (z) {
            // In action mode a tap flips the app's checked state, using its package name as the
            // selection key.
            setItemChecked(appPackage, !this.selectedKeys.contains(str));
        } else {
            showAppPicker(str);
        }
    }

    @Override
    public final void onItemClick(AppPackage appPackage) {
        String str = appPackage.pkgName;
        setItemChecked(appPackage, !this.selectedKeys.contains(str));
    }

    /**
     * Opens the group picker for one package when str is non-null, else for every package in
     * selectedKeys. Chosen apps are collected in the order of items. Nothing opens if none match,
     * if a dialog tagged "are" is already shown, or if the activity is missing or invalid. The
     * dialog gets "pn" package names and "pi" ids as parallel arrays, and "sc" as the preselected
     * group ids.
     */
    public final void showAppPicker(String str) {
        long[] jArr;
        Set set = this.selectedKeys;
        if (str != null) {
            set = Collections.singleton(str);
        }
        ArrayList arrayList = new ArrayList();
        Iterator it = this.items.iterator();
        while (it.hasNext()) {
            AppPackage appPackage = (AppPackage) it.next();
            if (set.contains(appPackage.pkgName)) {
                arrayList.add(appPackage);
            }
        }
        // Preselect groups only when all chosen apps share the same groups
        Iterator it2 = this.items.iterator();
        ArrayList arrayList2 = null;
        while (true) {
            if (!it2.hasNext()) {
                break;
            }
            AppPackage appPackage2 = (AppPackage) it2.next();
            if (set.contains(appPackage2.pkgName)) {
                ArrayList groupsFor = getGroupsFor(appPackage2);
                if (arrayList2 == null) {
                    arrayList2 = groupsFor;
                } else if (!groupsFor.equals(arrayList2)) {
                    arrayList2 = null;
                    break;
                }
            }
        }
        // An empty shared list is treated like a mismatch, so both send an empty "sc" array.
        // Example: apps A and B both in groups [G1, G2] preselect G1 and G2; if B is only in [G1],
        // nothing is preselected.
        if (arrayList2 != null && arrayList2.isEmpty()) {
            arrayList2 = null;
        }
        if (arrayList.isEmpty()) {
            return;
        }
        FragmentManager parentFragmentManager = getParentFragmentManager();
        if (parentFragmentManager.findFragmentByTag("are") != null) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null || ContextWndChecker.isWndInvalid(activity)) {
            return;
        }
        long[] jArr2 = new long[arrayList.size()];
        String[] strArr = new String[arrayList.size()];
        int i = 0;
        Iterator it3 = arrayList.iterator();
        while (it3.hasNext()) {
            AppPackage appPackage3 = (AppPackage) it3.next();
            jArr2[i] = appPackage3.id;
            strArr[i] = appPackage3.pkgName;
            i++;
        }
        if (arrayList2 != null) {
            jArr = new long[arrayList2.size()];
            Iterator it4 = arrayList2.iterator();
            int i2 = 0;
            while (it4.hasNext()) {
                jArr[i2] = ((AppGroup) it4.next()).groupId;
                i2++;
            }
        } else {
            jArr = new long[0];
        }
        MultiAppPickerDialog multiAppPickerDialog = new MultiAppPickerDialog();
        multiAppPickerDialog.setArguments(BundleKt.bundleOf(new Pair("pn", strArr), new Pair("pi", jArr2), new Pair("sc", jArr)));
        // Request code 0 with this fragment as target lets the dialog deliver its result back
        // here.
        multiAppPickerDialog.setTarget(0, this);
        MiscUtils.showDialogSafely(activity, multiAppPickerDialog, parentFragmentManager, "are");
    }

    @Override
    public final void bindItem(AppPackage appPackage, TextView textView, TextView textView2) {
        // The first line shows the summary text of the matching AppEntry when one exists and
        // yields non-null text, else the package name. The second line joins group names with
        // commas and is set GONE when the app has no groups; with seven groups it shows the first
        // five names followed by "…".
        ArrayList groupsFor = getGroupsFor(appPackage);
        String str = appPackage.pkgName;
        AppEntry findEntry = findEntry(str);
        if (findEntry != null) {
            String summaryText = getSummaryText(appPackage, findEntry);
            if (summaryText != null) {
                str = summaryText;
            }
        }
        String str2 = null;
        if (!groupsFor.isEmpty()) {
            ArrayList arrayList = new ArrayList();
            Iterator it = groupsFor.iterator();
            while (it.hasNext()) {
                arrayList.add(((AppGroup) it.next()).name);
            }
            // Show at most five group names
            if (arrayList.size() > 5) {
                ArrayList arrayList2 = new ArrayList(6);
                Iterator it2 = arrayList.iterator();
                for (int i = 0; i < 5; i++) {
                    arrayList2.add((String) it2.next());
                }
                arrayList2.add("…");
                arrayList = arrayList2;
            }
            str2 = TextUtils.join(", ", arrayList);
        }
        textView.setText(str);
        if (str2 == null) {
            textView2.setVisibility(8);
        } else {
            textView2.setText(str2);
            textView2.setVisibility(0);
        }
    }
}
