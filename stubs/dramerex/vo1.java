/*
 * Stand-in for dramerex.vo1, a class of the release build's copy of the Ads SDK internals, which is
 * not served and not in the tree: only the members that the app's files use. No ad is ever loaded.
 */
package dramerex;

import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Map;

/** The style of a native ad: it builds the ad's views in a container. */
public interface vo1 {
    Object a(FrameLayout container, ImageView.ScaleType iconScaleType, Map<String, Object> options);

    Object a(FrameLayout container);

    Object b(FrameLayout container);

    Object c(FrameLayout container);

    Object a();
}
