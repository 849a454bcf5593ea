package unnamed

import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.lifecycleScope
import com.lorsaza.gphone.app2sd.widget.FindApps.FindAppsFrg
import kotlinx.coroutines.launch

/**
 * The find-apps group spinner (kind 0): the chosen group is stored as the search's group and the
 * list is reloaded.
 */
class SpinnerSelectListener(private val kind: Int, private val frg: FindAppsFrg) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val groups = (frg.viewModel.dbLiveData.value as? List<*>)?.filterIsInstance<AppGroup>() ?: return
        // A position outside the loaded groups changes nothing.
        val group = groups.getOrNull(position) ?: return
        frg.viewLifecycleOwner.lifecycleScope.launch(AppDispatchers.mainImmediateContext) {
            WidgetSettingsRepository.WIDGET_FIND_APPS.setAppGroupId(group.groupId)
            // a load still running read the group before this change: the list reloads once it ends
            frg.viewModel.loadJob?.join()
            JobViewModel.launchLoad(frg.viewModel, false)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
