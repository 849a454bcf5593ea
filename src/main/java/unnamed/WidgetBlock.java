package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.lorsaza.gphone.app2sd.widget.ClearCache.WidgetClearCacheProvider;
import com.lorsaza.gphone.app2sd.widget.circle.WidgetCircleProvider;

import kotlin.coroutines.Continuation;

/**
 * Widget checks run off the main thread, by kind: 12 is true when no clear-cache or circle widget
 * is placed, so there is nothing to update.
 */
public final class WidgetBlock implements SuspendInvoker {
    public final Object host;
    public final int kind;

    public WidgetBlock(Object host, Continuation completion, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Context context = ((Fragment) host).requireContext();
        return SystemUtils.getWidgetIds(context, WidgetClearCacheProvider.class) == null
                && SystemUtils.getWidgetIds(context, WidgetCircleProvider.class) == null;
    }
}
