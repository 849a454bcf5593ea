package unnamed

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import com.lorsaza.gphone.app2sd.R
import com.lorsaza.gphone.app2sd.widget.FreezeApps.WidgetFreezeAppsConfWnd

/**
 * Looks up a view of the freeze-apps widget's config window: kind 0 the group spinner, any other
 * kind the title field.
 */
class ConfWndViewLazyInit(private val wnd: WidgetFreezeAppsConfWnd, private val kind: Int) : () -> View {
    override fun invoke(): View = when (kind) {
        0 -> wnd.requireView<Spinner>(R.id.wfz_group)
        else -> wnd.requireView<EditText>(R.id.wfz_title)
    }
}
