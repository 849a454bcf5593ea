/*
 * A single callback whose kind selects which FindAppsFrg update it applies to the value it
 * receives. Kind 0 shows or hides the progress view from a Boolean. Kind 1 replaces the adapter's
 * list and switches between the list and the empty view. Any other kind launches a coroutine block
 * on the fragment's lifecycle scope. Every branch returns UnitValue.INSTANCE.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.DiffUtil;

import com.lorsaza.gphone.app2sd.widget.FindApps.FindAppsFrg;

import java.util.List;

public final class FindAppsListener implements UnaryFunction {
    public final FindAppsFrg fragment;
    public final int kind;

    public FindAppsListener(FindAppsFrg findAppsFrg, int i) {
        this.kind = i;
        this.fragment = findAppsFrg;
    }

    @Override // unnamed.UnaryFunction
    public final Object invoke(Object listNewList) {
        int listNewList2 = this.kind;
        FindAppsFrg findAppsFrg = this.fragment;
        UnitValue unit = UnitValue.INSTANCE;
        switch (listNewList2) {
            case 0:
                Boolean bool = (Boolean) listNewList;
                // true gives VISIBLE (0) and false gives INVISIBLE (4), so the progress view keeps
                // its layout space while hidden.
                findAppsFrg.getM_vProgress().setVisibility(bool.booleanValue() ? 0 : 4);
                return unit;
            case 1:
                List delegate = (List) listNewList;
                AppListAdapter adapter = findAppsFrg.getM_appSpinnerAdapter();

                // calculateDiff finishes before the items are cleared, so the callback compares
                // the old contents with the new list. The updates are dispatched only after the
                // items are replaced, so the adapter sees the new data.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallback(adapter.items, delegate));
                adapter.items.clear();
                adapter.items.addAll(delegate);
                diffResult.dispatchUpdatesTo(adapter);

                // A non-empty list shows the list and scrolls it to the top. An empty list hides
                // the list as INVISIBLE and shows the empty view.
                if (!delegate.isEmpty()) {
                    findAppsFrg.getRecyclerView().setVisibility(0);
                    findAppsFrg.getM_vEmpty().setVisibility(8);
                    findAppsFrg.getRecyclerView().scrollToPosition(0);
                } else {
                    findAppsFrg.getRecyclerView().setVisibility(4);
                    findAppsFrg.getM_vEmpty().setVisibility(0);
                }
                return unit;
            default:
                List list = (List) listNewList;
                // The block runs on the main-immediate dispatcher and is tied to the fragment's
                // lifecycle scope.
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(findAppsFrg), AppDispatchers.mainImmediateContext, 0, new CoroutineBlock(findAppsFrg, null, 9), 2);
                return unit;
        }
    }
}
