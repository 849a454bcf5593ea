package unnamed

import android.view.View
import android.widget.AdapterView
import com.lorsaza.gphone.app2sd.widget.FreezeApps.WidgetFreezeAppsConfWnd

/**
 * The group spinner of the freeze-apps widget's config window (kind 3): the picked position's
 * group becomes the selected group.
 */
class SpinnerItemSelectedListener(private val kind: Int, private val wnd: WidgetFreezeAppsConfWnd) :
    AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A position outside the loaded list leaves the selected group unchanged.
        wnd.viewModel.groups.value?.getOrNull(position)?.let { wnd.selectedGroupId = it.groupId }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
