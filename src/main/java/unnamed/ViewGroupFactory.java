/*
 * Builds the view group for an ad-inserting adapter, given a layout inflater and request options.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public interface ViewGroupFactory extends AdViewCallback {
    public ViewGroup createView(AdInsertingAdapter adapter, LayoutInflater inflater, RequestOptions options);
}
