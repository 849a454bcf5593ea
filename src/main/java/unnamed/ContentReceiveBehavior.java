/*
 * Content receive behavior that returns the received payload unchanged. Because nothing is
 * consumed, the view's default handling processes all of it.
 */
package unnamed;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentViewBehavior;

public final class ContentReceiveBehavior implements OnReceiveContentViewBehavior {
    @Override
    public final ContentInfoCompat onReceiveContent(final ContentInfoCompat contentInfoCompat) {
        return contentInfoCompat;
    }
}
