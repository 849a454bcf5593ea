/*
 * On every scroll change of a NestedScrollView, hands that view, the stored scroll view and the
 * anchor view to ScrollAwareHost.handleScroll for the owner. The scroll offsets it receives are
 * not used.
 */
package unnamed;

import android.view.View;

import androidx.core.widget.NestedScrollView;

public final class ScrollSyncListener implements NestedScrollView.OnScrollChangeListener {
  public final View anchorView;
  public final ScrollAwareHost owner;
  public final View scrollView;

  public ScrollSyncListener(ScrollAwareHost host, View view, View view2) {
    this.owner = host;
    this.scrollView = view;
    this.anchorView = view2;
  }

  @Override
  public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    case_(nestedScrollView);
  }

  public final void case_(NestedScrollView nestedScrollView) {
    ScrollAwareHost.handleScroll(this.owner, nestedScrollView, this.scrollView, this.anchorView);
  }
}
