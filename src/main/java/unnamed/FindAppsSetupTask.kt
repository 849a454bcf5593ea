/*
 * Prepares the find-apps fragment's views: a fixed-size grid list with its adapter, the search box
 * with suggestions, listeners and a starting query, and the group spinner. It then binds three
 * view-model LiveData streams to listeners. The saved widget settings are read first and supply
 * the query text when the fragment has no initial text. The created adapters are stored on the
 * fragment.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ProgressBar
import androidx.appcompat.widget.SearchView
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.lorsaza.gphone.app2sd.widget.FindApps.FindAppsFrg

class FindAppsSetupTask(private val frg: FindAppsFrg, private val context: Context) {

    suspend fun run() {
        val savedState = WidgetSettingsRepository.WIDGET_FIND_APPS.readSettings()
        val progressBar: ProgressBar = frg.m_vProgress
        progressBar.visibility = View.INVISIBLE
        val recyclerView = frg.recyclerView
        recyclerView.setHasFixedSize(true)
        recyclerView.addItemDecoration(GridSpacingDecoration(PermissionUtils.dpToPxRounded(64)))
        val layout = AutoFitGridLayoutManager(context, 0)
        layout.needsRecalc = true
        // Uses 64 pixels as the column width when the 80 dp conversion gives zero or less.
        val value = PermissionUtils.dpToPxRounded(80).let { if (it <= 0) 64 else it }
        // Only a positive width that differs from the current one is applied, and it flags the
        // layout for recalculation.
        if (value > 0 && value != layout.columnWidth) {
            layout.columnWidth = value
            layout.needsRecalc = true
        }
        recyclerView.layoutManager = layout
        frg.m_appSpinnerAdapter = AppListAdapter(frg, context)
        recyclerView.adapter = frg.m_appSpinnerAdapter
        val searchView: SearchView = frg.m_vSearch
        val autoText =
            ViewLookup.findView(searchView, R.id.search_src_text) as? AutoCompleteTextView
        autoText?.setThreshold(0)
        val suggestions = SuggestionsCursor(context)
        frg.m_adapter = SuggestionCursorAdapter(context, suggestions)
        searchView.setSuggestionsAdapter(frg.m_adapter)
        searchView.setOnSuggestionListener(SearchSuggestionListener(frg, searchView))
        searchView.setOnQueryTextListener(QueryTextListener(frg))
        val act = frg.requireActivity()
        // With no initial text, the saved filter is restored without being submitted and the
        // keyboard is hidden. Otherwise the initial text is submitted, and the keyboard is shown
        // only if the search box takes focus.
        if (frg.initText.isEmpty()) {
            // restores query text
            searchView.setQuery(savedState.filter, false)
            // The insets controller acts on the attached window, so before attachment the same
            // step is handed to AttachListener.
            if (searchView.isAttachedToWindow) {
                WindowInsetsControllerCompat(act.window, searchView)
                    .hide(WindowInsetsCompat.Type.ime())
            } else {
                searchView.addOnAttachStateChangeListener(AttachListener(searchView, act, searchView))
            }
        } else {
            searchView.setQuery(frg.initText, true)
            if (searchView.isAttachedToWindow) {
                if (searchView.requestFocus()) {
                    WindowInsetsControllerCompat(act.window, searchView)
                        .show(WindowInsetsCompat.Type.ime())
                }
            } else {
                searchView.addOnAttachStateChangeListener(AttachListener(searchView, searchView, act))
            }
        }

        val spinner = frg.groupSpinner
        val adapter = ThemedArrayAdapter(
            spinner.context, 2131493299,
            ArrayList<CharSequence>()
        )
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item)
        spinner.adapter = adapter
        spinner.onItemSelectedListener = SpinnerSelectListener(0, frg)
        // The view lifecycle stops these observers when the fragment's view is destroyed, not when
        // the fragment itself is.
        val scope = frg.viewLifecycleOwner

        // Each stream gets its own FindAppsListener, told apart by the second argument: 0, 1 or 2.
        frg.viewModel.busy.observe(
            scope,
            ObserverWrapper(FindAppsListener(frg, 0), 7)
        )
        frg.viewModel.appsLiveData.observe(
            scope,
            ObserverWrapper(FindAppsListener(frg, 1), 7)
        )
        frg.viewModel.dbLiveData.observe(
            scope,
            ObserverWrapper(FindAppsListener(frg, 2), 7)
        )
    }
}
