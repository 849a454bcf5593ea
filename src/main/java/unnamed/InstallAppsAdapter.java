/*
 * List adapter that shows the dialog's apps as rows, each with a label, a multi-line detail text
 * and either a check box or a separator. It reads appsWnd.apps and appsWnd.checkedPkgs on every
 * call, so each redraw reflects what they hold at that moment. A recycled row keeps its check box
 * as the view tag. One shared CheckChangeListener serves every row, and getView stores the row
 * position in each check box's own tag.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lorsaza.gphone.app2sd.IO.InstallAppsWnd;
import com.lorsaza.gphone.app2sd.IO.PseudoAppObj;

public final class InstallAppsAdapter extends BaseAdapter {

    public final LayoutInflater inflater;
    public final InstallAppsWnd appsWnd;
    public final CheckChangeListener checkListener;

    public final StringBuilder textBuilder;

    public InstallAppsAdapter(InstallAppsWnd dialog) {

        super();

        // A single listener is reused for all rows.
        this.checkListener = new CheckChangeListener(1, this);
        this.appsWnd = dialog;
        this.inflater = dialog.getLayoutInflater();
        // This one builder is reused for every row's detail text, so getView must not run on
        // several threads at once.
        this.textBuilder = new StringBuilder();
    }

    @Override
    public final int getCount() {

        return appsWnd.apps.size();
    }

    @Override
    public final Object getItem(int pos) {

        return (PseudoAppObj) appsWnd.apps.get(pos);
    }

    @Override
    public final long getItemId(int pos) {

        // Ids are plain positions, so an item's id changes when items before it are added or
        // removed.
        return pos;
    }

    @Override
    public final View getView(int pos, View view, ViewGroup viewGroup) {

        TextView text;
        TextView text2;
        TextView text3;
        CheckBox check;

        if (view == null) {

            view = inflater.inflate(R.layout.app_lst_item, viewGroup, false);
            View temp = ViewLookup.findChild(view, R.id.check1);
            // The check box is found once at inflation and cached as the row's tag; recycled rows
            // read it back below without a lookup.
            view.setTag(temp);
        }

        text = (TextView) ViewLookup.findChildView(view, R.id.txt1);
        text2 = (TextView) ViewLookup.findChildView(view, R.id.txt2);
        text3 = (TextView) ViewLookup.findChildView(view, R.id.separator);
        check = (CheckBox)view.getTag();

        PseudoAppObj appObj = (PseudoAppObj) appsWnd.apps.get(pos);

        // A null entry returns the row unchanged, still showing whatever app it displayed before.
        if (appObj == null) {
            return view;
        }

        text.setText(appObj.label);
        // Selected apps show the separator and hide the check box; unselected apps show the check
        // box and hide the separator.
        text3.setVisibility(appObj.isSelected ? View.VISIBLE : View.GONE);
        check.setVisibility(appObj.isSelected ? View.GONE : View.VISIBLE);

        if (!appObj.isSelected) {
            // The listener is detached first, so that restoring the checked state from checkedPkgs
            // on a recycled row does not fire it as a user change.
            check.setOnCheckedChangeListener(null);
            check.setChecked(appsWnd.checkedPkgs.contains(appObj.packageName));
            check.setTag(pos);  // save pos that associate to this check item
            check.setOnCheckedChangeListener(this.checkListener);
        }

        {
            StringBuilder sb = textBuilder;
            // Resetting the length clears text left over from the previous row.
            sb.setLength(0);

            // For an app with sourceDir "1.2", dataSize and cacheSize 0, and dataDir "/d", the
            // text is the package name, then "\nv1.2", then "\n(/d)". Size lines are added only
            // for sizes above zero, and empty strings are skipped.
            sb.append(appObj.packageName);
            if (!TextUtils.isEmpty(appObj.sourceDir)) {
                sb.append("\nv");
                sb.append(appObj.sourceDir);
            }
            if (appObj.dataSize > 0) {
                sb.append("\nc:");
                sb.append(MiscAppUtils.formatFileSize(appObj.dataSize, 2, false));
            }
            if (appObj.cacheSize > 0) {
                sb.append("\nd:");
                sb.append(MiscAppUtils.formatFileSize(appObj.cacheSize, 2, false));
            }
            if (!TextUtils.isEmpty(appObj.dataDir)) {
                sb.append("\n(");
                sb.append(appObj.dataDir);
                sb.append(')');
            }

            text2.setText(sb.toString());
        }

        return view;
    }
}
