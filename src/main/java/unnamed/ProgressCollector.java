/*
 * Callback whose kind, fixed at construction, selects one of five reactions inside an
 * AppSizeListFragment. Kinds 0 and 1 push a time into the stats model, clamped against the history
 * model; they differ in which input arrives as the argument. Kinds 2 and 3 launch a storage list
 * refresh on the fragment's lifecycle scope, and kind 3 first stores the given index as the data
 * cache. Any other kind shows or hides the progress bar.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwnerKt;

public final class ProgressCollector implements UnaryFunction {

	public final AppSizeListFragment fragment;
	public final int kind;

	public ProgressCollector(AppSizeListFragment fragment, int i) {
		kind = i;
		this.fragment = fragment;
	}

	@NonNull
	@Override
    public final Object invoke(Object obj) {
		switch (kind) {
			case 0:
				// The argument is the time value, and the clamp's second input is read from the
				// current mapped state.
				Long l = (Long) obj;
				((Transformer2) fragment.statsModel.getValue()).updateTime(AppSizeListFragment.clampRecentTime(l, (DrawableResult) fragment.getHistoryModel().mappedState.getValue()));
				return UnitValue.INSTANCE;

			case 1:
				DrawableResult result = (DrawableResult) obj;
				((Transformer2) fragment.statsModel.getValue()).updateTime(AppSizeListFragment.clampRecentTime(((Number) fragment.getHistoryModel().lastSize.getValue()).longValue(), result));
				return UnitValue.INSTANCE;

			case 2:
				KeyedValueIndex index = fragment.dataCache;
				// Kind 2 launches nothing until a data cache has been stored, for example by kind
				// 3.
				if (index != null) {
					CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(fragment), AppDispatchers.mainImmediateContext, 0, new StorageListRefresher(index, fragment, null), 2);
				}
				return UnitValue.INSTANCE;

			case 3:
				KeyedValueIndex newIndex = fragment.dataCache = (KeyedValueIndex) obj;
				CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(fragment), AppDispatchers.mainImmediateContext, 0, new StorageListRefresher(newIndex, fragment, null), 2);
				return UnitValue.INSTANCE;

			default:
				Boolean bool = (Boolean) obj;
				((ProgressBar) fragment.progressBar.resolveView(fragment, AppSizeListFragment.delegates[2]))
						.setVisibility(bool ? View.VISIBLE : View.GONE);
				return UnitValue.INSTANCE;
		}
	}
}
