package unnamed

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import com.lorsaza.gphone.app2sd.widget.FindApps.FindAppsFrg
import kotlinx.coroutines.launch

/**
 * Each change of the search text is stored as the find-apps filter and reloads the list; a
 * submitted text also goes into the suggestions.
 */
class QueryTextListener(private val frg: FindAppsFrg) : SearchView.OnQueryTextListener {
    override fun onQueryTextChange(newText: String): Boolean {
        frg.viewLifecycleOwner.lifecycleScope.launch(AppDispatchers.mainImmediateContext) {
            WidgetSettingsRepository.WIDGET_FIND_APPS.setFilter(newText)
            // a load still running read the text before this change: the list reloads once it ends
            frg.viewModel.loadJob?.join()
            JobViewModel.launchLoad(frg.viewModel, false)
        }
        return true
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        val context = frg.requireContext()
        SuggestionsCursor.remember(context, query)
        frg.m_adapter?.changeCursor(SuggestionsCursor(context))
        onQueryTextChange(query)
        frg.m_vSearch.clearFocus()
        return true
    }
}
