/*
 * Reacts to a spinner selection in a ShowAppsOfGroupsWnd by launching a coroutine in that window's
 * lifecycle scope and handing it the selected index. The field named position is set at
 * construction and picks the block: 0 launches an AppsOfGroupsCoroutine, and any other value
 * launches a CoroutineBlock with the constant 14. Both blocks also receive null and the window.
 * Because the work runs in the window's lifecycle scope, it is tied to that window's lifecycle.
 * When the selection is cleared, nothing is launched.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.lifecycle.LifecycleOwnerKt;

import com.lorsaza.gphone.app2sd.group.ui.ShowAppsOfGroupsWnd;

public final class GroupSpinnerListener2 implements AdapterView.OnItemSelectedListener {
    public final int position;
    public final ShowAppsOfGroupsWnd window;

    public GroupSpinnerListener2(ShowAppsOfGroupsWnd showAppsOfGroupsWnd, int i) {
        this.position = i;
        this.window = showAppsOfGroupsWnd;
    }

    private final void ignoreSelection(AdapterView adapterView) {
    }

    private final void ignoreDeselection(AdapterView adapterView) {
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        int id = this.position;
        ShowAppsOfGroupsWnd showAppsOfGroupsWnd = this.window;
        switch (id) {
            case 0:
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(showAppsOfGroupsWnd), null, 0, new AppsOfGroupsCoroutine(i, 3, null, showAppsOfGroupsWnd), 3);
                return;
            default:
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(showAppsOfGroupsWnd), null, 0, new CoroutineBlock(i, 14, null, showAppsOfGroupsWnd), 3);
                return;
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView adapterView) {
        switch (this.position) {
        }
    }
}
