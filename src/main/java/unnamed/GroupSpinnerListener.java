/*
 * Turns a spinner selection in the group editing window into a coroutine launched in that window's
 * lifecycle scope, with the selected position as input. Mode 0 launches an AppsOfGroupsCoroutine,
 * and any other mode launches a CoroutineBlock. Because the lifecycle scope is used, these
 * coroutines are cancelled when the window is destroyed.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.lifecycle.LifecycleOwnerKt;

import com.lorsaza.gphone.app2sd.group.ui.EditAppsOfGroupsWnd;

public final class GroupSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final EditAppsOfGroupsWnd wnd;

    public GroupSpinnerListener(EditAppsOfGroupsWnd editAppsOfGroupsWnd, int i) {
        this.mode = i;
        this.wnd = editAppsOfGroupsWnd;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        switch (this.mode) {
            case 0:
                // i is the selected position, passed unchanged to the coroutine block along with
                // the window.
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this.wnd), null, 0, new AppsOfGroupsCoroutine(i, 0, null, this.wnd), 3);
                return;
            default:
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this.wnd), null, 0, new CoroutineBlock(i, 8, null, this.wnd), 3);
                return;
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView adapterView) {
        int i = this.mode;
    }
}
