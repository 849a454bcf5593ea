package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the icon loading of an app list back while it scrolls.
 */
class ScrollListener(private val fragment: AppCacheListFrg) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.getSizeModel().resume()
        } else {
            fragment.getSizeModel().stop()
        }
    }
}
