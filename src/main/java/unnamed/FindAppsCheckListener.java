/*
 * Makes a checkbox gate a find-apps config window's spinner and text field: on every check change,
 * both views are enabled when checked and disabled when unchecked.
 */
package unnamed;

import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;

import com.lorsaza.gphone.app2sd.widget.FindApps.WidgetFindAppsConfWnd;

public final class FindAppsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final WidgetFindAppsConfWnd wnd;

    public FindAppsCheckListener(WidgetFindAppsConfWnd wnd) {
        this.wnd = wnd;
    }

    @Override
    public final void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        WidgetFindAppsConfWnd wnd = this.wnd;
        ((Spinner)wnd.spinner.getValue()).setEnabled(isChecked);
        ((EditText)wnd.editText.getValue()).setEnabled(isChecked);
    }
}
