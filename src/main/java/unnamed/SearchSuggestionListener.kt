/*
 * Handles taps on search suggestions in the find-apps fragment by reading the tapped row's text
 * from the adapter's cursor.
 */
package unnamed

import android.app.SearchManager
import androidx.appcompat.widget.SearchView
import com.lorsaza.gphone.app2sd.widget.FindApps.FindAppsFrg

/** A tapped suggestion becomes the query and is submitted. */
class SearchSuggestionListener(private val frg: FindAppsFrg, private val searchView: SearchView) :
    SearchView.OnSuggestionListener {
    override fun onSuggestionSelect(position: Int): Boolean = false

    override fun onSuggestionClick(position: Int): Boolean {
        // Returning false, when there is no adapter cursor or the position can't be reached, lets
        // the SearchView handle the click itself.
        val cursor = frg.m_adapter?.cursor ?: return false
        if (!cursor.moveToPosition(position)) {
            return false
        }
        searchView.setQuery(cursor.getString(cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1)), true)
        return true
    }
}
